package com.calnotia.chargingshow.ui.appwidget.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.util.SparseArray
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetConfig
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ui.appwidget.helper.SetAppWidgetHelper
import com.gl.baselibrary.utils.GsonUtils
import java.io.File

/**
 * Home-screen widget of one size. Each placed widget draws the style saved for its id through an
 * AppWidgetGroup, which keeps redrawing it on battery, brightness and time changes.
 */
open class BaseAppWidgetLayout : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // The app's own update broadcast carries placeholder ids, so every placed widget of this
        // size is redrawn.
        appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass)).forEach { id ->
            SetAppWidgetHelper.updateAppWidget(context, id, buildGroup(context, id))
        }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        appWidgetIds.forEach { id ->
            groups.get(id)?.destroy()
            groups.remove(id)
        }
    }

    private fun buildGroup(context: Context, id: Int): AppWidgetGroup? {
        groups.get(id)?.destroy()
        groups.remove(id)
        val info = SpDataManager.getCurrentAppWidget(id) ?: return null
        val path = SpDataManager.getAppWidgetPath(info.id.toString())
        val config = runCatching {
            GsonUtils.fromJson(File("$path/config.json").readText(), AppWidgetConfig::class.java)
        }.getOrNull() ?: return null
        return AppWidgetGroup().with(context.applicationContext).setId(id).setConfig(config, path).init()
            .also { groups.put(id, it) }
    }

    companion object {
        private val groups = SparseArray<AppWidgetGroup>()
    }
}
