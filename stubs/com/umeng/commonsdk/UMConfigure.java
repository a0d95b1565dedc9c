// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): the served jar fails bytecode verification on this JVM and reports to Umeng's servers; this one logs the settings.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init " + appKey + " channel " + channel + " device " + deviceType);
    }

    /** Whether the user agreed to the privacy policy. */
    public static void submitPolicyGrantResult(Context context, boolean granted) {
        Log.i("UMConfigure", "policy granted " + granted);
    }
}
