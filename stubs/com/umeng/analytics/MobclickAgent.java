// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common), which cannot load on this JVM: logs the page collection mode.
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {
    public enum PageMode { AUTO }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "page collection mode " + mode);
    }
}
