/*
 * Shows the user's invite code and lets them share a link built from it or copy it to the
 * clipboard. initView fills the code text from UserDataManager.inviteCode before wiring the
 * listeners, and the copy listener later reads that displayed text back. Each listener keeps its
 * own click timestamp through the lastClickTime extension on its view.
 */
package com.calnotia.chargingshow.ui.invite.fragment

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.gl.baselibrary.base.fragment.BaseFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.FragmentCodeInvitationBinding
import com.calnotia.chargingshow.ext.copyToClipboard
import com.calnotia.chargingshow.ext.shareText
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class InviteCodeInvitationFragment : BaseFragment() {
    private val binding: FragmentCodeInvitationBinding by FragmentViewBinding(FragmentCodeInvitationBinding::class.java, this)

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.textViewTwo.text = UserDataManager.inviteCode
        initClickListeners()
    }

    private fun initClickListeners() {
        val shareView = binding.textView
        shareView.setOnClickListener {
            // Ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            // Passes only when more than 1000 ms have passed since the stored time. For example,
            // clicks at 5000 ms and 5800 ms are 800 ms apart, so the second is dropped. A
            // Checkable view passes on every click.
            if (currentTimeMillis - shareView.lastClickTime > 1000L || shareView is Checkable) {
                shareView.lastClickTime = currentTimeMillis
                // Logs the invite event with argument 1, while the link fragment's share sends 0
                // for the same action.
                FirebaseAnalyticsManager.analyticsInvite(1)
                // The shared link ends in the current invite code, and its title is the app name
                // and the invite_share string joined by a hyphen.
                requireContext().shareText(
                    requireContext(),
                    "https://app.example/cdx/share/view/${UserDataManager.inviteCode}",
                    "${
                        getString(R.string.app_name)
                    }-${getString(R.string.invite_share)}"
                )
            }
        }
        val copyView = binding.imageView
        copyView.setOnClickListener {
            // Ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - copyView.lastClickTime > 1000L || copyView is Checkable) {
                copyView.lastClickTime = currentTimeMillis
                // Copies whatever the code text view shows now, which initView set from
                // UserDataManager.inviteCode.
                requireContext().copyToClipboard(binding.textViewTwo.text.toString())
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle setup.
         */
        fun newInstance(): InviteCodeInvitationFragment {
            return InviteCodeInvitationFragment()
        }
    }

}
