/*
 * Wraps four API calls for banner settings and sign-in through RepositoryBase.request and posts
 * the results to LiveData supplied by the caller. Each method builds its call inside a lambda,
 * unwraps it with apiResult, and posts the value in onSuccess with postValue, so it can be
 * delivered from a background thread. The banner and sign methods pass their own onError. The
 * daily sign and sign state methods leave failures to the behaviour of request.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.calnotia.chargingshow.base.bean.banner.BannerAdBean
import com.calnotia.chargingshow.base.bean.user.SignAfterBean
import com.calnotia.chargingshow.base.bean.user.SignStateBean
import kotlinx.coroutines.CoroutineScope

class SettingRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ErrorInfo>
) :
    RepositoryBase(coroutineScope, errorLiveData) {

    /**
     * 获取广告
     */
    fun getBannerAd(
        bannerData: MutableLiveData<BannerAdBean>,
        bannerAdFail: MutableLiveData<ErrorInfo>,
    ) {
        // The pk value is decoded from an encoded constant at call time and sent together with the
        // shared headers.
        request({
            ApiClient.instance.animationApi()
                .fetchSetting(
                    pk = AnimationUrls.instance.decode(
                        "Y29tLnFsc21vYmlsZS5jaGFyZ2luZ3Nob3dfc2V0dGluZw=="
                    )
                    , headers = headers
                )
                .apiResult().data
        },
            onSuccess = {
                bannerData.postValue(it)
            },
            onError = {
                bannerAdFail.postValue(it)
            })
    }

    /**
     * 每日签到
     */
    fun getDailySign(
        dailySignData: MutableLiveData<SignAfterBean>,
    ) {
        // The response message is copied onto the data object before posting; if data is null the
        // copy is skipped and null is posted.
        request({
            ApiClient.instance.animationApi()
                .dailySign(headers)
                .apiResult()
        },
            onSuccess = {
                it.data?.message = it.message
                dailySignData.postValue(it.data)
            })
    }


    /**
     * 签到
     */
    fun getSign(
        signData: MutableLiveData<SignAfterBean>,
        signErrorData: MutableLiveData<Unit>,
    ) {
        // On failure only a Unit signal is posted, so observers learn that signing failed but get
        // no error details.
        request({
            ApiClient.instance.animationApi()
                .sign(headers)
                .apiResult()
        },
            onSuccess = {
                it.data?.message = it.message
                signData.postValue(it.data)
            },
            onError = {
                signErrorData.postValue(Unit)
            })
    }

    /**
     * 签到状态
     */
    fun getSignState(
        signStateData: MutableLiveData<SignStateBean>,
    ) {
        // Only the data field reaches onSuccess, so unlike the sign calls the response message is
        // dropped.
        request({
            ApiClient.instance.animationApi()
                .signState(headers)
                .apiResult().data
        },
            onSuccess = {
                signStateData.postValue(it)
            })
    }
}
