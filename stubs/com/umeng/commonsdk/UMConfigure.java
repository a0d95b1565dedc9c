// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): the served jar fails bytecode verification on this JVM and reports to Umeng's servers; this one keeps the settings and logs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean policyGranted;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        Log.i("UMConfigure", "init " + appKey + " channel " + channel + " device " + deviceType);
    }

    /** Records whether the user agreed to the privacy policy; collection waits for a grant. */
    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
        Log.i("UMConfigure", "policy granted " + granted);
    }
}
