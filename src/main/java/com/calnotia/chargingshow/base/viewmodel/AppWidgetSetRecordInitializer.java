/*
 * Supplies, through its shared INSTANCE, the zero-argument factory that ShareViewModel passes to
 * LazyKt.lazy, so the Unit-typed widget-record channel is built on the first getAppWidgetSetRecord
 * call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppWidgetSetRecordInitializer extends Lambda<UnPeekLiveData<Unit>>
        implements Function0<UnPeekLiveData<Unit>> {
    public static final AppWidgetSetRecordInitializer INSTANCE = new AppWidgetSetRecordInitializer();

    public AppWidgetSetRecordInitializer() {
        super(0);
    }

    /**
     * Lazy calls this at most once per ShareViewModel; each direct call would create a separate
     * channel.
     */
    @Override
    public final UnPeekLiveData<Unit> invoke() {
        return new UnPeekLiveData<>();
    }
}
