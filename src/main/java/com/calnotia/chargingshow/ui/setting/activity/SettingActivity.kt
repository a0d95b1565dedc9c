package com.calnotia.chargingshow.ui.setting.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.databinding.FragmentSettingBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.openGooglePlay
import com.calnotia.chargingshow.ui.aboutus.ActivityAbout
import com.calnotia.chargingshow.ui.invite.activity.InviteValidationActivity
import com.calnotia.chargingshow.ui.invite.dialog.InviteCodeInputDialog
import com.calnotia.chargingshow.ui.setting.dialog.CommonDialog
import com.calnotia.chargingshow.ui.setting.dialog.LuckyDrawDialog
import com.calnotia.chargingshow.ui.setting.viewmodel.SettingViewModel
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import wallpaper.WallpaperDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import bindingdelegate.ActivityViewBindingProperty
import appinfo.AppInfoUtils
import settings.AppSettings
import config.AppConfig
import shared.AdManager
import banner.BannerAdHelper
import login.LoginHelper
import cache.CacheManager
import toast.ToastUtils
import views.ViewUtils
import reward.RewardDialogManager
import privacy.PrivacyDialogManager

class SettingActivity : BaseActivity(), View.OnClickListener  {

    private val binding: FragmentSettingBinding by ActivityViewBindingProperty(FragmentSettingBinding::class.java, this)

    /**
     * Ranges from 0 to 5; see refreshBannerCounter.
     */
    private var counter: Int = 0

    /**
     * Starts true and only ever goes to false, when AdManager reports openEvent.
     */
    private var isAdOpened: Boolean = true

    private lateinit var mSettingViewModel: SettingViewModel

    override fun preInit() {
        mSettingViewModel = getViewModel(SettingViewModel::class.java)
    }

    override fun postInit() {
        mSettingViewModel.signResultLiveData.observe(this) {
            refreshBannerCounter()
        }
        mSettingViewModel.inviteResultLiveData.observe(this) {
            ViewUtils.hide(binding.mAfterLogin.mLoginLoadingView.root)
        }

        with(AdManager.instance) {
            refreshEvent.observe(this@SettingActivity) {
                "CouponNum --> fragment ${AppSettings.getCouponNum()}"
                val couponNum = AppSettings.getCouponNum()
                // A negative coupon count is shown as "--" rather than a number.
                binding.mAfterLogin.mCouponNumTv.text = if (couponNum >= 0) couponNum.toString() else "--"
            }
            openEvent.observe(this@SettingActivity) {
                removeAllAd()
            }
            closeEvent.observe(this@SettingActivity) {
            }
            // Once an ad or dialog is dismissed, VIP and user state may have changed, so both are
            // redrawn and the login spinner is hidden.
            dismissEvent.observe(this@SettingActivity) {
                refreshVipInfo()
                updateUserInfo()
                ViewUtils.hide(binding.mAfterLogin.mLoginLoadingView.root)
            }
            drawDotEvent.observe(this@SettingActivity) {
                // The dot stays visible while num and count differ, for example 2 of 3 draws used.
                if (it.num != it.count) {
                    ViewUtils.show(binding.mLuckDrawDot)
                } else {
                    ViewUtils.hide(binding.mLuckDrawDot)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initViewState()
        // The privacy dialog is shown after the views are set up, and only when AppConfig reports
        // a privacy change.
        showPrivacyIfNeeded()
    }

    override fun initImmersionBar() {
        applyImmersiveBar(this)
    }

    @SuppressLint("SetTextI18n")
    private fun initViewState() {
        refreshVipInfo()
        bindClickListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshVipInfo() {
        // 显示googleplay按钮
        ViewUtils.show(binding.mRateLl)

        ViewUtils.show(binding.mAfterLogin.mVipStatusTv)
        ViewUtils.show(binding.mAfterLogin.mVipIcon)

        val appSettings = AppSettings
        if (!appSettings.isLogin()) {
            // 未登录
            binding.mAfterLogin.mVipIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_premium_active_state
                )
            )
            binding.mAfterLogin.mVipStatusTv.text = getString(R.string.str_vip_text)
            binding.mAfterLogin.mVipBuyBtn.text = getString(R.string.str_ok)
            binding.mAfterLogin.let {
                ViewUtils.show(it.mVipBuyBtn)
            }
        } else if (!appSettings.getIsVip()) {
            // 显示用户未开通vip
            binding.mAfterLogin.mVipIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_premium_active_state
                )
            )
            // Builds the message by joining the prefix, the day count from getSevenDays and the
            // suffix, for example prefix + "7" + suffix.
            binding.mAfterLogin.mVipStatusTv.text = getString(R.string.str_if_you_become_vip_member) +
                    appSettings.getSevenDays() +
                    getString(R.string.str_if_you_become_vip_member_end)
            binding.mAfterLogin.mVipBuyBtn.text = getString(R.string.str_try_free_now)
            binding.mAfterLogin.let {
                ViewUtils.show(it.mVipBuyBtn)
            }
        } else {
            // 显示用户已开通vip
            binding.mAfterLogin.mVipIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_channel_vip
                )
            )
            binding.mAfterLogin.mVipStatusTv.text = getString(R.string.str_you_are_vip_member)
            binding.mAfterLogin.let {
                ViewUtils.hide(it.mVipBuyBtn)
            }
        }

        // 更新用户数据
        ViewUtils.show(binding.mAfterLogin.mUserBarLl)
        updateUserInfo()

        // Ends any pull-to-refresh in progress, since this method is also where the view is
        // redrawn.
        ViewUtils.finishRefresh(binding.mRefreshLayout)

        // 更新邀请数据
        binding.mAfterLogin.mInviteCodeTv.text = appSettings.getInviteCode() ?: "--"
        val couponNum = appSettings.getCouponNum()
        binding.mAfterLogin.mCouponNumTv.text = if (couponNum >= 0) couponNum.toString() else "--"
        val uid = appSettings.getUid()
        // A uid of -1 means none and is shown as "--".
        binding.mAfterLogin.mInviteCountTv.text = if (uid != -1) uid.toString() else "--"
        binding.textView6.text = "+${appSettings.getInviteScore()}"
        binding.textView.text = "+${appSettings.getInvitePrice()}"
        binding.textView8.text = getString(R.string.version) + AppInfoUtils.getVersionName(this)

    }

    /**
     * Only one banner container ends up visible: the small container is tried first, and
     * BannerView is the fallback when BannerAdHelper.show reports nothing shown.
     */
    private fun loadNativeAd() {
        lifecycleScope.launchWhenResumed {
            if (AppSettings.isAd()) {
                // 1.先清空小横幅容器
                binding.mSmallBannerContainer.removeAllViews()
                // 2.尝试在小横幅容器中显示
                if (BannerAdHelper.show(binding.mSmallBannerContainer, false)) {
                    // 隐藏mBannerView
                    ViewUtils.hide(binding.mBannerView)
                    // Views are removed as well as hidden so a stale BannerView from an earlier
                    // load does not keep running behind the small banner.
                    binding.mBannerView.removeAllViews()
                } else {
                    // 3.如果没有显示出来，显示BannerView
                    binding.mBannerView.removeAllViews()
                    ViewUtils.show(binding.mBannerView)
                    binding.mBannerView.addView(
                        BannerView(this@SettingActivity, this@SettingActivity.lifecycle, "setting", adType = 1001)
                    )
                    // 4.隐藏小横幅容器
                    ViewUtils.hide(binding.mSmallBannerContainer)
                }
            }
        }
    }

    /**
     * 计数满5次后，下一次触发时加载横幅广告并重新计数
     */
    private fun refreshBannerCounter() {
        if (!isAdOpened) return
        if (counter < 5) {
            counter += 1
        } else {
            loadNativeAd()
            counter = 0
        }
    }

    private fun readCurrentCache() {
        // Deferred until resumed, so the size is read only while the screen is visible; onResume
        // calls this again on every return.
        lifecycleScope.launchWhenResumed {
            binding.textView3.text = CacheManager.getCacheSize(this@SettingActivity)
        }
    }

    private fun removeAllAd() {
        lifecycleScope.launchWhenResumed {
            // The flag is cleared inside launchWhenResumed, so a sign-in result arriving before
            // the activity resumes can still trigger one banner load.
            isAdOpened = false
            binding.mSmallBannerContainer.removeAllViews()
            ViewUtils.hide(binding.mSmallBannerContainer)
        }
    }

    private fun updateUserInfo() {
        val appSettings = AppSettings
        // Login states other than 0 and 1 leave the views as they were.
        when (appSettings.getLoginState()) {
            0 -> {
                // 未登录
                ViewUtils.hide(binding.mAfterLogin.mUserAvatarIv)
                ViewUtils.hide(binding.mAfterLogin.mUserNameTv)
                ViewUtils.show(binding.mAfterLogin.mLoginFl)
            }
            1 -> {
                // 已登录
                ViewUtils.hide(binding.mAfterLogin.mLoginFl)
                // 放置用户数据
                ViewUtils.show(binding.mAfterLogin.mUserAvatarIv)
                // A null avatar URL or user name keeps whatever the view already shows.
                appSettings.getUserAvatarUrl()?.let { url ->
                    ViewUtils.loadImage(binding.mAfterLogin.mUserAvatarIv, url, R.drawable.icon_me_1_selector)
                }
                appSettings.getUserName()?.let { name ->
                    binding.mAfterLogin.mUserNameTv.text = name
                }
                ViewUtils.show(binding.mAfterLogin.mUserNameTv)
            }
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            // These go through ViewUtils.bindClick, while the rest set the listener directly; both
            // routes end in onClick.
            ViewUtils.bindClick(frameLayout2, this@SettingActivity)
            ViewUtils.bindClick(mAfterLogin.mRewardBtn, this@SettingActivity)
            ViewUtils.bindClick(linearLayout2, this@SettingActivity)
            ViewUtils.bindClick(linearLayout6, this@SettingActivity)
            ViewUtils.bindClick(linearLayout4, this@SettingActivity)
            ViewUtils.bindClick(linearLayout5, this@SettingActivity)
            mAfterLogin.mCopyUserIdBtn.setOnClickListener(this@SettingActivity)
            mAfterLogin.mCopyInviteCodeBtn.setOnClickListener(this@SettingActivity)
            mRateLl.setOnClickListener(this@SettingActivity)
            linearLayout.setOnClickListener(this@SettingActivity)
            mAfterLogin.mVipBuyBtn.setOnClickListener(this@SettingActivity)
            mAfterLogin.mLoginFl.setOnClickListener(this@SettingActivity)
            imageView.setOnClickListener(this@SettingActivity)
        }
    }

    private fun showPrivacyDialog() {
        PrivacyDialogManager.instance(this).show()
    }

    private fun showPrivacyIfNeeded() {
        if (AppConfig.isPrivacyModify()) {
            showPrivacyDialog()
        }
    }

    override fun onClick(v: View?) {
        // Views are matched against the binding's fields; a click on any other view is ignored.
        when (v) {
            binding.frameLayout2 -> {
                // 抽奖
                LuckyDrawDialog.newInstance().show(supportFragmentManager, "luckydraw")
            }
            binding.mAfterLogin.mRewardBtn -> {
                RewardDialogManager.instance.show(supportFragmentManager)
            }
            binding.linearLayout2 -> {
                InviteCodeInputDialog
                    .newInstance()
                    .show(supportFragmentManager, "dialog")
            }
            binding.linearLayout6 -> {
                val intent = Intent(this, InviteValidationActivity::class.java)
                // CLEAR_TOP reuses an existing instance of the target activity and clears the
                // activities above it instead of stacking a duplicate.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            binding.linearLayout4 -> {
                CommonDialog.newInstance(
                    getString(R.string.setting_clear_cache),
                    getString(R.string.clear_cache_content_text),
                    getString(R.string.clear_continue),
                    getString(R.string.common_cancel),
                    R.drawable.icon_storage
                ).apply {
                    setActionCallback {
                        // Clearing is refused while either wallpaper URL is non-empty, so files
                        // still in use by a download are not removed.
                        if (WallpaperDownloader.getLongOrientationUrl().isNotEmpty()
                            || WallpaperDownloader.getShortOrientationUrl().isNotEmpty()) {
                            ToastUtils.show(getString(R.string.clear_cache_later))
                        } else {
                            // After clearing, the size label is re-read and hideEvent is posted so
                            // other observers can drop content that relied on the cache.
                            CacheManager.clearCache(requireContext()) {
                                // 获取当前缓存
                                readCurrentCache()
                                AdManager.instance.hideEvent.postValue(Unit)
                            }
                        }
                    }
                }.show(supportFragmentManager, "dialog")
            }
            binding.linearLayout5 -> {
                showPrivacyDialog()
            }
            binding.mAfterLogin.mCopyUserIdBtn -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, AppSettings.getUid().toString())
                clipboard.setPrimaryClip(clip)

                ToastUtils.show(getString(R.string.setting_copy_success))
            }
            binding.mAfterLogin.mCopyInviteCodeBtn -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, AppSettings.getInviteCode())
                clipboard.setPrimaryClip(clip)

                ToastUtils.show(getString(R.string.setting_copy_success))
            }
            binding.mRateLl -> {
                openGooglePlay(this)
            }
            binding.linearLayout -> {
                startActivity(Intent(this, ActivityAbout::class.java))
            }
            binding.mAfterLogin.mVipBuyBtn -> {
                val intent = Intent(this, VipDetailActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            binding.mAfterLogin.mLoginFl -> {
                // The global loading flag is set before the spinner is shown and before login
                // starts, so it is already true while LoginHelper runs.
                App.instance.setLoginLoading(true)
                ViewUtils.show(binding.mAfterLogin.mLoginLoadingView.root)
                lifecycleScope.launch {
                    // The loading flag is reset 1500 ms after every outcome (success, cancel,
                    // failure). On success the loading view stays visible here; it is hidden later
                    // by the inviteResult or dismissEvent observers.
                    LoginHelper.login(
                        this@SettingActivity, {
                            launch {
                                delay(1500L)
                                App.instance.setLoginLoading(false)
                            }
                            // 登录成功
                            mSettingViewModel.signIn(it.id, it.a(), 2)
                        }, {
                            launch {
                                delay(1500L)
                                App.instance.setLoginLoading(false)
                            }
                            // Toast and view changes in the cancel and failure callbacks are
                            // pushed onto the main dispatcher.
                            launch(Dispatchers.Main) {
                                // 取消登录
                                ToastUtils.show(getString(R.string.user_login_cancel))
                                ViewUtils.hide(binding.mAfterLogin.mLoginLoadingView.root)
                            }
                        }, {
                            launch {
                                delay(1500L)
                                App.instance.setLoginLoading(false)
                            }
                            launch(Dispatchers.Main) {
                                // 登录失败
                                ToastUtils.show(getString(R.string.user_login_fail))
                                ViewUtils.hide(binding.mAfterLogin.mLoginLoadingView.root)
                            }
                        }
                    )
                }
            }
            binding.imageView -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 获取当前缓存
        readCurrentCache()
    }

}
