/*
 * Robolectric tests that drive the account features end to end: the update prompt, Google sign-in,
 * VIP and coupon purchases, ad gating, the store's reward videos, the lucky draw and invite codes.
 * Each test starts a fresh Phone session with privacy agreed and user info removed, then opens the
 * home screen. It reaches the other screens by tapping views and waits on the state it expects
 * from the stub server's replies. Purchases are injected by calling the billing helper's private
 * listener through reflection, after the token has been marked paid on AccountArea when the case
 * needs it.
 */
package com.calnotia.chargingshow

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.calnotia.chargingshow.base.helper.GooglePayHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.FragmentHomeBinding
import com.calnotia.chargingshow.databinding.FragmentSettingBinding
import com.calnotia.chargingshow.databinding.ActivityVipDetailBinding
import com.calnotia.chargingshow.databinding.DialogInviteValidationBinding
import com.calnotia.chargingshow.databinding.DialogStoreProductsBinding
import com.calnotia.chargingshow.databinding.DialogUpdateBinding
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.databinding.LayoutLuckyDrawDialogBinding
import com.calnotia.chargingshow.stubserver.AccountArea
import com.calnotia.chargingshow.ui.invite.activity.InviteValidationActivity
import com.calnotia.chargingshow.ui.invite.dialog.InviteCodeInputDialog
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.setting.activity.SettingActivity
import com.calnotia.chargingshow.ui.setting.dialog.LuckyDrawDialog
import com.calnotia.chargingshow.ui.setting.dialog.SuccessDialog
import com.calnotia.chargingshow.ui.store.dialog.StoreProductsDialog
import com.calnotia.chargingshow.ui.update.UpdateDialog
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Account, coupons and VIP, from the home screen, against the server stand-in's rules. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Privacy must count as agreed before the app starts its SDKs. Removing user info keeps data
     * from an earlier test out of this one.
     */
    @Before
    fun start() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
        UserDataManager.removeUserInfo()
    }

    /**
     * JUnit runs this even after a failed test, so every Phone.start is matched by a stop.
     */
    @After
    fun stop() = Phone.stop()

    private fun <T : Activity> tapAndOpen(from: Activity, view: View, cls: Class<T>): T {
        Phone.tap(view)
        return Phone.next(from, cls)
    }

    private fun <T : DialogFragment> shown(activity: FragmentActivity, cls: Class<T>): T {
        var dialog: T? = null
        // The fragment is looked up again on each check because it may be added after the tap
        // returns. A dialog that is added but not yet showing does not end the wait.
        Phone.waitUntil {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        // The wait ends only once a showing dialog was found, so dialog is non-null here.
        return dialog!!
    }

    private fun settings(main: MainActivity) =
        tapAndOpen(main, main.findViewById(R.id.frameLayout5), SettingActivity::class.java)

    /**
     * The first child of the content view is the inflated layout root, so bind attaches the
     * binding to the live views.
     */
    private fun settingsView(setting: SettingActivity) = FragmentSettingBinding.bind(
        setting.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

    /** What Play reports once the user has paid (the stand-in verifies only tokens marked paid). */
    private fun playReportsPurchase(productId: String, token: String, paid: Boolean) {
        // This must come before the listener call so the token already counts as paid when the
        // purchase is checked.
        if (paid) AccountArea.markPaid(token, productId)
        val json = """{"orderId":"GPA.$token","packageName":"com.calnotia.chargingshow","productId":"$productId",""" +
            """"purchaseTime":1,"purchaseState":0,"purchaseToken":"$token","quantity":1}"""
        // The listener is private, so reflection pulls it from the singleton and invokes it with
        // an OK result and one purchase, as Play Billing does after a completed purchase.
        val field = GooglePayHelper::class.java.getDeclaredField("mPurchasesUpdatedListener").apply { isAccessible = true }
        (field.get(GooglePayHelper.instance) as PurchasesUpdatedListener).onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
            listOf(Purchase(json, "signature")))
    }

    /**
     * The null check makes the comparison false when no toast has been shown yet.
     */
    private fun toastSays(text: String) = ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast() == text

    @Test
    fun updatePromptAndReferrerReport() {
        val app = RuntimeEnvironment.getApplication()
        // The installed version name set through the shadow package manager decides which update
        // prompt the home screen shows; this value leads to the optional one.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.95"
        SpDataManager.appInstallReferrer = """{"referrerUrl":"utm_source=friend"}"""
        val main = Phone.openMain()
        val dialog = shown(main, UpdateDialog::class.java)
        val view = DialogUpdateBinding.bind(dialog.requireView())
        // Newer than this version but not below the minimum: optional, so it can be closed.
        assertTrue(dialog.isCancelable)
        assertEquals(View.VISIBLE, view.buttonLayout.visibility)
        Phone.tap(view.actionText)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.calnotia.chargingshow", store.dataString)
        // The referrer went to the stand-in once the device had its token.
        Phone.waitUntil { SpDataManager.appInstallReferrer == "-1" }
    }

    @Test
    fun forcedUpdateCannotBeClosed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.5"
        val dialog = shown(Phone.openMain(), UpdateDialog::class.java)
        assertFalse(dialog.isCancelable)
        assertEquals(View.VISIBLE, DialogUpdateBinding.bind(dialog.requireView()).titleText.visibility)
    }

    @Test
    fun googleSignIn() {
        val setting = settings(Phone.openMain())
        val login = settingsView(setting).include.mLoginFl
        // Without an account: the sign-in screen is cancelled.
        Phone.tap(login)
        // The sign-in screen is launched for a result, so the test answers it with receiveResult
        // instead of running it.
        val request = shadowOf(setting).nextStartedActivityForResult
        shadowOf(setting).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // Idling the main looper lets the queued result handling run before the toast and status
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(toastSays(setting.getString(R.string.user_login_cancel)))
        assertEquals(0, UserDataManager.userStatus)
        // With an account handed in: the stand-in signs the user in.
        Phone.tap(login)
        // The result intent carries a directly built account and a success Status, so no real
        // sign-in runs.
        val account = GoogleSignInAccount.zaa("g-4711", null, "ann@example.com", "Ann", null, null, null, 0L, "ann", emptySet())
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(setting).receiveResult(shadowOf(setting).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        Phone.waitUntil { UserDataManager.userStatus == 1 }
        assertEquals("Ann", UserDataManager.userName)
    }

    @Test
    fun vipPurchase() {
        val setting = settings(Phone.openMain())
        val vip = tapAndOpen(setting, settingsView(setting).include.mVipBuyBtn, VipDetailActivity::class.java)
        val view = ActivityVipDetailBinding.bind(vip.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(vip.getString(R.string.openMember), view.textViewThird.text.toString())
        // A purchase the stand-in cannot verify leaves the user unpaid.
        playReportsPurchase("svip_month", "token-unpaid", paid = false)
        Phone.waitUntil { toastSays("The purchase could not be verified") }
        assertFalse(UserDataManager.userSVip)
        // The same product with a token marked paid is verified: the label switches to SVIP,
        // SuccessDialog appears and 30 days are left.
        playReportsPurchase("svip_month", "token-paid", paid = true)
        Phone.waitUntil { view.textViewThird.text.toString() == vip.getString(R.string.svip) }
        assertTrue(ShadowDialog.getLatestDialog() is SuccessDialog)
        assertEquals(30, UserDataManager.userVipLeftTime)
    }

    @Test
    fun adsStopForVipNoAdAndReview() {
        Phone.openMain()
        assertTrue(UserDataManager.canShowAd)
        // Each setter turns one flag on, checks that ads are off, then turns it off again, so
        // every flag is tested on its own and must by itself stop ads.
        for (flag in listOf<(Boolean) -> Unit>({ SpDataManager.userVip = it }, { SpDataManager.userSVip = it },
            { SpDataManager.userIsNoAd = it }, { SpDataManager.setIsReviewMode(it) })) {
            flag(true)
            assertFalse(UserDataManager.canShowAd)
            flag(false)
        }
    }

    @Test
    fun couponStore() {
        val main = Phone.openMain()
        // The status is set straight to the value sign-in produces in googleSignIn, so the store
        // acts as for a signed-in user.
        SpDataManager.userStatus = 1
        Phone.tap(main.findViewById<View>(R.id.mStoreTv))
        val view = DialogStoreProductsBinding.bind(shown(main, StoreProductsDialog::class.java).requireView())
        // The counter reads watched/limit; a fresh user starts at (0/3).
        Phone.waitUntil { view.priceText.text.toString() == "(0/3)" }
        val coupons = UserDataManager.userCouponNum
        // Tapping the footer plays a reward video; one view adds two coupons and moves the counter
        // to (1/3).
        Phone.tap(view.footerLayout)
        Phone.waitUntil { view.priceText.text.toString() == "(1/3)" }
        assertEquals(coupons + 2, UserDataManager.userCouponNum)
        assertTrue(ShadowDialog.getLatestDialog() is SuccessDialog)
        // A coupon pack bought through Play and verified by the stand-in.
        playReportsPurchase("coupon_pack_10", "token-pack", paid = true)
        // A ten-coupon pack on top of the two coupons from the video brings the shown total to
        // coupons + 12.
        Phone.waitUntil { view.subtitleText.text.toString() == (coupons + 12).toString() }
    }

    @Test
    fun storeRewardVideosStopAtTheDailyCap() {
        val main = Phone.openMain()
        SpDataManager.userStatus = 1
        Phone.tap(main.findViewById<View>(R.id.mStoreTv))
        val view = DialogStoreProductsBinding.bind(shown(main, StoreProductsDialog::class.java).requireView())
        // Before each tap the test waits for the previous view's count, so the three views are
        // counted one at a time.
        for (watched in 1..3) {
            Phone.waitUntil { view.priceText.text.toString() == "(${watched - 1}/3)" }
            Phone.tap(view.footerLayout)
        }
        Phone.waitUntil { view.priceText.text.toString() == "(3/3)" }
        val coupons = UserDataManager.userCouponNum
        // A fourth tap at the cap must only show the limit toast; the coupon count stays where it
        // was.
        Phone.tap(view.footerLayout)
        assertTrue(toastSays(main.getString(R.string.store_reward_count_limit)))
        assertEquals(coupons, UserDataManager.userCouponNum)
    }

    /** Closes each test ad page that is up (the ad stand-ins' pages read "Test Ad"). */
    private fun closeTestAds() = ShadowDialog.getShownDialogs().filter { dialog ->
        dialog.isShowing && ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, "Test Ad", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }.forEach { it.dismiss() }

    @Test
    fun luckyDraw() {
        val main = Phone.openMain()
        (main.supportFragmentManager.findFragmentByTag("luckydraw") as DialogFragment?)?.dismiss()
        // Idling completes the dismissal of the draw that opened by itself, so the lookup below
        // finds the dialog opened by the tap.
        shadowOf(Looper.getMainLooper()).idle()
        Phone.tap(main.findViewById<View>(R.id.mSignFl))
        val view = LayoutLuckyDrawDialogBinding.bind(shown(main, LuckyDrawDialog::class.java).requireView())
        Phone.waitUntil { view.titleText.text.toString() == "(0/5)" && view.mLuckyWheelAction.isEnabled }
        // bannerTip is the home screen dot tested here: it stays visible while draws remain and is
        // gone after the fifth.
        val dot = FragmentHomeBinding.bind(main.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)).bannerTip
        assertEquals(View.VISIBLE, dot.visibility)
        val clock = Looper.getMainLooper()
        for (draw in 1..5) {
            val coupons = UserDataManager.userCouponNum
            Phone.tap(view.mLuckyWheelAction.apply { lastClickTime = 0 })
            // The user closes the reward video (the ad stand-in then reports the reward); the wheel spins to the stand-in's prize.
            Phone.waitUntil {
                closeTestAds()
                // Each pass advances the looper by 500 ms so the spin and any delayed reward work
                // can finish while the ad pages keep being closed.
                shadowOf(clock).idleFor(java.time.Duration.ofMillis(500))
                UserDataManager.userCouponNum > coupons
            }
            // After the prize, the next draw waits for the countdown; the last one leaves none.
            Phone.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.m_setBtn))
            if (draw < 5) {
                // After draws one to four the title shows a 5-second countdown with the wheel
                // disabled; seven seconds of looper time carry it past the end.
                assertEquals("5s", view.titleText.text.toString())
                assertFalse(view.mLuckyWheelAction.isEnabled)
                shadowOf(clock).idleFor(java.time.Duration.ofSeconds(7))
                assertTrue(view.mLuckyWheelAction.isEnabled)
            }
            // Once the countdown ends the title shows the draw count again, so after draw 2 it
            // reads (2/5).
            assertEquals("($draw/5)", view.titleText.text.toString())
        }
        // After the fifth draw the wheel stays disabled and, once pending work has run, the dot on
        // the home screen disappears.
        assertFalse(view.mLuckyWheelAction.isEnabled)
        shadowOf(clock).idle()
        assertEquals(View.GONE, dot.visibility)
    }

    @Test
    fun inviteCode() {
        val main = Phone.openMain()
        val invite = tapAndOpen(main, main.findViewById(R.id.mInvitationTv), InviteValidationActivity::class.java)
        // open taps the invite entry with its click time reset, then waits until the dialog's
        // loading animation is gone and its button is enabled before any input.
        fun open(): DialogInviteValidationBinding {
            Phone.tap(invite.findViewById<View>(R.id.firstText).apply { lastClickTime = 0 })
            val view = DialogInviteValidationBinding.bind(shown(invite, InviteCodeInputDialog::class.java).requireView())
            Phone.waitUntil { view.animationView.visibility == View.GONE && view.buttonText.isEnabled }
            return view
        }
        val view = open()
        fun enter(code: String) {
            // Each code is typed only after the button is enabled again, so one code is not sent
            // while the reply to the last is pending.
            Phone.waitUntil { view.buttonText.isEnabled }
            view.codeInput.setText(code)
            Phone.tap(view.buttonText)
        }
        // The user's own code, an unknown code and a valid one are tried in that order in one
        // dialog; only the last raises the coupon count, by five.
        enter(UserDataManager.inviteCode!!)
        Phone.waitUntil { toastSays("You cannot enter your own invitation code") }
        enter("NOSUCH")
        Phone.waitUntil { toastSays("This invitation code does not exist") }
        val coupons = UserDataManager.userCouponNum
        enter("VIP100")
        Phone.waitUntil { UserDataManager.userCouponNum == coupons + 5 }
        // Entered once: the stand-in reports the code, so the input comes back locked.
        Phone.waitUntil { invite.supportFragmentManager.findFragmentByTag("dialog") == null }
        Phone.tap(invite.findViewById<View>(R.id.firstText).apply { lastClickTime = 0 })
        val again = DialogInviteValidationBinding.bind(shown(invite, InviteCodeInputDialog::class.java).requireView())
        Phone.waitUntil { !again.codeInput.isEnabled && again.codeInput.text.toString() == "VIP100" }
    }
}
