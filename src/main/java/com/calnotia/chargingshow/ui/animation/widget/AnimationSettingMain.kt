/*
 * Builds a settings panel from its layout binding that shows an animation's sound switch, play
 * option, unlock buttons, coupon count and membership row, and hands user taps to callbacks
 * supplied by its host. The host stores callbacks through the setter methods and calls setData,
 * which records the bean and type and then runs initView and initListener. Handlers read callback
 * fields only when they fire, so the setters may be called before or after setData. The loading
 * methods swap buttons for loading views, and destroy, run on ON_DESTROY, dismisses the popup and
 * clears every callback.
 */
package com.calnotia.chargingshow.ui.animation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.LayoutAnimationSettingMainBinding
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import com.calnotia.chargingshow.widget.popup.PopListWindow
import unnamed.IsPremiumUserUtil
import unnamed.ToastUtil
import unnamed.ViewBindingDelegate
import unnamed.gone
import unnamed.visible

class AnimationSettingMain @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    private val binding: LayoutAnimationSettingMainBinding by ViewBindingDelegate(
        LayoutAnimationSettingMainBinding::class.java,
        LayoutInflater.from(getContext())
    )
    /**
     * Bean passed to setData; it is null before that and after destroy, and initView treats a null
     * bean like a locked one with the sound row hidden.
     */
    private var info: AnimationInfoBean? = null
    /**
     * Layout mode from setData: 1 and 2 pick fixed layouts in initView, and any other value,
     * including the initial -1, takes the membership and price path.
     */
    private var type: Int = -1
    /**
     * Copied from the bean in setData; when true, showPlayPopup offers a single play option.
     */
    private var isForcedEnd: Boolean = false
    /**
     * Replaced by a new window on every tap of the play option; the reference lets that tap check
     * isShowing and lets destroy dismiss it.
     */
    private var mPlayListPopup: PopListWindow? = null

    private var mDismissListener: (() -> Unit)? = null
    private var mAnimPlayListener: ((String) -> Unit)? = null
    private var mOpenSubSettingListener: (() -> Unit)? = null
    /**
     * Internal rather than private because AdActionClickListener and CouponClickListener read
     * these two fields from outside the class when a tap passes their time check.
     */
    internal var mAdActionOrForbidFlListener: (() -> Unit)? = null
    internal var mCouponFlListener: (() -> Unit)? = null
    private var mAnimSoundListener: ((Boolean) -> Unit)? = null
    private var mAnimCustomSetListener: (() -> Unit)? = null

    /**
     * Called only from setData; each branch sets only the views it names, so a view hidden or
     * shown by an earlier call keeps that state.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The sound row appears only when a bean is present and its sound flag is true.
        if (info != null && info!!.sound) {
            binding.mAnimSoundFl.visible()
        } else {
            binding.mAnimSoundFl.gone()
        }
        when (type) {
            // Type 1 keeps the bottom buttons but hides the title and gives both buttons their own
            // icons and texts; type 2 switches straight to the unlocked layout.
            1 -> {
                binding.apply {
                    mTitleFl.visibility = View.GONE
                    changeButtonIcon(2131230998, mButtonLeftTv)
                    changeButtonIcon(2131231053, mButtonRightTv)

                    mButtonLeftTv.text = getContext().getString(2131951695)
                    mButtonRightTv.text = getContext().getString(2131951696)

                }

            }
            2 -> {
                showUnLockView()
            }
            else -> {
                // 渠道为 Google Play 时显示会员入口
                val isGpChannel = "gp" == "gp"
                if (isGpChannel) {
                    binding.mVipFl.visible()
                    // The membership row has three states: when checkNetworkInfo returns false it
                    // gets one icon and a fixed status text; otherwise isLifetime chooses between
                    // a remaining-days text and a lifetime text with a second icon.
                    if (!IsPremiumUserUtil.checkNetworkInfo()) {
                        binding.mVipIcon.setImageDrawable(
                            ContextCompat.getDrawable(context, 2131231090)
                        )
                        binding.mVipStatusTv.text = context.getString(2131952175)
                    } else {
                        if (!IsPremiumUserUtil.isLifetime()
                        ) {
                            binding.mVipIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    2131231090
                                )
                            )
                            // Joins prefix, remaining days and suffix, so 7 remaining days gives
                            // the prefix string, then 7, then the suffix string.
                            binding.mVipStatusTv.text =
                                context.getString(2131952166) + IsPremiumUserUtil.getRemainingDays() +
                                        context.getString(2131952160)
                        } else {
                            binding.mVipIcon.setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    2131231077
                                )
                            )
                            binding.mVipStatusTv.text = context.getString(2131952161)
                        }
                    }
                    // The same check picks the layout: true shows the membership unlocked layout,
                    // false shows the price on the right button for a missing or locked bean, or
                    // the plain unlocked layout otherwise.
                    if (IsPremiumUserUtil.checkNetworkInfo()) {
                        showVipUnLockView()
                    } else {

                        // Reduces to info == null or lock == true; with price 6 the right button
                        // reads the label followed by " -6".
                        if (info == null || info != null && info?.lock == true) {
                            binding.mButtonRightTv.text =
                                getContext().getString(2131951707) + " -" + info?.price
                        } else {
                            showUnLockView()
                        }
                    }
                } else {
                    binding.mVipFl.gone()
                    if (info == null || info != null && info?.lock == true) {
                        binding.mButtonRightTv.text =
                            getContext().getString(2131951707) + " -" + info?.price
                    } else {
                        showUnLockView()
                    }
                }
            }
        }
        // Reached for every type, so each setData refreshes the cached coupon count.
        val couponCount = IsPremiumUserUtil.cacheCouponCount
        binding.mCouponTv.text = couponCount.toString()
    }

    /**
     * Runs on every setData; setOnClickListener replaces the previous handler, so repeated calls
     * do not stack click handlers.
     */
    private fun initListener() {
        binding.apply {
            mAnimPlayOptionTv.setOnClickListener {
                showPlayPopup()
                // showPlayPopup has already created and shown the window, so the arrow flips only
                // when it is showing; the window's dismiss listener flips it back.
                if (mPlayListPopup != null && mPlayListPopup!!.isShowing) {
                    changePlayArrowIcon(2131230955)
                }
            }
            mAnimSettingSubFl.setOnClickListener {
                mOpenSubSettingListener?.invoke()
            }
            // Both paid-action rows use a 1000 ms guard, so repeated taps within a second reach
            // the host callback once.
            mAdActionOrForbidFl.setOnClickListener(AdActionClickListener(mAdActionOrForbidFl,
                1000,
                this@AnimationSettingMain))
            mCouponFl.setOnClickListener(CouponClickListener(mCouponFl,
                1000,
                this@AnimationSettingMain))
            mVipFl.setOnClickListener {
                // NEW_TASK allows starting the activity from a non-activity context; the dismiss
                // callback runs right after.
                context.startActivity(Intent(context, VipDetailActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
                mDismissListener?.invoke()
            }
            mAnimSoundBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                mAnimSoundListener?.invoke(isChecked)
            }
            mAnimCustomSetBtnFl.setOnClickListener {
                mAnimCustomSetListener?.invoke()
            }
            // Both unlocked layouts route their button to the same custom-set callback.
            mVipSetBtnFl.setOnClickListener {
                mAnimCustomSetListener?.invoke()
            }
            // A shared singleton with no host callback; it opens the coupon dialog itself.
            mCouponTv.setOnClickListener(CouponInfoClickListener)
        }
    }


    /**
     * setCompoundDrawables draws with the bounds the drawable already has, so they are set to its
     * intrinsic size first; a null drawable clears the left slot.
     */
    private fun changeButtonIcon(@DrawableRes icon: Int, view: TextView) {
        val drawable = ResourcesCompat.getDrawable(resources, icon, null)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        view.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Same sizing as changeButtonIcon, placed at the end of the play-option text to show the arrow
     * state.
     */
    private fun changePlayArrowIcon(@DrawableRes icon: Int) {
        val drawable = ResourcesCompat.getDrawable(resources, icon, null)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        binding.mAnimPlayOptionTv.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Unlocked layout: hides the bottom buttons and title and shows the custom-set button.
     */
    private fun showUnLockView() {
        binding.mBottomLl.visibility = View.GONE
        binding.mAnimCustomSetBtnFl.visibility = View.VISIBLE
        binding.mTitleFl.visibility = View.GONE
    }

    /**
     * Membership variant of the unlocked layout, with a button icon chosen by isLifetime.
     */
    private fun showVipUnLockView() {
        binding.mBottomLl.visibility = View.GONE
        binding.mVipSetBtnFl.visibility = View.VISIBLE
        binding.mTitleFl.visibility = View.GONE
        if (IsPremiumUserUtil.isLifetime()
        ) {
            binding.mBtnVipIcon.setImageResource(2131231078)
        } else {
            binding.mBtnVipIcon.setImageResource(2131231092)
        }
    }

    private fun showPlayPopup() {
        // A forced-end bean limits the choice to one option; otherwise the full options array is
        // offered.
        val array = if (isForcedEnd) {
            arrayOf(context.getString(R.string.animation_play_option8))
        } else {
            resources.getStringArray(R.array.AnimPlayOptions)
        }
        mPlayListPopup = PopListWindow(context).apply {
            initSize(binding.mAnimPlayOptionTv.width)
            setItems(context, array)
            // The chosen text becomes the label and is passed to the play callback.
            setOnItemClickListener {
                binding.mAnimPlayOptionTv.text = it
                mAnimPlayListener?.invoke(it)
            }
            setOnDismissListener {
                changePlayArrowIcon(2131230954)
            }
        }
        mPlayListPopup?.showPopup(binding.mAnimPlayOptionTv)
    }

    /**
     * Assigns info, isForcedEnd and type before initView runs because initView reads them;
     * duration becomes the current play-option label.
     */
    fun setData(bean: AnimationInfoBean, type: Int, duration: String) {
        this.info = bean
        isForcedEnd = info?.forcedEnd ?: false
        binding.mAnimPlayOptionTv.text = duration
        this.type = type
        initView()
        initListener()
    }

    fun setDismissListener(listener: () -> Unit) {
        mDismissListener = listener
    }

    fun setAnimPlayListener(listener: (String) -> Unit) {
        mAnimPlayListener = listener
    }

    fun setAnimCustomSetListener(listener: () -> Unit) {
        mAnimCustomSetListener = listener
    }

    fun setAnimSound(isOpen: Boolean) {
        binding.mAnimSoundBtn.isChecked = isOpen
    }

    fun setAnimSoundListener(listener: (Boolean) -> Unit) {
        mAnimSoundListener = listener
    }

    fun setOpenSubSettingListener(listener: () -> Unit) {
        mOpenSubSettingListener = listener
    }

    fun setAdActionOrForbidFlListener(listener: () -> Unit) {
        mAdActionOrForbidFlListener = listener
    }

    fun setCouponFlListener(listener: () -> Unit) {
        mCouponFlListener = listener
    }

    /**
     * Showing swaps the left button for its loading view at once; hiding posts
     * ShowLeftButtonRunnable to run 1000 ms later, and a later call does not remove that post.
     */
    fun isShowLeftLoading(isShow: Boolean) {
        binding.apply {
            if (isShow) {
                binding.mButtonLeftTv.gone()
                binding.mLottieLoadingViewLeft.visible()
            } else {
                binding.mLottieLoadingViewLeft.postDelayed(ShowLeftButtonRunnable(binding), 1000)
            }
        }
    }

    fun isShowRightLoading(isShow: Boolean) {
        binding.apply {
            if (isShow) {
                mButtonRightTv.gone()
                mLottieLoadingViewRight.visible()
            } else {
                // Same one-second delayed restore as the left side, through
                // ShowRightButtonRunnable.
                mLottieLoadingViewRight.postDelayed(ShowRightButtonRunnable(binding), 1000)
            }
        }
    }

    /**
     * Shows a toast and runs the shake animation on the coupon count.
     */
    fun couponNotEnough() {
        context?.getString(2131951682)?.let { ToastUtil.show(it) }
        val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
        binding.mCouponTv.startAnimation(shake)
    }

    /**
     * Runs on ON_DESTROY only once this view observes a lifecycle; afterwards taps and popup
     * selections find null callbacks and do nothing, while type and the installed view handlers
     * stay in place.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        if (info != null) {
            info = null
        }
        if (mPlayListPopup != null) {
            if (mPlayListPopup!!.isShowing) {
                mPlayListPopup!!.dismiss()
            }
            mPlayListPopup = null
        }
        if (mDismissListener != null) {
            mDismissListener = null
        }
        if (mAnimPlayListener != null) {
            mAnimPlayListener = null
        }
        if (mOpenSubSettingListener != null) {
            mOpenSubSettingListener = null
        }
        if (mAdActionOrForbidFlListener != null) {
            mAdActionOrForbidFlListener = null
        }
        if (mCouponFlListener != null) {
            mCouponFlListener = null
        }
        if (mAnimSoundListener != null) {
            mAnimSoundListener = null
        }
        if (mAnimCustomSetListener != null) {
            mAnimCustomSetListener = null
        }
    }
}
