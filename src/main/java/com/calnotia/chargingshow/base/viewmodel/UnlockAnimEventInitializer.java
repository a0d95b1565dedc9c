/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the channel carrying UnlockAnimEvent objects is created on the first getUnlockAnimEvent call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.calnotia.chargingshow.base.bean.event.UnlockAnimEvent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnlockAnimEventInitializer extends Lambda<UnPeekLiveData<UnlockAnimEvent>>
        implements Function0<UnPeekLiveData<UnlockAnimEvent>> {
    public static final UnlockAnimEventInitializer INSTANCE = new UnlockAnimEventInitializer();

    public UnlockAnimEventInitializer() {
        super(0);
    }

    /**
     * Runs at most once per ShareViewModel; later getter calls return the cached channel.
     */
    @Override
    public final UnPeekLiveData<UnlockAnimEvent> invoke() {
        return new UnPeekLiveData<>();
    }
}
