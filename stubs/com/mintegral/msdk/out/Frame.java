// Stand-in for the old Mintegral SDK (com.mintegral.msdk, renamed MBridge in 2021), which Maven Central does not serve: test ads.
package com.mintegral.msdk.out;

/** A group of native ads; test ads come one by one, never in frames. */
public class Frame {
}
