/*
 * Shows a five-page, non-looping banner of help pages with previous and next buttons below it.
 * Each page is described by an image folder, an animation data file and a caption. The banner is
 * found by id and built in initLottieAnim, after the button texts and click handlers are set. Its
 * page callback then rewrites the right button's label and handler, and the left button's
 * background, for each page. On the last page the right button closes the screen, as the close
 * image does.
 */
package com.calnotia.chargingshow.ui.help.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.ActivityAppWidgetHelperBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ui.help.adapter.AppWidgetHelperAdapter
import com.zhpan.bannerview.BannerViewPager
import com.calnotia.chargingshow.ext.setDragOverScroll
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class AppWidgetHelperActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityAppWidgetHelperBinding::class.java, this)

    /**
     * This is null until initLottieAnim looks it up, and the page-turn handlers do nothing while
     * it is null.
     */
    private var bannerViewPager: BannerViewPager<List<String>>? = null

    override fun initView(savedInstanceState: Bundle?) {
        initViews()
        initLottieAnim()
        initListeners()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    private fun initViews() {
        binding.apply {
            refreshLayout.setDragOverScroll()
            bottomButtonBar.leftText.text = getString(R.string.previous_page)
            bottomButtonBar.rightText.text = getString(R.string.next_page)
        }
    }

    private fun initListeners() {
        binding.apply {
            closeImage.setOnClickListener { onBackClick() }
            bottomButtonBar.leftText.setOnClickListener { onPrevClick() }
            bottomButtonBar.rightText.setOnClickListener { onNextClick() }
        }
    }

    private fun onBackClick() {
        finish()
    }

    /**
     * Steps back one page. On page 0 this asks for index -1, which is passed to the pager as is.
     */
    private fun onPrevClick() {
        bannerViewPager?.apply {
            setCurrentItem(currentItem - 1, true)
        }
    }

    private fun onNextClick() {
        bannerViewPager?.apply {
            setCurrentItem(currentItem + 1, true)
        }
    }

    private fun initLottieAnim() {
        bannerViewPager = binding.root.findViewById(R.id.banner_pager)
        // Each entry is an images path, an animation JSON path and a caption. The paths keep a %s
        // format slot, which this code does not fill.
        val list = arrayListOf<List<String>>()
        list.add(listOf("appwidgethelper1/%s/images", "appwidgethelper1/%s/data.json", getString(R.string.app_widget_helper_content_1)))
        list.add(listOf("appwidgethelper2/%s/images", "appwidgethelper2/%s/data.json", getString(R.string.app_widget_helper_content_2)))
        list.add(listOf("appwidgethelper3/%s/images", "appwidgethelper3/%s/data.json", getString(R.string.app_widget_helper_content_3)))
        list.add(listOf("appwidgethelper4/%s/images", "appwidgethelper4/%s/data.json", getString(R.string.app_widget_helper_content_4)))
        list.add(listOf("appwidgethelper5/%s/images", "appwidgethelper5/%s/data.json", getString(R.string.app_widget_helper_content_5)))
        bannerViewPager?.apply {
            setAdapter(AppWidgetHelperAdapter())
            setLifecycleRegistry(lifecycle)
            // With looping off, paging stops at the first and last of the five pages.
            setCanLoop(false)
            setPageMargin(40)
            setIndicatorSliderGap(8)
            setIndicatorSliderWidth(DeviceUtils.dp2px(14f))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // With five pages, lastIndex is 4. Reaching page 4 turns the right button into
                    // Finish and replaces its handler with one that closes the screen.
                    if (position == list.lastIndex) {
                        binding.bottomButtonBar.rightText.text = context.getString(R.string.finish)
                        binding.bottomButtonBar.leftText.background = ContextCompat.getDrawable(this@AppWidgetHelperActivity, R.drawable.ic_help_button_white)
                        binding.bottomButtonBar.rightText.setOnClickListener {
                            onFinishClick()
                        }
                    } else if (position == 0) {
                        binding.bottomButtonBar.rightText.text = getString(R.string.next_page)
                        binding.bottomButtonBar.leftText.background = ContextCompat.getDrawable(this@AppWidgetHelperActivity, R.drawable.ic_help_button_black)
                        // Replacing the listener here also drops the finish handler set on the
                        // last page when the user pages back.
                        binding.bottomButtonBar.rightText.setOnClickListener {
                            onNextPageClick()
                        }
                    } else {
                        binding.bottomButtonBar.rightText.text = getString(R.string.next_page)
                        binding.bottomButtonBar.leftText.background = ContextCompat.getDrawable(this@AppWidgetHelperActivity, R.drawable.ic_help_button_white)
                        binding.bottomButtonBar.rightText.setOnClickListener {
                            onSecondNextClick()
                        }
                    }
                }

                private fun onFinishClick() {
                    finish()
                }

                private fun onNextPageClick() {
                    bannerViewPager?.apply {
                        setCurrentItem(currentItem + 1, true)
                    }
                }

                private fun onSecondNextClick() {
                    bannerViewPager?.apply {
                        setCurrentItem(currentItem + 1, true)
                    }
                }
            })
            // Builds the pages from the list only after all settings and the callback are in
            // place.
            create(list)
        }
    }
}
