/*
 * Wraps store endpoints of the animation API, each fetching ad rewards, product lists or
 * verification results. Every method hands launchRequest two lambdas: one that calls the API with
 * getRequestHeaders() and yields a result, and one that posts that result to caller-supplied
 * LiveData. The coroutine scope and error LiveData are passed to RepositoryBase.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.calnotia.chargingshow.base.bean.store.PurchaseVerifySuccessBean
import com.calnotia.chargingshow.base.bean.store.StoreProductsBean
import com.calnotia.chargingshow.base.bean.store.StoreRewardVideoBean
import kotlinx.coroutines.CoroutineScope

class StoreProductsRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ErrorInfo?>
) :
    RepositoryBase(coroutineScope, errorLiveData) {

    //广告奖励数据
    fun getStoreAdReward(storeAdRewardData: MutableLiveData<StoreRewardVideoBean?>) {
        launchRequest({
            val response = ApiClient.instance.animationApi.storeAdReward(getRequestHeaders())
            // Only the data field is yielded, so the observer receives that payload, which may be
            // null.
            response.apiResult().data
        }, {
            storeAdRewardData.postValue(it)
        })
    }

    //获取所有价格以及商品列表
    fun getStoreProductsList(storeListData: MutableLiveData<StoreProductsBean?>) {
        launchRequest({
            val response = ApiClient.instance.animationApi.storeProductsList(getRequestHeaders())
            response.apiResult().data
        }, {
            storeListData.postValue(it)
        })
    }

    //看广告获取金币数
    fun rewardVideoVerify(productId: String, couponNumData: MutableLiveData<StoreRewardVideoBean?>) {
        launchRequest({
            // The verify URL is built per productId instead of being fixed in the API interface.
            val url = AnimationUrls.instance.rewardVideoVerifyUrl(productId)
            val response =
                ApiClient.instance.animationApi.rewardVideoVerify(url, getRequestHeaders())
            response.apiResult().data
        }, {
            couponNumData.postValue(it)
        })
    }
    //验证是否内购成功
    fun verifyPurchase(payload: String,
                       extraData: String,
                       purchaseToken: String,
                       couponNumData: MutableLiveData<PurchaseVerifySuccessBean?>){
        launchRequest({
            val url = AnimationUrls.instance.purchaseVerifyUrl(payload,extraData)
            // The whole apiResult() is yielded, not just data, so the callback can still read its
            // message.
            ApiClient.instance.animationApi.purchaseVerify(url,getRequestHeaders()).apiResult()
        }, {
            // If data is null, neither field is set and null is posted.
            it.data?.purchaseToken = purchaseToken
            it.data?.message = it.message
            couponNumData.postValue(it.data)
        })

    }
}
