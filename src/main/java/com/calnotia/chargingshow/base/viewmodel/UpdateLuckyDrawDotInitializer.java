/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the DrawDotInfo channel for the lucky-draw hint dot is created on the first
 * getUpdateLuckyDrawDot call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.calnotia.chargingshow.base.bean.user.DrawDotInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateLuckyDrawDotInitializer extends Lambda<UnPeekLiveData<DrawDotInfo>>
        implements Function0<UnPeekLiveData<DrawDotInfo>> {
    public static final UpdateLuckyDrawDotInitializer INSTANCE = new UpdateLuckyDrawDotInitializer();

    public UpdateLuckyDrawDotInitializer() {
        super(0);
    }

    /**
     * Runs at most once per ShareViewModel; later getter calls return the cached channel.
     */
    @Override
    public final UnPeekLiveData<DrawDotInfo> invoke() {
        return new UnPeekLiveData<>();
    }
}
