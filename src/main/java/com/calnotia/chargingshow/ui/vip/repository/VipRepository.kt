/*
 * Fetches the VIP product list and verifies VIP purchases through the shared Retrofit API, posting
 * each result to a LiveData the caller supplies. Both requests run through the base class's
 * launch, which receives the coroutine scope and error LiveData given to the constructor.
 */
package com.calnotia.chargingshow.ui.vip.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.bean.store.PurchaseVerifySuccessBean
import com.calnotia.chargingshow.base.bean.vip.VipProductsBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class VipRepository(coroutineScope: CoroutineScope, errorLiveData: MutableLiveData<ApiException>) :
    BaseRepository(coroutineScope, errorLiveData) {

    /**
     * Posts only the data part of the API result, so observers get the products bean itself.
     */
    fun getVipProductList(vipProductsData: MutableLiveData<VipProductsBean>) {
        launch(
            request = { _, params ->
                RetrofitClient.API.requestVipProductsList(params).apiResult().data
            },
            success = {
               vipProductsData.postValue(it)
            },
        )
    }

    /**
     * The token is not sent; it is copied, with the response message, onto the returned bean
     * before posting, and null is posted when data is absent.
     */
    fun verifyVipPurchase(json: String, extraData: String, token: String, verifyPurchaseData: MutableLiveData<PurchaseVerifySuccessBean>) {
        launch(
            requestBody = {
                requestPurchaseVerifyParam(json, extraData)
            },
            request = { url, params ->
                RetrofitClient.API.requestPurchaseVerify(url, params).apiResult()
            },
            success = {
                it.data?.purchaseToken = token
                it.data?.message = it.message
                verifyPurchaseData.postValue(it.data)
            }
        )
    }
}
