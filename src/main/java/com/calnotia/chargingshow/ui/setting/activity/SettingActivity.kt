/*
 * Drives a settings screen that shows the user's login and VIP state, invite and coupon figures,
 * cache size and an ad slot, and sends each tappable row to a dialog, another activity or the
 * Google sign-in flow. The base class hooks run in a fixed order: preInit creates the view model,
 * postInit subscribes to its live data and to SharedHelper's events, and initView fills the views.
 * Later updates arrive only through those observers, onResume and the click handlers. Each refresh
 * reads UserDataManager at that moment and shows "--" for a missing invite code, a negative coupon
 * count or a user id of -1. Ads are gated by the isAdOpened flag and a counter fed by
 * signResultLiveData, and an open event switches that path off for the rest of the activity's
 * life.
 */
package com.calnotia.chargingshow.ui.setting.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.databinding.FragmentSettingBinding
import com.calnotia.chargingshow.ad.helper.AdSdkHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.openGooglePlay
import com.calnotia.chargingshow.ext.setDragOverScroll
import com.calnotia.chargingshow.ext.setSingleClick
import com.calnotia.chargingshow.ext.startContractForResult
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.manager.LoginManager
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.calnotia.chargingshow.utils.CacheDataManager
import com.calnotia.chargingshow.widget.dialog.PrivacyPolicyDialog
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.SystemUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.calnotia.chargingshow.ui.aboutus.ActivityAbout
import com.calnotia.chargingshow.ui.invite.activity.InviteValidationActivity
import com.calnotia.chargingshow.ui.invite.dialog.InviteCodeInputDialog
import com.calnotia.chargingshow.ui.setting.dialog.CommonDialog
import com.calnotia.chargingshow.ui.setting.dialog.LuckyDrawDialog
import com.calnotia.chargingshow.ui.setting.viewmodel.SettingViewModel
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as the single View.OnClickListener for every view wired in bindClickListeners; onClick
 * tells the clicks apart by comparing the clicked view with the binding's views.
 */
class SettingActivity : BaseActivity(), View.OnClickListener  {

    /**
     * View binding obtained through the ActivityViewBinding delegate; all view access in this
     * class goes through it.
     */
    private val binding: FragmentSettingBinding by ActivityViewBinding(FragmentSettingBinding::class.java, this)

    /**
     * Counts signResultLiveData emissions between ad loads; it runs from 0 to 5 and returns to 0
     * when an ad load is triggered.
     */
    private var counter: Int = 0

    /**
     * Starts true and is only ever set to false, by removeAllAd; once false, refreshBannerCounter
     * neither counts nor loads ads again.
     */
    private var isAdOpened: Boolean = true

    /**
     * Assigned in preInit; postInit and the login click path read it, so preInit must run first or
     * the lateinit access throws.
     */
    private lateinit var mSettingViewModel: SettingViewModel

    override fun preInit() {
        mSettingViewModel = getViewModel(SettingViewModel::class.java)
    }

    override fun postInit() {
        // Every sign result advances the ad counter; the emitted value itself is ignored.
        mSettingViewModel.signResultLiveData.observe(this) {
            refreshBannerCounter()
        }
        // An invite result only hides the loading overlay; its value is not read here.
        mSettingViewModel.inviteResultLiveData.observe(this) {
            binding.include.mLoginLoadingView.root.gone()
        }

        with(SharedHelper.instance) {
            // Re-reads the coupon count by the same rule as refreshVipInfo, e.g. 3 shows "3" while
            // -1 shows "--".
            refreshEvent.observe(this@SettingActivity) {
                val couponNum = UserDataManager.userCouponNum
                binding.include.mCouponTv.text = if (couponNum >= 0) couponNum.toString() else "--"
            }
            // An open event turns ads off for the remainder of this activity through removeAllAd.
            openEvent.observe(this@SettingActivity) {
                removeAllAd()
            }
            closeEvent.observe(this@SettingActivity) {
            }
            // After a dismiss the whole header is rebuilt from UserDataManager, so login, VIP or
            // coupon data changed while the dialog was up is shown, and the overlay is cleared.
            dismissEvent.observe(this@SettingActivity) {
                refreshVipInfo()
                updateUserInfo()
                binding.include.mLoginLoadingView.root.gone()
            }
            // The lucky-draw dot is visible while num differs from count, e.g. num 1 and count 3
            // shows it, while num 3 and count 3 hides it.
            drawDotEvent.observe(this@SettingActivity) {
                if (it.num != it.count) {
                    binding.include.mLuckDrawDot.visible()
                } else {
                    binding.include.mLuckDrawDot.gone()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The views are filled before the privacy check, so the dialog opens over an already
        // populated screen.
        initViewState()
        showPrivacyIfNeeded()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    @SuppressLint("SetTextI18n")
    private fun initViewState() {
        refreshVipInfo()
        bindClickListeners()
    }

    /**
     * Picks one of three header states in order: a null or empty token means logged out whatever
     * userVip holds, a token without VIP shows the free-trial offer, and VIP hides the buy button;
     * then it refreshes the user bar, stops the srl refresh indicator and fills the invite,
     * coupon, id, reward and version fields.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshVipInfo() {
        // 显示googleplay按钮
        binding.mRateLl.visible()

        binding.include.mVipStatusTv.visible()
        binding.include.mVipIcon.visible()

        if (UserDataManager.userToken.isNullOrEmpty()) {
            // 未登录
            binding.include.mVipIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_premium_active_state
                )
            )
            binding.include.mVipStatusTv.text = getString(R.string.str_vip_text)
            binding.include.mVipBuyBtn.text = getString(R.string.str_ok)
            binding.include.let {
                it.mVipBuyBtn.visible()
            }
        } else if (!UserDataManager.userVip) {
            // 显示用户未开通vip
            binding.include.mVipIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_premium_active_state
                )
            )
            // Builds the message by joining the prefix, the seven-day count and the suffix:
            // prefix + "7" + suffix.
            binding.include.mVipStatusTv.text = getString(R.string.str_if_you_become_vip_member) +
                    7 +
                    getString(R.string.str_if_you_become_vip_member_end)
            binding.include.mVipBuyBtn.text = getString(R.string.str_try_free_now)
            binding.include.let {
                it.mVipBuyBtn.visible()
            }
        } else {
            // 显示用户已开通vip
            binding.include.mVipIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.icon_channel_vip
                )
            )
            binding.include.mVipStatusTv.text = getString(R.string.str_you_are_vip_member)
            binding.include.let {
                it.mVipBuyBtn.gone()
            }
        }

        // 更新用户数据
        binding.include.mUserBarLl.visible()
        updateUserInfo()

        binding.srl.finishRefresh()

        // 更新邀请数据
        binding.include.mInviteCodeTv.text = UserDataManager.inviteCode ?: "--"
        // A negative coupon count or a user id of -1 is shown as "--"; any other value is shown as
        // its number, e.g. userId 1042 shows "1042".
        val couponNum = UserDataManager.userCouponNum
        binding.include.mCouponTv.text = if (couponNum >= 0) couponNum.toString() else "--"
        val uid = UserDataManager.userId
        binding.include.mAccountIdTv.text = if (uid != -1) uid.toString() else "--"
        // Rewards are shown with a literal "+" in front, e.g. an inviteReward of 50 shows "+50".
        binding.mInviteRewardTv.text = "+${UserDataManager.inviteReward}"
        binding.mAccelerateRewardTv.text = "+${UserDataManager.inputReward}"
        // The version label joins the localized prefix with the version name that SystemUtils
        // reports.
        binding.mVersionTv.text = getString(R.string.version) + SystemUtils.getVersionName(this)

    }

    /**
     * Waits until the activity is resumed and, only if UserDataManager.canShowAd, first tries a
     * native ad in the small banner container and falls back to a BannerView in mBannerView,
     * hiding whichever slot is not used.
     */
    private fun loadNativeAd() {
        lifecycleScope.launchWhenResumed {
            if (UserDataManager.canShowAd) {
                // 1.先清空小横幅容器
                binding.mSmallBannerContainer.removeAllViews()
                // 2.尝试在小横幅容器中显示
                if (AdSdkHelper.fillOneNative(binding.mSmallBannerContainer, false)) {
                    // 隐藏mBannerView
                    binding.mBannerView.gone()
                    // Clearing mBannerView drops any banner left from an earlier fallback load
                    // once the native ad has filled.
                    binding.mBannerView.removeAllViews()
                } else {
                    // 3.如果没有显示出来，显示BannerView
                    binding.mBannerView.removeAllViews()
                    // The banner view is emptied before a new BannerView is added, so repeated
                    // loads do not stack banners inside it.
                    binding.mBannerView.visible()
                    binding.mBannerView.addView(
                        BannerView(this@SettingActivity, this@SettingActivity.lifecycle, "setting", bannerSize = 1001)
                    )
                    // 4.隐藏小横幅容器
                    binding.mSmallBannerContainer.gone()
                }
            }
        }
    }

    /**
     * 计数满5次后，下一次触发时加载横幅广告并重新计数
     */
    private fun refreshBannerCounter() {
        // Starting from 0, the first five calls raise counter to 5 and the sixth loads an ad and
        // resets it, so while ads are on an ad loads on every sixth sign result.
        if (!isAdOpened) return
        if (counter < 5) {
            counter += 1
        } else {
            loadNativeAd()
            counter = 0
        }
    }

    private fun readCurrentCache() {
        // The size text from CacheDataManager is written only once the activity is resumed; a call
        // made while another screen is in front takes effect on return.
        lifecycleScope.launchWhenResumed {
            binding.mCacheTv.text = CacheDataManager.getTotalCacheSize(this@SettingActivity)
        }
    }

    private fun removeAllAd() {
        lifecycleScope.launchWhenResumed {
            // The flag changes inside the resumed block, so until the activity is resumed
            // refreshBannerCounter can still count and load.
            isAdOpened = false
            binding.mSmallBannerContainer.removeAllViews()
            binding.mSmallBannerContainer.gone()
        }
    }

    private fun updateUserInfo() {
        // Only statuses 0 and 1 change the views; any other value leaves the user bar as it was.
        when (UserDataManager.userStatus) {
            0 -> {
                // 未登录
                binding.include.mUserAvatarIv.gone()
                binding.include.mUserNameTv.gone()
                binding.include.mLoginFl.visible()
            }
            1 -> {
                // 已登录
                binding.include.mLoginFl.gone()
                // 放置用户数据
                binding.include.mUserAvatarIv.visible()
                // A null avatar or name keeps whatever image or text the view already had, yet
                // both views are still made visible.
                UserDataManager.userAvatar?.let { url ->
                    binding.include.mUserAvatarIv.loadImage(url, R.drawable.icon_me_1_selector)
                }
                UserDataManager.userName?.let { name ->
                    binding.include.mUserNameTv.text = name
                }
                binding.include.mUserNameTv.visible()
            }
        }
    }

    private fun bindClickListeners() {
        with(binding) {
            // These go through setSingleClick, while the rest set the listener directly; both
            // routes end in onClick.
            include.mSignFl.setSingleClick(this@SettingActivity)
            include.mCouponCountFl.setSingleClick(this@SettingActivity)
            mAccelerateLl.setSingleClick(this@SettingActivity)
            mInviteDetailLl.setSingleClick(this@SettingActivity)
            mClearCacheLl.setSingleClick(this@SettingActivity)
            settingPrivacyPolicyBtn.setSingleClick(this@SettingActivity)
            include.mCopyIdIv.setOnClickListener(this@SettingActivity)
            include.mCodeCopyIv.setOnClickListener(this@SettingActivity)
            mRateLl.setOnClickListener(this@SettingActivity)
            mAboutUsLl.setOnClickListener(this@SettingActivity)
            include.mVipBuyBtn.setOnClickListener(this@SettingActivity)
            include.mLoginFl.setOnClickListener(this@SettingActivity)
            settingBack.setOnClickListener(this@SettingActivity)
        }
    }

    private fun showPrivacyDialog() {
        PrivacyPolicyDialog().show(supportFragmentManager, "privacy")
    }

    /**
     * The dialog appears here only while SpDataManager.isPrivacyAgreed is false; the privacy
     * button opens it whatever that value is.
     */
    private fun showPrivacyIfNeeded() {
        if (!SpDataManager.isPrivacyAgreed) {
            showPrivacyDialog()
        }
    }

    override fun onClick(v: View?) {
        // A null view or one not listed below matches no branch and does nothing.
        when (v) {
            binding.include.mSignFl -> {
                // 抽奖
                LuckyDrawDialog.newInstance().show(supportFragmentManager, "luckydraw")
            }
            binding.include.mCouponCountFl -> {
                StoreHelper.instance.showDialog(supportFragmentManager)
            }
            binding.mAccelerateLl -> {
                InviteCodeInputDialog
                    .newInstance()
                    .show(supportFragmentManager, "dialog")
            }
            binding.mInviteDetailLl -> {
                val intent = Intent(this, InviteValidationActivity::class.java)
                // With CLEAR_TOP, if an InviteValidationActivity is already running in the task,
                // the activities above it are closed and it is brought forward instead of a second
                // copy being stacked.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            binding.mClearCacheLl -> {
                CommonDialog.newInstance(
                    getString(R.string.setting_clear_cache),
                    getString(R.string.clear_cache_content_text),
                    getString(R.string.clear_continue),
                    getString(R.string.common_cancel),
                    R.drawable.icon_storage
                ).apply {
                    // Clearing is only attempted when DownLoadManager lists no unzipping and no
                    // downloading ids; otherwise a try-later toast is shown and nothing is
                    // deleted.
                    setActionListener {
                        if (DownLoadManager.unzippingIds.isNotEmpty()
                            || DownLoadManager.downloadingIds.isNotEmpty()) {
                            getString(R.string.clear_cache_later).toast()
                        } else {
                            CacheDataManager.clearAllCache(requireContext()) {
                                // 获取当前缓存
                                readCurrentCache()
                                // After clearing, the cache label is re-read and hideEvent is
                                // posted through SharedHelper for its other observers.
                                SharedHelper.instance.hideEvent.postValue(Unit)
                            }
                        }
                    }
                }.show(supportFragmentManager, "dialog")
            }
            binding.settingPrivacyPolicyBtn -> {
                showPrivacyDialog()
            }
            binding.include.mCopyIdIv -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, UserDataManager.userId.toString())
                clipboard.setPrimaryClip(clip)

                getString(R.string.setting_copy_success).toast()
            }
            binding.include.mCodeCopyIv -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, UserDataManager.inviteCode)
                clipboard.setPrimaryClip(clip)

                getString(R.string.setting_copy_success).toast()
            }
            binding.mRateLl -> {
                openGooglePlay()
            }
            binding.mAboutUsLl -> {
                startActivity(Intent(this, ActivityAbout::class.java))
            }
            binding.include.mVipBuyBtn -> {
                val intent = Intent(this, VipDetailActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            binding.include.mLoginFl -> {
                // The flag is raised before the Google sign-in intent launches and lowered 1500 ms
                // after its result comes back, so it covers the whole round trip plus that delay.
                App.instance.forceBlockOpenAppAd = true
                // The overlay stays up until the cancel path below or one of the observers in
                // postInit hides it.
                binding.include.mLoginLoadingView.root.visible()
                startContractForResult(ActivityResultContracts.StartActivityForResult(),
                    LoginManager.getGoogleLoginIntent(this)) { result ->
                    lifecycleScope.launch {
                        delay(1500L)
                        App.instance.forceBlockOpenAppAd = false
                    }
                    // The success callback sets signedIn; the second callback checks it, so after
                    // a success the overlay is left for the observers in postInit to hide, and the
                    // cancel toast only shows for RESULT_CANCELED.
                    var signedIn = false
                    LoginManager.handleSignInResult(this, result.data, { id, avatar, name, gmail ->
                        // 登录成功
                        signedIn = true
                        mSettingViewModel.requestLogin(id, avatar, name, 2, gmail)
                    }, {
                        if (!signedIn) {
                            // 取消登录 (a failed login has had its toast from LoginManager)
                            if (result.resultCode == RESULT_CANCELED) getString(R.string.user_login_cancel).toast()
                            binding.include.mLoginLoadingView.root.gone()
                        }
                    })
                }
            }
            binding.settingBack -> {
                finish()
            }
        }
    }

    /**
     * Each resume re-reads the cache size, so the label is current whenever the screen comes back
     * to the front.
     */
    override fun onResume() {
        super.onResume()
        // 获取当前缓存
        readCurrentCache()
    }

}
