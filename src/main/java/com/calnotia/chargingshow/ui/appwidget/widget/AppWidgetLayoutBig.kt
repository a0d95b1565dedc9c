/*
 * Empty BaseAppWidgetLayout subclass, a separate component for AppWidgetManager to list.
 */
package com.calnotia.chargingshow.ui.appwidget.widget

class AppWidgetLayoutBig : BaseAppWidgetLayout()
