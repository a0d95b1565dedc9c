/*
 * Supplies, through its shared INSTANCE, the factory that ShareViewModel passes to LazyKt.lazy, so
 * the BaseMultiBean wallpaper channel is created on the first getUpdateWallpaper call.
 */
package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateWallpaperInitializer extends Lambda<UnPeekLiveData<BaseMultiBean>>
        implements Function0<UnPeekLiveData<BaseMultiBean>> {
    public static final UpdateWallpaperInitializer INSTANCE = new UpdateWallpaperInitializer();

    public UpdateWallpaperInitializer() {
        super(0);
    }

    /**
     * Runs at most once per ShareViewModel; later getter calls return the cached channel.
     */
    @Override
    public final UnPeekLiveData<BaseMultiBean> invoke() {
        return new UnPeekLiveData<>();
    }
}
