/*
 * Shows a paged list of widget items for one type and opens a preview screen when an item cell is
 * tapped. newInstance stores the type and a widget id in the arguments, initView reads the id, and
 * lazyLoad starts the first refresh. Refresh asks the view model for page 1 and load-more for the
 * current page; the list observer replaces or appends data and moves the page counter. A shared
 * LiveData can later overwrite the widget id.
 */
package com.calnotia.chargingshow.ui.appwidget.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gl.baselibrary.base.fragment.BaseFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.FragmentWallpaperListBinding
import com.calnotia.chargingshow.ui.appwidget.activity.AppWidgetPreviewActivity
import com.calnotia.chargingshow.ui.appwidget.adapter.AppWidgetListAdapter
import com.calnotia.chargingshow.ui.appwidget.viewmdoel.AppWidgetListViewModel
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetListItemView
import com.calnotia.chargingshow.ext.finishRefreshOrLoadMore
import com.calnotia.chargingshow.ext.init
import com.calnotia.chargingshow.ext.setEmptyView
import com.calnotia.chargingshow.widget.wallpaper.ShareViewModelProvider
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class AppWidgetListFragment : BaseFragment() {

    private val binding by FragmentViewBinding(FragmentWallpaperListBinding::class.java, this)

    private val adapter: AppWidgetListAdapter by lazy {
        AppWidgetListAdapter(ArrayList())
    }
    private val paramType: Int by lazy {
        // Read once, on first use; missing arguments give 0.
        arguments?.getInt("PARAM_TYPE", 0) ?: 0
    }

    // Next page to request when loading more
    private var page = 2
    private var appWidgetId = 0

    private lateinit var mViewModel: AppWidgetListViewModel

    companion object {
        /**
         * The bundle keys must match the ones read for paramType and in initView, or both values
         * silently fall back to 0.
         */
        fun newInstance(paramType: Int, appWidgetId: Int): AppWidgetListFragment {
            val fragment = AppWidgetListFragment()
            val bundle = Bundle()
            bundle.putInt("PARAM_TYPE", paramType)
            bundle.putInt("PARAM_APPWIDGET_ID", appWidgetId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        appWidgetId = arguments?.getInt("PARAM_APPWIDGET_ID", 0) ?: 0
        initRecyclerView()
        initRefreshLayout()
    }

    override fun onAttached() {
        // mViewModel is lateinit, so it must be assigned here before initListener or a refresh
        // reaches it, or the access throws.
        mViewModel = getViewModel(AppWidgetListViewModel::class.java)
    }

    override fun lazyLoad() {
        // autoRefresh runs the refresh action set in initRefreshLayout, which loads page 1.
        binding.refreshLayout.autoRefresh()
    }

    override fun initListener() {
        mViewModel.getListData().observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefreshOrLoadMore(mViewModel.getLoadType(), it.isLast)
            // A result while getLoadType() is 0 replaces the list; any other value appends to it.
            if (mViewModel.getLoadType() == 0) {
                // A refresh loads page 1, so the next load-more must ask for page 2.
                page = 2
                if (it.list.isNullOrEmpty().not()) {
                    adapter.setList(it.list)
                } else {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    // Tapping the empty view retries by running a full refresh.
                    adapter.setEmptyView(requireContext()) {
                        binding.refreshLayout.autoRefresh()
                    }
                }
            } else {
                // Example: after a refresh page is 2; load-more requests 2, and its result moves
                // page to 3. The counter moves even when the returned list is null.
                page++
                it.list?.let { list -> adapter.addData(list) }
            }
        }

        ShareViewModelProvider().updateAppWidgetId.observe(viewLifecycleOwner) {
            // Later ids from updateAppWidgetId replace the one read from arguments, so previews use the
            // latest id.
            appWidgetId = it
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // also hands the same adapter to the RecyclerView after its click ids and listener are
        // registered.
        binding.recyclerView.adapter = adapter.also {
            it.addChildClickViewIds(
                R.id.item_top_left,
                R.id.item_top_middle,
                R.id.item_top_right,
                2131362276
            )
            it.setOnItemChildClickListener { adapter, view, _ ->
                when (view.id) {
                    R.id.item_top_left,
                    R.id.item_top_middle,
                    R.id.item_top_right,
                    2131362276 -> {
                        // Only the adapter's four item views are registered for clicks, so the cast holds;
                        // items without info open nothing.
                        val info = (view as AppWidgetListItemView).getInfo()
                        if (info != null) {
                            AppWidgetPreviewActivity.start(requireActivity(), info, appWidgetId)
                        }
                    }
                }
            }
        }
    }

    private fun initRefreshLayout() {
        // Both lambdas read paramType and page only when they run, so load-more always sends the
        // page current at that moment.
        binding.refreshLayout.init(refreshAction = {
            mViewModel.loadData(paramType = paramType, page = 1, action = 0)
        }, loadMoreAction = {
            mViewModel.loadData(paramType, page = page, action = 1)
        })
    }
}
