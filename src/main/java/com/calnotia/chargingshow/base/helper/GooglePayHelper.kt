/*
 * Wraps the Play Billing client in a shared singleton for one-time in-app products. init builds
 * the client with a purchase-update listener and connects. A successful setup queries owned in-app
 * items and consumes each purchased one, reporting the outcome to the handle-purchase listener.
 * Screens register list listeners and then request product details for coupon, VIP or no-ad ids;
 * results come back sorted by price and are routed by an integer type. recharge launches the
 * purchase flow, and completed purchases go to StoreHelper for verification. Disconnects trigger a
 * bounded number of immediate reconnects, then a delayed reset.
 */
package com.calnotia.chargingshow.base.helper

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.GsonUtils
import com.calnotia.chargingshow.base.bean.store.PurchaseBean
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * Log tag for this file.
 */
private const val TAG = "GooglePayHelper"

class GooglePayHelper {

    private var mContextRef: WeakReference<Context>? = null

    /**
     * postList picks one of these callbacks: type 0 for coupon, 1 for VIP and 2 for no-ad. Each
     * receives ProductDetails or SkuDetails, typed as Any, depending on which query path ran.
     */
    private var mCouponSkuDetailList: ((List<Any>) -> Unit)? = null
    private var mVipSkuDetailList: ((List<Any>) -> Unit)? = null
    private var mNoAdSkuDetailList: ((List<Any>) -> Unit)? = null

    private var mRechargeAction: ((orderId: String, productId: String) -> Unit)? = null

    /**
     * Invoked whenever a purchase update arrives with no purchases, whatever its response code.
     */
    private var mCancelPaymentAction: (() -> Unit)? = null

    private var mCompositeDisposable: CompositeDisposable? = null

    private var mHandlePurchaseListener: ((Boolean) -> Unit)? = null

    /**
     * Counts immediate reconnects; only the delayed job in retryConnect sets it back to zero.
     */
    private var retryNum = 0

    companion object {
        /**
         * Number of immediate reconnects before retryConnect switches to a delayed retry.
         */
        const val RETRY_COUNT = 10
        /**
         * Created on first access under a lock, so all callers share one client and one set of
         * listeners.
         */
        val instance: GooglePayHelper by lazy(
            mode = LazyThreadSafetyMode.SYNCHRONIZED
        ) { GooglePayHelper() }
    }

    private var mBillingClient: BillingClient? = null

    /**
     * A disconnect goes to retryConnect; a successful setup at once restores state by consuming
     * purchased items. Other setup codes do nothing more.
     */
    private val  clientStateListener = object : BillingClientStateListener {
        override fun onBillingServiceDisconnected() {
            retryConnect()
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                queryPurchases()
            }
        }
    }

    /**
     * Called by the billing client after a launched flow. A null or empty purchase list goes to
     * the cancel callback before the response code is read, so the toast branches run only when
     * purchases are present.
     */
    private val mPurchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (purchases.isNullOrEmpty()) {
            mCancelPaymentAction?.invoke()
            return@PurchasesUpdatedListener
        }

        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Each purchase's original JSON and signature are wrapped, serialized and sent
                // with its token to StoreHelper for verification; nothing is consumed here.
                purchases.forEach { purchase ->
                    val purchaseBean = PurchaseBean(purchase.originalJson, purchase.signature)
                    val purchaseData = GsonUtils.toJson(purchaseBean)
                    StoreHelper.instance.verifyPurchase(purchaseData, purchase.purchaseToken)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                "user canceled".toast()
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                "service unavailable".toast()
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                "billing unavailable".toast()
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                "item unavailable".toast()
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                "item already_owned".toast()
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                "item not owned".toast()
            }
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                "service disconnected".toast()
            }
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                "feature not supported".toast()
            }
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                "service timeout".toast()
            }
        }
    }

    /**
     * Connects only when a client exists and isn't ready, so a call while connected or before init
     * does nothing.
     */
    private fun connect() {
        val billingClient = mBillingClient
        if (billingClient != null && !billingClient.isReady) {
            billingClient.startConnection(clientStateListener)
        }
    }

    /**
     * Ends the connection and drops the client, context and product and recharge callbacks; init
     * must run again, since queries and purchases return early or do nothing on a null client.
     */
    fun destroy() {
        mContextRef?.clear()
        mContextRef = null
        mBillingClient?.endConnection()
        mBillingClient = null
        mRechargeAction = null
        mCouponSkuDetailList = null
        mVipSkuDetailList = null
        mNoAdSkuDetailList = null
    }

    /**
     * The billing library requires enablePendingPurchases before build. Returns this so the
     * setters can be chained.
     */
    fun init(context: Context): GooglePayHelper {
        mContextRef = WeakReference(context)

        mBillingClient =
            BillingClient.newBuilder(context).setListener(mPurchasesUpdatedListener)
                .enablePendingPurchases().build()

        connect()

        return this
    }

    /**
     * Allows up to RETRY_COUNT immediate reconnects: disconnects 1 to 10 reconnect at once, and
     * the 11th schedules a delayed job that resets the counter and connects on the main thread.
     */
    private fun retryConnect() {
        if (retryNum < RETRY_COUNT) {
            retryNum++
            connect()
        } else {
            val disposable = Flowable.just(0).delay(60000L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    retryNum = 0
                    connect()
                }
            if (mCompositeDisposable == null) {
                mCompositeDisposable = CompositeDisposable()
            }
            // The delayed subscription is kept in a container created the first time it is needed.
            mCompositeDisposable?.add(disposable)
        }
    }

    /**
     * Returns quietly when the client isn't ready. Both branches query owned in-app items and pass
     * each PURCHASED one to handlePurchase with attempt count 0; pending ones are skipped.
     */
    fun queryPurchases() {
        val billingClient = mBillingClient
        if (billingClient == null || !billingClient.isReady) {
            return
        }

        // The newer ProductType query is used when PRODUCT_DETAILS is supported; otherwise the
        // older SkuType query runs.
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode == BillingClient.BillingResponseCode.OK) {
            val queryPurchasesParams =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            billingClient.queryPurchasesAsync(queryPurchasesParams) { _, purchaseList ->
                purchaseList.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        handlePurchase(purchase.purchaseToken, 0)
                    }
                }
            }
        } else {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchaseList ->
                purchaseList.forEach { purchase ->
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        handlePurchase(purchase.purchaseToken, 0)
                    }
                }
            }
        }
    }

    /**
     * productDetails is Any because product lists can hold either ProductDetails or SkuDetails;
     * any other type launches nothing. The result arrives later through mPurchasesUpdatedListener.
     */
    fun recharge(activity: Activity, productDetails: Any): GooglePayHelper {
        when (productDetails) {

            is ProductDetails -> {
                // Only offers tagged "prepaidbasic" are considered; when there are no subscription
                // offers, as for an in-app product, offerList and the token are null.
                val offerList =
                    productDetails.subscriptionOfferDetails?.retrieveEligibleOffers("prepaidbasic")
                val selectedOfferToken = offerList?.leastPricedOfferToken()

                val productDetailsParamsList =
                    listOf(
                        if (!selectedOfferToken.isNullOrEmpty()) BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails).setOfferToken(selectedOfferToken).build()
                        else BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build()
                    )
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList).build()
                mBillingClient?.launchBillingFlow(activity, billingFlowParams)
            }
            is SkuDetails -> {
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(productDetails).build()
                mBillingClient?.launchBillingFlow(activity, billingFlowParams)
            }
        }

        return this
    }

    /**
     * Queries run only when the client is ready; otherwise the call is ignored and no listener
     * fires, so request after setup finishes.
     */
    fun getCouponProductIds(productIds: List<String>): GooglePayHelper {
        if (mBillingClient?.isReady == true) {
            findSkuDetails(0, productIds)
        }
        return this
    }

    /**
     * Type 2 routes the results to the no-ad listener.
     */
    fun getNoAdProductIds(productIds: List<String>): GooglePayHelper {
        if (mBillingClient?.isReady == true) {
            findSkuDetails(2, productIds)
        }
        return this
    }

    /**
     * Type 1 routes the results to the VIP listener.
     */
    fun getVipProductIds(productIds: List<String>): GooglePayHelper {
        if (mBillingClient?.isReady == true) {
            findSkuDetails(1, productIds)
        }
        return this
    }

    /**
     * Consumes the purchase so the item can be bought again. reNum counts attempts, and failures
     * retry at once: starting from 0, the calls with reNum 0 to 4 make five attempts before the
     * listener gets false. Success reports true.
     */
    fun handlePurchase(purchaseToken: String, reNum: Int) {
        val nextNum = reNum + 1
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        mBillingClient?.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                mHandlePurchaseListener?.invoke(true)
            } else {
                if (nextNum < 5) {
                    handlePurchase(purchaseToken, nextNum)
                } else {
                    mHandlePurchaseListener?.invoke(false)
                }
            }
        }
    }

    /**
     * skuType selects the target listener in postList; nothing is posted when the client isn't
     * ready.
     */
    private fun findSkuDetails(skuType: Int, productIds: List<String>) {
        val billingClient = mBillingClient
        if (billingClient == null || !billingClient.isReady) {
            return
        }

        // The feature check picks the query API: one branch builds one INAPP product entry per id,
        // the other uses SkuDetailsParams.
        if (billingClient.isFeatureSupported("fff").responseCode == BillingClient.BillingResponseCode.OK) {
            val productList = mutableListOf<QueryProductDetailsParams.Product>()
            productIds.forEach { id ->
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id)
                        .setProductType(BillingClient.ProductType.INAPP).build())
            }
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList)
            billingClient.queryProductDetailsAsync(queryProductDetailsParams.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.isNotEmpty()) {
                    // Results are sorted ascending by one-time price; products without one-time
                    // offer details sort first, since nulls compare lowest.
                    postList(skuType, skuDetailsList.sortedBy { it.oneTimePurchaseOfferDetails?.priceAmountMicros })
                } else {
                    // Errors and empty results post an empty list, so the listener is still
                    // called.
                    postList(skuType, emptyList<Any>())
                }
            }
        } else {
            val productList = mutableListOf<String>().apply {
                addAll(productIds)
                add("xxx")
            }
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(productList).setType(BillingClient.SkuType.INAPP)
            billingClient.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    // Results are sorted ascending by original price in micros.
                    postList(skuType, skuDetailsList.sortedBy { it.originalPriceAmountMicros })
                } else {
                    postList(skuType, emptyList<Any>())
                }
            }
        }
    }

    /**
     * Unknown skuType values are ignored, and a list for an unset listener is dropped.
     */
    private fun postList(skuType: Int, list: List<Any>) {
        when (skuType) {
            0 -> mCouponSkuDetailList?.invoke(list)
            1 -> mVipSkuDetailList?.invoke(list)
            2 -> mNoAdSkuDetailList?.invoke(list)
        }
    }

    // Retrieves eligible offers based on tags.
    private fun List<ProductDetails.SubscriptionOfferDetails>.retrieveEligibleOffers(offerTag: String):
            List<ProductDetails.SubscriptionOfferDetails> {
        // Keeps, in their original order, the offers whose tags include offerTag; the result is
        // empty when none match.
        val eligibleOffers = emptyList<ProductDetails.SubscriptionOfferDetails>().toMutableList()
        forEach { offerDetails ->
            if (offerDetails.offerTags.contains(offerTag)) {
                eligibleOffers.add(offerDetails)
            }
        }
        return eligibleOffers
    }

    /**
     * Returns the token of the offer that owns the lowest-priced phase across all offers, or an
     * empty string for an empty list. Only a strictly lower price replaces the pick, so ties keep
     * the first seen. For example, with phases at 0 and 4990000 micros, the offer with the 0 phase
     * wins.
     */
    private fun List<ProductDetails.SubscriptionOfferDetails>.leastPricedOfferToken(): String {
        var offerToken = String()
        var lowestPrice = Int.MAX_VALUE

        if (!isNullOrEmpty()) {
            forEach { offerDetails ->
                // Keeps the offer token of the cheapest pricing phase.
                offerDetails.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                    if (pricingPhase.priceAmountMicros < lowestPrice) {
                        lowestPrice = pricingPhase.priceAmountMicros.toInt()
                        offerToken = offerDetails.offerToken
                    }
                }
            }
        }
        return offerToken
    }

    /**
     * Each setter stores one callback, replacing any earlier one, and returns this for chaining.
     */
    fun setRechargeSuccessAction(
        action: (orderId: String, productId: String) -> Unit
    ): GooglePayHelper {
        mRechargeAction = action
        return this
    }

    fun setCancelPaymentAction(action: () -> Unit): GooglePayHelper {
        mCancelPaymentAction = action
        return this
    }

    fun setCouponSkuDetailListener(listener: (List<Any>) -> Unit): GooglePayHelper {
        this.mCouponSkuDetailList = listener
        return this
    }

    fun setVipSkuDetailListener(listener: (List<Any>) -> Unit): GooglePayHelper {
        this.mVipSkuDetailList = listener
        return this
    }

    fun setNoAdSkuDetailListener(listener: (List<Any>) -> Unit): GooglePayHelper {
        this.mNoAdSkuDetailList = listener
        return this
    }

    /**
     * The listener receives true once consumption succeeds, or false after five failed attempts in
     * handlePurchase.
     */
    fun setHandlePurchaseListener(listener: (Boolean) -> Unit): GooglePayHelper {
        this.mHandlePurchaseListener = listener
        return this
    }

}
