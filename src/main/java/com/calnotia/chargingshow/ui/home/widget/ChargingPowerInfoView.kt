/*
 * A compact home-screen widget that inflates view_home_power_info and opens ChargingInfoActivity
 * when its container is tapped. The init block runs initView before startRefresh, and that order
 * is required: startRefresh posts onto currentTextView, which is lateinit and assigned only in
 * initView. When refreshMode is not -1, a self-reposting Runnable calls refresh once a second.
 */
package com.calnotia.chargingshow.ui.home.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ui.charginginfo.activity.ChargingInfoActivity

class ChargingPowerInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView. Reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentTextView : TextView

    /**
     * Read once when the view is constructed. It decides whether the refresh loop ever starts.
     */
    private val refreshMode = SpDataManager.currentType

    init {
        initView()
        startRefresh()
    }

    private fun startRefresh() {
        // In mode -1 the loop is never started, so refresh is never called.
        if (refreshMode != -1) {
            currentTextView.post(object : Runnable {
                override fun run() {
                    refresh()
                    // postDelayed here is the FrameLayout's own method. The first run comes from
                    // the TextView's queue, and every later run comes from this view's queue.
                    postDelayed(this, 1000)
                }
            })
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_home_power_info, this)
        currentTextView = findViewById(R.id.mChargingCurrentTv)
        val powerStatusText = findViewById<TextView>(R.id.powerStatusText)
        // Selecting the status text lets a marquee-style TextView scroll, the same way the
        // permission dialog sets up its marquees.
        powerStatusText.isSelected = true
        findViewById<LinearLayout>(R.id.powerInfoContainer).setOnClickListener {
            context.startActivity(Intent(context, ChargingInfoActivity::class.java))
        }
    }

    private fun refresh() {

    }

}
