/*
 * Shows one animation category as a three-column staggered grid that loads pages from a view model
 * and reacts to shared app-wide events. The category id comes from the fragment arguments.
 * lazyLoad asks for page 1 with load type 0, and later pages are asked for with load type 1 when a
 * finish event arrives while the fragment is resumed. Each page that arrives is appended to the
 * adapter, passed through AdInjectionHelper when ads may show, and the loading or error view is
 * swapped to match.
 */
package com.calnotia.chargingshow.ui.animation.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gl.baselibrary.base.fragment.BaseFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.AdInjectionHelper
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.FragmentAnimationCategoryPageBinding
import com.calnotia.chargingshow.ext.getActivity
import com.calnotia.chargingshow.ui.animation.adapter.AnimItemAdapter
import com.calnotia.chargingshow.ui.animation.viewmodel.AnimCategoryPageViewModel
import com.calnotia.chargingshow.ui.animation.viewmodel.BottomSettingViewModel
import kotlinx.coroutines.delay
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.handlerPreview
import com.hi.dhl.binding.viewbind.FragmentViewBinding

@SuppressLint("NotifyDataSetChanged")
class AnimCategoryPageFragment : BaseFragment() {

    private val binding: FragmentAnimationCategoryPageBinding by FragmentViewBinding(
        FragmentAnimationCategoryPageBinding::class.java,
        this
    )

    private val adapter: AnimItemAdapter by lazy { AnimItemAdapter(context?.getActivity()) }
    /**
     * Falls back to -1 when the arguments are missing or lack the key, as happens for an instance
     * not built by newInstance.
     */
    private val catId: Int by lazy { arguments?.getInt(PARAM_CAT_ID, -1) ?: -1 }

    private lateinit var mViewModel: AnimCategoryPageViewModel
    private lateinit var bottomSettingViewModel: BottomSettingViewModel

    /**
     * Stays true until the first result reaches the observer, so the finish handler can tell the
     * first load apart from later ones.
     */
    private var loading = true

    /**
     * Starts at 2 because lazyLoad already fetches page 1. It advances only when a result arrives
     * while loadType is 1, so the same page is asked for again until its result is observed.
     */
    private var page = 2

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun onAttached() {
        mViewModel = getViewModel(AnimCategoryPageViewModel::class.java)
        bottomSettingViewModel = getActivityViewModel(BottomSettingViewModel::class.java)
    }

    /**
     * Shows the loading layout as the empty view, then asks for page 1 with load type 0, which
     * does not advance page.
     */
    override fun lazyLoad() {
        adapter.setEmptyView(R.layout.layout_loading)
        mViewModel.loadPage(catId, 1, 0)
    }

    override fun initListener() {
        mViewModel.animationLiveData.observe(viewLifecycleOwner) {
            if (it.animations.isNotEmpty()) {
                // Each page ends with a native ad where ads may show.
                adapter.addData(if (UserDataManager.canShowAd) AdInjectionHelper.injectListWithNativeAtLast(it.animations) else it.animations)
            }
            loading = false
            // If nothing has been collected, for example after an empty first load, the loading
            // view is replaced by an inflated error layout. Otherwise the empty view is simply
            // dropped.
            if (adapter.data.isEmpty()) {
                adapter.removeEmptyView()
                val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_error, null)
                adapter.setEmptyView(view)
            } else {
                adapter.removeEmptyView()
            }
            // Only next-page loads (type 1) advance page and post a refresh event.
            if (mViewModel.loadType == 1) {
                page++
                SharedHelper.instance.refreshListEvent.postValue(Unit)
            }
        }

        // Any emission on this live data during a type-1 load also posts a refresh event.
        mViewModel.getLiveData().observe(viewLifecycleOwner) {
            if (mViewModel.loadType == 1) {
                SharedHelper.instance.refreshListEvent.postValue(Unit)
            }
        }
        SharedHelper.instance.finishEvent.observe(viewLifecycleOwner) {
            // Only a resumed fragment reacts, so pages that are not in front ignore the shared
            // event.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // While the first page is still loading only refresh the list, otherwise load the next page
                if (adapter.hasEmptyView() && loading) {
                    SharedHelper.instance.refreshListEvent.postValue(Unit)
                } else {
                    mViewModel.loadPage(catId, page, 1)
                }
            }
        }
        SharedHelper.instance.hideEvent.observe(viewLifecycleOwner) {
            binding.root.post {
                adapter.notifyDataSetChanged()
            }
        }
        SharedHelper.instance.openEvent.observe(viewLifecycleOwner) {
            // Replaces the whole list with a copy that has every GLNativeADModel entry removed.
            adapter.setList(adapter.data.filterNot { it is GLNativeADModel })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initAdapter() {
        // Notifies the clicked position with a "click" payload. Then, after 120 ms and only while
        // resumed, it opens the preview if the item is an AnimationInfoBean, so the safe cast
        // skips ad items.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.notifyItemChanged(position, "click")
            lifecycleScope.launchWhenResumed {
                delay(120)
                (adapter.data[position] as? AnimationInfoBean)?.let {
                    it.handlerPreview(requireActivity())
                }
            }
        }

        binding.root.apply {
            layoutManager =
                StaggeredGridLayoutManager(3, RecyclerView.VERTICAL).apply {
                    gapStrategy =
                        StaggeredGridLayoutManager.GAP_HANDLING_NONE
                }
            adapter = this@AnimCategoryPageFragment.adapter
        }
    }

    companion object {
        private const val PARAM_CAT_ID = "PARAM_CAT_ID"

        /**
         * Puts catId into the arguments bundle, which is where the catId lazy reads it back.
         */
        fun newInstance(catId: Int): AnimCategoryPageFragment {
            val args = Bundle().apply {
                putInt(PARAM_CAT_ID, catId)
            }
            return AnimCategoryPageFragment().apply { arguments = args }
        }
    }
}
