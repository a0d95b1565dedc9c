/*
 * Shows a fixed list of built-in animated wallpapers in a vertical RecyclerView backed by
 * AnimWallpaperItemAdapter. init sets the empty text, installs the layout manager, spacing
 * decoration and adapter, and registers the refresh callbacks. It then calls autoRefresh, and the
 * refresh callback fills the list. Each refresh replaces the adapter data with the built-in items
 * and sets a footer whose click opens ChargingWallpaperDialog, while the load-more callback only
 * calls finishRefreshOrLoadMore. The refresh callbacks must be registered before autoRefresh runs.
 */
package com.calnotia.chargingshow.ui.animwallpaper.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.base.activity.BaseActivity
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.databinding.ActivityAnimationMoreListBinding
import com.calnotia.chargingshow.ui.animation.adapter.AnimWallpaperItemAdapter
import com.calnotia.chargingshow.widget.decoration.RecyclerViewSpacesItemDecoration

import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.finishRefreshOrLoadMore
import com.calnotia.chargingshow.ext.init
import com.calnotia.chargingshow.ext.setEmptyView
import com.calnotia.chargingshow.ui.chargingwallpaper.dialog.ChargingWallpaperDialog
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class AnimWallpaperMoreListActivity : BaseActivity() {

    private val binding: ActivityAnimationMoreListBinding by ActivityViewBinding(ActivityAnimationMoreListBinding::class.java, this)

    /**
     * 内置的超级壁纸列表
     */
    private val mAnimWallpaperItems: List<ChargingWallpaperInfoBean> by lazy {
        // Each entry pairs a wallpaper id with a preview image from the app assets. The adapter
        // compares download events against these ids, and FileUtils checks for the downloaded
        // wallpaper by the same id.
        mutableListOf(
            ChargingWallpaperInfoBean("491567018522783744", "file:///android_asset/builtInPrewviewImage/491567018522783744.webp"),
            ChargingWallpaperInfoBean("491569596698537984", "file:///android_asset/builtInPrewviewImage/491569596698537984.webp"),
            ChargingWallpaperInfoBean("503244564649766912", "file:///android_asset/builtInPrewviewImage/503244564649766912.webp"),
            ChargingWallpaperInfoBean("503246679459786752", "file:///android_asset/builtInPrewviewImage/503246679459786752.webp"),
            ChargingWallpaperInfoBean("506181565007081472", "file:///android_asset/builtInPrewviewImage/506181565007081472.webp")
        )
    }

    /**
     * 壁纸列表适配器
     */
    private val mAdapter: AnimWallpaperItemAdapter by lazy {
        // Built on first access. Building it registers the adapter's forever download observers.
        AnimWallpaperItemAdapter()
    }

    private fun initAdapter() {
        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@AnimWallpaperMoreListActivity)
            // Adds the spacing decoration only once, so running this setup again does not stack 8
            // dp and 6 dp margins.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    RecyclerViewSpacesItemDecoration(
                        left = DeviceUtils.dp2px(8f),
                        top = DeviceUtils.dp2px(6f),
                        right = DeviceUtils.dp2px(8f),
                        bottom = DeviceUtils.dp2px(6f)
                    )
                )
            }
            adapter = mAdapter
        }

    }

    private fun initData() {
        // autoRefresh runs the refresh callback set up in initRefreshAndLoadMore, so it has to be
        // called after that method.
        binding.refreshLayout.autoRefresh()
    }

    private fun initRefreshAndLoadMore() {
        with(binding) {
            refreshLayout.apply {
                // The first lambda fills the list on refresh; the second calls
                // finishRefreshOrLoadMore with 1 and loads nothing.
                init({
                    finishRefreshOrLoadMore(0, true)
                    if (mAnimWallpaperItems.isEmpty()) {
                        mAdapter.setEmptyView(this@AnimWallpaperMoreListActivity) {
                            //请求刷新数据
                            autoRefresh()
                        }
                    }
                    // setList replaces the data, so each refresh shows the same five items rather
                    // than appending them again.
                    mAdapter.setList(mAnimWallpaperItems)
                    //添加页脚
                    mAdapter.addFooter()
                }, {
                    finishRefreshOrLoadMore(1, true)
                })
            }
        }
    }

    /**
     * 添加页脚
     */
    private fun BaseQuickAdapter<ChargingWallpaperInfoBean, BaseViewHolder>.addFooter() {
        // Each call inflates a new footer view. setFooterView puts it in the adapter's footer
        // slot, so later refreshes replace the footer instead of adding another.
        val inflater: LayoutInflater = LayoutInflater.from(this@AnimWallpaperMoreListActivity)
        // 创建并设置 FooterView
        val footerView = inflater.inflate(
            R.layout.layout_online_more_setting_footer,
            null
        )
        // Adds underline while keeping the other paint flags.
        footerView.findViewById<TextView>(R.id.mCheckMoreTv).paint.apply { flags = flags or Paint.UNDERLINE_TEXT_FLAG }
        // The whole footer is clickable, not just the underlined text.
        footerView.setOnClickListener {
            ChargingWallpaperDialog(this@AnimWallpaperMoreListActivity).show()
        }
        setFooterView(footerView)
    }

    private fun initView() {
        with(binding) {
            emptyText.text = getString(R.string.str_anim_wallpaper)
        }
    }

    /**
     * Order matters: the adapter and refresh callbacks must exist before initData starts the
     * refresh that fills the list.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initAdapter()
        initRefreshAndLoadMore()
        initData()

        binding.backImage.setOnClickListener { finish() }
    }

    override fun initStatusBar() {
        applyImmersiveBar()
    }
}
