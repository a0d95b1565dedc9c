/*
 * Shows one category's charging wallpapers in a vertical list that ChargingWallpaperViewModel
 * fills. lazyLoad shows a loading view and requests page 1. The selectedWallpapers observer then
 * appends the results and swaps the loading view for an empty layout or removes it. On loads where
 * loadType is 1, it also advances page and posts refreshListEvent. SharedHelper events drive the
 * rest: backEvent on the resumed page requests the next page, hideEvent redraws rows, and
 * openEvent drops native ad rows. mViewModel is assigned in onAttached, so that must run before
 * lazyLoad and initListener touch it.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gl.baselibrary.base.fragment.BaseFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.databinding.FragmentAnimationCategoryPageBinding
import com.calnotia.chargingshow.ui.chargingwallpaper.adapter.ChargingWallpaperItemAdapter
import com.calnotia.chargingshow.ui.chargingwallpaper.viewmodel.ChargingWallpaperViewModel
import com.calnotia.chargingshow.widget.decoration.RecyclerViewSpacesItemDecoration
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.handlerPreview
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import kotlinx.coroutines.delay

class CWCategoryPageFragment : BaseFragment() {
    private val binding: FragmentAnimationCategoryPageBinding by FragmentViewBinding(FragmentAnimationCategoryPageBinding::class.java, this)
    /**
     * Lazy, so viewLifecycleOwner is first read in initAdapter, when the view already exists.
     */
    private val adapter by lazy { ChargingWallpaperItemAdapter(viewLifecycleOwner) }
    /**
     * Falls back to -1 when there are no arguments or PARAM_CAT_ID is absent.
     */
    private val categoryId by lazy { arguments?.getInt(PARAM_CAT_ID, -1) ?: -1 }
    private lateinit var mViewModel: ChargingWallpaperViewModel

    override fun createView(): View = binding.root

    private var isFirstLoad = true

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun onAttached() {
        mViewModel = getViewModel(ChargingWallpaperViewModel::class.java)
    }

    override fun lazyLoad() {
        adapter.setEmptyView(R.layout.gl_adapter_loading)
        // Page 1 is requested with 0 as the last argument, while backEvent's next-page requests
        // pass 1.
        mViewModel.loadWallpapers(1, categoryId, 0)
    }

    override fun initListener() {
        mViewModel.selectedWallpapers.observe(viewLifecycleOwner) {
            if (it.vos.isNotEmpty()) {
                adapter.addData(it.vos)
            }
            // Cleared after any result, even an empty one, so later backEvents take the
            // loadWallpapers branch.
            isFirstLoad = false
            // With no rows after a result, the loading view is replaced by the adapter_empty
            // layout.
            if (adapter.data.isEmpty()) {
                adapter.removeEmptyView()
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.adapter_empty, null)
                adapter.setEmptyView(view)
            } else {
                adapter.removeEmptyView()
            }

            if (mViewModel.loadType == 1) {
                // For example, page starts at 2, so the first type-1 result moves it to 3 and the
                // next backEvent asks for page 3.
                page++
                SharedHelper.instance.refreshListEvent.postValue(Unit)
            }
        }

        // Posts refreshListEvent for type-1 loads without advancing page.
        mViewModel.getLiveData().observe(viewLifecycleOwner) {
            if (mViewModel.loadType == 1) {
                SharedHelper.instance.refreshListEvent.postValue(Unit)
            }
        }

        SharedHelper.instance.also { model ->
            model.backEvent.observe(viewLifecycleOwner) {
                // Only the resumed page responds, so pages that are not resumed start no load.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Until the first result has arrived, isFirstLoad stays true, so this checks
                    // adapter.hasEmptyView() before using page.
                    if (adapter.hasEmptyView() && isFirstLoad) {
                        model.refreshListEvent.postValue(Unit)
                    } else {
                        mViewModel.loadWallpapers(page, categoryId, 1)
                    }
                }
            }
            // 刷新列表
            model.hideEvent.observe(viewLifecycleOwner) {
                // Posting defers the full rebind until the view's message queue runs it.
                binding.root.post { adapter.notifyDataSetChanged() }
            }
            // 移除原生广告
            model.openEvent.observe(viewLifecycleOwner) {
                // Builds a new list holding every row except GLNativeADModel ones, and setList
                // replaces the adapter data with it.
                val list = ArrayList<MultiItemEntity>()
                for (item in adapter.data) {
                    if (item !is GLNativeADModel) {
                        list.add(item)
                    }
                }
                adapter.setList(list)
            }
        }
    }

    /**
     * Starts at 2 because lazyLoad already requests page 1; it only advances when a result arrives
     * while mViewModel.loadType is 1.
     */
    private var page = 2

    private fun initAdapter() {
        adapter.setOnItemClickListener { adapter, _, position ->
            adapter.notifyItemChanged(position, "click")
            // The block waits while the fragment is not resumed, then waits 100 ms after the
            // "click" payload update before reading the row at position.
            lifecycleScope.launchWhenResumed {
                delay(100)
                val item = this@CWCategoryPageFragment.adapter.data[position]
                when (item) {
                    is ChargingWallpaperInfoBean -> {
                       item.handlerPreview(requireActivity())
                    }

                    else -> {}
                }
            }
        }
        with(binding.root) {
            layoutManager = LinearLayoutManager(requireContext())
            // Avoids adding a second spacing decoration when the RecyclerView already has one.
            if (itemDecorationCount == 0) {
                addItemDecoration(RecyclerViewSpacesItemDecoration(0, DeviceUtils.dp2px(6f), 0, DeviceUtils.dp2px(6f)))
            }
            adapter = this@CWCategoryPageFragment.adapter
        }
    }

    companion object {

        private const val PARAM_CAT_ID = "PARAM_CAT_ID"

        /**
         * Stores categoryId in the arguments under PARAM_CAT_ID, and the categoryId property reads
         * it back.
         */
        fun newInstance(categoryId: Int): CWCategoryPageFragment {
            return CWCategoryPageFragment().apply {
                this.arguments = Bundle().apply {
                    putInt(PARAM_CAT_ID, categoryId)
                }
            }
        }
    }
}
