// Stand-in for the old Mintegral SDK (com.mintegral.msdk, renamed MBridge in 2021), which Maven Central does not serve.
package com.mintegral.msdk.out;

/** One native ad: the built code only carries it (GLNativeADModel), reading none of its fields. */
public class Campaign {
}
