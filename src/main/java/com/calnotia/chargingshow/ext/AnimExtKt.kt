/*
 * Extension functions that decide how an animation entry is downloaded and previewed.
 * checkAnimExists and download both consult FileUtils and DownLoadManager, so an animation counts
 * as present only when its files exist and no task for it is queued. handlerPreview runs through
 * checks on source, server preview flag, VIP, price and lock. It then opens
 * AnimationPreviewActivity directly or first shows a chooser, free-tips or unlock dialog.
 * isFirstFree is process-wide state shared by every call.
 */
package com.calnotia.chargingshow.ext

import androidx.fragment.app.FragmentActivity
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.interAd.singletonHelper.SingletonGLInterADHelper
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.calnotia.chargingshow.ui.animation.activity.AnimationPreviewActivity
import com.calnotia.chargingshow.ui.animation.dialog.AnimationUnlockDialogFragment
import com.calnotia.chargingshow.ui.animation.dialog.ChooseAnimDialog
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.ui.setting.dialog.FreeTipsDialog
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.utils.localversion.AnimationUtils

/**
 * Top-level and never reset here, so only the first unrecorded free animation per process skips
 * the free-tips dialog.
 */
private var isFirstFree = true

/**
 * A null id is checked against files as the empty string.
 */
fun AnimationInfoBean.checkAnimExists(): Boolean {
    return FileUtils.isAnimationExists(
        animationId ?: "",
        contentType
    ) && !DownLoadManager.queryTask(animationId)
}

fun AnimationInfoBean.download() {
    // With no address there is nothing to fetch, so the function returns silently.
    val address = address ?: return
    val id = animationId
    // Built-in animation whose bundled version matches the remote one
    if (id in App.instance.resources.getStringArray(R.array.builtInAnimationIds)
        && AnimationUtils.getAnimationVersionById(id) == AnimationUtils.getAnimationVersionByUrl(
            address
        )
    ) {
        // Hands the address to executeBuiltInJson with type code 1002 only if nothing is queued.
        // The function then returns either way, so a matching built-in never reaches the network
        // download below.
        if (!DownLoadManager.queryTask(id) && id != null) {
            DownLoadManager.executeBuiltInJson(
                address,
                id,
                1002,
                hasEncryption = hasEncryption
            )
        }
        return
    }
    // Downloads only if no task is queued and the files are absent; contentType 0 selects type
    // code 1001, and any other value selects 1002.
    if (!DownLoadManager.queryTask(id) && !FileUtils.isAnimationExists(
            id ?: "",
            contentType
        )
    ) {
        animationId?.also {
            DownLoadManager.downloadResourcePackage(
                address,
                it,
                if (contentType == 0) 1001 else 1002,
                false,
                hasEncryption
            )
        }
    }
}

fun AnimationInfoBean.handlerPreview(activity: FragmentActivity) {
    // An entry with neither address nor id opens the chooser dialog instead of a preview.
    if (address == null && animationId == null) {
        ChooseAnimDialog.create().show(activity.supportFragmentManager, "chooseAnimDialog")
        return
    }
    if (UserDataManager.previewEnabled == true) {
        AnimationPreviewActivity.start(activity, this)
        return
    }
    if (UserDataManager.userVip) {
        AnimationPreviewActivity.start(activity, this)
        return
    }
    // A VIP-exclusive entry for a non-VIP user skips the free and unlocked checks and falls
    // through to the unlock dialog at the end.
    if (vipExclusive) {
        if (UserDataManager.userVip) {
            AnimationPreviewActivity.start(activity, this)
            return
        }
    } else {
        // For a free entry not yet in freeAdAnimOpenRecord, the first one previews at once with no
        // ad. Later ones show FreeTipsDialog, whose callback records the id, starts the preview
        // with whether an interstitial is loaded, and shows that ad if so.
        if (price == 0 && !SharedHelper.instance.freeAdAnimOpenRecord.contains(animationId)) {
            if (isFirstFree) {
                isFirstFree = false
                animationId?.also { SharedHelper.instance.freeAdAnimOpenRecord.add(it) }
                AnimationPreviewActivity.start(activity, this, false, false)
                return
            }
            val freeTipsDialog = FreeTipsDialog()
            freeTipsDialog.callback = {
                animationId?.also { SharedHelper.instance.freeAdAnimOpenRecord.add(it) }
                val isLoad = SingletonGLInterADHelper.INSTANCE.hasAd()
                AnimationPreviewActivity.start(activity, this, false, isLoad)
                if (isLoad)
                    SingletonGLInterADHelper.INSTANCE.showInterPageAD(activity)
            }
            freeTipsDialog.showSingle(activity.supportFragmentManager, "freeTips")
            return
        }
        // Reached by free entries already recorded or by paid entries that are not locked. For
        // example, price 0 and already opened, or price 5 with lock false, both open directly.
        if (price == 0 || !lock) {
            AnimationPreviewActivity.start(activity, this)
            return
        }
    }
    // Locked paid entries: the preview starts, and the unlock action is logged, only once the
    // unlock dialog is dismissed.
    val unlockDialogFragment = AnimationUnlockDialogFragment.createAnimationFragment(this)
    unlockDialogFragment.setDismissCallback {
        AnimationPreviewActivity.start(activity, this)
        FirebaseAnalyticsManager.analyticsAnimationUnlockAction(4)
    }
    unlockDialogFragment.showSingle(activity.supportFragmentManager, "unlock")
}
