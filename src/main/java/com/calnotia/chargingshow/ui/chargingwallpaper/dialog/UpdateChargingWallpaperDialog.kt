/*
 * Shows a dialog that downloads one charging wallpaper package and reports its progress, success
 * or failure. The factory packs the bean and two flags into the arguments, and the fields below
 * read them lazily. initView fills in the thumbnail and texts and wires the clicks. initListener
 * observes the shared download events and keeps only those whose id matches this wallpaper's
 * superWallId. Tapping the action text starts the download; after a success the same tap dismisses
 * the dialog, and after a failure it retries.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.databinding.DialogUpdateChargingWallpaperBinding
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.ui.animation.manager.DownloadType
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class UpdateChargingWallpaperDialog : BaseDialogFragment() {
  private val bindingDelegate = FragmentViewBinding(DialogUpdateChargingWallpaperBinding::class.java, this)
  private val binding by bindingDelegate
  /**
   * The flags are nullable and are always compared with == true, so a missing argument behaves as
   * false.
   */
  private val info: ChargingWallpaperInfoBean? by lazy { arguments?.getParcelable(PARAM_INFO) }
  private val previewFlag: Boolean? by lazy { arguments?.getBoolean(PARAM_PREVIEW) }
  private val redownloadFlag: Boolean? by lazy { arguments?.getBoolean(PARAM_REDOWNLOAD) }
  /**
   * Called only on a successful download when the preview flag is set; the dialog does not dismiss
   * itself at that point.
   */
  private var dismissListener: (() -> Unit)? = null

  companion object {
    private const val PARAM_INFO = "PARAM_INFO"
    private const val PARAM_PREVIEW = "PARAM_PREVIEW"
    private const val PARAM_REDOWNLOAD = "PARAM_REDOWNLOAD"
    fun newInstance(
      info: ChargingWallpaperInfoBean,
      preview: Boolean = false,
      redownload: Boolean = false,
    ): UpdateChargingWallpaperDialog {
      val dialog = UpdateChargingWallpaperDialog()
      val bundle = Bundle()
      bundle.putParcelable(PARAM_INFO, info)
      bundle.putBoolean(PARAM_PREVIEW, preview)
      bundle.putBoolean(PARAM_REDOWNLOAD, redownload)
      dialog.arguments = bundle
      return dialog
    }
  }

  override fun onBeforeCreateView() {
    // requireDialog throws if no dialog exists yet, so this relies on the base class calling it
    // after the dialog is built.
    requireDialog().apply {
      setCanceledOnTouchOutside(false)
      window?.run {
        decorView?.setPadding(0, 0, 0, 0)
        // The width is three quarters of the screen: a 1080 px wide screen gives (1080 *
        // 0.75).toInt() = 810 px.
        setLayout((DeviceUtils.getScreenWidth() * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(R.style.dialogWindowAnimation)
      }
    }
  }

  override fun createView(): View = binding.root

  override fun initView(savedInstanceState: Bundle?) {
    bindContent()
    bindListeners()
  }

  private fun bindContent() {
    binding.run {
      info?.previewImg?.let { thumbnailImage.loadImage(it) }
      titleText.text = if (redownloadFlag == true) {
        getString(R.string.redownload_title)
      } else {
        getString(R.string.download_title)
      }
      actionText.text = getString(
        if (redownloadFlag == true) {
          R.string.lock_screen_redownload_message
        } else {
          R.string.lock_screen_download_message
        }
      )
    }
  }

  private fun bindListeners() {
    binding.run {
      // isSelected is the switch between the two tap modes. It is set true only by the success
      // handler and false by the failure handler, so an untouched or failed dialog starts a
      // download when tapped.
      actionText.setOnClickListener { if (it.isSelected) dismiss() else startDownload() }
      messageText.setOnClickListener { dismiss() }
      wallpaperImage.setOnClickListener { dismiss() }
    }
  }

  override fun initListener() {
    SharedHelper.instance.run {
      downloadProgressEvent.observe(viewLifecycleOwner) {
        // Progress events from any other download are ignored, because every handler here matches
        // on superWallId.
        if (it.downloadRsId == info?.superWallId) {
          binding.progressBar.setProgress(it.progress)
        }
      }
      downLoadSuccess.observe(viewLifecycleOwner) {
        if (it == info?.superWallId) {
          binding.run {
            progressBar.gone()
            titleText.text = getString(
              if (redownloadFlag == true) {
                R.string.redownload_success
              } else {
                R.string.download_success
              }
            )
            actionText.text = getString(R.string.lock_screen_download_success)
            // Marking the action selected turns the next tap into a dismiss instead of another
            // download.
            actionText.isSelected = true
            spacer.visible(); actionText.visible(); messageText.gone()
          }
          // With preview set, the caller is notified as soon as the package is ready, without
          // waiting for a tap.
          if (previewFlag == true) {
            dismissListener?.invoke()
          }
        }
      }

      downLoadFail.observe(viewLifecycleOwner) {
        if (it == info?.superWallId) {
          binding.run {
            progressBar.gone()
            titleText.text = getString(
              if (redownloadFlag == true) {
                R.string.redownload_fail
              } else {
                R.string.download_fail
              }
            )
            actionText.text = getString(R.string.lock_screen_download_error)
            // Clearing the selection makes the next tap retry the download.
            actionText.isSelected = false
            spacer.gone(); actionText.visible(); messageText.visible()
          }
        }
      }
    }
  }

  fun setDismissListener(listener: () -> Unit) {
    dismissListener = listener
  }

  private fun startDownload() {
    binding.run {
      titleText.text = if (redownloadFlag == true) {
        getString(R.string.redownloading)
      } else {
        getString(R.string.downloading)
      }
      // All tappable views are hidden while the progress bar shows, so a second tap cannot start
      // another download.
      actionText.visibility = View.GONE; messageText.visibility = View.GONE; spacer.visibility = View.GONE
      progressBar.visibility = View.VISIBLE
    }

    // The download starts only when both address and superWallId are non-null; otherwise nothing
    // is started.
    info?.address?.let {
      info?.superWallId?.let { superWallId ->
        val version = info?.version ?: 1
        DownLoadManager.downloadResourcePackage(
          it,
          superWallId,
          DownloadType.isChargingWallpaper,
          false,
          info?.hasEncryption == true,
          version
        )
      }
    }
  }
}
