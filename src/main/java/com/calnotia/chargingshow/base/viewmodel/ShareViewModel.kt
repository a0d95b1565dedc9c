/*
 * Holds one event channel per signal, each an UnPeekLiveData built lazily by its matching supplier
 * object. Nothing is created until a property is first read, and later reads return that same
 * instance.
 */
package com.calnotia.chargingshow.base.viewmodel

class ShareViewModel : BaseViewModel() {

    /**
     * Two screens share these channels only if they obtain the same ShareViewModel, for example
     * through getApplicationScopeViewModel. Separate ViewModel instances hold separate channels.
     */
    val updateBatteryInfo by lazy(UpdateBatteryInfoSupplier)
    val updateCouponCount by lazy(UpdateCouponCountSupplier)
    val updateCurrentAnim by lazy(UpdateCurrentAnimSupplier)
    val updateCustomAnimList by lazy(UpdateCustomAnimListSupplier)
    val deleteCustomAnim by lazy(DeleteCustomAnimSupplier)
    val unlockAnimEvent by lazy(UnlockAnimEventSupplier)
    val switchPageEvent by lazy(SwitchPageEventSupplier)
    val updateWallpaper by lazy(UpdateWallpaperSupplier)
    val loadMoreAnimList by lazy(LoadMoreAnimListSupplier)
    val stopLoadMore by lazy(StopLoadMoreSupplier)
    val removeAllAd by lazy(RemoveAllAdSupplier)
    val reloadAllAd by lazy(ReloadAllAdSupplier)
    val updateUserInfo by lazy(UpdateUserInfoSupplier)
    val resetAuthDevice by lazy(ResetAuthDeviceSupplier)
    val reloadList by lazy(ReloadListSupplier)
    val showSignDialog by lazy(ShowSignDialogSupplier)
    val updateLuckyDrawDot by lazy(UpdateLuckyDrawDotSupplier)
    val showLuckyDraw by lazy(ShowLuckyDrawSupplier)
}
