/*
 * Holds the event channels that screens share: each getter returns an UnPeekLiveData that one part
 * of the app posts to and others observe. The channels cover battery updates, animation list
 * changes, ads, user info, dialogs and home-screen widget setup. Every channel sits behind a
 * Kotlin Lazy, built either by a singleton initializer from this package or, for battery info, by
 * a constructor reference. Each channel is therefore created on its first getter call, and later
 * calls on the same ViewModel return that same instance. Sharing only works when callers obtain
 * the same ShareViewModel instance, because a separate instance has its own channels.
 */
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
 * The error channel comes from BaseViewModel. Lazy's default synchronized mode means that
 * concurrent first calls to a getter still yield a single channel.
 */
public final class ShareViewModel extends BaseViewModel {
    // 更新电量
    private final Lazy<UnPeekLiveData<Integer>> updateBatteryLevelDelegate =
            LazyKt.lazy(UpdateBatteryLevelInitializer.INSTANCE);

    // 更新电池信息
    private final Lazy<UnPeekLiveData<BatteryInfo>> updateBatteryInfoDelegate =
            LazyKt.lazy(UnPeekLiveData::new);

    // 更新优惠券数量
    private final Lazy<UnPeekLiveData<Unit>> updateCouponCountDelegate =
            LazyKt.lazy(UpdateCouponCountInitializer.INSTANCE);

    // 更新当前使用的动画
    private final Lazy<UnPeekLiveData<AnimationInfoBean>> updateCurrentAnimDelegate =
            LazyKt.lazy(UpdateCurrentAnimInitializer.INSTANCE);

    // 更新用户自定义动画列表
    private final Lazy<UnPeekLiveData<AnimationInfoBean>> updateCustomAnimListDelegate =
            LazyKt.lazy(UpdateCustomAnimListInitializer.INSTANCE);

    // 删除自定义动画
    private final Lazy<UnPeekLiveData<AnimationInfoBean>> deleteCustomAnimDelegate =
            LazyKt.lazy(DeleteCustomAnimInitializer.INSTANCE);

    // 解锁动画
    private final Lazy<UnPeekLiveData<UnlockAnimEvent>> unlockAnimEventDelegate =
            LazyKt.lazy(UnlockAnimEventInitializer.INSTANCE);

    // 切换页面
    private final Lazy<UnPeekLiveData<Integer>> switchPageEventDelegate =
            LazyKt.lazy(SwitchPageEventInitializer.INSTANCE);

    // 更新壁纸
    private final Lazy<UnPeekLiveData<BaseMultiBean>> updateWallpaperDelegate =
            LazyKt.lazy(UpdateWallpaperInitializer.INSTANCE);

    // 动画列表上拉加载事件
    private final Lazy<UnPeekLiveData<Unit>> loadMoreAnimListDelegate =
            LazyKt.lazy(LoadMoreAnimListInitializer.INSTANCE);

    // 停止动画列表上拉加载事件
    private final Lazy<UnPeekLiveData<Unit>> stopLoadMoreDelegate =
            LazyKt.lazy(StopLoadMoreInitializer.INSTANCE);

    // 去除所有广告
    private final Lazy<UnPeekLiveData<Unit>> removeAllAdDelegate =
            LazyKt.lazy(RemoveAllAdInitializer.INSTANCE);

    // 重新加载所有广告
    private final Lazy<UnPeekLiveData<Unit>> reloadAllAdDelegate =
            LazyKt.lazy(ReloadAllAdInitializer.INSTANCE);

    // 更新用户信息
    private final Lazy<UnPeekLiveData<Unit>> updateUserInfoDelegate =
            LazyKt.lazy(UpdateUserInfoInitializer.INSTANCE);

    // 重置授权的设备
    private final Lazy<UnPeekLiveData<Unit>> resetAuthDeviceDelegate =
            LazyKt.lazy(ResetAuthDeviceInitializer.INSTANCE);

    // 重新加载动画列表
    private final Lazy<UnPeekLiveData<Unit>> reloadListDelegate =
            LazyKt.lazy(ReloadListInitializer.INSTANCE);

    // 显示签到dialog
    private final Lazy<UnPeekLiveData<Boolean>> showSignDialogDelegate =
            LazyKt.lazy(ShowSignDialogInitializer.INSTANCE);

    // 更新幸运抽奖提示点
    private final Lazy<UnPeekLiveData<DrawDotInfo>> updateLuckyDrawDotDelegate =
            LazyKt.lazy(UpdateLuckyDrawDotInitializer.INSTANCE);

    // 显示幸运抽奖
    private final Lazy<UnPeekLiveData<Unit>> showLuckyDrawDelegate =
            LazyKt.lazy(ShowLuckyDrawInitializer.INSTANCE);

    // 更新动画音效状态
    private final Lazy<UnPeekLiveData<Boolean>> updateAnimationSoundDelegate =
            LazyKt.lazy(UpdateAnimationSoundInitializer.INSTANCE);

    // 桌面组件配置记录
    private final Lazy<UnPeekLiveData<Unit>> appWidgetSetRecordDelegate =
            LazyKt.lazy(AppWidgetSetRecordInitializer.INSTANCE);

    // 更新桌面组件ID
    private final Lazy<UnPeekLiveData<Integer>> updateAppWidgetIdDelegate =
            LazyKt.lazy(UpdateAppWidgetIdInitializer.INSTANCE);

    // 结束桌面组件Activity
    private final Lazy<UnPeekLiveData<Unit>> finishAppWidgetActivityDelegate =
            LazyKt.lazy(FinishAppWidgetActivityInitializer.INSTANCE);

    // 显示会员dialog
    private final Lazy<UnPeekLiveData<Unit>> showVipDialogDelegate =
            LazyKt.lazy(ShowVipDialogInitializer.INSTANCE);

    /**
     * Unit payload: observers learn only that a widget configuration was recorded.
     */
    public final UnPeekLiveData<Unit> getAppWidgetSetRecord() {
        return appWidgetSetRecordDelegate.getValue();
    }

    /**
     * Carries the AnimationInfoBean of the custom animation being deleted.
     */
    public final UnPeekLiveData<AnimationInfoBean> getDeleteCustomAnim() {
        return deleteCustomAnimDelegate.getValue();
    }

    /**
     * Posting any Unit value signals the app-widget Activity to finish.
     */
    public final UnPeekLiveData<Unit> getFinishAppWidgetActivity() {
        return finishAppWidgetActivityDelegate.getValue();
    }

    /**
     * Fires on a pull-up load on the animation list; getStopLoadMore ends that loading.
     */
    public final UnPeekLiveData<Unit> getLoadMoreAnimList() {
        return loadMoreAnimListDelegate.getValue();
    }

    /**
     * Counterpart to getRemoveAllAd; neither event carries data.
     */
    public final UnPeekLiveData<Unit> getReloadAllAd() {
        return reloadAllAdDelegate.getValue();
    }

    /**
     * Unit event asking the animation list to reload.
     */
    public final UnPeekLiveData<Unit> getReloadList() {
        return reloadListDelegate.getValue();
    }

    /**
     * Unit event telling observers to remove every ad.
     */
    public final UnPeekLiveData<Unit> getRemoveAllAd() {
        return removeAllAdDelegate.getValue();
    }

    /**
     * Unit event for resetting authorised devices; it carries no device data.
     */
    public final UnPeekLiveData<Unit> getResetAuthDevice() {
        return resetAuthDeviceDelegate.getValue();
    }

    /**
     * Unit event; compare getShowSignDialog, which carries a Boolean.
     */
    public final UnPeekLiveData<Unit> getShowLuckyDraw() {
        return showLuckyDrawDelegate.getValue();
    }

    /**
     * Boolean payload, unlike the Unit-typed getShowLuckyDraw and getShowVipDialog events.
     */
    public final UnPeekLiveData<Boolean> getShowSignDialog() {
        return showSignDialogDelegate.getValue();
    }

    /**
     * Unit event that requests the membership dialog.
     */
    public final UnPeekLiveData<Unit> getShowVipDialog() {
        return showVipDialogDelegate.getValue();
    }

    /**
     * Ends the loading started through getLoadMoreAnimList.
     */
    public final UnPeekLiveData<Unit> getStopLoadMore() {
        return stopLoadMoreDelegate.getValue();
    }

    /**
     * The Integer payload identifies the page to switch to.
     */
    public final UnPeekLiveData<Integer> getSwitchPageEvent() {
        return switchPageEventDelegate.getValue();
    }

    /**
     * The UnlockAnimEvent payload describes the animation being unlocked.
     */
    public final UnPeekLiveData<UnlockAnimEvent> getUnlockAnimEvent() {
        return unlockAnimEventDelegate.getValue();
    }

    /**
     * The Boolean carries the new on/off state of animation sound.
     */
    public final UnPeekLiveData<Boolean> getUpdateAnimationSound() {
        return updateAnimationSoundDelegate.getValue();
    }

    /**
     * The Integer carries the home-screen widget ID.
     */
    public final UnPeekLiveData<Integer> getUpdateAppWidgetId() {
        return updateAppWidgetIdDelegate.getValue();
    }

    /**
     * The Integer is the battery level; fuller details travel through getUpdateBatteryInfo.
     */
    public final UnPeekLiveData<Integer> getUpdateBatteryLevel() {
        return updateBatteryLevelDelegate.getValue();
    }

    /**
     * Built from UnPeekLiveData::new instead of an initializer class; it is still lazy and created
     * once.
     */
    public final UnPeekLiveData<BatteryInfo> getUpdateBatteryInfo() {
        return updateBatteryInfoDelegate.getValue();
    }

    /**
     * Unit only: the new coupon count itself is not carried.
     */
    public final UnPeekLiveData<Unit> getUpdateCouponCount() {
        return updateCouponCountDelegate.getValue();
    }

    /**
     * The only channel here built through the builder with null values allowed.
     */
    public final UnPeekLiveData<AnimationInfoBean> getUpdateCurrentAnim() {
        return updateCurrentAnimDelegate.getValue();
    }

    /**
     * Carries one AnimationInfoBean per event, not a whole list.
     */
    public final UnPeekLiveData<AnimationInfoBean> getUpdateCustomAnimList() {
        return updateCustomAnimListDelegate.getValue();
    }

    /**
     * The DrawDotInfo payload drives the lucky-draw hint dot.
     */
    public final UnPeekLiveData<DrawDotInfo> getUpdateLuckyDrawDot() {
        return updateLuckyDrawDotDelegate.getValue();
    }

    /**
     * Unit event; it carries no user data, only the fact that user info changed.
     */
    public final UnPeekLiveData<Unit> getUpdateUserInfo() {
        return updateUserInfoDelegate.getValue();
    }

    /**
     * The payload is a BaseMultiBean rather than an animation bean.
     */
    public final UnPeekLiveData<BaseMultiBean> getUpdateWallpaper() {
        return updateWallpaperDelegate.getValue();
    }
}
