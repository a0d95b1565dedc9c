/*
 * Empty BaseAppWidgetLayout subclass, one more component AppWidgetManager lists separately.
 */
package com.calnotia.chargingshow.ui.appwidget.widget

class AppWidgetLayoutSmall : BaseAppWidgetLayout()
