package com.calnotia.chargingshow.base.viewmodel;

import com.kunminx.architecture.ui.callback.UnPeekLiveData;
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean;
import com.calnotia.chargingshow.base.bean.common.BatteryInfo;
import com.calnotia.chargingshow.base.bean.event.UnlockAnimEvent;
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean;
import com.calnotia.chargingshow.base.bean.user.DrawDotInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * Holds one UnPeekLiveData channel per app-wide event. Each channel is created on first access
 * through its getter, by the matching Initializer, and Kotlin's lazy without a mode is
 * synchronized, so concurrent first calls still yield a single channel. Every later call returns
 * that same object, so a screen that posts and a screen that observes must reach the same
 * ShareViewModel instance to see each other's events; two instances hold separate channels.
 * Channels typed Unit carry no data and act as bare signals.
 */
public final class ShareViewModel extends BaseViewModel {
    // 更新电量
    private final Lazy<UnPeekLiveData<Integer>> updateBatteryLevel$delegate =
            LazyKt.lazy(UpdateBatteryLevelInitializer.INSTANCE);

    // 更新电池信息
    private final Lazy<UnPeekLiveData<BatteryInfo>> updateBatteryInfo$delegate =
            LazyKt.lazy(UnPeekLiveData::new);

    // 更新优惠券数量
    private final Lazy<UnPeekLiveData<Unit>> updateCouponCount$delegate =
            LazyKt.lazy(UpdateCouponCountInitializer.INSTANCE);

    // 更新当前使用的动画
    private final Lazy<UnPeekLiveData<AnimationInfoBean>> updateCurrentAnim$delegate =
            LazyKt.lazy(UpdateCurrentAnimInitializer.INSTANCE);

    // 更新用户自定义动画列表
    private final Lazy<UnPeekLiveData<AnimationInfoBean>> updateCustomAnimList$delegate =
            LazyKt.lazy(UpdateCustomAnimListInitializer.INSTANCE);

    // 删除自定义动画
    private final Lazy<UnPeekLiveData<AnimationInfoBean>> deleteCustomAnim$delegate =
            LazyKt.lazy(DeleteCustomAnimInitializer.INSTANCE);

    // 解锁动画
    private final Lazy<UnPeekLiveData<UnlockAnimEvent>> unlockAnimEvent$delegate =
            LazyKt.lazy(UnlockAnimEventInitializer.INSTANCE);

    // 切换页面
    private final Lazy<UnPeekLiveData<Integer>> switchPageEvent$delegate =
            LazyKt.lazy(SwitchPageEventInitializer.INSTANCE);

    // 更新壁纸
    private final Lazy<UnPeekLiveData<BaseMultiBean>> updateWallpaper$delegate =
            LazyKt.lazy(UpdateWallpaperInitializer.INSTANCE);

    // 动画列表上拉加载事件
    private final Lazy<UnPeekLiveData<Unit>> loadMoreAnimList$delegate =
            LazyKt.lazy(LoadMoreAnimListInitializer.INSTANCE);

    // 停止动画列表上拉加载事件
    private final Lazy<UnPeekLiveData<Unit>> stopLoadMore$delegate =
            LazyKt.lazy(StopLoadMoreInitializer.INSTANCE);

    // 去除所有广告
    private final Lazy<UnPeekLiveData<Unit>> removeAllAd$delegate =
            LazyKt.lazy(RemoveAllAdInitializer.INSTANCE);

    // 重新加载所有广告
    private final Lazy<UnPeekLiveData<Unit>> reloadAllAd$delegate =
            LazyKt.lazy(ReloadAllAdInitializer.INSTANCE);

    // 更新用户信息
    private final Lazy<UnPeekLiveData<Unit>> updateUserInfo$delegate =
            LazyKt.lazy(UpdateUserInfoInitializer.INSTANCE);

    // 重置授权的设备
    private final Lazy<UnPeekLiveData<Unit>> resetAuthDevice$delegate =
            LazyKt.lazy(ResetAuthDeviceInitializer.INSTANCE);

    // 重新加载动画列表
    private final Lazy<UnPeekLiveData<Unit>> reloadList$delegate =
            LazyKt.lazy(ReloadListInitializer.INSTANCE);

    // 显示签到dialog
    private final Lazy<UnPeekLiveData<Boolean>> showSignDialog$delegate =
            LazyKt.lazy(ShowSignDialogInitializer.INSTANCE);

    // 更新幸运抽奖提示点
    private final Lazy<UnPeekLiveData<DrawDotInfo>> updateLuckyDrawDot$delegate =
            LazyKt.lazy(UpdateLuckyDrawDotInitializer.INSTANCE);

    // 显示幸运抽奖
    private final Lazy<UnPeekLiveData<Unit>> showLuckyDraw$delegate =
            LazyKt.lazy(ShowLuckyDrawInitializer.INSTANCE);

    // 更新动画音效状态
    private final Lazy<UnPeekLiveData<Boolean>> updateAnimationSound$delegate =
            LazyKt.lazy(UpdateAnimationSoundInitializer.INSTANCE);

    // 桌面组件配置记录
    private final Lazy<UnPeekLiveData<Unit>> appWidgetSetRecord$delegate =
            LazyKt.lazy(AppWidgetSetRecordInitializer.INSTANCE);

    // 更新桌面组件ID
    private final Lazy<UnPeekLiveData<Integer>> updateAppWidgetId$delegate =
            LazyKt.lazy(UpdateAppWidgetIdInitializer.INSTANCE);

    // 结束桌面组件Activity
    private final Lazy<UnPeekLiveData<Unit>> finishAppWidgetActivity$delegate =
            LazyKt.lazy(FinishAppWidgetActivityInitializer.INSTANCE);

    // 显示会员dialog
    private final Lazy<UnPeekLiveData<Unit>> showVipDialog$delegate =
            LazyKt.lazy(ShowVipDialogInitializer.INSTANCE);

    /**
     * Getters never build a new channel after the first call; the delegate keeps the instance it
     * created.
     */
    public final UnPeekLiveData<Unit> getAppWidgetSetRecord() {
        return appWidgetSetRecord$delegate.getValue();
    }

    public final UnPeekLiveData<AnimationInfoBean> getDeleteCustomAnim() {
        return deleteCustomAnim$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getFinishAppWidgetActivity() {
        return finishAppWidgetActivity$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getLoadMoreAnimList() {
        return loadMoreAnimList$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getReloadAllAd() {
        return reloadAllAd$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getReloadList() {
        return reloadList$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getRemoveAllAd() {
        return removeAllAd$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getResetAuthDevice() {
        return resetAuthDevice$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getShowLuckyDraw() {
        return showLuckyDraw$delegate.getValue();
    }

    /**
     * Unlike the Unit signals, this channel carries a Boolean flag that observers must read.
     */
    public final UnPeekLiveData<Boolean> getShowSignDialog() {
        return showSignDialog$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getShowVipDialog() {
        return showVipDialog$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getStopLoadMore() {
        return stopLoadMore$delegate.getValue();
    }

    public final UnPeekLiveData<Integer> getSwitchPageEvent() {
        return switchPageEvent$delegate.getValue();
    }

    public final UnPeekLiveData<UnlockAnimEvent> getUnlockAnimEvent() {
        return unlockAnimEvent$delegate.getValue();
    }

    public final UnPeekLiveData<Boolean> getUpdateAnimationSound() {
        return updateAnimationSound$delegate.getValue();
    }

    public final UnPeekLiveData<Integer> getUpdateAppWidgetId() {
        return updateAppWidgetId$delegate.getValue();
    }

    /**
     * Calling any getter first is what creates its channel, so observing before the first post
     * needs no special order.
     */
    public final UnPeekLiveData<Integer> getUpdateBatteryLevel() {
        return updateBatteryLevel$delegate.getValue();
    }

    public final UnPeekLiveData<BatteryInfo> getUpdateBatteryInfo() {
        return updateBatteryInfo$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getUpdateCouponCount() {
        return updateCouponCount$delegate.getValue();
    }

    /**
     * Only this channel is built through the builder with null allowed, so observers here must
     * handle a null bean; the others keep the plain constructor's default.
     */
    public final UnPeekLiveData<AnimationInfoBean> getUpdateCurrentAnim() {
        return updateCurrentAnim$delegate.getValue();
    }

    public final UnPeekLiveData<AnimationInfoBean> getUpdateCustomAnimList() {
        return updateCustomAnimList$delegate.getValue();
    }

    public final UnPeekLiveData<DrawDotInfo> getUpdateLuckyDrawDot() {
        return updateLuckyDrawDot$delegate.getValue();
    }

    public final UnPeekLiveData<Unit> getUpdateUserInfo() {
        return updateUserInfo$delegate.getValue();
    }

    public final UnPeekLiveData<BaseMultiBean> getUpdateWallpaper() {
        return updateWallpaper$delegate.getValue();
    }
}
