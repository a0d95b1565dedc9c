/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the Unit channel that shows the membership dialog is created on the first getShowVipDialog call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowVipDialogInitializer extends Lambda<UnPeekLiveData<Unit>>
        implements Function0<UnPeekLiveData<Unit>> {
    public static final ShowVipDialogInitializer INSTANCE = new ShowVipDialogInitializer();

    public ShowVipDialogInitializer() {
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
