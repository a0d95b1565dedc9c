package com.calnotia.chargingshow.ui.main.viewmodel

import ad.AdManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.user.TurntableInfo
import com.calnotia.chargingshow.base.bean.user.TurntableReward
import repository.MainActions
import settings.AppSettings
import user.UserSettings

class MainViewModel : BaseViewModel() {

    val mainActions by lazy {
        MainActions(viewModelScope, getLiveData())
    }

    val turntableInfoLiveData by lazy { UnPeekLiveData<TurntableInfo>() }

    val turntableRewardLiveData by lazy { UnPeekLiveData<TurntableReward>() }

    val countLiveData by lazy { UnPeekLiveData<Int>() }

    val booleanLiveData by lazy { MutableLiveData<Boolean>() }

    val eventLiveData by lazy { MutableLiveData<Unit>() }

    //加载动画播放
    fun loadAnimation() {
        val bean = AppSettings.getCurrentAnimation()
        // A null bean passes all three checks, so playAnimation is then called with two empty
        // strings.
        if (bean?.animationId != "defaultAnimation_1"
            && bean?.animType != 2
            && bean?.animType != 1
        ) {
            mainActions.playAnimation(bean?.animationId ?: "", bean?.address ?: "")
        }
    }

    //停止动画播放
    fun clearAnimation() {
        mainActions.clearAnimation()
    }

    /**
     * 加载转盘数据
     * @param cd        倒计时
     */
    fun loadTurntableInfo(cd: Int = 0) {
        mainActions.fetchTurntableInfo(turntableInfoLiveData, countLiveData, cd)
    }

    /**
     * 请求抽奖
     * @param id 奖励id
     */
    fun requestTurntableReward(id: Int) {
        mainActions.fetchTurntableReward(id, turntableRewardLiveData, countLiveData)
    }

    /**
     * 抽奖
     */
    fun requestLottery() {
        mainActions.startLottery(1, booleanLiveData, eventLiveData)
    }

    /**
     * 加载远程广告数据，若本地已经加载，则不处理；否则，加载广告数据
     */
    fun checkAdAndLoad() {
        val adString = UserSettings.getAdString()
        // A remote ad is requested only when a stored ad string exists and the ad id is neither
        // empty nor "-1".
        if (!adString.isNullOrEmpty()) {
            val adId = AppSettings.getAdId()
            if (adId.isNotEmpty() && adId != "-1") {
                mainActions.requestAd(adId)
            }
        }
        // This check runs whether or not the request above was made.
        val carouselAds = AdManager.getInstance().getCarouselAds().value
        // Ads are loaded only when no carousel ads are cached yet and UserSettings allows loading.
        if (carouselAds.isNullOrEmpty() && UserSettings.canLoadAd()) {
            mainActions.loadAd()
        }
    }

    /**
     * 显示广告
     * @param adId 广告id
     */
    fun showAd(adId: String, adType: Int) {
        mainActions.showAd(adId, adType)
    }
}
