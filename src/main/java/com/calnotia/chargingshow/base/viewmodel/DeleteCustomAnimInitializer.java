/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the channel carrying the AnimationInfoBean of a deleted custom animation is created on first
 * getDeleteCustomAnim.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteCustomAnimInitializer extends Lambda<UnPeekLiveData<AnimationInfoBean>>
        implements Function0<UnPeekLiveData<AnimationInfoBean>> {
    public static final DeleteCustomAnimInitializer INSTANCE = new DeleteCustomAnimInitializer();

    public DeleteCustomAnimInitializer() {
        super(0);
    }

    /**
     * Runs at most once per ShareViewModel, through its Lazy.
     */
    @Override
    public final UnPeekLiveData<AnimationInfoBean> invoke() {
        return new UnPeekLiveData<>();
    }
}
