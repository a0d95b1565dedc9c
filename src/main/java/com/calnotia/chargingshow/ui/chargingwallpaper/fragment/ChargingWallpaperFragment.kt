/*
 * Shows a charging-wallpaper screen with two parts: a pull-to-refresh list of wallpaper sections,
 * and a wrapped row of category tags that drives a pager of category pages. A refresh asks the
 * view model for categories and five wallpaper types. Each result arrives on its own LiveData,
 * ends the refresh state and is handed to the section adapter or to the category adapters. The
 * highlighted tag is tracked by currentCategoryIndex, which both the tag click handler and the
 * categories observer use to clear the old highlight. mViewModel is assigned in onAttached and
 * must be set before initListener registers its observers.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.fragment

import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.gl.baselibrary.base.fragment.BaseFragment
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.databinding.FragmentChargingWallpaperBinding
import com.calnotia.chargingshow.ui.chargingwallpaper.activity.ChargingWallpaperMoreListActivity
import com.calnotia.chargingshow.ui.chargingwallpaper.adapter.CWCategoryItemAdapter
import com.calnotia.chargingshow.ui.chargingwallpaper.adapter.CWCategoryPageAdapter
import com.calnotia.chargingshow.ui.chargingwallpaper.adapter.ChargingWallpaperPageAdapter
import com.calnotia.chargingshow.ui.chargingwallpaper.viewmodel.ChargingWallpaperViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.finishRefreshOrLoadMore
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.handlerPreview
import com.calnotia.chargingshow.ext.init
import com.hi.dhl.binding.viewbind.FragmentViewBinding

import kotlinx.coroutines.delay

class ChargingWallpaperFragment : BaseFragment() {

    companion object {
        fun newInstance() = ChargingWallpaperFragment()
    }

    private val binding: FragmentChargingWallpaperBinding by FragmentViewBinding(FragmentChargingWallpaperBinding::class.java, this)

    private lateinit var mViewModel: ChargingWallpaperViewModel

    private lateinit var categoryAdapter: CWCategoryItemAdapter
    private lateinit var mCategoryPageAdapter: CWCategoryPageAdapter
    /**
     * Position of the highlighted category tag; it is reset to 0 whenever a non-empty category
     * list arrives.
     */
    private var currentCategoryIndex = 0

    // 点击壁纸项：页面处于 resumed 状态时，延迟 120ms 后打开
    private val onItemClickListener: (ChargingWallpaperInfoBean) -> Unit = { item ->
        lifecycleScope.launchWhenResumed {
            delay(120L)
            item.handlerPreview(requireActivity())
        }
    }

    /**
     * Created on first access in setupWallpaperList; the section observers and the animations
     * observer all feed this same instance.
     */
    private val pageAdapter by lazy { ChargingWallpaperPageAdapter(onItemClickListener) }

    /**
     * categoryAdapter and mCategoryPageAdapter are lateinit and are only created in
     * initInflateCategoryList, so the categories observer would fail if it fired before this ran.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupRefreshLayout()
        setupWallpaperList()
        initInflateCategoryList()
    }

    override fun onAttached() {
        mViewModel = getViewModel(ChargingWallpaperViewModel::class.java)
    }

    override fun lazyLoad() {
        binding.refreshLayout.autoRefresh()
    }

    override fun initListener() {
        // 各分类独立订阅
        mViewModel.recommendWallpapers.observe(viewLifecycleOwner) { setupChargingWallpaperList(it) }
        // The four section observers share setupChargingWallpaperList, so sections can arrive in
        // any order and each one closes the refresh state on its own.
        mViewModel.hotWallpapers.observe(viewLifecycleOwner) { setupChargingWallpaperList(it) }
        mViewModel.latestWallpapers.observe(viewLifecycleOwner) { setupChargingWallpaperList(it) }
        mViewModel.featuredWallpapers.observe(viewLifecycleOwner) { setupChargingWallpaperList(it) }
        mViewModel.animations.observe(viewLifecycleOwner) { pageAdapter.updateAnimations(it) }

        mViewModel.categories.observe(viewLifecycleOwner) { data ->
            val category = data.category
            // A null or empty category list leaves the placeholder image, tags and pager untouched
            // and keeps load-more disabled.
            if (!category.isNullOrEmpty()) {
                binding.imageView.gone()
                categoryAdapter.setList(category)
                val ids: MutableList<Int> = category.map { it.id }.toMutableList()
                // Clears the highlight at the old index before it is reset; the view at that
                // position may not exist right after setList, in which case the as? cast yields
                // null and nothing is cleared.
                val prev = categoryAdapter.getViewByPosition(currentCategoryIndex, R.id.category_tv) as? TextView
                if (prev != null) {
                    prev.isSelected = false
                    prev.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_87_000000))
                }
                // Keeps every category page alive; for example, 5 categories give a limit of 5.
                binding.viewPager.offscreenPageLimit = category.size
                mCategoryPageAdapter.setCategoryIds(ids)
                // The adapter is assigned again after the new ids are set and then notified, so
                // the pager rebuilds its pages for the new category list.
                binding.viewPager.adapter = mCategoryPageAdapter
                mCategoryPageAdapter.notifyDataSetChanged()
                // The index returns to 0, but no tag is marked selected here, so no tag shows as
                // highlighted until the user clicks one.
                currentCategoryIndex = 0
                // The refresh action disables load-more when it starts; receiving categories is
                // what turns it back on.
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }

        // 收到该状态时结束刷新与加载更多
        mViewModel.getLiveData().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefreshOrLoadMore(0, false)
            binding.refreshLayout.finishRefreshOrLoadMore(1, false)
        }

        SharedHelper.instance.refreshListEvent.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefreshOrLoadMore(1, false, 100)
        }
    }

    override fun createView(): SmartRefreshLayout = binding.root

    private fun setupWallpaperList() {
        binding.recyclerView.adapter = pageAdapter
        // Only views registered here reach the child click listener below.
        pageAdapter.addChildClickViewIds(R.id.itemMoreTextView)

        // itemMoreTextView click: categories 1-4 open the "more" list activity, category 6 posts a tab switch event
        pageAdapter.setOnItemChildClickListener { _, _, position ->
            val item = pageAdapter.data[position]
            if (item is ChargingWallpaperBean) {
                // Value 5 and any other value fall through and do nothing, as do items that are
                // not ChargingWallpaperBean.
                when (item.chargingWallpaperCate) {
                    1, 2, 3, 4 -> {
                        ChargingWallpaperMoreListActivity.start(requireContext(), item.chargingWallpaperCate)
                    }
                    6 -> {
                        SharedHelper.instance.switchPageEvent.postValue(1)
                    }
                }
            }
        }
    }

    private fun initInflateCategoryList() {
        binding.textView.text = getString(R.string.charging_wallpaper_category)
        mCategoryPageAdapter = CWCategoryPageAdapter(childFragmentManager)
        binding.viewPager.run {
            setScrollable(false)
            adapter = mCategoryPageAdapter
        }
        categoryAdapter = CWCategoryItemAdapter()
        binding.recyclerViewTwo.adapter = categoryAdapter
        // 不可滚动的流式布局
        binding.recyclerViewTwo.layoutManager = object : FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            override fun canScrollHorizontally(): Boolean = false
            override fun canScrollVertically(): Boolean = false
        }.run {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.CENTER
            alignItems = AlignItems.FLEX_START
            // Returning this makes the configured layout manager itself the assigned value; the
            // run block sets the wrap and direction again and adds centering.
            this
        }

        categoryAdapter.setOnItemClickListener { adapter, view, index ->
            if (currentCategoryIndex != index) {
                val prev = adapter.getViewByPosition(currentCategoryIndex, R.id.category_tv)
                if (prev != null) {
                    prev.isSelected = false
                    (prev as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.color_87_000000))
                }
            }
            view.isSelected = true
            (view as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            // The index is updated before the page switch so that the next click clears this tag;
            // pages change only through this setCurrentItem call.
            currentCategoryIndex = index
            binding.viewPager.setCurrentItem(index)
        }
    }

    private fun postLayoutTask() {
        requireView().post {
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.run {
            // The refresh action first disables load-more. Without a user token nothing is loaded
            // and retryEvent is posted instead. Load-more never loads a page; it posts backEvent.
            init(
                refreshAction = {
                    this.setEnableLoadMore(false)
                    if (UserDataManager.userToken.isNullOrEmpty()) {
                        // 没有 token：发送重试事件
                        SharedHelper.instance.retryEvent.postValue(Unit)
                    } else {
                        loadAllWallpapers()
                        if (UserDataManager.userStatus == 1) {
                            postLayoutTask()
                        }
                    }
                },
                loadMoreAction = {
                    SharedHelper.instance.backEvent.postValue(Unit)
                }
            )
        }
    }

    private fun loadAllWallpapers() {
        // Categories are requested first, then types 1, 2, 4, 3 and 6; type 5 is never requested.
        mViewModel.loadCategories()
        mViewModel.loadByType(1)
        mViewModel.loadByType(2)
        mViewModel.loadByType(4)
        mViewModel.loadByType(3)
        mViewModel.loadByType(6)
    }

    private fun setupChargingWallpaperList(resp: ChargingWallpaperBean) {
        binding.refreshLayout.run {
            finishRefreshOrLoadMore(0, false)
            finishRefreshOrLoadMore(1, false)
            // Clears SmartRefreshLayout's no-more-data state so that a later load-more gesture is
            // not blocked by an earlier end-of-data mark.
            resetNoMoreData()
        }
        // The adapter receives the whole section bean, and the chargingWallpaperCate that bean
        // carries is what the more-click handler later switches on.
        pageAdapter.updateWallpapers(resp)
    }
}
