/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the Unit channel that shows the lucky draw is created on the first getShowLuckyDraw call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowLuckyDrawInitializer extends Lambda<UnPeekLiveData<Unit>>
        implements Function0<UnPeekLiveData<Unit>> {
    public static final ShowLuckyDrawInitializer INSTANCE = new ShowLuckyDrawInitializer();

    public ShowLuckyDrawInitializer() {
        super(0);
    }

    /**
     * The Lazy invokes this once and caches the result.
     */
    @Override
    public final UnPeekLiveData<Unit> invoke() {
        return new UnPeekLiveData<>();
    }
}
