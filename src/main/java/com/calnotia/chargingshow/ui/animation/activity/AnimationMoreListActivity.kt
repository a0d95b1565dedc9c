/*
 * Shows a three-column staggered grid of animations for one category taken from the intent, and
 * loads them page by page through a pull-to-refresh layout. Refresh and load-more requests go to
 * AnimationMoreListViewMode. One observer of its animationLiveData handles both kinds of result,
 * branching on the view model's loadType. That observer also advances currentPage, which the
 * load-more callback reads. Clicking an item refreshes that item and then opens its preview, and
 * events from SharedHelper redraw the whole list.
 */
package com.calnotia.chargingshow.ui.animation.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.ActivityAnimationMoreListBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ui.animation.adapter.AnimItemAdapter
import com.calnotia.chargingshow.ui.animation.viewmodel.AnimationMoreListViewMode
import com.calnotia.chargingshow.ui.animation.viewmodel.BottomSettingViewModel
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.finishRefreshOrLoadMore
import com.calnotia.chargingshow.ext.handlerPreview
import com.calnotia.chargingshow.ext.init
import com.calnotia.chargingshow.ext.setEmptyView
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlinx.coroutines.delay

class AnimationMoreListActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityAnimationMoreListBinding::class.java, this)

    private lateinit var mViewModel: AnimationMoreListViewMode
    private lateinit var bottomSettingViewModel: BottomSettingViewModel

    // Next page to request when loading more
    private var currentPage = 2
    /**
     * Falls back to category 7 when the intent is null or has no such extra; start() sets this
     * same key.
     */
    private val animCate by lazy { intent?.getIntExtra("PARAM_ANIM_CATE", 7) ?: 7 }
    private val adapter by lazy { AnimItemAdapter(this) }

    private fun onItemClick(adapter: BaseQuickAdapter<out Any?, *>, view: View, position: Int) {
        // The "click" payload updates only that item. The preview opens after a 120 ms delay, and
        // launchWhenResumed suspends the block while the activity is not resumed.
        adapter.notifyItemChanged(position, "click")
        lifecycleScope.launchWhenResumed {
            delay(120)
            // The position is read again after the delay, so it indexes whatever data the adapter
            // holds by then; a position past it or a non-AnimationInfoBean item opens nothing.
            val animData = this@AnimationMoreListActivity.adapter.data.getOrNull(position) as? AnimationInfoBean
            animData?.let {
                it.handlerPreview(this@AnimationMoreListActivity)
            }
        }
    }

    private fun initAdapter() {
        adapter.setOnItemClickListener { _adapter, _view, position ->
            onItemClick(_adapter, _view, position)
        }
        binding.listView.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        binding.listView.adapter = adapter
    }

    private fun autoRefresh() {
        binding.refreshLayout.autoRefresh()
    }

    private fun initRefresh() {
        // Refresh always asks for page 1 with load type 0, and load-more asks for currentPage with
        // load type 1. The observer in postInit reads loadType back to tell the two results apart.
        binding.refreshLayout.init(
            { mViewModel.loadPage(animCate, 1, 0) },
            { mViewModel.loadPage(animCate, currentPage, 1) }
        )
    }

    private fun initTitle() {
        // Each known category picks a string resource; category 9 gets a "VIP " prefix, and any
        // other category shows no text.
        binding.emptyText.text = when(animCate) {
            2 -> getString(2131951673)
            3 -> getString(2131951676)
            4 -> getString(2131951715)
            6 -> getString(2131951703)
            7 -> getString(2131951670)
            9 -> "VIP " + getString(2131951714)
            else -> ""
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // initRefresh sets the refresh handlers before autoRefresh starts the first load.
        initTitle()
        initAdapter()
        initRefresh()
        autoRefresh()
        binding.backImage.setOnClickListener(::closeOnClick)
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun preInit() {
        // Both view models must be set here, before postInit reads mViewModel, or the lateinit
        // access throws.
        mViewModel = getViewModel(AnimationMoreListViewMode::class.java)
        bottomSettingViewModel = getViewModel(BottomSettingViewModel::class.java)
    }

    override fun postInit() {
        mViewModel.also { viewModel ->
            viewModel.animationLiveData.observe(this) { data ->
                if (viewModel.loadType == 0) {
                    // first page
                    binding.refreshLayout.finishRefreshOrLoadMore(
                        viewModel.loadType,
                        data.isLast,
                    )
                    // After page 1 arrives, the next load-more must ask for page 2. For example, a
                    // refresh followed by two load-mores requests pages 1, 2 and 3.
                    currentPage = 2

                    if (data.animations.isEmpty()) {
                        // Tapping the empty view starts a new refresh.
                        adapter.setEmptyView(this) { binding.refreshLayout.autoRefresh() }
                    }
                    adapter.setList(data.animations)
                } else {
                    // other page
                    currentPage += 1
                    binding.refreshLayout.finishRefreshOrLoadMore(
                        viewModel.loadType,
                        data.isLast
                    ) {
                        adapter.addData(data.animations)
                    }
                }
            }
            // Any emission here ends the running refresh or load-more with false as the last-page
            // flag, without touching the list.
            viewModel.getLiveData().observe(this) {
                binding.refreshLayout.finishRefreshOrLoadMore(viewModel.loadType, false)
            }
        }
        SharedHelper.instance.also { adViewModel ->
            adViewModel.animationShowEvent.observe(this) {
                adapter.notifyDataSetChanged()
            }
            adViewModel.showEvent.observe(this) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        fun start(context: Context, animCate: Int) {
            val intent = Intent(context, AnimationMoreListActivity::class.java).apply {
                // Uses the same extra key that animCate reads.
                putExtra("PARAM_ANIM_CATE", animCate)
            }
            context.startActivity(intent)
        }
    }
}
