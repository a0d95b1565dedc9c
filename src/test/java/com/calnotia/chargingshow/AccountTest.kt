/*
 * Robolectric smoke tests that each account entry on the home screen opens its screen or dialog
 * and shows values from stored user data. An Activity is opened by tapping a home view, checking
 * the class of the started intent and starting it through Phone.open. A dialog is found among the
 * fragment manager's fragments once it is showing. Setup and teardown match the other account
 * tests: a fresh Phone session, privacy agreed and user info removed.
 */
package com.calnotia.chargingshow

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.ActivityInviteValidationBinding
import com.calnotia.chargingshow.databinding.DialogStoreProductsBinding
import com.calnotia.chargingshow.databinding.FragmentSettingBinding
import com.calnotia.chargingshow.stubserver.StubServer
import com.calnotia.chargingshow.ui.invite.activity.InviteValidationActivity
import com.calnotia.chargingshow.ui.launcher.NormalLauncher
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.setting.activity.SettingActivity
import com.calnotia.chargingshow.ui.setting.dialog.LuckyDrawDialog
import com.calnotia.chargingshow.ui.store.dialog.StoreProductsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The account screens the home screen opens: settings, lucky draw, invite, coupon store. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Before
    fun startServer() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
        UserDataManager.removeUserInfo()
    }

    @After
    fun stopServer() = Phone.stop()

    private fun root(activity: android.app.Activity) =
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)

    private fun <T : android.app.Activity> clickAndOpen(main: MainActivity, id: Int, cls: Class<T>): T {
        Phone.tap(main.findViewById<View>(id))
        // Under Robolectric a tap only records the intent on the shadow, so the target Activity is
        // built from that intent after its class has been checked.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return Phone.open(cls, next)
    }

    private fun clickAndShow(main: MainActivity, id: Int, cls: Class<out DialogFragment>): DialogFragment {
        Phone.tap(main.findViewById<View>(id))
        var shown: DialogFragment? = null
        Phone.waitUntil {
            // cls.isInstance also matches subclasses; the match is repeated on every pass until
            // that dialog is actually showing.
            shown = main.supportFragmentManager.fragments.firstOrNull { cls.isInstance(it) } as DialogFragment?
            shown?.dialog?.isShowing == true
        }
        return shown!!
    }

    @Test
    fun settingsOpens() {
        val setting = clickAndOpen(Phone.openMain(), R.id.frameLayout5, SettingActivity::class.java)
        // Idling the main looper runs posted work so the header text is filled in before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // Signed in without VIP: the header offers the membership.
        val header = FragmentSettingBinding.bind(root(setting)).include
        assertTrue(header.mVipStatusTv.text.startsWith(setting.getString(R.string.str_if_you_become_vip_member)))
    }

    @Test
    fun luckyDrawShows() {
        val main = Phone.openMain()
        // A signed-in start shows the draw on its own; the user closes it, then taps the tile.
        (main.supportFragmentManager.findFragmentByTag("luckydraw") as DialogFragment?)?.dismiss()
        // Without this idle the dismissed draw could still be in the manager, and firstOrNull in
        // clickAndShow would keep finding that instance, which never shows again.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = clickAndShow(main, R.id.mSignFl, LuckyDrawDialog::class.java)
        assertTrue(dialog.requireDialog().isShowing)
    }

    @Test
    fun inviteOpens() {
        val invite = clickAndOpen(Phone.openMain(), R.id.mInvitationTv, InviteValidationActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val view = ActivityInviteValidationBinding.bind(root(invite))
        assertEquals(SpDataManager.inviteCount.toString(), view.secondText.text.toString())
    }

    @Test
    fun storeShows() {
        val dialog = clickAndShow(Phone.openMain(), R.id.mStoreTv, StoreProductsDialog::class.java)
        val view = DialogStoreProductsBinding.bind(dialog.requireView())
        // No wait is needed: the subtitle already holds the stored coupon count by the time the
        // dialog is showing.
        assertEquals(UserDataManager.userCouponNum.toString(), view.subtitleText.text.toString())
    }
}
