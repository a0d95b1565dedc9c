/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy,
 * creating the Unit channel for load-more requests on the animation list on the first
 * getLoadMoreAnimList call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadMoreAnimListInitializer extends Lambda<UnPeekLiveData<Unit>>
        implements Function0<UnPeekLiveData<Unit>> {
    public static final LoadMoreAnimListInitializer INSTANCE = new LoadMoreAnimListInitializer();

    public LoadMoreAnimListInitializer() {
        super(0);
    }

    /**
     * Called once per ShareViewModel by its Lazy.
     */
    @Override
    public final UnPeekLiveData<Unit> invoke() {
        return new UnPeekLiveData<>();
    }
}
