/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the Boolean channel for the sign-in dialog is created on the first getShowSignDialog call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowSignDialogInitializer extends Lambda<UnPeekLiveData<Boolean>>
        implements Function0<UnPeekLiveData<Boolean>> {
    public static final ShowSignDialogInitializer INSTANCE = new ShowSignDialogInitializer();

    public ShowSignDialogInitializer() {
        super(0);
    }

    /**
     * The Lazy invokes this once and caches the result.
     */
    @Override
    public final UnPeekLiveData<Boolean> invoke() {
        return new UnPeekLiveData<>();
    }
}
