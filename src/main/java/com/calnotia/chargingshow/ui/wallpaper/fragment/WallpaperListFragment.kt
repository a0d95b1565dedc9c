/*
 * Shows one type of wallpaper in a three-column grid with pull-to-refresh and paged load-more, and
 * opens the matching preview screen on click. The type comes from the arguments set by newInstance
 * and is stored on the view model in lazyLoad. Refresh and load-more call fetchPage, and
 * resultLiveData then either replaces or extends the adapter's list. Events from SharedHelper also
 * change the list: one swaps in an updated item, one removes ad items, and one restarts the
 * refresh. The view model is set in onAttached, so lazyLoad, the listeners and the refresh actions
 * depend on that step having run first.
 */
package com.calnotia.chargingshow.ui.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gl.baselibrary.base.fragment.BaseFragment
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperPanoramaInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo
import com.calnotia.chargingshow.databinding.FragmentWallpaperListBinding
import com.calnotia.chargingshow.ui.wallpaper.activity.PanoramaWallpaperPreviewActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.VideoWallpaperPreviewActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperPreviewActivity
import com.calnotia.chargingshow.ui.wallpaper.adapter.WallpaperListAdapter
import com.calnotia.chargingshow.ui.wallpaper.viewmodel.WallpaperListViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.finishRefreshOrLoadMore
import com.calnotia.chargingshow.ext.init
import com.calnotia.chargingshow.ext.setEmptyView
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class WallpaperListFragment : BaseFragment() {
    /**
     * The binding is created through the FragmentViewBinding delegate, and its root is the view
     * that createView returns.
     */
    private val binding: FragmentWallpaperListBinding by FragmentViewBinding(
        FragmentWallpaperListBinding::class.java,
        this
    )

    /**
     * Assigned in onAttached. Reading it before then throws, because it is lateinit.
     */
    private lateinit var mViewModel: WallpaperListViewModel
    /**
     * The page that load-more asks for next. It starts at 1 and is replaced by the nextPage of
     * each result, including refresh results.
     */
    private var nextPage = 1

    // 创建适配器
    private val adapter: WallpaperListAdapter by lazy {
        // Built lazily with an empty list, so the recycler view and every observer share this one
        // instance.
        WallpaperListAdapter(ArrayList())
    }

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initEmpty()

        setupRecyclerView()
        setupRefresh()
    }

    override fun onAttached() {
        mViewModel = getViewModel(WallpaperListViewModel::class.java)
    }

    override fun lazyLoad() {
        // The type passed to newInstance is the wallpaper type, defaulting to 1 when
        // arguments are missing. It must be 1, 2 or 3 for openPreview and ad events to match.
        val wallpaperType = arguments?.getInt("PARAM_TYPE") ?: 1
        mViewModel.wallpaperType = wallpaperType
        // Starts the refresh animation, which runs the refreshAction set in setupRefresh and so
        // triggers the first fetch.
        binding.refreshLayout.autoRefresh()
    }

    override fun initListener() {
        mViewModel.apply {
            resultLiveData.observe(viewLifecycleOwner) {
                // Stops the header or footer that matches loadType and passes isLast before any
                // list change is made.
                binding.refreshLayout.finishRefreshOrLoadMore(loadType, it.isLast)
                nextPage = it.nextPage
                // An empty refresh result clears the whole list; an empty load-more keeps earlier
                // pages. The empty view's retry runs the same call as lazyLoad.
                if (it.wallpapers.isNullOrEmpty()) {
                    if (loadType != 0) return@observe
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    adapter.setEmptyView(requireContext()) {
                        binding.refreshLayout.autoRefresh()
                    }
                } else {
                    // Refresh fetches with 0 and load-more with 1, so load type 0 marks the refresh
                    // branch.
                    if (loadType == 0) {
                        adapter.setList(it.wallpapers)
                    } else {
                        adapter.addData(it.wallpapers)
                    }
                }
            }

            // Anything emitted here only ends the pending refresh or load-more, with isLast false.
            // The list is left as it is.
            getLiveData().observe(viewLifecycleOwner) {
                binding.refreshLayout.finishRefreshOrLoadMore(loadType, false)
            }
        }

        SharedHelper.instance.apply {
            multiBeanEvent.observe(viewLifecycleOwner) {
                // Every list fragment receives the shared event, so only the one whose type equals
                // the item's type reacts.
                if (it.itemType == mViewModel.wallpaperType) {
                    // A position of -1 means no match, and nothing is replaced. If an id appears
                    // more than once, indexOfLast picks the later copy.
                    var position = -1
                    when (it) {
                        is WallpaperInfo -> {
                            position = adapter.data.indexOfLast { item ->
                                item is WallpaperInfo && item.wallpaperId == it.wallpaperId
                            }
                        }

                        is WallpaperPanoramaInfo -> {
                            position = adapter.data.indexOfLast { item ->
                                item is WallpaperPanoramaInfo && item.wallpaperId == it.wallpaperId
                            }
                        }

                        is WallpaperVideoInfo -> {
                            position = adapter.data.indexOfLast { item ->
                                item is WallpaperVideoInfo && item.wallpaperId == it.wallpaperId
                            }
                        }
                    }
                    if (position != -1) {
                        // Posting defers the replacement to the recycler view's message queue
                        // instead of running it inside the observer call.
                        binding.recyclerView.post {
                            adapter.setData(position, it)
                        }
                    }
                }
            }

            openEvent.observe(viewLifecycleOwner) {
                // Calls removeAdItems on the adapter in every list fragment, whatever its type.
                adapter.removeAdItems()
            }

            enableEvent.observe(viewLifecycleOwner) {
                // Ends any running refresh as failed. After 1000 ms it starts a new automatic
                // refresh. The coroutine is in lifecycleScope, so it is cancelled along with the
                // fragment.
                binding.refreshLayout.finishRefresh(false)
                lifecycleScope.launch {
                    delay(1000)
                    binding.refreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * Position indexes the clicked adapter's data. The cast throws if that item is not the class
     * the current type expects.
     */
    private fun openPreview(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mViewModel.wallpaperType) {
            // The type picks both the preview screen and the cast item type. Any other type opens
            // nothing.
            1 -> {
                WallpaperPreviewActivity.start(requireContext(), adapter.data[position] as WallpaperInfo)
            }

            2 -> {
                VideoWallpaperPreviewActivity.start(requireContext(), adapter.data[position] as WallpaperVideoInfo)
            }

            3 -> {
                PanoramaWallpaperPreviewActivity.start(requireContext(), adapter.data[position] as WallpaperPanoramaInfo)
            }
        }
    }

    private fun setupRecyclerView() {
        // Three columns laid out vertically. Items of different heights fill the columns unevenly.
        binding.recyclerView.layoutManager =
            StaggeredGridLayoutManager(
                3,
                StaggeredGridLayoutManager.VERTICAL
            )
        binding.recyclerView.adapter = adapter
        // Every item click goes to openPreview with the clicked position.
        adapter.setOnItemClickListener { adapter, view, position ->
            openPreview(adapter, view, position)
        }
    }

    private fun setupRefresh() {
        // Without a user token, a refresh goes through the shared updateEvent. With a token it
        // fetches page 1 directly as a refresh.
        binding.refreshLayout.init(refreshAction = {
            if (UserDataManager.userToken.isNullOrEmpty()) {
                SharedHelper.instance.updateEvent.postValue(Unit)
            } else {
                mViewModel.fetchPage(1, 0)
            }
        }, loadMoreAction = {
            mViewModel.fetchPage(nextPage, 1)
        })
    }

    private fun initEmpty() {
    }

    companion object {
        /**
         * Stores the type under PARAM_TYPE, which lazyLoad reads back. For example, newInstance(2)
         * makes a list whose clicks open the video preview.
         */
        fun newInstance(type: Int): WallpaperListFragment {
            val fragment = WallpaperListFragment()
            val bundle = Bundle()
            bundle.putInt("PARAM_TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
