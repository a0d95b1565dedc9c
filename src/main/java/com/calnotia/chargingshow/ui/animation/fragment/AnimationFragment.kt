/*
 * Shows the animation tab: a pull-to-refresh list of animation sections, a header showing the
 * current animation, and a wrapping row of category tabs tied to a ViewPager of category pages. A
 * refresh, whether pulled or started by lazyLoad, asks AnimationViewModel for categories and six
 * section types. The LiveData results come back through the observers in initListener and go to
 * the list adapter, the tab adapter and the pager. Cross-screen events arrive through
 * SharedHelper.instance, and the fragment posts some back, such as hideEvent, updateEvent and
 * finishEvent. The view models are set in onAttached and the header binding in initView, and both
 * must exist before initListener or lazyLoad use them.
 */
package com.calnotia.chargingshow.ui.animation.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieCompositionFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gl.baselibrary.base.fragment.BaseFragment
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.FragmentAnimationBinding
import com.calnotia.chargingshow.databinding.IncludeAnimationHeaderBinding
import com.calnotia.chargingshow.ext.shareText
import com.calnotia.chargingshow.ui.animation.activity.AnimationCustomActivity
import com.calnotia.chargingshow.ui.animation.activity.AnimationMoreListActivity
import com.calnotia.chargingshow.ui.animation.activity.AnimationPreviewActivity
import com.calnotia.chargingshow.ui.animation.adapter.AnimCategoryItemAdapter
import com.calnotia.chargingshow.ui.animation.adapter.AnimCategoryPageAdapter
import com.calnotia.chargingshow.ui.animation.adapter.AnimPageListAdapter
import com.calnotia.chargingshow.ui.animation.dialog.ChooseAnimDialog
import com.calnotia.chargingshow.ui.animation.viewmodel.AnimationViewModel
import com.calnotia.chargingshow.ui.animation.viewmodel.BottomSettingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.finishRefreshOrLoadMore
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.handlerPreview
import com.calnotia.chargingshow.ext.init
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.setLastClickTime
import com.calnotia.chargingshow.ext.startRotation
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class AnimationFragment : BaseFragment() {
    private val binding by FragmentViewBinding(FragmentAnimationBinding::class.java, this)
    /**
     * Inflated in initHeader and added as the list adapter's header view; lazyLoad, updateHeader
     * and onAnimationSelected all write into it.
     */
    private lateinit var headerBinding: IncludeAnimationHeaderBinding

    private lateinit var mAnimViewModel: AnimationViewModel
    private lateinit var bottomSettingViewModel: BottomSettingViewModel

    /**
     * Set by onRefreshIconClick from startRotation and later wound down by the categories
     * observer. It stays null until the refresh icon is first tapped, so every use goes through ?.
     */
    private var rotateAnimator: ValueAnimator? = null
    private lateinit var categoryAdapter: AnimCategoryItemAdapter
    private lateinit var mAnimCategoryPageAdapter: AnimCategoryPageAdapter
    /**
     * Index of the highlighted category tab. onCategoryClick uses it to find the tab to deselect,
     * and a new categories list resets it to 0.
     */
    private var selectedCategoryIndex = 0
    private var pendingPage = 0
    /**
     * Set in onResume; closeEvent and enableEvent act only once it is true.
     */
    private var resumed = false
    /**
     * Lazy, so the adapter is built on first use in initHeader, after onItemClickListener below
     * has already been initialised.
     */
    private val pageListAdapter by lazy { AnimPageListAdapter(onItemClickListener) }

    companion object {
        fun newInstance(): AnimationFragment = AnimationFragment()
    }

    override fun createView(): View {
        return binding.root
    }

    /**
     * Waits 120 ms inside a resumed-only coroutine before opening the preview. If the fragment is
     * paused, the wait is suspended and continues once it is resumed again.
     */
    private val onItemClickListener: (AnimationInfoBean) -> Unit = { item ->
        lifecycleScope.launchWhenResumed {
            delay(120L)
            item.handlerPreview(requireActivity())
        }
    }

    override fun initView(bundle: Bundle?) {
        initHeader()
        setupRefreshLayout()
        initPageList()
        bindClickListeners()
    }

    override fun onAttached() {
        // Both view models are lateinit, so any observer or loader that runs before this method
        // throws UninitializedPropertyAccessException.
        mAnimViewModel = getViewModel(AnimationViewModel::class.java)
        bottomSettingViewModel = getActivityViewModel(BottomSettingViewModel::class.java)
    }

    override fun lazyLoad() {
        // autoRefresh fires the refresh callback set in setupRefreshLayout, which does the actual
        // loading.
        binding.refreshLayout.autoRefresh()
        SpDataManager.currentAnim?.let { updateHeader(it) }
        // isForbid hides the header; onAnimationSelected clears the flag when a new animation is
        // picked.
        headerBinding.headerLayout.visibility =
            if (!SpDataManager.animConfig.isForbid) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        // Any emission on this LiveData only ends the refresh and load-more states, whatever its
        // value.
        mAnimViewModel.getLiveData().observe(viewLifecycleOwner) {
            resetRefreshState()
        }

        // The six section feeds share one handler; each result resets paging and is handed to the
        // list adapter.
        mAnimViewModel.animationLiveData.observe(viewLifecycleOwner) {
            refreshAnimations(it)
        }

        mAnimViewModel.recommendLiveData.observe(viewLifecycleOwner) {
            refreshAnimations(it)
        }

        mAnimViewModel.favoriteLiveData.observe(viewLifecycleOwner) {
            refreshAnimations(it)
        }

        mAnimViewModel.hotLiveData.observe(viewLifecycleOwner) {
            refreshAnimations(it)
        }

        mAnimViewModel.newLiveData.observe(viewLifecycleOwner) {
            refreshAnimations(it)
        }

        mAnimViewModel.selectedLiveData.observe(viewLifecycleOwner) {
            refreshAnimations(it)
        }

        mAnimViewModel.wallpaperLiveData.observe(viewLifecycleOwner) {
            pageListAdapter.updateWallpapers(it)
        }

        // A null value does not update data; it stops the refresh state on two rows instead (see
        // updateItem).
        mAnimViewModel.unlockedLiveData.observe(viewLifecycleOwner) {
            updateItem(it)
        }

        mAnimViewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            // An empty or null category list leaves the tabs, the pager and the load-more state
            // untouched.
            it.items?.let { categories ->
                if (categories.isNotEmpty()) {
                    if (it.isRefresh) {
                        // Let the refresh icon finish its current turn, then hide it
                        lifecycleScope.launchWhenResumed {
                            delay(1000L)
                            binding.imageViewTwo.rotation = 0f
                            rotateAnimator?.pause()
                            rotateAnimator?.repeatCount = 1
                            // A non-Float animated value falls back to 0, which gives a full turn.
                            rotateAnimator?.setFloatValues(rotateAnimator?.animatedValue as? Float ?: 0f, 360f)
                            rotateAnimator?.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {}
                                override fun onAnimationEnd(animation: Animator) {
                                    binding.imageViewTwo.postDelayed({ binding.imageViewTwo.gone() }, 500L)
                                }

                                override fun onAnimationCancel(animation: Animator) {}
                                override fun onAnimationRepeat(animation: Animator) {}
                            })
                            rotateAnimator?.start()
                        }
                    } else {
                        binding.imageViewTwo.gone()
                    }

                    categoryAdapter.setList(categories)
                    val list = categories.map { item -> item.categoryId }
                    // Keeps every category page alive; for example, five categories keep all five
                    // pages attached instead of recreating them on swipe.
                    binding.viewPager.offscreenPageLimit = categories.size
                    mAnimCategoryPageAdapter.setCategoryIds(list)
                    // Reassigning the adapter before notifying makes the pager rebuild its pages
                    // for the new id list.
                    binding.viewPager.adapter = mAnimCategoryPageAdapter
                    mAnimCategoryPageAdapter.notifyDataSetChanged()
                    // The pager starts again on page 0 after a reload, so the tracked tab index is
                    // reset to match.
                    selectedCategoryIndex = 0
                    // Load more was turned off when the refresh began and is turned back on only
                    // once categories exist.
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            }
        }

        val sharedViewModel = SharedHelper.instance
        sharedViewModel.animationShowEvent.observe(viewLifecycleOwner) { onAnimationSelected(it) }
        sharedViewModel.animationHideEvent.observe(viewLifecycleOwner) { newAnim -> openPreview(newAnim) }
        sharedViewModel.refreshListEvent.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefreshOrLoadMore(1, false, 100)
        }

        sharedViewModel.openEvent.observe(viewLifecycleOwner) { pageListAdapter.refreshAdItems() }
        sharedViewModel.closeEvent.observe(viewLifecycleOwner) {
            // Before the first onResume these events are ignored.
            if (resumed) {
                pendingPage = 0
                clearAnimCache()
            }
        }
        sharedViewModel.showEvent.observe(viewLifecycleOwner) { pageListAdapter.notifyDataSetChanged() }
        sharedViewModel.enableEvent.observe(viewLifecycleOwner) {
            if (resumed) {
                // Clears the no-more-data state, then starts a new refresh one second later
                // through the refresh layout's message queue. This coroutine is not limited to the
                // resumed state.
                binding.refreshLayout.setNoMoreData(false)
                lifecycleScope.launch {
                    delay(1000L)
                    binding.refreshLayout.post { binding.refreshLayout.autoRefresh() }
                }
            }
        }
        // This fragment posts hideEvent itself from onAnimationSelected; the adapters are
        // refreshed on a later pass of the list's message queue.
        sharedViewModel.hideEvent.observe(viewLifecycleOwner) { binding.recyclerView.post { pageListAdapter.refreshAllAdapters() } }
    }

    private fun initHeader() {
        headerBinding = IncludeAnimationHeaderBinding.inflate(layoutInflater)
        inflateCategoryList()
        pageListAdapter.addHeaderView(headerBinding.root)
    }

    private fun inflateCategoryList() {
        binding.textView.text = getString(R.string.history)
        // The pager starts with an empty adapter; the categories observer later gives it ids and
        // reattaches it.
        mAnimCategoryPageAdapter = AnimCategoryPageAdapter(childFragmentManager)
        binding.viewPager.adapter = mAnimCategoryPageAdapter
        categoryAdapter = AnimCategoryItemAdapter()
        binding.recyclerViewTwo.adapter = categoryAdapter

        // Both scroll directions are turned off, so the tabs wrap into rows and the block scrolls
        // with the outer layout instead of on its own.
        val manager = object : FlexboxLayoutManager(binding.recyclerViewTwo.context, FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollVertically() = false
            override fun canScrollHorizontally() = false
        }
        manager.flexWrap = FlexWrap.WRAP
        manager.flexDirection = FlexDirection.ROW
        manager.alignItems = AlignItems.CENTER
        manager.justifyContent = JustifyContent.FLEX_START
        binding.recyclerViewTwo.layoutManager = manager

        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            onCategoryClick(adapter, view, position)
        }
    }

    private fun initPageList() {
        binding.recyclerView.adapter = pageListAdapter
        // Only the viewAll button inside each section reports child clicks.
        pageListAdapter.addChildClickViewIds(R.id.viewAll)
        pageListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun bindClickListeners() {
        headerBinding.avatarFrame.setOnClickListener { onHeaderPreviewClick(it) }
        headerBinding.titleText.setOnClickListener { onShareClick(it) }
        // The dialog opener is debounced at one second; see DebouncedClickListener.
        binding.imageView.setOnClickListener(DebouncedClickListener(binding.imageView, 1000L, this))
        binding.imageViewTwo.setOnClickListener { onRefreshIconClick(it) }
    }

    private fun onCategoryClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Tapping the already selected tab skips the deselect step. getViewByPosition returns null
        // for a tab view that is not bound, and then the old tab is left as it is.
        if (selectedCategoryIndex != position) {
            adapter.getViewByPosition(selectedCategoryIndex, R.id.tabTitle)?.let {
                it.isSelected = false
                (it as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_BEBEBE))
            }
        }
        view.isSelected = true
        (view as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        selectedCategoryIndex = position
        binding.viewPager.setCurrentItem(position)
    }

    private fun onHeaderPreviewClick(view: View) {
        // Does nothing when no animation is stored yet.
        SpDataManager.currentAnim?.let {
            AnimationPreviewActivity.start(requireActivity(), it)
        }
    }

    private fun onShareClick(view: View) {
        requireContext().shareText(requireActivity(), "https://charging.example/", getString(R.string.share_animation))
    }

    private fun onRefreshIconClick(view: View) {
        // Keeps the returned animator so the categories observer can finish the spin when a result
        // with isRefresh arrives.
        rotateAnimator = view.startRotation()
        mAnimViewModel.loadCategories(true)
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.init({
            // Load more stays off until the categories observer turns it back on.
            binding.refreshLayout.setEnableLoadMore(false)
            // Without a user token no categories are loaded here. An update event is posted
            // instead.
            if (UserDataManager.userToken.isNullOrEmpty()) {
                SharedHelper.instance.updateEvent.postValue(Unit)
            } else {
                loadAllCategories()
                // A pull to refresh also drops the cached animation compositions.
                clearAnimCache()
                postRefresh()
            }
        }, {
            // The resumed category page loads its next page on finishEvent.
            SharedHelper.instance.finishEvent.postValue(Unit)
        })
    }

    private fun postRefresh() {
        requireView().post { }
    }

    /**
     * Used by the base LiveData observer and by refreshAnimations to end the list's pending
     * refresh and load-more states, passing 0 and then 1.
     */
    private fun resetRefreshState() {
        binding.refreshLayout.finishRefreshOrLoadMore(0, false)
        binding.refreshLayout.finishRefreshOrLoadMore(1, false)
    }

    private fun loadAllCategories() {
        // Called without true, unlike onRefreshIconClick. The six type codes below are the same
        // values that onItemChildClick sends to AnimationMoreListActivity.
        mAnimViewModel.loadCategories()
        mAnimViewModel.dispatchType(7)
        mAnimViewModel.dispatchType(2)
        mAnimViewModel.dispatchType(9)
        mAnimViewModel.dispatchType(3)
        mAnimViewModel.dispatchType(6)
        mAnimViewModel.dispatchType(4)
    }

    private fun clearAnimCache() {
        // Drops Lottie's in-memory composition cache, so animations are parsed again the next time
        // they are used.
        LottieCompositionFactory.clearCache(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView while the fragment is still attached, so requireContext
        // does not throw here.
        LottieCompositionFactory.clearCache(requireContext())
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    private fun updateHeader(bean: AnimationInfoBean?) {
        // The header is shown even when bean is null; in that case it keeps its previous contents.
        headerBinding.headerLayout.visibility = View.VISIBLE
        bean?.let { anim ->
            if (anim.address == "defaultAnimation_address") {
                headerBinding.avatarImage.loadImage(R.drawable.default_preview_image)
            } else {
                anim.previewImg?.let { url -> headerBinding.avatarImage.loadImage(url) }
            }
            headerBinding.subtitleText.text = anim.category
            // rank sets the star count directly, so rank 3 shows three stars; 0 or less hides the
            // bar.
            if (anim.rank > 0) {
                headerBinding.ratingBar.visibility = View.VISIBLE
                headerBinding.ratingBar.setNumStars(anim.rank)
            } else {
                headerBinding.ratingBar.visibility = View.GONE
            }
        }
    }

    private fun onAnimationSelected(anim: AnimationInfoBean?) {
        if (anim == null) {
            headerBinding.headerLayout.gone()
        } else {
            // The changed config is assigned back to SpDataManager.animConfig, so lazyLoad keeps
            // showing the header afterwards.
            SpDataManager.animConfig.let {
                it.isForbid = false
                SpDataManager.animConfig = it
            }
            updateHeader(anim)
        }
        // Resets paging to page 1 and stops the refresh indicators, as refreshAnimations does. The
        // hideEvent posted below then makes the list refresh all its adapters.
        mAnimViewModel.loading = false
        mAnimViewModel.page = 1
        binding.refreshLayout.finishRefreshOrLoadMore(1, false)
        binding.refreshLayout.finishRefresh()
        SharedHelper.instance.hideEvent.postValue(Unit)
    }

    private fun openPreview(anim: AnimationInfoBean) {
        AnimationPreviewActivity.start(requireActivity(), anim)
    }

    private fun refreshAnimations(anim: AnimationBean) {
        mAnimViewModel.page = 1
        mAnimViewModel.loading = false
        resetRefreshState()
        binding.refreshLayout.finishRefresh()
        // Passes true here, where updateItem passes false for unlocked items.
        pageListAdapter.updateAnimations(anim, true)
    }

    private fun updateItem(anim: AnimationBean?) {
        if (anim == null) {
            // With no data, the payload STOP_REFRESH is sent to positions 2 and 3 so those rows
            // can react without a full rebind.
            pageListAdapter.notifyItemChanged(2, "STOP_REFRESH")
            pageListAdapter.notifyItemChanged(3, "STOP_REFRESH")
        } else {
            pageListAdapter.updateAnimations(anim, false)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.viewAll) {
            // Only AnimationBean entries react; other item types in the data are ignored.
            val anim = pageListAdapter.data[position]
            if (anim is AnimationBean) {
                // Category 1 opens the custom screen with the NEW_TASK and CLEAR_TOP flags.
                // Categories 2, 3, 4, 6, 7 and 9 open the more-list for that category, and 8 posts
                // 0 to intCounter. Any other value does nothing.
                when (anim.animCate) {
                    1 -> {
                        val context = requireContext()
                        val intent = Intent(context, AnimationCustomActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.startActivity(intent)
                    }
                    2, 3, 4, 6, 7, 9 -> AnimationMoreListActivity.start(requireContext(), anim.animCate)
                    8 -> SharedHelper.instance.intCounter.postValue(0)
                }
            }
        }
    }

    /**
     * Opens the choose-animation dialog at most once per interval. Timing uses the last click time
     * stored on the view given to the constructor, not on the clicked view. With a 1000 ms
     * interval and a last click at 5000, a click at 5800 is ignored because 800 is not above 1000,
     * while one at 6100 opens the dialog. Checkable views skip the check and open the dialog every
     * time.
     */
    private class DebouncedClickListener(private val view: View, private val interval: Long, private val fragment: AnimationFragment) : View.OnClickListener {
        override fun onClick(view: View) {
            val now = System.currentTimeMillis()
            val last = this.view.getLastClickTime()
            if (now - last > interval || this.view is Checkable) {
                this.view.setLastClickTime(now)
                ChooseAnimDialog.newInstance().show(fragment.requireActivity().supportFragmentManager, "chooseAnimDialog")
            }
        }
    }
}
