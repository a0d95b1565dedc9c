/*
 * Shows a permission help page. initView attaches mPermissionTools to the activity lifecycle and
 * underlines the lock-screen button. initListener wires the header close and help buttons and a
 * link to LockScreenHelperActivity.
 */
package com.calnotia.chargingshow.ui.help

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityPermissionHelperBinding
import unnamed.ac1
import unnamed.fc1
import unnamed.gv0
import unnamed.jc1

class PermissionHelperActivity : BaseActivity() {

    private val binding by gv0(ActivityPermissionHelperBinding::class.java, this)

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    override fun initStatusBar() {
        // 设置共同沉浸式样式
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorWhiteEf)
            .navigationBarColor(R.color.colorWhiteEf)
            .init()
    }

    private fun initView() {
        with(binding) {
            // Once registered as a lifecycle observer, mPermissionTools receives this activity's
            // lifecycle events with no further calls.
            lifecycle.addObserver(mPermissionTools)
            jc1.r(mRefreshLayout)
            // Adds the underline flag to the paint flags already set.
            mLockScreenBtn.paint.flags = mLockScreenBtn.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun initListener() {
        with(binding) {
            mHeader.mCloseIv.setOnClickListener {
                finish()
            }

            mHeader.mProblemHelp.setOnClickListener {
                fc1.a(this@PermissionHelperActivity, ac1.d.c())
            }

            mLockScreenBtn.setOnClickListener {
                val context: Context = this@PermissionHelperActivity
                val intent = Intent(context, LockScreenHelperActivity::class.java)
                // With CLEAR_TOP, if a LockScreenHelperActivity already sits in the target task,
                // the activities above it are finished and that instance is reached instead of a
                // second copy being stacked.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }
        }
    }

}
