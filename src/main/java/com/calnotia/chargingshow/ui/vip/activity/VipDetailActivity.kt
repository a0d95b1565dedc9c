/*
 * Shows the VIP membership screen, whose header texts follow the user's tier. A two-column grid
 * lists purchasable products from VipHelper, but only for users without SVIP. initView builds the
 * views, sets up the grid and wires the back button before loading products, so the adapter is
 * attached before any list arrives. Header texts are refreshed on every resume and whenever
 * SharedHelper.updateUserInfo emits. Two title views get a vertical gradient once they have been
 * measured.
 */
package com.calnotia.chargingshow.ui.vip.activity

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.gl.baselibrary.base.activity.BaseActivity
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.ActivityVipDetailBinding
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.setDragOverScroll
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.vip.adapter.VipProductsAdapter
import com.calnotia.chargingshow.ui.vip.helper.VipHelper
import com.calnotia.chargingshow.widget.decoration.GridItemDecoration

class VipDetailActivity : BaseActivity() {

    private val binding: ActivityVipDetailBinding by ActivityViewBinding(ActivityVipDetailBinding::class.java, this)

    /**
     * Starts empty; setList from the cached or fresh product lists replaces its contents.
     */
    private val productsAdapter: VipProductsAdapter by lazy {
        VipProductsAdapter(mutableListOf())
    }

    // Shows cached products at once, then refreshes them through the manager's callbacks.
    private fun fetchProducts() {
        // Subscribed users never load products. frameLayout works as the loading cover: it is
        // shown here and hidden by hideLoading.
        if (!UserDataManager.userSVip) {
            binding.frameLayout.visible()
            // When this is null or empty, the loading cover stays up until one of the listeners
            // below fires.
            val localProducts = VipHelper.instance.getSkuItemList()
            if (!localProducts.isNullOrEmpty()) {
                runOnUiThread {
                    hideLoading()
                    productsAdapter.setList(localProducts)
                }
            }
            // This may fire after the cached list is already shown; its list then replaces the
            // grid contents.
            VipHelper.instance.setListListener { freshProducts ->
                runOnUiThread {
                    hideLoading()
                    productsAdapter.setList(freshProducts)
                }
            }
            // On error only the cover is removed, so any cached list already shown stays in the
            // grid.
            VipHelper.instance.setErrorListener {
                hideLoading()
            }
        }
    }


    private fun bindListeners() {
        binding.imageView.setOnClickListener(::onBackClicked)
    }

    /**
     * The View parameter lets the method serve as a function reference for setOnClickListener.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onBackClicked(view: View) {
        finish()
    }

    private fun initViews() {
        binding.refreshLayout.setDragOverScroll()
        applyTitleGradient(binding.textViewFourth)
        applyTitleGradient(binding.textViewFifth)
    }

    private fun applyTitleGradient(view: TextView) {
        // post defers the work until after the pending layout pass, when measuredHeight is known;
        // run earlier, the height could be 0 and the gradient would collapse.
        view.post { applyGradient(view) }
    }

    // The gradient needs the measured height, so it is applied after layout.
    private fun applyGradient(textView: TextView) {
        // Runs top to bottom from white at y=0 to color_FF7C32 at the measured height. REPEAT
        // tiles it beyond that, e.g. text 60 px tall restarts the gradient every 60 px.
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            textView.measuredHeight.toFloat(),
            ContextCompat.getColor(this, R.color.white),
            ContextCompat.getColor(this, R.color.color_FF7C32),
            Shader.TileMode.REPEAT
        )
        // A shader on the paint colours the glyphs, and invalidate is needed because changing the
        // paint does not redraw the view by itself.
        textView.paint.shader = shader
        textView.invalidate()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViews()
        setupRecyclerView()
        bindListeners()
        fetchProducts()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here shows any tier change made while this screen was not visible.
        updateVipTexts()
    }

    override fun postInit() {
        // The observer is bound to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        SharedHelper.instance.updateUserInfo.observe(this) {
            updateVipTexts()
        }
    }

    private fun hideLoading() {
        binding.frameLayout.gone()
    }

    private fun setupRecyclerView() = with(binding) {
        recyclerView.layoutManager = GridLayoutManager(this@VipDetailActivity, 2, GridLayoutManager.VERTICAL, false)
        // The guard keeps a repeated setup from stacking a second decoration and doubling the
        // spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                GridItemDecoration(2, 14, false, false)
            )
        }
        recyclerView.adapter = productsAdapter
    }

    private fun updateVipTexts() {
        // There are three cases. Neither flag set shows the join texts. SVIP wins even when
        // userVip is also true. Plain VIP shows the remaining days.
        if (!(UserDataManager.userVip || UserDataManager.userSVip)) {
            binding.textViewSecond.text = "${getString(R.string.chargingShow)} ${getString(R.string.vip)}"
            binding.textViewFirst.text = getString(R.string.determined)
            binding.textViewThird.text = getString(R.string.openMember)
        } else {
            if (UserDataManager.userSVip) {
                // Hidden only in the SVIP branch; the other branches here never show it again.
                binding.linearLayout.gone()
                binding.textViewSecond.text = "${getString(R.string.chargingShow)} SVIP"
                binding.textViewFirst.text = getString(R.string.startUsingNow)
                binding.textViewThird.text = getString(R.string.svip)
            } else {
                binding.textViewSecond.text = "${getString(R.string.chargingShow)} VIP"
                binding.textViewFirst.text = getString(R.string.startUsingNow)
                // Days come before the unit string with no space, e.g. userVipLeftTime of 3 gives "3"
                // followed by R.string.tian.
                binding.textViewThird.text = "${UserDataManager.userVipLeftTime}${getString(R.string.tian)}"
            }
        }
    }
}
