/*
 * Opens with a widget's info and an optional widget id and shows a bitmap rendered from the
 * style's unpacked package. The package comes from a saved path or from repository.downloadZip,
 * whose result arrives through unzipPathData or errorData. showPreview parses config.json into an
 * AppWidgetGroup, and applyWidget acts only once that group exists. Both the direct path and the
 * dialog path end in onWidgetSet, which records the choice, signals other widget screens to finish
 * and closes this one.
 */
package com.calnotia.chargingshow.ui.appwidget.activity

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.gl.baselibrary.base.activity.BaseActivity
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.http.exception.ApiException
import com.gl.baselibrary.utils.GsonUtils
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetConfig
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetInfo
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.databinding.ActivityAppWidgetPreviewBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.finishLoading
import com.calnotia.chargingshow.ext.showLoading
import com.calnotia.chargingshow.ui.appwidget.dialog.SelectAddedAppWidgetDialog
import com.calnotia.chargingshow.ui.appwidget.helper.SetAppWidgetHelper
import com.calnotia.chargingshow.ui.appwidget.repository.AppWidgetListRepository
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetGroup
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetLayoutBig
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetLayoutMedium
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetLayoutSmall
import com.calnotia.chargingshow.ui.help.activity.AppWidgetHelperActivity
import com.calnotia.chargingshow.widget.wallpaper.ShareViewModelProvider
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.io.File

/**
 * Shows one widget style drawn from its downloaded package. Setting it applies the style to the
 * widget that opened the picker, or lets the user pick one of the placed widgets.
 */
class AppWidgetPreviewActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityAppWidgetPreviewBinding::class.java, this)

    private val info: AppWidgetInfo? by lazy { intent.getParcelableExtra(PARAM_INFO) }
    /**
     * Without the extra this is 0, the value AppWidgetManager uses for an invalid id; applyWidget
     * then asks which placed widget to change.
     */
    private val appWidgetId by lazy { intent.getIntExtra(PARAM_APPWIDGET_ID, 0) }

    private val repository by lazy { AppWidgetListRepository(lifecycleScope, MutableLiveData<ApiException>()) }
    private val unzipPathData = MutableLiveData<String>()
    private val errorData = MutableLiveData<Unit>()

    private var group: AppWidgetGroup? = null

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.mCloseIv.setOnClickListener { finish() }
        binding.mActionTv.setOnClickListener { applyWidget() }
        // Without info the screen closes at once.
        val widget = info ?: return finish()
        // A package unpacked earlier is shown at once; otherwise it is downloaded first.
        val localPath = SpDataManager.getAppWidgetPath(widget.id.toString())
        // Both checks are needed: a saved path whose config.json is gone is downloaded again.
        if (localPath.isNotEmpty() && File("$localPath/config.json").exists()) {
            showPreview(localPath)
        } else {
            binding.root.showLoading()
            repository.downloadZip(widget.animationPath.orEmpty(), widget.id.toString(), unzipPathData, errorData)
        }
    }

    override fun postInit() {
        unzipPathData.observe(this) { path ->
            binding.root.finishLoading()
            // A null or empty path only ends the loading indicator, and the preview stays empty.
            if (!path.isNullOrEmpty()) showPreview(path)
        }
        errorData.observe(this) { binding.root.finishLoading() }
        // Posted when a style was given to one of the placed widgets.
        ShareViewModelProvider().appWidgetSetRecord.observe(this) { onWidgetSet() }
    }

    private fun showPreview(path: String) {
        val configFile = File("$path/config.json")
        // A missing or malformed config.json yields null and showPreview returns, leaving group as
        // it was.
        val config: AppWidgetConfig? = runCatching {
            GsonUtils.fromJson(configFile.readText(), AppWidgetConfig::class.java)
        }.getOrNull()
        config ?: return
        // The old group is destroyed before it is replaced, so only one stays alive.
        group?.destroy()
        group = AppWidgetGroup().with(this).setConfig(config, path).init()
        binding.mPreViewIv.setImageBitmap(group?.getBitmap())
    }

    private fun applyWidget() {
        val widget = info ?: return
        // Nothing to apply until the package is unpacked.
        if (group == null) return
        // With a known id, the style is applied to that widget and finished here without a dialog.
        if (appWidgetId != 0) {
            SetAppWidgetHelper.setAppWidget(this, appWidgetId, widget)
            onWidgetSet()
            return
        }
        val manager = AppWidgetManager.getInstance(this)
        // Gathers the ids of every placed instance of the three providers; two small widgets and
        // one big widget give three ids.
        val placedIds = listOf(AppWidgetLayoutSmall::class.java, AppWidgetLayoutMedium::class.java, AppWidgetLayoutBig::class.java)
            .flatMap { manager.getAppWidgetIds(ComponentName(this, it)).toList() }
        if (placedIds.isEmpty()) {
            // No widget is on the home screen yet: show how to place one.
            startActivity(Intent(this, AppWidgetHelperActivity::class.java))
        } else {
            // The dialog's choice comes back through appWidgetSetRecord, observed in postInit,
            // which then calls onWidgetSet.
            SelectAddedAppWidgetDialog.newInstance(ArrayList(placedIds), widget)
                .show(supportFragmentManager, "SelectAddedAppWidgetDialog")
        }
    }

    private fun onWidgetSet() {
        // Sends the style's id to the repository's set-record call.
        info?.let { repository.appWidgetSetRecord(it.id.toString()) }
        // The toast shows only on the direct path, where appWidgetId is set.
        if (appWidgetId != 0) getString(R.string.app_widget_change_success).toast()
        // Tells other widget screens observing finishAppWidgetActivity to close as well.
        ShareViewModelProvider().finishAppWidgetActivity.postValue(Unit)
        finish()
    }

    override fun onDestroy() {
        // Destroying the group here releases it even if the user leaves before applying.
        group?.destroy()
        group = null
        super.onDestroy()
    }

    companion object {
        private const val PARAM_INFO = "PARAM_INFO"
        private const val PARAM_APPWIDGET_ID = "PARAM_APPWIDGET_ID"

        /**
         * Pass 0 as appWidgetId to let the user pick among the placed widgets.
         */
        fun start(activity: Activity, info: AppWidgetInfo, appWidgetId: Int) {
            activity.startActivity(Intent(activity, AppWidgetPreviewActivity::class.java).apply {
                putExtra(PARAM_INFO, info)
                putExtra(PARAM_APPWIDGET_ID, appWidgetId)
            })
        }
    }
}
