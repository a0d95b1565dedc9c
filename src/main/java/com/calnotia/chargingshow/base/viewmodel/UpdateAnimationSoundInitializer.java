/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the Boolean channel for the animation sound state is created on the first
 * getUpdateAnimationSound call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateAnimationSoundInitializer extends Lambda<UnPeekLiveData<Boolean>>
        implements Function0<UnPeekLiveData<Boolean>> {
    public static final UpdateAnimationSoundInitializer INSTANCE = new UpdateAnimationSoundInitializer();

    public UpdateAnimationSoundInitializer() {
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
