/*
 * Throttles clicks: onClick forwards to a(View) only if over 2000 ms have passed since the last
 * forwarded click, and ignored clicks don't reset the timer.
 */
package com.mintegral.msdk.widget;

import android.view.View;

import java.util.Calendar;

public abstract class a implements View.OnClickListener {

    private long lastClickTime = 0L;

    public abstract void a(View v);

    @Override
    public void onClick(View v) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // ignore clicks within 2 seconds of the last handled one
        if (nowTime - lastClickTime > 2000L) {
            lastClickTime = nowTime;

            a(v);
        }
    }

}
