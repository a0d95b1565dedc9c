/*
 * Drives the app's start under Robolectric from the launcher activity through splash to
 * MainActivity in four cases: agreeing to privacy, a later launch with consent already stored,
 * refusing, and recovering from a failed auth. Before each test Phone is started, the stored
 * privacy flag is reset and user info is removed, so every launch begins fresh; Phone is stopped
 * after. openSplash checks that the launcher hands off to SplashActivity and finishes, then opens
 * splash with that same intent. privacyDialog reaches the consent dialog's buttons, and awaitMain
 * waits for splash to start MainActivity.
 */
package com.calnotia.chargingshow

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.DialogPrivacyPolicyBinding
import com.calnotia.chargingshow.stubserver.StubServer
import com.calnotia.chargingshow.ui.launcher.NormalLauncher
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.splash.activity.SplashActivity
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.calnotia.chargingshow.widget.dialog.PrivacyPolicyDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.security.Permission

/**
 * The program's start as a phone runs it: launcher, splash, privacy consent, device auth against
 * the server stand-in on this machine, then the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Kept so the auth-failure test can start StubServer again on the same port after stopping it.
     */
    private val port = Phone.port

    @Before
    fun startServer() {
        Phone.start()
        // The preference store outlives one test, so each starts as a first launch.
        SpDataManager.isPrivacyAgreed = false
        UserDataManager.removeUserInfo()
    }

    @After
    fun stopServer() = Phone.stop()

    private fun openSplash(): SplashActivity {
        val launcher = Robolectric.buildActivity(NormalLauncher::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(launcher.isFinishing)
        return Phone.open(SplashActivity::class.java, next)
    }

    private fun privacyDialog(splash: AppCompatActivity): DialogPrivacyPolicyBinding {
        val dialog = splash.supportFragmentManager.findFragmentByTag("PrivacyPolicy") as PrivacyPolicyDialog
        // Binding the dialog's android.R.id.content view gives typed access to its buttons;
        // requireDialog throws if the fragment has no dialog yet.
        return DialogPrivacyPolicyBinding.bind(dialog.requireDialog().findViewById(android.R.id.content))
    }

    private fun awaitMain(splash: SplashActivity): MainActivity = Phone.next(splash, MainActivity::class.java)

    @Test
    fun agreeingToPrivacyAuthenticatesAndShowsTheHomeScreen() {
        val splash = openSplash()
        // The asserts below show that tapping textView stores consent and gets a token.
        Phone.tap(privacyDialog(splash).textView)

        val main = awaitMain(splash)
        assertTrue(SpDataManager.isPrivacyAgreed)
        assertTrue(UserDataManager.userToken!!.isNotEmpty())
        val battery = main.findViewById<TextView>(R.id.mBatteryLevelTv).text.toString()
        assertEquals("57%", battery)
    }

    @Test
    fun aLaterLaunchSkipsTheConsentAndAVipDeviceGetsNoAds() {
        SpDataManager.isPrivacyAgreed = true
        // ANDROID_ID is seeded before splash opens; the asserts below expect the account reached
        // from it to be VIP with ads off.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "seeded-vip-device")
        val splash = openSplash()
        // With the flag already true, no consent fragment is added at all.
        assertNull(splash.supportFragmentManager.findFragmentByTag("PrivacyPolicy"))

        awaitMain(splash)
        assertTrue(UserDataManager.userVip)
        assertFalse(UserDataManager.canShowAd)
    }

    @Test
    fun refusingPrivacyEndsTheApp() {
        val splash = openSplash()
        var status: Int? = null
        // checkExit records the code and throws, so System.exit on the refuse path unwinds back
        // into this test instead of ending the JVM; the empty checkPermission lets every other
        // check pass.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(code: Int) {
                status = code
                throw SecurityException("exit")
            }
        })
        try {
            Phone.tap(privacyDialog(splash).textView3)
        } catch (expected: SecurityException) {
        } finally {
            // The manager is removed even when the tap throws, so later tests are not affected.
            System.setSecurityManager(null)
        }
        // status stays null if exit was never called, so this proves exit ran, with code 0.
        assertEquals(0, status)
        assertTrue(!SpDataManager.isPrivacyAgreed)
    }

    @Test
    fun anAuthFailureOffersRetryThatReachesTheHomeScreen() {
        // Stopped before splash opens, so the auth request after consent fails.
        StubServer.stop()
        val splash = openSplash()
        Phone.tap(privacyDialog(splash).textView)

        Phone.waitUntil { ShadowDialog.getLatestDialog() is CommonTipsDialog }
        // Restarted only once the retry dialog is up, so the first attempt fails and the retry
        // succeeds.
        StubServer.start(port)
        val retry = ShadowDialog.getLatestDialog().window!!.decorView
        val found = ArrayList<View>()
        // The retry button is found by its text; found.first() throws if no view matches.
        retry.findViewsWithText(found, splash.getString(R.string.network_error_retry), View.FIND_VIEWS_WITH_TEXT)
        Phone.tap(found.first())

        awaitMain(splash)
        assertTrue(UserDataManager.userToken!!.isNotEmpty())
    }
}
