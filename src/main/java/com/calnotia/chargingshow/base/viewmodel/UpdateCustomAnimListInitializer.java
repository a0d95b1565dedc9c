package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateCustomAnimListInitializer extends Lambda<UnPeekLiveData<AnimationInfoBean>>
        implements Function0<UnPeekLiveData<AnimationInfoBean>> {
    public static final UpdateCustomAnimListInitializer INSTANCE = new UpdateCustomAnimListInitializer();

    public UpdateCustomAnimListInitializer() {
        super(0);
    }

    /**
     * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to
     * LazyKt.lazy, so the channel that carries one AnimationInfoBean per custom-list update is
     * created on the first getUpdateCustomAnimList call.
     */
    @Override
    public final UnPeekLiveData<AnimationInfoBean> invoke() {
        return new UnPeekLiveData<>();
    }
}
