/*
 * Builds the RemoteViews for one home screen widget. A tap opens AppWidgetActivity with the widget
 * id, and the image shows the bitmap from an AppWidgetGroup, or the launcher icon if that step
 * throws. setAppWidget only saves which info a widget shows and then calls sendWidgetUpdate; the
 * drawing itself happens in updateAppWidget.
 */
package com.calnotia.chargingshow.ui.appwidget.helper

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetInfo
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.sendWidgetUpdate
import com.calnotia.chargingshow.ui.appwidget.activity.AppWidgetActivity
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetGroup

/**
 * 设置小部件，显示哪个数据模块的内容
 */
object SetAppWidgetHelper {


    private fun setPendingIntent(context: Context, views: RemoteViews, appWidgetId: Int) {
        val intent = Intent(context, AppWidgetActivity::class.java)
        //传递Id来区分是哪个小部件
        intent.putExtra("appwidgetIdCustom", appWidgetId)
        // Using the widget id as the request code keeps one PendingIntent per widget. With a
        // shared code, FLAG_UPDATE_CURRENT would overwrite the extra, and every widget would open
        // with the last id. FLAG_IMMUTABLE exists only from API 23.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )

        views.setOnClickPendingIntent(R.id.mAppWidget, pendingIntent)
    }

    /**
     * 设置小部件的模块内容
     */
    fun setAppWidget(context: Context, appWidgetId: Int, info: AppWidgetInfo){
        SpDataManager.setCurrentAppWidget(appWidgetId, info)
        context.sendWidgetUpdate()
    }

    /**
     * 更新小部件数据
     * @param appWidgetId 对应小部件的widgetId
     * @param appWidgetGroup 数据更新类
     */
    fun updateAppWidget(context: Context, appWidgetId: Int, appWidgetGroup: AppWidgetGroup? = null) {
        // This runs before getBitmap, so the bitmap is read after the group has refreshed.
        appWidgetGroup?.update()


        val views = RemoteViews(context.packageName, R.layout.app_widget_layout)
        //实现跳转
        setPendingIntent(context, views, appWidgetId)


        try {

            //塞入更新好的bitmap位图
            views.setImageViewBitmap(R.id.appwidget_image, appWidgetGroup?.getBitmap())
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)


        } catch (e: Exception) {

            //出现异常时显示默认图标
            views.setImageViewResource(
                R.id.appwidget_image, R.mipmap.ic_launcher_round
            )
            // This fallback call sits outside the try, so an error here reaches the caller.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
        }

    }

}
