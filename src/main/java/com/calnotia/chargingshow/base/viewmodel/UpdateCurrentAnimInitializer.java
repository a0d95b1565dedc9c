/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the current-animation channel is created on the first getUpdateCurrentAnim call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateCurrentAnimInitializer extends Lambda<UnPeekLiveData<AnimationInfoBean>>
        implements Function0<UnPeekLiveData<AnimationInfoBean>> {
    public static final UpdateCurrentAnimInitializer INSTANCE = new UpdateCurrentAnimInitializer();

    public UpdateCurrentAnimInitializer() {
        super(0);
    }

    /**
     * Unlike the other initializers in this package, it builds the channel through
     * UnPeekLiveData.Builder, so posting a null AnimationInfoBean reaches observers.
     */
    @Override
    public final UnPeekLiveData<AnimationInfoBean> invoke() {
        UnPeekLiveData.Builder<AnimationInfoBean> builder = new UnPeekLiveData.Builder<>();
        // 允许发送null值
        builder.setAllowNullValue(true);
        return builder.create();
    }
}
