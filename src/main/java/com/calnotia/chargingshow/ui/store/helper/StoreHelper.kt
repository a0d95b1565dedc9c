/*
 * Coordinates the in-app store dialog with one StoreViewModel shared through App, acting as a
 * process-wide singleton. On construction it posts to the main thread and registers permanent
 * observers for products, the reward video, purchase verification and the view model's general
 * live data. Each observer pushes results into the dialog only while it is visible. showDialog
 * builds a fresh dialog that replays cached rewards and SKUs, or requests them, when it starts.
 * startRecharge launches a billing purchase whose success callback calls verifyPurchase, and the
 * verification result comes back through purchaseVerifyLiveData to finish handling the token,
 * update the user and report success.
 */
package com.calnotia.chargingshow.ui.store.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.gl.baselibrary.base.manager.ActivityManager
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.GsonUtils
import com.gl.baselibrary.utils.MD5Utils
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.rewardAd.singletonHelper.SingletonGLRewardADHelper
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.store.PurchaseState
import com.calnotia.chargingshow.base.bean.store.SkuItem
import com.calnotia.chargingshow.base.bean.store.StoreRewardVideoBean
import com.calnotia.chargingshow.base.bean.user.User
import com.calnotia.chargingshow.base.helper.GooglePayHelper
import com.calnotia.chargingshow.base.helper.UserInfoHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.productId
import com.calnotia.chargingshow.ui.setting.dialog.SuccessDialog
import com.calnotia.chargingshow.ui.store.dialog.StoreProductsDialog
import com.calnotia.chargingshow.ui.store.viewmodel.StoreViewModel
import kotlin.LazyThreadSafetyMode

class StoreHelper {

    /**
     * The one live dialog. showDialog destroys and replaces it, and observers check isVisible
     * before touching it.
     */
    private var mDialog: StoreProductsDialog? = null

    /**
     * SKUs built from the last non-empty billing response. It is cleared and refilled each time,
     * and the dialog's start callback reuses it instead of requesting products again.
     */
    private val skuItemList = arrayListOf<SkuItem>()
    /**
     * Null means no reward data has arrived yet, which makes the dialog's start callback request
     * it. It is filled by the view model observer or by the dialog's reward callback.
     */
    private var rewardVideoBean: StoreRewardVideoBean? = null
    /**
     * Set only once a top activity was found and ad loading started, so later calls do nothing.
     */
    private var isLoadRewardAd = false

    /**
     * Keyed on App.instance, so every caller that asks App for a StoreViewModel gets this same
     * instance.
     */
    private val mViewModel by lazy {
        ViewModelProvider(App.instance).get(StoreViewModel::class.java)
    }

    init {
        initData()
        observe()
    }

    private fun initData() {}

    private fun observe() {
        with(mViewModel) {
            // observeForever has to be registered on the main thread
            Handler(Looper.getMainLooper()).post {
                getLiveData().observeForever {
                    if (null != mDialog && mDialog!!.isVisible) {
                        mDialog?.showContent()
                    }
                }

                // Cached even while the dialog is hidden, so the next showDialog can replay it
                // without a request.
                rewardVideoLiveData.observeForever {
                    rewardVideoBean = it
                    if (null != mDialog && mDialog!!.isVisible) {
                        mDialog?.onRewardUpdated(it)
                    }
                }

                purchaseVerifyLiveData.observeForever {
                    // Whether handling the token succeeded is reported later through
                    // purchaseStateEvent, not here.
                    it.purchaseToken?.let { token ->
                        GooglePayHelper.instance.setHandlePurchaseListener { isSucceed ->
                            if (isSucceed) {
                                mViewModel.purchaseStateEvent.postValue(PurchaseState(5))
                            } else {
                                mViewModel.purchaseStateEvent.postValue(PurchaseState(4))
                            }
                        }.handlePurchase(token, 0)
                    }
                    if (it.serviceKey == "updateUserInfo") {
                        // serviceValue is untyped, so it is serialised to JSON and parsed back to
                        // turn it into a User.
                        val user = GsonUtils.fromJson(GsonUtils.toJson(it.serviceValue), User::class.java)
                        UserInfoHelper.updateUserInfo(user)
                    }
                    // Without a top activity, or with the app in the background, the message is
                    // shown as a toast. Otherwise a success dialog is shown, and the coupon count
                    // is refreshed in every case.
                    ActivityManager.topActivity?.let { activity ->
                        if (App.instance.isBackground()) {
                            it.message.toString().toast()
                        } else {
                            val title = App.instance.getString(R.string.setting_buy_success)
                            SuccessDialog(
                                activity, title, ""
                            ).show()
                        }
                    } ?: it.message.toString().toast()
                    UserInfoHelper.updateCouponCount()
                }

                productsLiveData.observeForever {
                    ActivityManager.topActivity?.let { activity ->
                        val skuIdList = arrayListOf<String>()
                        // Items with a null productId are skipped, so the billing query holds only
                        // real ids.
                        it.items?.let { items ->
                            for (item in items) {
                                item.productId?.let { id ->
                                    skuIdList.add(id)
                                }
                            }
                        }
                        // An empty result shows a no-data toast and restores the dialog content.
                        // Otherwise the SKU cache is rebuilt and pushed to a visible dialog.
                        GooglePayHelper.instance.setCouponSkuDetailListener { skuDetailsList ->
                            if (skuDetailsList.isEmpty()) {
                                App.instance.getString(R.string.common_no_data_toast).toast()
                                if (null != mDialog && mDialog!!.isVisible) {
                                    mDialog?.showContent()
                                }
                            } else {
                                skuItemList.clear()
                                for (item in skuDetailsList) {
                                    // The image address is a fixed prefix plus the 32-character
                                    // MD5 of the product id, giving each product its own image
                                    // path.
                                    val skuItem = SkuItem("https://static.store.example/tools/chargingshow/images/product/" + MD5Utils.encrypt32(item.productId), item)
                                    skuItemList.add(skuItem)
                                }
                                if (null != mDialog && mDialog!!.isVisible) {
                                    mDialog?.setSkuList(skuItemList)
                                }
                            }
                        }.getCouponProductIds(skuIdList)
                    }
                }
            }
        }
    }

    fun getViewModel(): StoreViewModel = mViewModel

    fun init() {
        mViewModel.requestProducts()
        mViewModel.requestRewardVideo()
    }

    fun initRewardAd() {
        if (!isLoadRewardAd) {
            ActivityManager.topActivity?.let { activity ->
                SingletonGLRewardADHelper.INSTANCE.loadAllRewardAdSubHelper(activity)
                isLoadRewardAd = true
            }
        }
    }

    /**
     * Both the start callback and the trailing init() may request data. With an empty cache,
     * products are therefore requested twice.
     */
    fun showDialog(fm: FragmentManager) {
        mDialog?.let {
            it.onDestroy()
            mDialog = null
        }
        mDialog = StoreProductsDialog.newInstance()
        mDialog?.let { dialog ->
            dialog.setOnStartCallback {
                if (null == rewardVideoBean) {
                    mViewModel.requestRewardVideo()
                } else {
                    mDialog?.onRewardUpdated(rewardVideoBean!!)
                }
                if (skuItemList.isEmpty()) {
                    mViewModel.requestProducts()
                } else {
                    mDialog?.setSkuList(skuItemList)
                }
            }
            dialog.setOnDismissCallback { }
            dialog.setRewardCallback {
                rewardVideoBean = it
            }
            dialog.show(fm, "store")
        }

        init()
    }

    /**
     * The current user id is sent as a string alongside the purchase JSON and token.
     */
    fun verifyPurchase(json: String, token: String) {
        mViewModel.verifyPurchase(
            json, token, "${UserDataManager.userId}"
        )
    }

    fun startRecharge(activity: Activity, skuDetail: Any) {
        // A starting state is posted before the billing flow opens. Success leads to
        // verifyPurchase, and cancelling posts state -1.
        mViewModel.purchaseStateEvent.postValue(PurchaseState(0))
        GooglePayHelper.instance.setRechargeSuccessAction { json, purchaseToken ->
            verifyPurchase(json, purchaseToken)
        }.setCancelPaymentAction {
            mViewModel.purchaseStateEvent.postValue(PurchaseState(-1))
        }.recharge(
            activity, skuDetail
        )
    }

    companion object {
        /**
         * Synchronized lazy creation builds a single instance across threads, and building it
         * registers all observers.
         */
        val instance: StoreHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { StoreHelper() }
    }
}
