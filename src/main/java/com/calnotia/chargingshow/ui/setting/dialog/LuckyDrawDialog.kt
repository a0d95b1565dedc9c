/*
 * Shows a prize-wheel dialog whose sectors, draw progress and rewards come from a MainViewModel
 * shared with the host activity. On open it shows a loading animation, then observes three
 * LiveData streams: turntable info, reward results and errors; each info update redraws the wheel
 * and refreshes the "(done/total)" title. Pressing the action button plays a reward ad: finishing
 * it requests a reward, whose item is mapped to a wheel sector, spun to and announced in a tips
 * dialog, while skipping it starts a countdown. After each reward, currentPosition advances and a
 * countdown locks the button until it ends, unless every draw is used. The dialog is one lazily
 * created shared instance.
 */
package com.calnotia.chargingshow.ui.setting.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.animation.Interpolator
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.gl.baselibrary.base.manager.ActivityManager
import com.gl.baselibrary.ext.toast
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.rewardAd.singletonHelper.SingletonGLRewardADHelper
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.helper.UserInfoHelper
import com.calnotia.chargingshow.base.bean.user.DrawDotInfo
import com.calnotia.chargingshow.base.bean.user.TurntableItem
import com.calnotia.chargingshow.base.bean.user.TurntableReward
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.databinding.LayoutLuckyDrawDialogBinding
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.main.viewmodel.MainViewModel
import com.calnotia.chargingshow.ui.charge.json.resetDurationScale
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.calnotia.chargingshow.widget.luckyDraw.RotateListener
import com.calnotia.chargingshow.widget.luckyDraw.WheelSurfView
import kotlinx.coroutines.isActive

/**
 * 转盘 Dialog
 */
class LuckyDrawDialog : BaseDialogFragment() {

    /**
     * Null until createView inflates it and again after onDismiss, so every access goes through a
     * safe call and late callbacks do nothing.
     */
    private var binding: LayoutLuckyDrawDialogBinding? = null
    /**
     * Obtained from the activity's ViewModelProvider, so its LiveData values outlive this dialog
     * and are already present when it is reopened.
     */
    private lateinit var mViewModel: MainViewModel

    // 倒计时动画
    private val mCountdown: ValueAnimator by lazy { ValueAnimator.ofInt(5, 0) }

    /**
     * Sector colors, rebuilt by fillColors to match the current item count.
     */
    private val colors = ArrayList<Int>()

    // 已抽奖次数
    var currentPosition = -1

    /**
     * Six images decoded on first use and scaled by WheelSurfView.scaleBitmaps every time the
     * wheel is configured.
     */
    private val bitmaps: List<Bitmap> by lazy {
        listOf(
            BitmapFactory.decodeResource(resources, 2131231120),
            BitmapFactory.decodeResource(resources, 2131231123),
            BitmapFactory.decodeResource(resources, 2131231119),
            BitmapFactory.decodeResource(resources, 2131231118),
            BitmapFactory.decodeResource(resources, 2131231121),
            BitmapFactory.decodeResource(resources, 2131231122),
        )
    }

    /**
     * Inflates the layout only when no binding is held, so repeated createView calls reuse the
     * same views until onDismiss clears them.
     */
    private fun inflateRoot(): View {
        if (binding == null) {
            binding = LayoutLuckyDrawDialogBinding.inflate(layoutInflater, null, false)
        }
        return binding!!.root
    }

    private fun fillColors(size: Int) {
        // Cleared first so that redrawing the wheel after each info update does not append to the
        // previous colors.
        colors.clear()
        // Alternates two colors by parity; for 6 items, indices 0, 2 and 4 get the first color and
        // 1, 3 and 5 get the second.
        repeat(size) { index ->
            if (index % 2 == 0) {
                colors.add(ContextCompat.getColor(requireContext(), 2131099818))
            } else {
                colors.add(ContextCompat.getColor(requireContext(), 2131099819))
            }
        }
    }

    override fun onBeforeCreateView() {
        super.onBeforeCreateView()
        requireDialog().setCanceledOnTouchOutside(false)
        val window = requireDialog().window
        window?.setWindowAnimations(2132017427)
    }

    override fun createView(): View = inflateRoot()

    override fun initView(savedInstanceState: Bundle?) {
        // The button stays disabled from here until updateProgress or the end of a countdown
        // enables it.
        showLoading()
        // The title's selected state is always set together with the button's enabled state, as
        // the ready indicator.
        binding?.apply {
            mLuckyWheelAction.isEnabled = false
            titleText.isSelected = false
        }
        loadData()
        bindListeners()
    }

    private fun bindListeners() {
        binding?.apply {
            closeButton.setOnClickListener { dismiss() }

            mLuckyWheelAction.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // 防止重复点击
                if (currentTimeMillis - mLuckyWheelAction.lastClickTime > 1000L || mLuckyWheelAction is Checkable) {
                    mLuckyWheelAction.lastClickTime = currentTimeMillis
                    if (!mLuckyWheelAction.isEnabled) {
                        toast(getString(R.string.lucky_wheel_out_of_time))
                    } else {
                        // Both listeners are set on the shared ad helper before each showing,
                        // replacing any set by an earlier click.
                        SingletonGLRewardADHelper.INSTANCE.setRewardAdFinishListener(object : SingletonGLRewardADHelper.RewardAdFinishListener {
                            override fun finish(adForm: String) {
                                showLoading()
                                mViewModel.requestTurntableReward(currentPosition)
                            }
                        })
                        SingletonGLRewardADHelper.INSTANCE.setRewardAdSkipListener(object :
                            SingletonGLRewardADHelper.RewardAdSkipListener {
                            override fun skip() {
                                mViewModel.turntableInfoLiveData.value?.apply {
                                    // A skipped ad grants no draw, so the user waits through the
                                    // countdown again at the unchanged position.
                                    startCountdown(currentPosition, count)
                                }
                            }
                        })
                        val showResult = SingletonGLRewardADHelper.INSTANCE.showRewardAd(requireActivity())
                        // On success the button is locked while the ad plays; on failure nothing
                        // is locked, so the user can try again.
                        if (showResult) {
                            titleText.isSelected = false
                            mLuckyWheelAction.isEnabled = false
                            titleText.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.white
                                )
                            )
                        } else {
                            toast(getString(R.string.common_no_ad))
                        }
                    }
                }
            }
        }
    }

    private fun loadData() {
        setupWheel()
        // On a first opening setupWheel returns early because no ViewModel exists yet; the wheel
        // is drawn once turntable info arrives.
        getLuckyDrawInfo(requireActivity())
    }

    /**
     * 初始化ViewModel
     */
    fun getLuckyDrawInfo(activity: FragmentActivity) {
        ensureViewModel(activity)
        observeViewModel(activity)
        mViewModel.loadTurntableInfo()
    }

    private fun ensureViewModel(activity: FragmentActivity) {
        // The ViewModel is fetched again when this shared instance has none or when its scope is
        // no longer active.
        if (!this::mViewModel.isInitialized || !mViewModel.viewModelScope.isActive) {
            mViewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        }
    }

    private fun observeViewModel(activity: FragmentActivity) {
        val viewModel = mViewModel
        // Observers are bound to the activity's lifecycle, so they are only added when none is
        // active, which keeps reopenings from stacking duplicate observers.
        if (!viewModel.turntableInfoLiveData.hasActiveObservers()) {
            viewModel.turntableInfoLiveData.observe(activity) { info ->
                // 更新转盘界面
                currentPosition = info.num
                setupWheel()

                // 更新小红点
                SharedHelper.instance.drawDotEvent.postValue(
                    DrawDotInfo(info.count, currentPosition)
                )
            }
        }

        if (!viewModel.turntableRewardLiveData.hasActiveObservers()) {
            viewModel.turntableRewardLiveData.observe(activity) { reward ->
                hideLottie()

                val info = viewModel.turntableInfoLiveData.value ?: return@observe
                val items = info.items ?: return@observe

                // Finds the reward's item in the list; if several match, the last one wins, and no
                // match leaves the index at -1 and stops here.
                var targetIndex = -1
                items.forEachIndexed { index, item ->
                    if (item.itemId == reward.itemId) {
                        targetIndex = computeWinIndex(index, items.size)
                    }
                }
                if (targetIndex == -1) return@observe
                val rewardItem = items.find { it.itemId == reward.itemId }
                applyReward(targetIndex, reward, rewardItem)
            }
        }

        if (!viewModel.luckyDrawErrorLiveData.hasActiveObservers()) {
            viewModel.luckyDrawErrorLiveData.observe(activity) { type ->
                if (type == 2) {
                    hideLottie()
                    val info = mViewModel.turntableInfoLiveData.value ?: return@observe
                    info.apply {
                        if (currentPosition != count) {
                            // 开始下一次抽奖前的倒计时
                            startCountdown(currentPosition, count)
                        } else {
                            updateProgress(currentPosition, count)
                        }
                    }
                } else {
                    // Falls back to the top activity when this fragment is no longer attached.
                    val context = this.activity ?: ActivityManager.getTopActivity()
                    context?.apply {
                        val dialog = CommonTipsDialog(
                            this,
                            getString(R.string.lucky_wheel_error),
                            "",
                            getString(R.string.lucky_wheel_retry),
                            null,
                        )
                        dialog.setConfirmAction {
                            // Type 0 retries loading the wheel data, every other type retries the
                            // draw request.
                            if (type != 0) {
                                // 重试抽奖
                                mViewModel.requestTurntableReward(currentPosition)
                            } else {
                                // 重试获取数据
                                mViewModel.loadTurntableInfo()
                            }
                        }
                        dialog.show()
                    }
                }
            }
        }
    }

    private fun applyReward(position: Int, reward: TurntableReward, rewardItem: TurntableItem?) {
        // The reward dialog opens from onRotateEnd, after the wheel stops on the winning sector.
        binding?.wheelView?.rotateTo(position)
        binding?.wheelView?.apply {
            setRotateListener(object : RotateListener {
                override fun onRotating(animator: ValueAnimator?) {
                }

                override fun onRotateEnd(index: Int, text: String?) {
                    showRewardDialog(reward, rewardItem)
                }
            })
        }
    }

    /**
     * Turns a zero-based item index into the sector number passed to rotateTo: index 0 gives 1,
     * any other index gives count - index + 1, so with 6 items index 1 gives 6 and index 5 gives
     * 2.
     */
    private fun computeWinIndex(index: Int, count: Int): Int {
        return if (index == 0) {
            1
        } else {
            count - index + 1
        }
    }

    private fun setupWheel() {
        binding?.apply {
            // Nothing is drawn until a ViewModel exists and holds turntable info with at least one
            // item.
            val info = if (!this@LuckyDrawDialog::mViewModel.isInitialized) {
                return@apply
            } else {
                mViewModel.turntableInfoLiveData.value ?: return@apply
            }

            val items = info.items
            if (items.isEmpty()) return@apply

            // Each sector label is the item's gold amount with a plus sign, for example "+50".
            val texts = ArrayList<String>()
            items.forEach {
                texts.add("+${it.gold}")
            }

            fillColors(items.size)

            val finalBitmaps = WheelSurfView.scaleBitmaps(bitmaps)
            val config = WheelSurfView.Builder()
                .setColors(colors.toTypedArray())
                .setTexts(texts.toTypedArray())
                .setDirection(1)
                .setBitmaps(finalBitmaps)
                .setSectorCount(texts.size)
                .build()
            wheelView.config = config

            mLuckyWheelFl.visible()
            mLuckyWheelAction.visible()
            // Enables the button only if no countdown is running, so an info update cannot cut a
            // countdown short.
            updateProgress(info.num, info.count)
            hideLottie()
        }
    }

    private fun hideLottie() {
        binding?.animationView?.apply {
            gone()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dropping the binding makes observers still bound to the activity skip all view work once
        // the dialog is gone.
        this.binding = null
        Runtime.getRuntime().gc()
        System.gc()
    }

    private fun showLoading() {
        binding?.apply {
            animationView?.apply {
                visible()
            }
        }
        binding?.mLuckyWheelAction?.apply {
            isEnabled = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(position: Int, count: Int) {
        binding?.apply {
            titleText.text = "($position/$count)"
            // A draw is possible only when no countdown is running and the done count has not
            // reached the total.
            val valid = !mCountdown.isRunning && position != count
            titleText.isSelected = valid
            mLuckyWheelAction.isEnabled = valid
            if (valid) {
                titleText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            } else {
                titleText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountdown(position: Int, count: Int) {
        binding?.apply {
            titleText.isSelected = false
            mLuckyWheelAction.isEnabled = false
        }

        // The values run from 5 down to 0 over 6000 ms with a linear curve, and each frame
        // truncates toward zero: at 3000 ms the fraction is 0.5, 5 - 2.5 = 2.5, shown as "2s".
        mCountdown.duration = 1000L * 6

        mCountdown.resetDurationScale(App.instance.contentResolver)

        mCountdown.interpolator = Interpolator { it }
        // The animator is shared between calls, so old listeners are removed before new ones
        // capture this call's position and count.
        mCountdown.removeAllUpdateListeners()
        mCountdown.removeAllListeners()
        mCountdown.addUpdateListener { valueAnimator ->
            binding?.apply {
                // Keeps the button locked on every frame, even if another path re-enabled it
                // during the countdown.
                if (titleText.isSelected) {
                    titleText.isSelected = false
                }
                if (mLuckyWheelAction.isEnabled) {
                    mLuckyWheelAction.isEnabled = false
                }
                titleText.text = "${valueAnimator.animatedValue as Int}s"
                titleText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        }

        mCountdown.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // No op
            }

            // Restores the progress title and enables drawing again unless the captured position
            // already equals the total.
            override fun onAnimationEnd(animation: Animator) {
                binding?.apply {
                    titleText.text = "($position/$count)"

                    val valid = position != count
                    titleText.isSelected = valid
                    mLuckyWheelAction.isEnabled = valid

                    if (valid) {
                        titleText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )

                    } else {
                        titleText.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // No op
            }

            override fun onAnimationRepeat(animation: Animator) {
                // No op
            }
        })
        mCountdown.start()
    }

    private fun showRewardDialog(reward: TurntableReward, item: TurntableItem?) {
        // Incremented before the dialog opens, so the confirm action and the dot event see the new
        // number of draws.
        currentPosition += 1

        // Stores the coupon total sent with the reward, then refreshes the user's coupon count.
        SpDataManager.couponNum = reward.couponNum
        UserInfoHelper.updateCouponCount()
        val context = this.activity ?: ActivityManager.getTopActivity()
        context?.apply {
            val dialog = CommonTipsDialog(
                this,
                getString(R.string.lucky_wheel_success),
                String.format(getString(R.string.sign_get_coupons), item?.gold),
                getString(2131951978),
                null,
            )
            dialog.setConfirmAction {
                mViewModel.turntableInfoLiveData.value?.apply {
                    // 更新小红点和界面
                    SharedHelper.instance.drawDotEvent.postValue(
                        DrawDotInfo(
                            count,
                            currentPosition
                        )
                    )

                    // When draws remain, the next one waits for a countdown; otherwise the final
                    // progress is shown with the button disabled.
                    if (currentPosition != count) {
                        // 开始下一次抽奖前的倒计时
                        startCountdown(currentPosition, count)
                    } else {
                        updateProgress(currentPosition, count)
                    }
                }
            }
            dialog.show()
        }
    }

    companion object {
        /**
         * Both accessors return this one synchronized lazy instance, so every caller shares the
         * same dialog and its state.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LuckyDrawDialog() }
        fun getInstance(): LuckyDrawDialog = instanceHolder.value
        fun newInstance(): LuckyDrawDialog = instanceHolder.value
    }

    /**
     * Shows the shared dialog on the activity unless it is already added: showing an added
     * fragment again throws.
     */
    fun showIfNeeded(activity: FragmentActivity) {
        if (!isAdded) show(activity.supportFragmentManager, "luckydraw")
    }
}
