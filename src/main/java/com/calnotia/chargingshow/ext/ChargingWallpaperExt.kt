/*
 * Extensions on the wallpaper bean check whether its package is usable locally, start its download
 * from built-in data or the network, and route a preview request. The existence and download
 * checks use DownLoadManager task queries and FileUtils paths keyed by superWallId. Preview
 * routing checks VIP status, then the free-item rules, then falls back to the unlock dialog.
 */
package com.calnotia.chargingshow.ext

import androidx.fragment.app.FragmentActivity
import com.gl.baselibrary.ext.toast
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.interAd.singletonHelper.SingletonGLInterADHelper
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ui.animation.dialog.AnimationUnlockDialogFragment
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.ui.chargingwallpaper.activity.ChargingWallpaperPreviewActivity
import com.calnotia.chargingshow.ui.setting.dialog.FreeTipsDialog
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.utils.localversion.CWLocalVersionManager
import java.io.File

/**
 * Process-wide flag: only the first unrecorded free wallpaper after process start skips the tips
 * dialog, and nothing here resets it.
 */
private var isFirstFree = true

/**
 * @return true:本地存在且没有正在下载 false:不存在或正在下载
 */
fun ChargingWallpaperInfoBean.checkWallpaperExists(): Boolean {
    // Both checks are needed, because files that are present while a task is still active may be
    // incomplete.
    return FileUtils.isChargingWallpaperExists(superWallId ?: "") && !DownLoadManager.queryTask(
        superWallId
    )
}

fun ChargingWallpaperInfoBean.download() {
    val id = superWallId ?: return
    // Returns early if a task for this id is running or its zip already exists, so repeated calls
    // don't queue duplicate downloads.
    if (DownLoadManager.queryTask(id) || File(FileUtils.getZipFilePath(id)).exists()) {
        return
    }
    val builtInIds = App.instance.resources.getStringArray(R.array.builtInCWIds)
    //两次检测都通过的内置json数据
    val isBuiltInLocalVersionOK =
        (builtInIds.contains(id) && (CWLocalVersionManager.getWallpaperVersionById(id) == version))
    if (isBuiltInLocalVersionOK) {
        if (DownLoadManager.queryTask(id)) {
            return
        }

        DownLoadManager.executeBuiltInJson(address ?: "", id, 1003, version, hasEncryption)
    } else {
        // Without an address nothing is downloaded. The check below skips fetching when extracted
        // files exist but the zip does not.
        address?.let { url ->
            if (!FileUtils.isChargingWallpaperExists(id)) {
                //本地不存在时才下载
                DownLoadManager.downloadResourcePackage(
                    url,
                    id,
                    1003,
                    false,
                    hasEncryption,
                    version
                )
            }
        }
    }
}

/**
 * 充电动图详情入口
 */
fun ChargingWallpaperInfoBean.handlerPreview(activity: FragmentActivity) {
    // VIP users preview any wallpaper directly, with no dialogs.
    if (UserDataManager.userVip) {
        ChargingWallpaperPreviewActivity.start(activity, this)
        return
    }

    if (vipExclusive) {
        // 会员直接预览，非会员走解锁弹窗
        if (UserDataManager.userVip) {
            ChargingWallpaperPreviewActivity.start(activity, this)
            return
        }
    } else {
        // 免费且未打开过：首次直接预览，之后弹出提示，确认后预览并在有广告时展示插屏广告
        if (price == 0 && !SharedHelper.instance.freeAdCWOpenRecord.contains(superWallId)) {
            if (isFirstFree) {
                isFirstFree = false
                superWallId?.let { id ->
                    SharedHelper.instance.freeAdCWOpenRecord.add(id)
                }
                ChargingWallpaperPreviewActivity.start(activity, this)
                return
            }

            val dialog = FreeTipsDialog().apply {
                setConfirmListener {
                    this@handlerPreview.superWallId?.let { id ->
                        SharedHelper.instance.freeAdCWOpenRecord.add(id)
                    }
                    // Read once, so the preview's flag and the interstitial display agree.
                    val isShowAd = SingletonGLInterADHelper.INSTANCE.hasAd()
                    ChargingWallpaperPreviewActivity.start(activity, this@handlerPreview, isShowAd)
                    if (isShowAd) {
                        SingletonGLInterADHelper.INSTANCE.showInterPageAD(activity)
                    }
                }
            }
            dialog.showSingle(activity.supportFragmentManager, "freeTips")
            return
        }

        // 免费或已解锁直接预览
        if (price == 0 || isUnlock) {
            ChargingWallpaperPreviewActivity.start(activity, this)
            return
        }
    }

    // 解锁界面
    val unlockDialog = AnimationUnlockDialogFragment.createWallpaperFragment(this).apply {
        setDismissCallback {
            ChargingWallpaperPreviewActivity.start(activity, this@handlerPreview)
            getString(R.string.animation_unlock_success).toast()
        }
    }
    unlockDialog.showSingle(activity.supportFragmentManager, "unlock")
}
