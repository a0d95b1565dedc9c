/*
 * Wraps a Play Billing client in a process-wide singleton: init builds the client with
 * purchaseUpdateListener attached and starts a connection, and after that all queries, purchase
 * launches and consumption go through the one billingClient field. Purchase results arrive
 * asynchronously in purchaseUpdateListener. It shows a toast for each listed non-zero code and,
 * for code 0, hands each purchase to PurchaseManager as JSON. Product lookups all go through
 * querySkuDetails, which delivers to skuListener or failureListener depending on the caller.
 * Methods that use the client do nothing while billingClient is null, so init must run first, and
 * release leaves the helper inert until init runs again.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.SkuDetails
import com.calnotia.chargingshow.base.bean.store.PurchaseBean
import java.lang.ref.WeakReference

/**
 * Google Play内购管理类
 */
class GooglePayHelper {
    /**
     * The callback returns before reading the code when the purchase list is null or empty, so
     * none of the toasts below appear for an empty list.
     */
    private val purchaseUpdateListener =
        sa { billingResult, purchases ->
            if (purchases.isNullOrEmpty()) return@sa
            // Each listed non-zero code only shows the toast written beside it; codes not listed
            // here are ignored.
            val responseCode = billingResult.b()
            when (responseCode) {
                8 -> {
                    ToastUtils.show("item not owned")
                }
                1 -> {
                    ToastUtils.show("user canceled")
                }
                4 -> {
                    ToastUtils.show("item unavailable")
                }
                7 -> {
                    ToastUtils.show("item already_owned")
                }
                3 -> {
                    ToastUtils.show("billing unavailable")
                }
                -2 -> {
                    ToastUtils.show("feature not supported")
                }
                -3 -> {
                    ToastUtils.show("service timeout")
                }
                -1 -> {
                    ToastUtils.show("service disconnected")
                }
                2 -> {
                    ToastUtils.show("service unavailable")
                }
                0 -> {
                    // For code 0, each purchase is logged and reduced to a PurchaseBean built from
                    // its a() and d() values. That bean is serialized to JSON and saved together
                    // with the purchase's c() value. Nothing in this branch calls consumePurchase.
                    purchases.forEach { purchase ->
                        AdLogger.log("GooglePayHelper, ${purchase.a()}")
                        AdLogger.log("GooglePayHelper, ${purchase.b()}")
                        val purchaseBean = PurchaseBean(
                            purchase.a(),
                            purchase.d()
                        )
                        val json = JsonUtils.toJson(purchaseBean)
                        AdLogger.log("GooglePayHelper, $json")
                        PurchaseManager.instance.savePurchase(json, purchase.c())
                    }
                }
            }
        }

    /**
     * Only logs: b() reports a failed connection, and a() logs success for code 0 while other
     * codes produce no output; neither side retries the connection.
     */
    private val connectionListener = object : ma {
        override fun b() {
            AdLogger.log("GooglePayHelper, billing connect failed")
        }

        override fun a(billingResult: oa) {
            val responseCode = billingResult.b()
            when (responseCode) {
                0 -> {
                    AdLogger.log("GooglePayHelper, billing connect success")
                }
            }
        }
    }

    /**
     * Held weakly so the singleton does not keep the caller's Context alive; release clears it.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Null until init and again after release; every use either checks it or goes through a safe
     * call.
     */
    private var billingClient: ka? = null

    companion object {
        /**
         * Created lazily under a lock, so all callers share one helper together with its listeners
         * and client.
         */
        val instance: GooglePayHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GooglePayHelper() }
    }

    /**
     * 开启到谷歌服务连接
     */
    fun startConnection() {
        val billingClient = this.billingClient
        // Starts the connection only when a client exists and c() is false, so repeated calls
        // while c() is true do nothing.
        if (billingClient != null && !billingClient.c()) {
            billingClient.h(connectionListener)
        }
    }

    /**
     * 释放连接与回调
     */
    fun release() {
        // Drops the context, calls b() on the client and forgets it along with both query
        // listeners; messageListener is not reset here.
        contextRef?.clear()
        contextRef = null
        billingClient?.b()
        billingClient = null
        skuListener = null
        failureListener = null
    }

    /**
     * 查询sku详情
     * @param skuType 0 回调skuListener 1 回调failureListener
     * @param ids sku列表
     */
    private fun querySkuDetails(skuType: Int, ids: List<String>) {
        val billingClient = this.billingClient
        // The query is skipped entirely when the client is missing or c() is false, so neither
        // listener is called in that case.
        if (billingClient != null && billingClient.c()) {
            // Copies ids into a new list so that appending the fixed "xxx" id leaves the caller's
            // list untouched.
            val skuList = mutableListOf<String>()
            skuList.addAll(ids)
            skuList.add("xxx")
            val queryProductDetailsParams =
                ta.c().apply {
                    b(skuList)
                    c("inapp")
                }.a()
            billingClient.g(queryProductDetailsParams) { billingResult, skuDetailsList ->
                AdLogger.log("GooglePayHelper, get billing result ---> ${billingResult.b()}   ${billingResult.a()}")
                // A null list with code 0 also takes the else branch. In every such case the
                // chosen listener receives an empty list, so it cannot tell a failed query from
                // one that found nothing.
                if (billingResult.b() == 0
                    && skuDetailsList != null
                ) {
                    // skuType selects the receiver: 0 goes to skuListener, 1 goes to
                    // failureListener, and any other value calls neither.
                    when (skuType) {
                        0 -> skuListener?.invoke(skuDetailsList)
                        1 -> failureListener?.invoke(skuDetailsList)
                    }
                } else {
                    when (skuType) {
                        0 -> skuListener?.invoke(emptyList())
                        1 -> failureListener?.invoke(emptyList())
                    }
                }
            }
        }
    }

    // 商品查询回调
    private var skuListener: ((skuList: List<SkuDetails>) -> Unit)? = null
    /**
     * Replaces any earlier listener, so only one can be registered at a time.
     */
    fun setSkuListener(listener: (skuList: List<SkuDetails>) -> Unit) {
        skuListener = listener
    }

    private var messageListener: ((productId: String, purchaseToken: String) -> Unit)? = null
    fun setMessageListener(action: (productId: String, purchaseToken: String) -> Unit) {
        messageListener = action
    }

    // querySubscriptions的查询结果回调
    private var failureListener: ((failureSkuStatues: List<SkuDetails>) -> Unit)? = null
    /**
     * This listener receives the whole result list of querySubscriptions, including successful
     * results, not only failures.
     */
    fun setFailureListener(listener: (failureSkuStatues: List<SkuDetails>) -> Unit) {
        failureListener = listener
    }

    /**
     * 查询商品
     */
    fun queryProducts(productIds: List<String>): GooglePayHelper {
        // Repeats the check made inside querySkuDetails and returns this either way, so calls can
        // be chained after setting listeners.
        val billingClient = this.billingClient
        if (billingClient != null && billingClient.c()) {
            querySkuDetails(0, productIds)
        }
        return this
    }


    /**
     * 查询商品，结果回调failureListener
     */
    fun querySubscriptions(productIds: List<String>): GooglePayHelper {
        val billingClient = this.billingClient
        if (billingClient != null && billingClient.c()) {
            querySkuDetails(1, productIds)
        }
        return this
    }

    /**
     * 消耗购买
     */
    fun consumePurchase(purchaseToken: String, time: Int) {
        // num counts attempts. A call with time 0 that keeps failing retries with 1, 2, 3 and 4,
        // then stops once num reaches 5, giving five attempts in total.
        val num = time + 1
        val consumeParams =
            pa.b().apply {
                b(purchaseToken)
            }.a()
        val billingClient = this.billingClient
        // With a null client nothing is sent and nothing is retried. Any non-zero code is logged
        // and retried, while code 0 ends the chain.
        billingClient?.a(consumeParams) { billingResult, _ ->
            if (billingResult.b() == 0) {
                AdLogger.log("googlePlay --> 处理购买交易成功")
            } else {
                when (billingResult.b()) {
                    1 -> {
                        AdLogger.log("user canceled")
                    }
                    4 -> {
                        AdLogger.log("item unavailable")
                    }
                    7 -> {
                        AdLogger.log("item already_owned")
                    }
                    3 -> {
                        AdLogger.log("billing unavailable")
                    }
                    -2 -> {
                        AdLogger.log("feature not supported")
                    }
                    -3 -> {
                        AdLogger.log("service timeout")
                    }
                    -1 -> {
                        AdLogger.log("service disconnected")
                    }
                    2 -> {
                        AdLogger.log("service unavailable")
                    }
                    8 -> {
                        AdLogger.log("item not owned")
                    }
                }
                if (num < 5) {
                    consumePurchase(purchaseToken, num)
                }
            }
        }
    }

    /**
     * 初始化
     * @param context Context
     */
    fun init(context: Context): GooglePayHelper {
        // The builder below reads the context back out of contextRef right after it is stored,
        // which works because the argument still references it.
        contextRef = WeakReference(context)
        // The client must be stored in the field before startConnection runs, because
        // startConnection reads this.billingClient; swapping these steps would skip the
        // connection.
        billingClient = ka.e(contextRef!!.get()!!).apply {
            c(purchaseUpdateListener)
            b()
        }.a()
        startConnection()
        return this
    }

    /**
     * 查询已购sku
     */
    fun logOwnedPurchases() {
        val billingClient = this.billingClient
        // Logs each entry of the list returned by a() on the result of f("inapp"), and does
        // nothing when the client or that list is null.
        val result = billingClient?.f("inapp")
        result?.a()?.forEach { p ->
            AdLogger.log("GooglePayHelper --> $p")
        }
    }

    /**
     * 购买请求
     * @param skuDetail sku
     */
    fun launchBillingFlow(activity: Activity, skuDetail: SkuDetails): GooglePayHelper {
        val flowParams =
            na.e().apply {
                b(skuDetail)
            }.a()
        // The value returned by d() is discarded, and the method returns this whether or not a
        // client exists.
        billingClient?.d(activity, flowParams)
        return this
    }
}
