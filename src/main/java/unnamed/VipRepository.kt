/*
 * Loads the VIP product list and verifies purchases over the animation API, running each request
 * through simpleLaunch from RepositoryBase. Results are published by posting them into LiveData
 * objects that the caller passes in.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.calnotia.chargingshow.base.bean.store.PurchaseVerifySuccessBean
import com.calnotia.chargingshow.base.bean.vip.VipProductsBean

class VipRepository(coroutineScope: bk1, errorLiveData: MutableLiveData<AdError>) : RepositoryBase(coroutineScope, errorLiveData) {
    fun getVipProductList(vipProductsData: MutableLiveData<VipProductsBean>) {
        simpleLaunch({ Client.animationApi().getVipProducts(RequestHeaders.headers).apiResult().data },
            success = { vipData ->
                vipProductsData.postValue(vipData)
            })
    }

    /**
     * Before posting, copies the caller's purchase token and the response's top-level message onto
     * data. When data is null neither field is set and null is posted.
     */
    fun verifyVipPurchase(json: String, extraData: String, token: String, verifyPurchaseData: MutableLiveData<PurchaseVerifySuccessBean>) {
        simpleLaunch({
            val url = AnimationUrls.verifyPurchaseUrl(json, extraData)
            Client.animationApi().verifyPurchase(url, RequestHeaders.headers).apiResult()
        },
            success = { purchaseResult ->
                purchaseResult.data?.purchaseToken = token
                purchaseResult.data?.message = purchaseResult.message
                verifyPurchaseData.postValue(purchaseResult.data)
            })
    }
}
