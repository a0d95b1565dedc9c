/*
 * Hosts a five-page pager of widget style lists for one home-screen widget id and hands that id
 * back as an `Activity.RESULT_OK` result when it finishes. `onResume` reads the id from the
 * current intent, falling back to the `appwidgetIdCustom` extra. The first resume builds the pager
 * with that id; later resumes post the id to `updateAppWidgetId`. `onNewIntent` swaps in the new
 * intent so the next resume sees its extras. The activity finishes with the result in two cases:
 * the helper screen returns the expected codes, or `finishAppWidgetActivity` emits. `onDestroy`
 * clears the battery, brightness and time update managers.
 */
package com.calnotia.chargingshow.ui.appwidget.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityAppwidgetBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ui.appwidget.adapter.AppWidgetPageAdapter
import com.calnotia.chargingshow.ui.help.activity.AppWidgetHelperActivity
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateBatteryManager
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateWithBrightnessHelper
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateWithTimeManager
import com.calnotia.chargingshow.widget.wallpaper.ShareViewModelProvider
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class AppWidgetActivity : BaseActivity() {

    private val binding: ActivityAppwidgetBinding by ActivityViewBinding(
        ActivityAppwidgetBinding::class.java,
        this
    )
    /**
     * Stays 0 until an intent supplies an id; this value is sent back in the result extra.
     */
    private var appWidgetId = 0
    /**
     * -1 marks that no `appwidgetIdCustom` extra was passed.
     */
    private var customWidgetId = -1
    /**
     * Set once the pager exists, so later resumes only publish the new id instead of rebuilding
     * the adapter.
     */
    private var initialized = false

    override fun initView(savedInstanceState: Bundle?) {
        binding.bindClickListeners()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 96 is the request code `openWidgetHelper` uses; the activity finishes only when that
        // screen also returns result code 112.
        if (requestCode == 96
            && resultCode == 112
        ) {
            val intent = Intent()
            intent.putExtra("appWidgetId", appWidgetId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the battery, brightness and time update managers when this screen goes away.
        UpdateBatteryManager.instance.clearBattery()
        UpdateWithBrightnessHelper.instance.clearBrightness()
        UpdateWithTimeManager.instance.clearWithTime()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, `getIntent()` would still return the launch intent and `refreshFromIntent`
        // in `onResume` would miss the new extras.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        refreshFromIntent()
    }

    override fun postInit() {
        // Runs while this activity's lifecycle is active; each emission finishes with the same
        // result as the helper path.
        ShareViewModelProvider().finishAppWidgetActivity.observe(this) {
            val intent = Intent()
            intent.putExtra("appWidgetId", appWidgetId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun ActivityAppwidgetBinding.bindClickListeners() {
        homeItem.setOnClickListener { openMainActivity(this@AppWidgetActivity,it) }
        helperItem.setOnClickListener { openWidgetHelper(this@AppWidgetActivity,it) }
    }

    private fun ActivityAppwidgetBinding.initPager() {
        // The adapter captures `appWidgetId` when it is built, which is why this runs only on the
        // first resume.
        mViewPager2.adapter = AppWidgetPageAdapter(this@AppWidgetActivity, appWidgetId)
        ViewPager2Delegate.install(binding.mViewPager2, tabLayout)
        // Five matches the page count, so every page fragment is kept alive once created.
        mViewPager2.offscreenPageLimit = 5
    }

    private fun refreshFromIntent() {
        // With no extras at all, the previous id is kept; with extras lacking the key, the id
        // resets to 0.
        intent.extras?.run {
            appWidgetId = getInt("appWidgetId", 0)
        }
        customWidgetId =
            intent.getIntExtra("appwidgetIdCustom", -1)
        // Fall back to the custom id when no widget id was passed
        if (appWidgetId == 0 && customWidgetId != -1) {
            appWidgetId = customWidgetId
        }
        if (initialized) {
            ShareViewModelProvider().updateAppWidgetId.postValue(appWidgetId)
        } else {
            binding.initPager()
            initialized = true
        }
    }

    companion object {
        private fun openWidgetHelper(activity: AppWidgetActivity, view: View) {
            val intent = Intent(activity, AppWidgetHelperActivity::class.java)
            // `CLEAR_TOP` reuses an existing helper instance in the task instead of stacking a
            // second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivityForResult(intent, 96)
        }

        private fun openMainActivity(activity: AppWidgetActivity, view: View) {
            // This screen finishes first, then main opens with `NEW_TASK` and `CLEAR_TOP`.
            activity.finish()
            val intent = Intent(activity, MainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }
    }

}
