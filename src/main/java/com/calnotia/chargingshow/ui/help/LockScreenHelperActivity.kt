/*
 * Shows a lock-screen help page whose switch, from API 23 on, follows je1.a.d(), and whose action
 * text opens an md1 dialog. init wires the views once, and onResume re-syncs the switch each time
 * the page returns.
 */
package com.calnotia.chargingshow.ui.help

import android.os.Build
import android.os.Bundle
import android.widget.Checkable
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityLockScreenHelperBinding
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton
import unnamed.ac1
import unnamed.fc1
import unnamed.gv0
import unnamed.jc1
import unnamed.je1
import unnamed.md1

class LockScreenHelperActivity : BaseActivity() {

    private val binding by gv0(ActivityLockScreenHelperBinding::class.java, this)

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
            jc1.r(mRefreshLayout)
            // The same API 23 check guards the switch listener and the resume sync, so below it
            // the row goes to jc1.e and the switch is never wired.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                jc1.e(mWhiteListLl)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reads je1.a.d() one second after every resume, posted on the switch, so the state is
            // taken at that later moment rather than at resume itself.
            binding.mWhiteListSb.postDelayed({
                binding.mWhiteListSb.isChecked = je1.a.d()
            }, 1000L)
        }
    }

    private fun initListener() {
        with(binding) {
            mHeader.mProblemHelp.setOnClickListener {
                fc1.a(this@LockScreenHelperActivity, ac1.d.c())
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mWhiteListSb.setOnCheckedChangeListener(WhiteListListener)
            }

            mHeader.mCloseIv.setOnClickListener {
                finish()
            }


            // Ignore repeated clicks within 1000 ms
            mActionTv.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // With a stored time of 5000 ms, a click at 5600 ms (gap 600) is dropped and one
                // at 6200 ms passes; if mActionTv is Checkable, every click passes.
                if (currentTime - jc1.d(mActionTv) > 1000L || mActionTv is Checkable) {
                    jc1.t(mActionTv, currentTime)
                    md1(this@LockScreenHelperActivity).show()
                }
            }
        }
    }

    /**
     * Keeps the switch tied to je1.a.d(). Turning it on calls je1.a.a() only when that reads
     * false; otherwise the switch is set on again. Turning it off is reverted to on while it reads
     * true, and kept off otherwise. Each correction is posted, so it runs after this callback
     * returns.
     */
    private object WhiteListListener : SwitchButton.d {
        override fun a(view: SwitchButton?, isChecked: Boolean) {
            view?.apply {
                if (isChecked) {
                    if (je1.a.d()) {
                        post {
                            setCheckedNoPost(true)
                        }
                    }
                    else {
                        je1.a.a()
                    }
                }
                else {
                    if (je1.a.d()) {
                        post {
                            setCheckedNoPost(true)
                        }
                    }
                    else {
                        post {
                            setCheckedNoPost(false)
                        }
                    }
                }
            }
        }
    }

}
