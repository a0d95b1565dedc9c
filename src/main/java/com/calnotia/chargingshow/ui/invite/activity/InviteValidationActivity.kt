/*
 * Shows the user's invite statistics, first from cached SpDataManager values and then from fresh
 * data loaded by InviteValidationViewModel. initView fills the text views from the cache, wires
 * the close and invite-code buttons, attaches the tab pager and starts the load. postInit observes
 * the result, writes it to the screen and saves it back to the cache. A coupon-count update from
 * SharedHelper redraws the cached values again. mViewModel is lateinit and is used by initView, so
 * preInit must have run before initView.
 */
package com.calnotia.chargingshow.ui.invite.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Checkable
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityInviteValidationBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ui.invite.adapter.InviteValidationPageAdapter
import com.calnotia.chargingshow.ui.invite.dialog.InviteCodeInputDialog
import com.calnotia.chargingshow.ui.invite.viewmodel.InviteValidationViewModel
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.lastClickTime
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class InviteValidationActivity : BaseActivity() {
    private val binding: ActivityInviteValidationBinding by ActivityViewBinding(
        ActivityInviteValidationBinding::class.java,
        this
    )
    private lateinit var mViewModel: InviteValidationViewModel

    override fun preInit() {
        mViewModel = getViewModel(InviteValidationViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindUserInfo()
        bindClickListeners()
        setupViewPager()
        loadInviteInfo()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun postInit() {
        mViewModel.inviteInfoLiveData
            .observe(this) { inviteInfoBean ->
                this@InviteValidationActivity.binding.secondText.setText(inviteInfoBean.count.toString())
                SpDataManager.inviteCount = inviteInfoBean.count
                val inviteTotal = inviteInfoBean.count * UserDataManager.inviteReward
                this@InviteValidationActivity.binding.fourthText.setText(inviteTotal.toString())
                SpDataManager.inviteTotal = inviteTotal
            }
        SharedHelper.instance.updateCouponCount
            .observe(this) {
                bindUserInfo()
            }
    }

    private fun loadInviteInfo() {
        mViewModel.loadInviteInfo()
    }

    private fun bindClickListeners() {
        // 防抖：1 秒内的重复点击忽略（Checkable 视图除外）
        val logoImage = binding.logoImage
        logoImage.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - logoImage.lastClickTime > 1000L || logoImage is Checkable) {
                logoImage.lastClickTime = currentTimeMillis
                finish()
            }
        }
        val firstText = binding.firstText
        firstText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - firstText.lastClickTime > 1000L || firstText is Checkable) {
                firstText.lastClickTime = currentTimeMillis
                // Opens the invite code input dialog under the tag "dialog". The one-second guard
                // keeps a double tap from showing it twice.
                InviteCodeInputDialog.newInstance()
                    .show(supportFragmentManager, "dialog")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo() {
        // The input reward is shown with a leading plus sign, for example +20.
        binding.thirdText.text = "+${UserDataManager.inputReward}"
        binding.secondText.text = SpDataManager.inviteCount.toString()
        binding.fourthText.text = SpDataManager.inviteTotal.toString()

    }

    private fun setupViewPager() {
        binding.viewPager.adapter = InviteValidationPageAdapter(this)
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
    }
}
