/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the Integer channel carrying the home-screen widget ID is created on the first
 * getUpdateAppWidgetId call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateAppWidgetIdInitializer extends Lambda<UnPeekLiveData<Integer>>
        implements Function0<UnPeekLiveData<Integer>> {
    public static final UpdateAppWidgetIdInitializer INSTANCE = new UpdateAppWidgetIdInitializer();

    public UpdateAppWidgetIdInitializer() {
        super(0);
    }

    /**
     * The Lazy invokes this once and caches the result.
     */
    @Override
    public final UnPeekLiveData<Integer> invoke() {
        return new UnPeekLiveData<>();
    }
}
