/*
 * Offers one share button that sends a link built from the user's invite code, without showing the
 * code itself. initView calls initBinding and then initClickListeners. The share handler compares
 * the current time with the view's lastClickTime and logs the invite event before opening the
 * share.
 */
package com.calnotia.chargingshow.ui.invite.fragment

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.gl.baselibrary.base.fragment.BaseFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.FragmentLinkInvitationBinding
import com.calnotia.chargingshow.ext.shareText
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class InviteLinkInvitationFragment : BaseFragment() {
    private val binding: FragmentLinkInvitationBinding by FragmentViewBinding(FragmentLinkInvitationBinding::class.java, this)

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBinding()
        initClickListeners()
    }

    private fun initBinding() {
        // Touches the binding so the delegate resolves it
        binding
    }

    private fun initClickListeners() {
        val shareView = binding.textView
        shareView.setOnClickListener {
            // Ignore repeated clicks within one second
            val currentTimeMillis = System.currentTimeMillis()
            // Uses the same 1000 ms gate as the code fragment. A click at 2000 ms after one at
            // 1500 ms is only 500 ms later, so it is ignored. Checkable views always pass.
            if (currentTimeMillis - shareView.lastClickTime > 1000L || shareView is Checkable) {
                shareView.lastClickTime = currentTimeMillis
                // Argument 0 sets this share apart from the code fragment's, which sends 1.
                FirebaseAnalyticsManager.analyticsInvite(0)
                // The invite code is read when the click happens, so the link uses whatever value
                // UserDataManager holds at that moment.
                requireContext().shareText(
                    requireContext(),
                    "https://app.example/cdx/share/view/${UserDataManager.inviteCode}",
                    "${
                        getString(R.string.app_name)
                    }-${getString(R.string.invite_share)}"
                )
            }
        }
    }

    companion object {
        fun newInstance(): InviteLinkInvitationFragment {
            return InviteLinkInvitationFragment()
        }
    }

}
