package com.calnotia.chargingshow.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.user.TurntableInfo
import com.calnotia.chargingshow.base.bean.user.TurntableReward
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ui.main.repository.MainRepository

class MainViewModel : BaseViewModel() {

    val mainActions by lazy {
        MainRepository(viewModelScope, getLiveData())
    }

    val turntableInfoLiveData by lazy { UnPeekLiveData<TurntableInfo>() }

    val turntableRewardLiveData by lazy { UnPeekLiveData<TurntableReward>() }

    val luckyDrawErrorLiveData by lazy { UnPeekLiveData<Int>() }

    val loadingDialog by lazy { MutableLiveData<Boolean>() }

    val errorEvent by lazy { MutableLiveData<Unit>() }

    //检查当前动画是否有更新
    fun checkAnimationUpdate() {
        val bean = SpDataManager.currentAnim
        // A null bean passes all three checks, so the check is then called with two empty
        // strings.
        if (bean?.animationId != "defaultAnimation_1"
            && bean?.animType != 2
            && bean?.animType != 1
        ) {
            mainActions.checkAnimationUpdate(bean?.animationId ?: "", bean?.address ?: "")
        }
    }

    //请求全局配置
    fun requestConfig() {
        mainActions.getGlobalAnimationConfig()
    }

    /**
     * 加载转盘数据
     * @param cd        倒计时
     */
    fun loadTurntableInfo(cd: Int = 0) {
        mainActions.getTurntableInfo(turntableInfoLiveData, luckyDrawErrorLiveData, cd)
    }

    /**
     * 请求抽奖
     * @param currentNum the dialog's current draw position, sent as currentCount
     */
    fun requestTurntableReward(currentNum: Int) {
        mainActions.getTurntableReward(currentNum, turntableRewardLiveData, luckyDrawErrorLiveData)
    }

    /**
     * 设备认证
     */
    fun authDevice() {
        mainActions.authDevice(1, loadingDialog, errorEvent)
    }

    /**
     * 上报安装来源并加载远程广告数据，若本地已经加载，则不处理；否则，加载广告数据
     */
    fun requestProducts() {
        val token = UserDataManager.userToken
        // The referrer is reported only when a token exists and the stored referrer is neither
        // empty nor "-1".
        if (!token.isNullOrEmpty()) {
            val referrer = SpDataManager.getAppInstallReferrer()
            if (referrer.isNotEmpty() && referrer != "-1") {
                mainActions.appInstallReferrer(referrer)
            }
        }
        // This check runs whether or not the request above was made.
        val carouselAds = SharedHelper.instance.carouselAdList.value
        // Ads are loaded only when no carousel ads are cached yet and ads may be shown.
        if (carouselAds.isNullOrEmpty() && UserDataManager.canShowAd) {
            mainActions.getH5GameAd()
        }
    }

    /**
     * 上报广告操作
     * @param adId 广告id
     */
    fun requestGLBannerAction(adId: String, adType: Int) {
        mainActions.requestGLBannerAction(adId, adType)
    }
}
