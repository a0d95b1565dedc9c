/*
 * Feeds a ViewPager2 in the host activity exactly two pages: link-based invitation first,
 * code-based invitation second.
 */
package com.calnotia.chargingshow.ui.invite.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calnotia.chargingshow.ui.invite.fragment.InviteCodeInvitationFragment
import com.calnotia.chargingshow.ui.invite.fragment.InviteLinkInvitationFragment

class InviteValidationPageAdapter(fa: FragmentActivity): FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Position 0 is the link page; every other position, which here means only 1, is the code
        // page.
        return if (position == 0) InviteLinkInvitationFragment.newInstance() else InviteCodeInvitationFragment.newInstance()
    }
}
