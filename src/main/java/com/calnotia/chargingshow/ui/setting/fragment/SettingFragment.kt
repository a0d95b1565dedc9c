/*
 * Drives the settings screen: it shows the user's VIP tier, login state, invite code, coupon
 * count, account ID, rewards, version and cache size, and routes taps to dialogs, activities, the
 * clipboard and Google sign-in. The work is split across the BaseFragment hooks: initViewModel
 * creates SettingViewModel, init builds the views and listeners, observe subscribes to
 * SharedHelper events, and lazyLoadData may open the follow dialog. initViewState reads everything
 * from UserDataManager and is rerun on every updateUserInfo event, so the screen tracks global
 * user changes. Sign-in sets App.instance.forceBlockOpenAppAd before launching the Google intent,
 * and the result callback clears it again.
 */
package com.calnotia.chargingshow.ui.setting.fragment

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
import com.calnotia.chargingshow.base.fragment.BaseFragment
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.SystemUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.FragmentSettingBinding
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.openGooglePlay
import com.calnotia.chargingshow.ext.setDragOverScroll
import com.calnotia.chargingshow.ext.setSingleClick
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.manager.LoginManager
import com.calnotia.chargingshow.ui.aboutus.ActivityAbout
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.ui.invite.activity.InviteValidationActivity
import com.calnotia.chargingshow.ui.invite.dialog.InviteCodeInputDialog
import com.calnotia.chargingshow.ui.setting.dialog.CommonDialog
import com.calnotia.chargingshow.ui.setting.dialog.FollowUsDialog
import com.calnotia.chargingshow.ui.setting.viewmodel.SettingViewModel
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import com.calnotia.chargingshow.utils.CacheDataManager

class SettingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Internal so that LoadBannerAdCoroutine in the same package can reach the ad containers.
     */
    internal val binding: FragmentSettingBinding by FragmentViewBinding(FragmentSettingBinding::class.java, this)

    lateinit var mSettingViewModel: SettingViewModel
    /**
     * Cleared by removeAllAd; nothing shown here sets it back to true.
     */
    private var isCanReLoadBannerAd: Boolean = true
    private var mFailNum: Int = 0

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; launching happens later from the login click.
     */
    private val googleSignInResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 重置强制广告开关（在主线程中）
            binding.root.post {
                App.instance.forceBlockOpenAppAd = false
            }
            // On success the loading overlay is shown and the account details go to requestLogin
            // with type 2; on failure the overlay is hidden.
            LoginManager.handleSignInResult(requireContext(), result.data, { account, avatar, name, gmail ->
                binding.include.mLoginLoadingView.root.visible()
                mSettingViewModel.requestLogin(account, avatar, name, 2, gmail)
            }, {
                binding.include.mLoginLoadingView.root.gone()
            })
        }

    companion object {
        fun newInstance(): SettingFragment = SettingFragment()
    }

    /**
     * Some targets use setSingleClick, others plain click listeners; all of them route to onClick,
     * which tells them apart by view identity.
     */
    private fun initListener() {
        binding.run {
            include.mSignFl.setSingleClick(this@SettingFragment)
            include.mCouponCountFl.setSingleClick(this@SettingFragment)
            mAccelerateLl.setSingleClick(this@SettingFragment)
            mInviteDetailLl.setSingleClick(this@SettingFragment)
            mClearCacheLl.setSingleClick(this@SettingFragment)
            mFollowUsLl.setSingleClick(this@SettingFragment)
            include.mCopyIdIv.setOnClickListener(this@SettingFragment)
            include.mCodeCopyIv.setOnClickListener(this@SettingFragment)
            mRateLl.setOnClickListener(this@SettingFragment)
            mAboutUsLl.setOnClickListener(this@SettingFragment)
            include.mVipBuyBtn.setOnClickListener(this@SettingFragment)
            include.mLoginFl.setOnClickListener(this@SettingFragment)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        initViewState()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initViewState() {
        binding.mRateLl.visible()
        binding.include.mVipStatusTv.visible()
        binding.include.mVipIcon.visible()

        if (!UserDataManager.userVip) {
            binding.include.mVipIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_vip))
            // 未开通VIP
            binding.include.mVipStatusTv.text = getString(R.string.vip_no_vip)
            binding.include.mVipBuyBtn.text = getString(R.string.vip_open_vip)
            binding.include.mVipBuyBtn.visible()
        } else if (!UserDataManager.userSVip) {
            binding.include.mVipIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_vip))
            // Vip
            val day = UserDataManager.userVipLeftTime
            // Built by concatenation, so with userVipLeftTime 30 the text is the remaining-prefix
            // string, then "30", then the day suffix string.
            binding.include.mVipStatusTv.text =
                getString(R.string.vip_detail_remaining) + day + getString(R.string.vip_detail_day)
            binding.include.mVipBuyBtn.text = getString(R.string.vip_renew)
            binding.include.mVipBuyBtn.visible()
        } else {
            binding.include.mVipIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.icon_svip))
            // SVip
            binding.include.mVipStatusTv.text = getString(R.string.vip_detail_noble_permanent)
            binding.include.mVipBuyBtn.gone()
        }

        binding.include.mUserBarLl.visible()

        // Login views are set here as well as in setLoginState's other caller, so any path that
        // refreshes the state also refreshes login.
        setLoginState()

        binding.srl.setDragOverScroll()
        // A null invite code is shown as "--".
        binding.include.mInviteCodeTv.text = UserDataManager.inviteCode ?: "--"
        val count = UserDataManager.userCouponNum
        // Negative counts are treated as unknown: -1 shows "--", while 0 shows "0".
        binding.include.mCouponTv.text = if (count >= 0) count.toString() else "--"

        val userId = UserDataManager.userId
        // -1 marks a missing user ID and is shown as "--".
        binding.include.mAccountIdTv.text =
            if (userId != -1) userId.toString() else "--"
        binding.mInviteRewardTv.text = "+${UserDataManager.inviteReward}"
        binding.mAccelerateRewardTv.text =
            "+${UserDataManager.inputReward}"
        binding.mVersionTv.text =
            getString(R.string.setting_version) + SystemUtils.getVersionName(
                requireContext()
            )
    }

    private fun loadNativeAd() {
    }

    private fun reLoadBannerAd() {
    }

    internal fun readCurrentCache() {
        // launchWhenResumed holds the block until the lifecycle is at least RESUMED, so a call
        // made from the cache-clear callback while another screen is on top runs on return.
        lifecycleScope.launchWhenResumed {
            binding.mCacheTv.text = CacheDataManager.getTotalCacheSize(requireContext())
        }
    }

    private fun removeAllAd() {
        // The flag and view changes wait for the resumed state, like readCurrentCache.
        lifecycleScope.launchWhenResumed {
            isCanReLoadBannerAd = false
            binding.mSmallBannerContainer.removeAllViews()
            binding.mSmallBannerContainer.gone()
        }
    }

    private fun setLoginState(){
        // Only status 0 (logged out) and 1 (logged in) change views; any other value leaves the
        // previous visibility as it was.
        when (UserDataManager.userStatus) {
            0 -> {
                binding.include.mUserAvatarIv.gone()
                binding.include.mUserNameTv.gone()
                binding.include.mLoginFl.visible()
            }
            1 -> {
                binding.include.mLoginFl.gone()

                binding.include.mUserAvatarIv.visible()
                val avatar = UserDataManager.userAvatar
                // A null avatar or name keeps whatever the view already showed, while the view is
                // still made visible.
                if (avatar != null) {
                    binding.include.mUserAvatarIv.loadImage(avatar, R.drawable.icon_default_avatar)
                }
                val name = UserDataManager.userName
                if (name != null) {
                    binding.include.mUserNameTv.text = name
                }
                binding.include.mUserNameTv.visible()
            }
        }
    }

    private fun showFollowDialog() {
        FollowUsDialog.newInstance(requireContext()).show()
    }

    override fun getBindingRoot(): View = binding.root

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    override fun initViewModel() {
        mSettingViewModel = getFragmentScopeViewModel(SettingViewModel::class.java)
    }

    override fun lazyLoadData() {
        // The follow dialog opens on lazy load only while this SpDataManager flag reads true.
        if (SpDataManager.isFirstInSettingPage) {
            showFollowDialog()
        }
    }

    override fun observe() {
        // Every banner failure event calls reLoadBannerAd.
        mSettingViewModel.bannerAdFail.observe(viewLifecycleOwner) { reLoadBannerAd() }
        // The count is reread from UserDataManager rather than taken from the event, with the same
        // "--" rule for negatives as initViewState.
        SharedHelper.instance.updateCouponCount.observe(viewLifecycleOwner) {
            val couponNum = UserDataManager.userCouponNum
            binding.include.mCouponTv.text = if (couponNum >= 0) couponNum.toString() else "--"
        }
        SharedHelper.instance.removeAllAd.observe(viewLifecycleOwner) { removeAllAd() }
        SharedHelper.instance.reloadAllAd.observe(viewLifecycleOwner) {
        }
        // Reruns the full state rebuild, including VIP tier and login views, whenever user info
        // changes elsewhere.
        SharedHelper.instance.updateUserInfo.observe(viewLifecycleOwner) {
            initViewState()
            setLoginState()
        }
        SharedHelper.instance.drawDotEvent.observe(viewLifecycleOwner) { info ->
            if (info.num != info.count) {
                //有未领取的
                binding.include.mLuckDrawDot.visible()
            } else {
                binding.include.mLuckDrawDot.gone()
            }
        }
    }

    override fun onClick(v: View?) {
        // `when` compares the clicked view against each bound view, so an unlisted view falls
        // through with no action.
        when (v) {
            binding.include.mSignFl -> {
                SharedHelper.instance.showLuckyDraw.postValue(Unit)
            }
            binding.include.mCouponCountFl -> {
                StoreHelper.instance.showDialog(requireActivity().supportFragmentManager)
            }
            binding.mAccelerateLl -> {
                InviteCodeInputDialog.newInstance().show(requireActivity().supportFragmentManager, "dialog")
            }
            binding.mInviteDetailLl -> {
                val context = requireActivity()
                val intent = Intent(context, InviteValidationActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                context.startActivity(intent)
            }
            binding.mClearCacheLl -> {
                val dialog = CommonDialog.newInstance(
                    getString(R.string.setting_clear_cache),
                    getString(R.string.clear_cache_content_text),
                    getString(R.string.clear_continue),
                    getString(R.string.common_cancel),
                    R.drawable.icon_delete
                )
                dialog.setActionListener {
                    // Clearing is refused while any download or unzip is still tracked, so files
                    // in use are not deleted; the user gets a try-later toast instead.
                    if (DownLoadManager.unzippingIds.isEmpty() && DownLoadManager.downloadingIds.isEmpty()) {
                        CacheDataManager.clearAllCache(dialog.requireContext()) {
                            // After clearing, the size label is refreshed and other lists are told
                            // to refresh.
                            readCurrentCache()
                            SharedHelper.instance.refreshListEvent.postValue(Unit)
                        }
                    } else {
                        dialog.getString(R.string.clear_cache_later).toast()
                    }
                }
                dialog.show(requireActivity().supportFragmentManager, "dialog")
            }
            binding.mFollowUsLl -> {
                showFollowDialog()
            }
            binding.include.mCopyIdIv -> {
                val clipboard: ClipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the raw userId, including -1 when it is missing, even though the label
                // shows "--" in that case.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, UserDataManager.userId.toString()))
                getString(R.string.setting_copy_success).toast()
            }
            binding.include.mCodeCopyIv -> {
                val clipboard: ClipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, UserDataManager.inviteCode))
                getString(R.string.setting_copy_success).toast()
            }
            binding.mRateLl -> {
                requireContext().openGooglePlay()
            }
            binding.mAboutUsLl -> {
                val intent = Intent(requireContext(), ActivityAbout::class.java)
                startActivity(intent)
            }
            binding.include.mVipBuyBtn -> {
                val context = requireContext()
                val intent = Intent(context, VipDetailActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                context.startActivity(intent)
            }
            binding.include.mLoginFl -> {
                // 启动Google登录时，临时禁用强制广告显示
                App.instance.forceBlockOpenAppAd = true
                val signInIntent = LoginManager.getGoogleLoginIntent(requireContext())
                googleSignInResult.launch(signInIntent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The cache size is recomputed on every resume, so changes made on other screens are
        // reflected.
        readCurrentCache()
    }

}
