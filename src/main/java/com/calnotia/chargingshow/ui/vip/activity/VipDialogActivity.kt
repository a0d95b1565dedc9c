/*
 * Shows a full-screen purchase dialog listing cached VIP products in a vertical list. Tapping the
 * title starts a recharge for the product the adapter has selected. It is opened through the
 * companion startActivity, whose flag decides whether closing posts SharedHelper.adCloseEvent. The
 * back key is ignored, and two text views open the privacy and terms pages.
 */
package com.calnotia.chargingshow.ui.vip.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gl.baselibrary.base.activity.BaseActivity
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.Configs
import com.calnotia.chargingshow.databinding.ActivityVipDialogBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.openUrl
import com.calnotia.chargingshow.ui.vip.adapter.VipDialogAdapter
import com.calnotia.chargingshow.ui.vip.helper.VipHelper

class VipDialogActivity : BaseActivity() {

    private val binding: ActivityVipDialogBinding by ActivityViewBinding(ActivityVipDialogBinding::class.java, this)

    /**
     * Holds the cached list for the click check; if nothing was cached it stays null or empty, and
     * product clicks then do nothing.
     */
    private var products: List<Any>? = null
    private val adapter: VipDialogAdapter by lazy {
        VipDialogAdapter(mutableListOf())
    }

    private val showAd: Boolean by lazy {
        // Read once from the intent; it is false when the extra is absent.
        intent.getBooleanExtra(IS_SHOW_AD, false)
    }

    companion object {

        private const val IS_SHOW_AD = "IS_SHOW_AD"

        fun startActivity(context: Context, isShowAd: Boolean) {
            val intent = Intent(context, VipDialogActivity::class.java)
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes
            // activities above an existing instance of this screen in the task.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(IS_SHOW_AD, isShowAd)
            context.startActivity(intent)
        }
    }

    // The back key is swallowed; the dialog closes only through its close button.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Both the down and up events of the back key are consumed, and every other key goes to
        // the default handling.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupRecyclerView()
        bindListeners()
        loadProducts()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    private fun setupRecyclerView() = with(binding) {
        recyclerView.layoutManager = LinearLayoutManager(
            this@VipDialogActivity,
            RecyclerView.VERTICAL,
            false
        )
        recyclerView.adapter = adapter
    }

    private fun loadProducts() {
        products = VipHelper.instance.getSkuItemList()
        // Only the cached list is used; when it is empty the adapter keeps its initial empty list.
        if (!products.isNullOrEmpty()) {
            adapter.setList(products)
        }
    }

    private fun bindListeners() = with(binding) {
        closeImage.setOnClickListener(::onCloseClicked)
        // The views map as follows: priceText opens the privacy policy, actionText opens the
        // terms, and titleText starts the purchase.
        priceText.setOnClickListener(::onPrivacyClicked)
        actionText.setOnClickListener(::onTermsClicked)
        titleText.setOnClickListener(::onProductClicked)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClicked(view: View) {
        // Observers of adCloseEvent are notified only when the dialog was opened with isShowAd
        // true; the activity finishes either way.
        if (showAd) {
            SharedHelper.instance.adCloseEvent.postValue(Unit)
        }
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPrivacyClicked(view: View) {
        openUrl(Configs.PRIVACY_POLICY_URL)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTermsClicked(view: View) {
        openUrl("https://terms.example/TermsOfService.html")
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onProductClicked(view: View) {
        if (!products.isNullOrEmpty()) {
            val selectedIndex = adapter.selectedPosition
            // getOrNull returns null for an out-of-range position such as -1 instead of throwing,
            // and then no recharge starts.
            val productDetails = adapter.data.getOrNull(selectedIndex)
            if (null != productDetails) {
                // Passes this activity as the context that starts the recharge.
                VipHelper.instance.startRecharge(this, productDetails)
            }
        }
    }

}
