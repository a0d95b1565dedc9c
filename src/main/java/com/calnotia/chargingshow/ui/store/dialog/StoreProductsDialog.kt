/*
 * Shows the store as a bottom sheet: a three-column grid of products, the user's coin count, a VIP
 * bar, a title that starts a recharge for the chosen product, and a footer that plays a reward
 * video for coins. initViews builds the list, initData wires the clicks and initEvents observes
 * the view model and the shared coin event. selectedIndex is written by the grid's item click
 * listener and read by the title click to find the product to buy. A reward runs from
 * onRewardClick through viewModel.purchaseProduct to rewardVideoEvent, then onRewardResult and
 * updateRewardState. showContent is the common exit that hides the loading overlay.
 */
package com.calnotia.chargingshow.ui.store.dialog

import android.content.Intent
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.store.SkuItem
import com.calnotia.chargingshow.base.bean.store.StoreRewardVideoBean
import com.calnotia.chargingshow.databinding.DialogStoreProductsBinding
import com.calnotia.chargingshow.ui.store.adapter.StoreProductsListAdapter
import com.calnotia.chargingshow.ui.store.viewmodel.StoreViewModel
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import com.calnotia.chargingshow.widget.decoration.GridItemDecoration
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.calnotia.chargingshow.ui.setting.dialog.SuccessDialog
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import gc.DeviceFeatureChecker

/**
 * 商城商品列表弹窗
 */
class StoreProductsDialog : BaseBottomSheetDialogFragment() {
    /**
     * The delegate binds DialogStoreProductsBinding to this fragment; binding is read through it
     * only once the view exists.
     */
    private val bindingDelegate = FragmentViewBinding(DialogStoreProductsBinding::class.java, this)
    private val binding by bindingDelegate

    private var onStartCallback: (() -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var rewardCallback: ((StoreRewardVideoBean) -> Unit)? = null

    private var productId: String? = null

    private val viewModel: StoreViewModel by lazy {
        ViewModelProvider(this)[StoreViewModel::class.java]
    }

    private val adapter: StoreProductsListAdapter by lazy {
        StoreProductsListAdapter(arrayListOf())
    }

    /**
     * 当前选中的单个子项
     */
    private var selectedIndex = -1

    /**
     * 设置是否可以观看广告获取金币的状态
     */
    private var canReceiveReward = true

    /**
     * 最大可获取金币次数
     */
    private var maxRewardCount = -1

    companion object {
        fun newInstance(): StoreProductsDialog {
            return StoreProductsDialog()
        }
    }

    /**
     * 监听关闭按钮
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * 监听会员购物条
     */
    private fun onVipClick(view: View) {
        // 打点
        FirebaseAnalyticsManager.analyticsStoreAction(1)
        val context = requireContext()
        val toVipIntent = Intent(context, VipDetailActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        context.startActivity(toVipIntent)
    }

    /**
     * 监听金币获取
     */
    private fun onRewardClick(view: View) {
        if (!canReceiveReward) {
            toast(getString(R.string.store_reward_count_limit))
        } else {
            // VIP用户无广告
            if (UserDataManager.userVip) {
                toast(getString(R.string.common_no_ad))
            } else {
                // 登录用户(状态1)才可领取，否则转到设置页(第3页)登录
                if (UserDataManager.userStatus == 1) {
                    FirebaseAnalyticsManager.analyticsStoreAction(0)
                    // 观看广告前先展示加载视图
                    binding.loadingLayout.root.visible()
                    // The loading overlay stays up until showContent runs, from a reward result, a
                    // product update or onPause.
                    viewModel.purchaseProduct(productId.toString(), maxRewardCount)
                } else {
                    SharedHelper.instance.switchPageEvent.postValue(3)
                    dismiss()
                }
            }
        }
    }

    fun showContent() {
        // Skips the view work when the fragment is not attached, since setSkuList and the
        // observers can call this after detach.
        if (isAdded) {
            binding.emptyLayout.visible()
            binding.loadingLayout.root.gone()
        }
    }

    private fun setupRecyclerView() {
        binding.productList.run {
            // The empty layout is set on the adapter before it is attached, so an empty product
            // list shows store_layout_empty.
            this@StoreProductsDialog.adapter.setEmptyView(R.layout.store_layout_empty)
            layoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridItemDecoration(3, DeviceUtils.dp2px(4F), true, false))
            adapter = this@StoreProductsDialog.adapter
        }
        // 设置监听
        adapter.setItemClickListener { view, position ->
            // 如果已经有选择，且和点击的不是同一个子项，恢复上一次的选中为非选中状态
            if (selectedIndex != -1 && selectedIndex != position) {
                adapter.getViewByPosition(selectedIndex, R.id.click_view)?.isSelected = false
            }
            // 设置当前选中项为选中状态
            view.isSelected = !view.isSelected
            // 更新索引，以便下一次使用
            selectedIndex = position
        }
    }

    /**
     * 刷新用户金币数量
     */
    private fun refreshCoins() {
        binding.subtitleText.text = UserDataManager.userCouponNum.toString()
    }

    /**
     * 应用产品列表
     */
    private fun applySkuList(skuList: List<SkuItem>) {
        adapter.setList(skuList)
        showContent()
    }

    /**
     * 设置产品列表
     */
    fun setSkuList(skuList: List<SkuItem>) {
        // 更新时不一定已经处于显示状态
        view?.post {
            applySkuList(skuList)
        }
    }

    private fun onRewardResult(reward: StoreRewardVideoBean) {
        showContent()
        val messageDialog = SuccessDialog(
            requireActivity(),
            getString(R.string.setting_get_reward_success)
        )
        messageDialog.setConfirmAction {
            // updateCouponCount is observed in initEvents, so confirming leads to refreshCoins
            // here and in any other observer.
            SharedHelper.instance.updateCouponCount.postValue(Unit)
        }
        messageDialog.show()
        // 回调、刷新，以更新金币和详情
        SpDataManager.couponNum = reward.couponNum
        rewardCallback?.invoke(reward)
        updateRewardState(reward)
    }

    fun onRewardUpdated(reward: StoreRewardVideoBean) {
        updateRewardState(reward)
    }

    /**
     * 设置消失监听
     */
    fun setOnDismissCallback(callback: () -> Unit) {
        this.onDismissCallback = callback
    }

    /**
     * 设置金币的奖励回调
     */
    fun setRewardCallback(callback: (StoreRewardVideoBean) -> Unit) {
        rewardCallback = callback
    }

    fun setOnStartCallback(callback: () -> Unit) {
        onStartCallback = callback
    }

    /**
     * 更新信息
     */
    fun updateRewardState(reward: StoreRewardVideoBean) {
        // 都已经使用完了，说明不让再上传了
        canReceiveReward = reward.count != reward.num
        maxRewardCount = reward.num
        // The text update is queued on the root view, so it runs on the UI thread after any
        // pending layout.
        binding.root.post {
            refreshRewardText(reward)
        }
    }

    private fun refreshRewardText(reward: StoreRewardVideoBean) {
        // Shows used and allowed reward counts, for example "(2/3)".
        binding.priceText.text = "(${reward.count}/${reward.num})"
        binding.subtitleText.text = UserDataManager.userCouponNum.toString()
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun onViewReady() {
        // 让另外两个父视图都显示出来
        binding.scrollerLayout.visible()
        binding.priceBar.visible()

        binding.emptyLayout.gone()
    }

    override fun initData() {
        binding.closeIcon.setOnClickListener { onCloseClick(it) }
        val titleText = binding.titleText
        titleText.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 防止重复点击
            if (currentTimeMillis - titleText.lastClickTime > 1000L || titleText is Checkable) {
                titleText.lastClickTime = currentTimeMillis
                // Nothing happens until a grid item has been clicked, because selectedIndex starts
                // at -1.
                if (selectedIndex != -1) {
                    // 拿到该商品的数据
                    val skuDetails = adapter.data[selectedIndex].skuDetails
                    if (skuDetails != null) {
                        // 展示购买遮罩层
                        MaskDialog(StoreHelper.instance.getViewModel().purchaseStateEvent)
                            .show(parentFragmentManager, "mask")
                        StoreHelper.instance.startRecharge(requireActivity(), skuDetails)
                    }
                }
            }
        }
        binding.priceBar.setOnClickListener { onVipClick(it) }
        binding.footerLayout.setOnClickListener { onRewardClick(it) }
    }

    override fun initViews() {
        setupRecyclerView()
        // 初始化金币数量
        refreshCoins()
    }

    override fun initEvents() {
        viewModel.run {
            productsLiveData.observe(viewLifecycleOwner) {
                // This observer only hides the loading overlay; the grid itself is filled through
                // setSkuList.
                showContent()
            }

            rewardVideoEvent.observe(viewLifecycleOwner) {
                onRewardResult(it)
            }
        }

        // 开启监听
        SharedHelper.instance.updateCouponCount.observe(viewLifecycleOwner) {
            refreshCoins()
        }
    }

    override fun getSheetHeight(): Int {
        return if (DeviceFeatureChecker.hasNavigationBar()) {
            // Example: a 2400 px screen, a 126 px navigation bar and 15dp at density 3 (45 px)
            // give 2229 px; without a bar the margin is 30dp, 90 px, giving 2310 px.
            DeviceUtils.getScreenHeight() - navigationBarHeight() - DeviceUtils.dp2px(15f)
        } else {
            DeviceUtils.getScreenHeight() - DeviceUtils.dp2px(30f)
        }
    }

    private fun navigationBarHeight(): Int {
        // getIdentifier returns 0 when the system dimension is not found, and the height then
        // counts as 0.
        val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dismiss callback fires on destroy, so it runs once the fragment itself is torn down,
        // not at each sheet hide.
        onDismissCallback?.invoke()
    }

    override fun onPause() {
        super.onPause()
        // Hides the loading overlay whenever the fragment pauses, so it is not left showing when
        // the user comes back.
        showContent()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so it can run more than once while the dialog lives.
        onStartCallback?.invoke()
    }

}
