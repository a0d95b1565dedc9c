/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the Integer battery-level channel is created on the first getUpdateBatteryLevel call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateBatteryLevelInitializer extends Lambda<UnPeekLiveData<Integer>>
        implements Function0<UnPeekLiveData<Integer>> {
    public static final UpdateBatteryLevelInitializer INSTANCE = new UpdateBatteryLevelInitializer();

    public UpdateBatteryLevelInitializer() {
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
