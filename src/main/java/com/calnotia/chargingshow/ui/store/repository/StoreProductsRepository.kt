/*
 * Fetches the store's ad-reward info and product list, submits reward-video claims and verifies
 * purchases, each through the inherited launch call and the shared API client. Each method posts
 * its result into a LiveData the caller passes in, so the repository keeps no state of its own.
 * Calls that send a body build it in a first lambda, which launch hands, with headers, to the
 * request lambda. Only purchase verification gives its own error handling, turning the failure
 * status into a PurchaseState.
 */
package com.calnotia.chargingshow.ui.store.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.store.PurchaseState
import com.calnotia.chargingshow.base.bean.store.PurchaseVerifySuccessBean
import com.calnotia.chargingshow.base.bean.store.RetryData
import com.calnotia.chargingshow.base.bean.store.StoreProductsBean
import com.calnotia.chargingshow.base.bean.store.StoreRewardVideoBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient.API
import kotlinx.coroutines.CoroutineScope

class StoreProductsRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    fun getStoreAdReward(
        storeAdRewardData: MutableLiveData<StoreRewardVideoBean>
    ) {
        // This call sends no body, so the first request argument is ignored and only the data part
        // of the API result is posted.
        launch(request = { _, headers ->
            API.requestStoreAdVideo(headers).apiResult().data
        }, success = {
            storeAdRewardData.postValue(it)
        })
    }

    fun getStoreProductsList(
        storeListData: MutableLiveData<StoreProductsBean>
    ) {
        launch(request = { _, headers ->
            API.requestStoreProductsItem(headers).apiResult().data
        }, success = {
            storeListData.postValue(it)
        })
    }

    fun rewardVideoVerify(
        productId: String,
        currentCount: Int,
        couponNumData: UnPeekLiveData<StoreRewardVideoBean>
    ) {
        // The body is built from productId and currentCount before the request lambda runs.
        launch({
            requestRewardVideoParam(productId, currentCount)
        }, { reqBody, headers ->
            API.requestRewardByVideo(reqBody, headers).apiResult().data
        }, success = {
            couponNumData.postValue(it)
        })
    }

    /**
     * purchaseToken is not put in the request body; it is only attached to the returned bean on
     * success and kept in the retry data on a retryable failure.
     */
    fun verifyPurchase(
        payload: String,
        extraData: String,
        purchaseToken: String,
        purchaseVerifyData: MutableLiveData<PurchaseVerifySuccessBean>,
        purchaseStateData: UnPeekLiveData<PurchaseState>
    ) {
        // The whole API result is kept here, not just data, so that success can copy the top-level
        // message onto the data bean.
        launch({
            requestPurchaseVerifyParam(payload, extraData)
        }, { reqBody, headers ->
            API.requestPurchaseVerify(reqBody, headers).apiResult()
        }, success = {
            it.data?.purchaseToken = purchaseToken
            it.data?.message = it.message
            purchaseVerifyData.postValue(it.data)
        }, error = {
            when (it.status) {
                //发生错误
                -100, 502 -> {
                    // A status of -100 or 502 posts state 2 with payload and purchaseToken, so
                    // this verification can be sent again.
                    purchaseStateData.postValue(
                        PurchaseState(
                            2,
                            RetryData(payload, purchaseToken)
                        )
                    )
                }
                else -> {
                    // Any other status posts state 3, which carries no retry data.
                    purchaseStateData.postValue(PurchaseState(3))
                }
            }
        })
    }
}
