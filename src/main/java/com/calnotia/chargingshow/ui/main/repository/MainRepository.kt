/*
 * Wraps the main screen's network calls through BaseRepository's launch, giving each call a block
 * that builds request parameters and a block that calls RetrofitClient.API and unwraps apiResult,
 * plus further blocks for start, result and failure. Results reach callers through the LiveData
 * they pass in, or are written to SpDataManager, UserDataManager, WebGameManager and SharedHelper.
 * authDevice and appInstallReferrer share the stored install referrer: a successful report stores
 * "-1", so later authorisations skip it.
 */
package com.calnotia.chargingshow.ui.main.repository

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.gl.baselibrary.base.manager.ActivityManager
import com.gl.baselibrary.http.exception.ApiException
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.user.DailySignBean
import com.calnotia.chargingshow.base.bean.user.TurntableInfo
import com.calnotia.chargingshow.base.bean.user.TurntableReward
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.http.RetrofitClient
import com.calnotia.chargingshow.ui.animation.dialog.AnimationUpdateDialogFragment
import com.calnotia.chargingshow.utils.localversion.AnimationUtils
import com.calnotia.chargingshow.widget.webgame.WebGameManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MainRepository(coroutineScope: CoroutineScope, errorLiveData: MutableLiveData<ApiException>) :
    BaseRepository(coroutineScope, errorLiveData) {

    /***
     * 设备认证
     */
    fun authDevice(type: Int, authLoadingData: MutableLiveData<Boolean>,
                   retryData: MutableLiveData<Unit>) {
        // Parameters come from requestParamAuthDeviceParam(type); the request lambda receives them
        // with a url and returns only the data part of the response.
        launch({
            requestParamAuthDeviceParam(type)
        }, { url, params ->
            RetrofitClient.API.requestAuthDevice(url, params).apiResult().data
        }, {
            // Loading is flagged true here and cleared in the result block only after the result
            // is stored and a 300 ms pause.
            authLoadingData.postValue(true)
        }, {
            it?.apply {
                UserDataManager.handleAuthDevice(this)
            }
            val token = UserDataManager.userToken
            // The referrer is reported only once a token exists; empty values and the "-1" mark,
            // which appInstallReferrer stores after a successful report, are skipped.
            if (!token.isNullOrEmpty()) {
                val referrer = SpDataManager.getAppInstallReferrer()
                if (referrer.isNotEmpty() && referrer != "-1") {
                    appInstallReferrer(referrer)
                }
            }
            delay(300)
            authLoadingData.postValue(false)
        }, {
            // On failure nothing is posted to authLoadingData; callers get a Unit on retryData
            // instead and decide whether to call authDevice again.
            retryData.postValue(Unit)
        }, true)
    }

    /***
     * 应用安装来源上报
     */
    fun appInstallReferrer(callbackData: String, retryNum: Int = 0) {
        launch({
            requestInstallReferrer(callbackData)
        }, { url, params ->
           RetrofitClient.API.requestInstallReferrer(url, params).apiResult()
        }, {
        }, {
            // Marking the referrer as "-1" stops authDevice from reporting it again.
            SpDataManager.setAppInstallReferrer("-1")
        }, {
            // 失败后延迟重试
            if (retryNum <= 5) {
                delay(300)
                appInstallReferrer(callbackData, retryNum + 1)
            }
        })
    }

    /***
     * 获取单个动画信息
     */
    fun checkAnimationUpdate(animationId: String, address: String) {
        launch({
            requestFindAnimationFromIdParam(animationId, 2)
        }, { url, params ->
            RetrofitClient.API.requestFindAnimFromId(url, params).apiResult().data
        }, {

        }, {
            // Versions are parsed from the server's animation address and from the caller's local
            // address, and any difference counts as an update, not only a newer server version.
            val serverVersion = AnimationUtils.getAnimationVersionByUrl(it?.animation?.address)
            val localVersion = AnimationUtils.getAnimationVersionByUrl(address)

            // 不是当前版本提示弹框
            if (serverVersion != localVersion) {
                it?.apply {
                    animation?.apply {
                        // The dialog needs a top activity; with none, or with no animation in the
                        // response, nothing is shown. The top activity is cast to FragmentActivity
                        // for its fragment manager.
                        ActivityManager.getTopActivity()?.let { act ->
                            val dialog = AnimationUpdateDialogFragment.create(this, false)
                            val fragmentManager = (act as FragmentActivity).supportFragmentManager
                            dialog.show(fragmentManager, "dialogUpdate")
                        }
                    }
                }
            }
        })
    }

    /***
     * 请求每日签到状态
     */
    fun getDailySign(dailySignData: MutableLiveData<DailySignBean>, isReload: Boolean, isShow: Boolean) {
        launch({

        }, { _, params ->
            RetrofitClient.API.requestDailySignStatus(params).apiResult().data
        }, {
        }, {
            // The caller's flags are copied onto the bean so observers know how it was requested;
            // a null result is still posted.
            it?.apply {
                this.isReload = isReload
                this.isShow = isShow
            }
            dailySignData.postValue(it)
        })
    }

    /***
     * 请求全局配置
     */
    fun getGlobalAnimationConfig() {
        launch({

        }, { _, _ ->
            RetrofitClient.API.requestGlobalAnimationConfig().apiResult().data
        }, {
        }, {
            // Only decimalDuration is stored; without a config object the stored value is left
            // unchanged.
            it?.config?.apply {
                SpDataManager.setGlobalConfig(decimalDuration)
            }
        })
    }

    /***
     * 获取 H5 广告配置
     */
    fun getH5GameAd() {
        launch({
            requestBannerAdId(6)
        }, { url, params ->
            RetrofitClient.API.requestSettingPageBanner(url, params).apiResult().data
        }, {
        }, {
            // The web game manager and the shared carousel LiveData get the same ads list, which
            // may be null.
            WebGameManager.setData(it?.ads)
            SharedHelper.instance.carouselAdList.postValue(it?.ads)
        })
    }

    /***
     * 请求 GL Banner Action
     */
    fun requestGLBannerAction(adId: String, operateType: Int) {
        // No result or failure block is given, so the response is discarded.
        launch({
            requestGLBannerActionParam(adId, operateType)
        }, { url, params ->
            RetrofitClient.API.requestBannerAction(url, params).apiResult()
        })
    }

    /***
     * 请求抽奖活动
     */
    fun getTurntableInfo(turntableInfo: UnPeekLiveData<TurntableInfo>,
                         luckyError: UnPeekLiveData<Int>, behavior: Int) {
        launch({
        }, { _, params ->
            RetrofitClient.API.requestTurntableInfo(params).apiResult().data
        }, {
        }, {
            it?.apply {
                // behavior from the caller is stamped on the result so observers can tell which
                // action asked for it.
                this.behavior = behavior
            }
            turntableInfo.postValue(it)
        }, {
            // luckyError is shared by both turntable requests: 0 marks an info failure here, 1 a
            // reward failure in getTurntableReward.
            luckyError.postValue(0)
        })
    }

    /***
     * 请求转盘 Reward
     */
    fun getTurntableReward(currentNum: Int, turntableReward: UnPeekLiveData<TurntableReward>,
                           luckyError: UnPeekLiveData<Int>) {
        launch({
            // The current count is sent via requestLuckyDrawReward; the reward is posted as
            // returned, including null.
            requestLuckyDrawReward(currentNum)
        }, { url, params ->
            RetrofitClient.API.requestTurntableReward(url, params).apiResult().data
        }, {
        }, {
            turntableReward.postValue(it)
        }, {
            luckyError.postValue(1)
        })
    }
}
