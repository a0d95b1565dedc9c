package com.calnotia.chargingshow.ui.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.store.PurchaseState
import com.calnotia.chargingshow.base.bean.store.PurchaseVerifySuccessBean
import com.calnotia.chargingshow.base.bean.vip.VipProductsBean
import repository.PurchaseRepository

class VipViewModel : BaseViewModel() {

    /**
     * Built lazily with viewModelScope, so repository work is tied to this view model's lifetime.
     */
    val repository by lazy { PurchaseRepository(viewModelScope, getLiveData()) }

    val productsLiveData by lazy { MutableLiveData<VipProductsBean>() }
    val verifySuccessLiveData by lazy { MutableLiveData<PurchaseVerifySuccessBean>() }
    val purchaseStateLiveData by lazy { UnPeekLiveData<PurchaseState>() }


    /**
     * 查询商品信息
     */
    fun loadProducts() {
        repository.fetchProducts(productsLiveData)
    }

    /**
     * 验证购买信息
     */
    fun verifyPurchase(json: String, extraData: String, token: String) {
        // The repository takes token before extraData, the reverse of this method's parameter
        // order.
        repository.verify(json, token, extraData, verifySuccessLiveData)
    }
}
