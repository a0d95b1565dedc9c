/*
 * Drives the permission wizard on the home screen and the two helper screens through Robolectric.
 * The tests check which settings page or screen each tap starts, and how the switches, icons and
 * progress change once permissions are granted. Each test starts from Phone.start with privacy
 * agreed and user info removed, and Phone.stop ends the opened screens afterwards. Started screens
 * are read by nextAction, which pops one entry per call, so each assertion must follow its own tap
 * in order. Grants are set on Robolectric shadows, and Phone.comeBack replays the pause and resume
 * that a return from a settings page brings.
 */
package com.calnotia.chargingshow

import android.content.Context
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.ActivityPermissionHelperBinding
import com.calnotia.chargingshow.databinding.DialogPermissionNewBinding
import com.calnotia.chargingshow.databinding.DialogSelfStartTipBinding
import com.calnotia.chargingshow.ui.permissionsettings.dialog.SelfStartTipDialog
import org.robolectric.shadows.ShadowDialog
import com.calnotia.chargingshow.ui.appwidget.activity.AppWidgetActivity
import com.calnotia.chargingshow.ui.help.activity.LockScreenHelperActivity
import com.calnotia.chargingshow.ui.help.activity.PermissionHelperActivity
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperExampleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The permission wizard and the helper screens: each switch leads where its code says, the rows follow the grants. */
@RunWith(RobolectricTestRunner::class)
class PermissionJobsTest {
    /**
     * A getter, so each use reads the application that Robolectric set up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Phone.start()
        // This is set before any screen opens, so the splash screen can pass on to the home screen
        // in Phone.openMain.
        SpDataManager.isPrivacyAgreed = true
        UserDataManager.removeUserInfo()
    }

    @After
    fun stop() = Phone.stop()

    private fun wizard(main: MainActivity): DialogPermissionNewBinding {
        Phone.tap(main.findViewById<View>(R.id.mTutorialTv))
        // Idling lets the fragment transaction started by the tap commit; without it
        // findFragmentByTag finds nothing and the cast fails.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("permission") as DialogFragment
        return DialogPermissionNewBinding.bind(dialog.requireView())
    }

    /**
     * Pops the oldest screen the app started and names it by its action, or by its class when it
     * has no action. It returns null once the queue is empty, and each call consumes one entry.
     */
    private fun nextAction(): String? = shadowOf(app).nextStartedActivity?.let { it.action ?: it.component?.className }

    /**
     * Grants the overlay permission and the battery-optimization exemption for this package on the
     * shadows; the app sees them the next time it checks.
     */
    private fun grant() {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    @Test
    fun theWizardsSwitchesAndButtonsLeadWhereTheCodeSays() {
        val main = Phone.openMain()
        val wizard = wizard(main)
        // Drains the screens started while reaching home and opening the wizard, so each check
        // below sees only what its own tap started.
        while (nextAction() != null) Unit
        Phone.tap(wizard.switchButton2)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextAction())
        Phone.tap(wizard.switchButton)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextAction())
        Phone.tap(wizard.materialButton3)
        assertEquals(WallpaperExampleActivity::class.java.name, nextAction())
        Phone.tap(wizard.materialButton4)
        assertEquals(AppWidgetActivity::class.java.name, nextAction())
        Phone.tap(wizard.switchButton3)
        assertTrue(SpDataManager.isTaskHideEnabled)
        Phone.tap(wizard.materialButton)
        // The tip is a plain dialog, not a fragment, so it is taken as the latest dialog shown and
        // bound through its content view's first child.
        val tip = ShadowDialog.getLatestDialog() as SelfStartTipDialog
        Phone.tap(DialogSelfStartTipBinding.bind(tip.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).confirmText)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextAction())
    }

    @Test
    fun theWizardsRowsFollowTheGrants() {
        val main = Phone.openMain()
        val wizard = wizard(main)
        assertFalse(wizard.switchButton2.isChecked)
        assertTrue(wizard.imageView3.isShown)
        grant()
        // The rows are checked only after this pause and resume, as after a return from the
        // settings page.
        Phone.comeBack(main)
        assertTrue(wizard.switchButton2.isChecked)
        assertTrue(wizard.switchButton.isChecked)
        assertFalse(wizard.imageView3.isShown)
    }

    @Test
    fun theHelperCountsTheGrantedChecks() {
        val helper = Phone.open(PermissionHelperActivity::class.java)
        val binding = ActivityPermissionHelperBinding.bind(helper.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(0, binding.progressBar.progress)
        assertTrue(binding.textViewFirst.text.endsWith(" 0%"))
        grant()
        Phone.comeBack(helper)
        // With both grants the progress moves from 0 to 60, and the label's ending follows the
        // same number.
        assertEquals(60, binding.progressBar.progress)
        assertTrue(binding.textViewFirst.text.endsWith(" 60%"))
    }

    @Test
    fun theLockScreenHelpersSwitchAsksForTheBatteryWhitelist() {
        val helper = Phone.open(LockScreenHelperActivity::class.java)
        Phone.tap(helper.findViewById<View>(R.id.switchButton))
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, nextAction())
    }
}
