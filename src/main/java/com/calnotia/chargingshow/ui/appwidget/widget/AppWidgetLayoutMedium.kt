/*
 * Empty BaseAppWidgetLayout subclass, its own component for AppWidgetManager queries.
 */
package com.calnotia.chargingshow.ui.appwidget.widget

class AppWidgetLayoutMedium : BaseAppWidgetLayout()
