/*
 * Provides one shared observer for daily-sign data whose onChanged does nothing, so registering it
 * reacts to no value.
 */
package com.calnotia.chargingshow.ui.setting.dialog;

import androidx.lifecycle.Observer;

import com.calnotia.chargingshow.base.bean.user.DailySignBean;

public final class DailySignObserver<T> implements Observer<DailySignBean> {
    public static final DailySignObserver INSTANCE = new DailySignObserver();

    @Override
    public final void onChanged(DailySignBean dailySignBean) {
    }
}
