/*
 * Singleton that loads the VIP product list through an application-scoped VipViewModel, turns the
 * returned product ids into sku details via GooglePayHelper, and hands the ordered list to a
 * single list listener. It also starts a purchase and sends each successful purchase to the server
 * for verification. Observers are attached once, at construction, and stay attached for the life
 * of the process. The verification result then handles the purchase token, may update the stored
 * user and shows a success dialog or a toast.
 */
package com.calnotia.chargingshow.ui.vip.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.gl.baselibrary.base.manager.ActivityManager
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.GsonUtils
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.user.User
import com.calnotia.chargingshow.base.helper.GooglePayHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.helper.UserInfoHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.productId
import com.calnotia.chargingshow.ui.setting.dialog.SuccessDialog
import com.calnotia.chargingshow.ui.vip.viewmodel.VipViewModel
import kotlin.LazyThreadSafetyMode

class VipHelper {

    companion object {
        /**
         * The synchronized lazy creates only one instance across threads, so the init block and
         * its observers run once.
         */
        val instance: VipHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { VipHelper() }
    }

    /**
     * Each listener is a single slot: a later setter call replaces the earlier callback.
     */
    private var mErrorListener: (() -> Unit)? = null
    private var mGetListListener: ((List<Any>) -> Unit)? = null

    /**
     * 会员商品列表
     */
    private val skuItemList = mutableListOf<Any>()

    private val mViewModel by lazy { ViewModelProvider(App.instance)[VipViewModel::class.java] }

    init {
        initData()
        observe()
    }

    private fun initData() {
    }

    private fun observe() {
        mViewModel.run {
            // observeForever must be called on the main thread, so registration is posted there
            // even if the instance is first touched elsewhere.
            Handler(Looper.getMainLooper()).post {
                // Any emission, whatever its value, is treated as an error.
                getLiveData().observeForever {
                    mErrorListener?.invoke()
                }

                vipProductsData.observeForever {
                    // With no activity on top, the product data is dropped and no listener is
                    // called.
                    if (ActivityManager.topActivity != null) {
                        val inAppList = mutableListOf<String>()
                        it.item.forEach { items ->
                            items.productId?.let { id ->
                                inAppList.add(id)
                            }
                        }

                        val vipProductIds = GooglePayHelper.instance.getVipProductIds(inAppList)
                        vipProductIds.setVipSkuDetailListener { vipSkuItemList ->
                            if (vipSkuItemList.isNotEmpty()) {
                                // The list is refilled in place, so a list returned earlier by
                                // getSkuItemList sees the new contents.
                                skuItemList.clear()
                                skuItemList.addAll(vipSkuItemList)
                                // SVIP 商品排在最前
                                skuItemList.find { item -> item.productId.contains("svip") }?.let { vip ->
                                    skuItemList.remove(vip)
                                    skuItemList.add(0, vip)
                                }
                                mGetListListener?.invoke(skuItemList)
                                if (SpDataManager.isFirstApp) SharedHelper.instance.showVipDialog.postValue(Unit)
                            } else {
                                App.instance.getString(R.string.common_no_data_toast).toast()
                                mErrorListener?.invoke()
                            }

                        }
                    }

                }

                purchaseVerifyData.observeForever {
                    it.purchaseToken?.let { token ->
                        GooglePayHelper.instance.handlePurchase(token, 0)
                    }

                    it.serviceKey?.let { key ->
                        if (key == "updateUserInfo") {
                            // serviceValue is serialized to JSON and parsed back to turn an
                            // untyped value into a User.
                            val jsonUser = GsonUtils.toJson(it.serviceValue)
                            val user = GsonUtils.fromJson(jsonUser, User::class.java)
                            UserInfoHelper.updateUserInfo(user)
                        }
                    }

                    // The dialog is shown only when an activity exists and the app is in the
                    // foreground; otherwise the result message is toasted.
                    val topActivity = ActivityManager.topActivity
                    if (topActivity != null && !App.instance.isBackground()) {
                        SuccessDialog(
                            topActivity,
                            App.instance.getString(R.string.setting_buy_success), ""
                        ).show()
                    } else {
                        it.message.toString().toast()
                    }
                }
            }
        }
    }

    /**
     * 验证购买
     */
    private fun verifyPurchase(json: String, token: String) {
        mViewModel.run {
            verifyVipPurchase(json, token, UserDataManager.userToken.toString())
        }
    }

    /**
     * Starts a new fetch but returns the current list at once, which may still be empty or stale.
     */
    fun getSkuItemList(): List<Any> {
        init()
        return skuItemList
    }

    fun init() {
        mViewModel.run { getVipProductList() }
    }

    fun setErrorListener(listener: () -> Unit) {
        this.mErrorListener = listener
    }

    fun setListListener(listener: (List<Any>) -> Unit) {
        this.mGetListListener = listener
    }

    /**
     * 开始充值流程
     */
    fun startRecharge(activity: Activity, skuDetail: Any) {
        // A successful purchase is passed to verifyPurchase, whose result arrives through the
        // purchaseVerifyData observer.
        GooglePayHelper.instance.recharge(activity, skuDetail)
            .setRechargeSuccessAction { json, purchaseToken ->
                //充值成功回调
                verifyPurchase(json, purchaseToken)
            }
    }
}
