/*
 * Shows a paged list of charging wallpapers for the category passed in the launching intent.
 * initView sets the title, list and pull-to-refresh, then starts an automatic refresh. The refresh
 * layout calls the view model's loadWallpapers, and the observer registered in postInit feeds each
 * result into the adapter and moves the page counter. mViewModel is lateinit, so preInit must
 * assign it before any refresh callback or postInit reads it. Tapping an item opens its preview
 * once the activity is resumed.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.databinding.ActivityAnimationMoreListBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ui.chargingwallpaper.adapter.ChargingWallpaperItemAdapter
import com.calnotia.chargingshow.ui.chargingwallpaper.viewmodel.ChargingWallpaperMoreListViewModel
import com.calnotia.chargingshow.widget.decoration.RecyclerViewSpacesItemDecoration
import com.calnotia.chargingshow.ext.finishRefreshOrLoadMore
import com.calnotia.chargingshow.ext.handlerPreview
import com.calnotia.chargingshow.ext.init
import com.calnotia.chargingshow.ext.setEmptyView
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlinx.coroutines.delay

class ChargingWallpaperMoreListActivity : BaseActivity() {

    private val bindingDelegate = ActivityViewBinding<ActivityAnimationMoreListBinding>(ActivityAnimationMoreListBinding::class.java, this)
    private val binding by bindingDelegate
    private lateinit var mViewModel: ChargingWallpaperMoreListViewModel
    /**
     * A missing extra falls back to category 1. Category 1 selects a two-column staggered grid and
     * sets the adapter's boolean flag; every other value gives a single-column list.
     */
    private val category by lazy { intent.getIntExtra(PARAM_CATE, 1) }
    private val adapter by lazy { ChargingWallpaperItemAdapter(this, category == 1) }
    /**
     * Page to request on the next load-more. It starts at 2 because a refresh always requests page
     * 1.
     */
    private var page = 2

    private fun onBackClick(v: View) {
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The block runs only while the activity is resumed, after a 120 ms pause. getOrNull and
        // the safe cast end it quietly when the position is stale or the item is not a wallpaper.
        lifecycleScope.launchWhenResumed {
            delay(120)
            val wallpaper = adapter.data.getOrNull(position) as? ChargingWallpaperInfoBean ?: return@launchWhenResumed
            wallpaper.handlerPreview(this@ChargingWallpaperMoreListActivity)
        }
    }

    private fun setupRecyclerView() {
        adapter.setOnItemClickListener { quickAdapter, view, position -> onItemClick(quickAdapter, view, position) }
        binding.listView.apply {
            layoutManager = if (category == 1)
                StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            else
                LinearLayoutManager(this@ChargingWallpaperMoreListActivity)
            // This guard keeps a repeated setup from stacking decorations and doubling the gaps.
            if (itemDecorationCount == 0) {
                val vItem = DeviceUtils.dp2px(6.0f)
                val hItem = DeviceUtils.dp2px(5.0f)
                val deco = RecyclerViewSpacesItemDecoration(hItem, vItem, hItem, vItem)
                addItemDecoration(deco)
            }
            val padding = DeviceUtils.dp2px(5.0f)
            // Only the left and bottom edges are padded.
            setPadding(padding, 0, 0, padding)
            // The activity qualifier is needed because inside apply a bare adapter means the
            // RecyclerView's own property.
            adapter = this@ChargingWallpaperMoreListActivity.adapter
        }
    }

    private fun startRefresh() {
        binding.refreshLayout.autoRefresh()
    }

    private fun setupRefresh() {
        // The first lambda requests page 1 with load type 0. The second requests the tracked page
        // with load type 1, and the observer uses that type to replace or append.
        binding.refreshLayout.init({ mViewModel.loadWallpapers(category, 1, 0) }) {
            mViewModel.loadWallpapers(category, page, 1)
        }
    }

    private fun setupTitle() {
        // Unknown categories leave the text blank.
        binding.emptyText.text = when (category) {
            1 -> getString(R.string.free)
            2 -> getString(R.string.hot)
            3 -> getString(R.string.recommend)
            4 -> "VIP " + getString(R.string.latest)
            else -> ""
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupTitle()
        setupRecyclerView()
        setupRefresh()
        startRefresh()
        binding.backImage.setOnClickListener { onBackClick(it) }
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun preInit() {
        mViewModel = getViewModel(ChargingWallpaperMoreListViewModel::class.java)
    }

    override fun postInit() {
        val viewModel = mViewModel
        viewModel.wallpaperLiveData.observe(this) {
            // The refresh or load-more indicator for the current load type is finished before the
            // list changes, and the call is told whether this was the last page.
            binding.refreshLayout.finishRefreshOrLoadMore(viewModel.loadType, it.isLast)
            // A viewModel.loadType of 0 replaces the list, shows the empty view when there are no
            // items, and resets the next page to 2. Any other value appends the items and advances
            // it.
            if (viewModel.loadType == 0) {
                // The empty view's retry action simply triggers another automatic refresh.
                if (it.vos.isEmpty()) adapter.setEmptyView(this) { binding.refreshLayout.autoRefresh() }
                adapter.setList(it.vos)
                page = 2
            } else {
                // For example, after a refresh page is 2, so a load-more requests page 2 and then
                // page becomes 3.
                page++
                adapter.addData(it.vos)
            }
        }
    }

    companion object {
        private const val PARAM_CATE = "PARAM_CATE"

        /**
         * This is the only code shown that writes PARAM_CATE, so the category passed here decides
         * both the layout and the title.
         */
        fun start(context: Context, category: Int) {
            val intent = Intent(context, ChargingWallpaperMoreListActivity::class.java)
            intent.putExtra(PARAM_CATE, category)
            context.startActivity(intent)
        }
    }
}
