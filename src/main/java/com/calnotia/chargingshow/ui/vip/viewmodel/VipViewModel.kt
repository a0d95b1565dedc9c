/*
 * Exposes VIP product loading and purchase verification to the UI by delegating to VipRepository.
 * The repository gets the view model's coroutine scope and the base live data, and it writes its
 * results into the LiveData fields passed here.
 */
package com.calnotia.chargingshow.ui.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.store.PurchaseState
import com.calnotia.chargingshow.base.bean.store.PurchaseVerifySuccessBean
import com.calnotia.chargingshow.base.bean.vip.VipProductsBean
import com.calnotia.chargingshow.ui.vip.repository.VipRepository

class VipViewModel : BaseViewModel() {

    /**
     * Created lazily, so the repository is built with the view-model scope on its first use.
     */
    val repository by lazy { VipRepository(viewModelScope, getLiveData()) }

    val vipProductsData by lazy { MutableLiveData<VipProductsBean>() }
    val purchaseVerifyData by lazy { MutableLiveData<PurchaseVerifySuccessBean>() }
    val purchaseStateLiveData by lazy { UnPeekLiveData<PurchaseState>() }


    /**
     * 查询商品信息
     */
    fun getVipProductList() {
        // The product list arrives asynchronously through vipProductsData, so callers observe that
        // field instead of using a return value.
        repository.getVipProductList(vipProductsData)
    }

    /**
     * 验证购买信息
     */
    fun verifyVipPurchase(json: String, token: String, extraData: String) {
        // The repository takes extraData before token, the reverse of this method's parameter
        // order.
        repository.verifyVipPurchase(json, extraData, token, purchaseVerifyData)
    }
}
