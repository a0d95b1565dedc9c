/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the Unit channel that asks the app-widget Activity to finish exists after the first
 * getFinishAppWidgetActivity call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishAppWidgetActivityInitializer extends Lambda<UnPeekLiveData<Unit>>
        implements Function0<UnPeekLiveData<Unit>> {
    public static final FinishAppWidgetActivityInitializer INSTANCE = new FinishAppWidgetActivityInitializer();

    public FinishAppWidgetActivityInitializer() {
        super(0);
    }

    /**
     * Invoked once by the Lazy; the result is then cached.
     */
    @Override
    public final UnPeekLiveData<Unit> invoke() {
        return new UnPeekLiveData<>();
    }
}
