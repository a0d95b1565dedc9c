/*
 * Exposes store products, reward-video results and purchase verification to the UI as observable
 * holders, each created lazily on first access. Each request method hands one of those holders to
 * the repository, which fills it from coroutines on viewModelScope. Purchase verification and
 * reward verification also report through UnPeekLiveData event holders.
 */
package com.calnotia.chargingshow.ui.store.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.store.PurchaseState
import com.calnotia.chargingshow.base.bean.store.PurchaseVerifySuccessBean
import com.calnotia.chargingshow.base.bean.store.StoreProductsBean
import com.calnotia.chargingshow.base.bean.store.StoreRewardVideoBean
import com.calnotia.chargingshow.ui.store.repository.StoreProductsRepository

class StoreViewModel : BaseViewModel() {

    /**
     * Built on first use with this ViewModel's scope, so its coroutines are cancelled when the
     * ViewModel is cleared.
     */
    private val repository: StoreProductsRepository by lazy {
        StoreProductsRepository(viewModelScope, getLiveData())
    }

    val productsLiveData: MutableLiveData<StoreProductsBean> by lazy {
        MutableLiveData()
    }

    val rewardVideoLiveData: MutableLiveData<StoreRewardVideoBean> by lazy {
        MutableLiveData()
    }

    val purchaseVerifyLiveData: MutableLiveData<PurchaseVerifySuccessBean> by lazy {
        MutableLiveData()
    }

    /**
     * UnPeekLiveData carries one-shot events, so an observer that subscribes later is not replayed
     * an old value, unlike the MutableLiveData holders above.
     */
    val rewardVideoEvent: UnPeekLiveData<StoreRewardVideoBean> by lazy {
        UnPeekLiveData()
    }

    val purchaseStateEvent: UnPeekLiveData<PurchaseState> by lazy {
        UnPeekLiveData()
    }

    fun requestRewardVideo() {
        repository.getStoreAdReward(rewardVideoLiveData)
    }

    fun requestProducts() {
        repository.getStoreProductsList(productsLiveData)
    }

    fun verifyPurchase(payload: String, purchaseToken: String, extraData: String) {
        // A starting PurchaseState is posted before the request is handed on, and the same event
        // holder is passed to the repository as well.
        purchaseStateEvent.postValue(PurchaseState(1))
        // The repository takes extraData before purchaseToken, the reverse of this method's
        // parameter order.
        repository.verifyPurchase(payload, extraData, purchaseToken,
            purchaseVerifyLiveData, purchaseStateEvent)
    }

    fun purchaseProduct(productId: String, rewardCount: Int) {
        // The result comes back on rewardVideoEvent, not on rewardVideoLiveData.
        repository.rewardVideoVerify(productId, rewardCount, rewardVideoEvent)
    }
}
