package com.calnotia.chargingshow

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.databinding.DialogAnimationSettingBinding
import com.calnotia.chargingshow.databinding.IncludeAnimationHeaderBinding
import com.calnotia.chargingshow.ui.animation.activity.AnimationPreviewActivity
import com.calnotia.chargingshow.ui.animation.fragment.AnimCategoryPageFragment
import com.calnotia.chargingshow.ui.animation.fragment.AnimationFragment
import com.calnotia.chargingshow.ui.charge.json.JsonAnimViewGroup
import com.calnotia.chargingshow.ui.functionalcategory.activity.FunctionalCategoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.io.File

/** The charging-animation jobs, from the home screen's tile to the stand-in's answers. */
@RunWith(RobolectricTestRunner::class)
class AnimationJobsTest {
    @Before
    fun start() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
    }

    @After
    fun stop() = Phone.stop()

    /** Home, the "Charging animations" tile, then the animation tab once its lists are loaded. */
    private fun openAnimations(): Pair<FunctionalCategoryActivity, AnimationFragment> {
        val main = Phone.openMain()
        main.findViewById<View>(R.id.mAnimationTv).performClick()
        val screen = Phone.next(main, FunctionalCategoryActivity::class.java)
        SharedHelper.instance.intCounter.postValue(1)
        var fragment: AnimationFragment? = null
        Phone.waitUntil {
            fragment = screen.supportFragmentManager.fragments.filterIsInstance<AnimationFragment>().firstOrNull()
            categoryList(fragment ?: return@waitUntil false)?.adapter?.itemCount ?: 0 >= 3
        }
        return screen to fragment!!
    }

    private fun categoryList(fragment: AnimationFragment): RecyclerView? =
        fragment.childFragmentManager.fragments.filterIsInstance<AnimCategoryPageFragment>().firstOrNull()?.view as RecyclerView?

    private fun tapItem(fragment: AnimationFragment, position: Int) {
        val list = categoryList(fragment)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1200)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun browsingListsAndTappingAnAnimationPlaysItsPreviewAndSetUpMakesItCurrent() {
        val (screen, fragment) = openAnimations()
        tapItem(fragment, 0)
        val preview = Phone.next(screen, AnimationPreviewActivity::class.java)
        waitUntil { findJsonView(preview) != null }
        assertTrue(File(SpDataManager.getJsonFilePath("301"), "animation/animation.json").exists())

        ShadowSettings.setCanDrawOverlays(true)
        preview.findViewById<View>(2131362557).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val settings = preview.supportFragmentManager.findFragmentByTag("AnimationSetting") as DialogFragment
        DialogAnimationSettingBinding.bind(settings.requireView()).mActionBtnFl.performClick()
        assertEquals("301", SpDataManager.currentAnim!!.animationId)
        Phone.waitUntil { header(fragment).subtitleText.text == "Neon" }
    }

    /** As Phone.waitUntil, with the main looper's clock following real time for delayed work. */
    private fun waitUntil(done: () -> Boolean) = Phone.waitUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); done() }

    private fun header(fragment: AnimationFragment) = AnimationFragment::class.java.getDeclaredField("headerBinding")
        .apply { isAccessible = true }.get(fragment) as IncludeAnimationHeaderBinding

    private fun findJsonView(activity: AnimationPreviewActivity): JsonAnimViewGroup? {
        fun find(view: View): JsonAnimViewGroup? = view as? JsonAnimViewGroup
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)
    }
}
