package net.cyritro.campusdigital.view.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView
import net.cyritro.campusdigital.view.fragment.home.HomeNavHostFragment
import net.cyritro.campusdigital.view.fragment.menu.MenuNavHostFragment
import net.cyritro.campusdigital.view.fragment.message.MessageNavHostFragment
import net.cyritro.campusdigital.view.fragment.otherService.OtherServiceNavHostFragment

class BottomBarFragmentAdapter(fragmentActivity: FragmentActivity,
                              private val bottomBar: BottomBarView,
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Each page that reaches RESUMED becomes the primary navigation fragment once its lifecycle
     * update is done, so back presses go to that page's own nav host.
     */
    init {
        registerFragmentTransactionCallback(object : FragmentTransactionCallback() {
            override fun onFragmentMaxLifecyclePreUpdated(
                    fragment: Fragment,
                    maxLifecycleState: Lifecycle.State
            ): OnPostEventListener {
                return if (maxLifecycleState == Lifecycle.State.RESUMED) {
                    // Set the current Fragment to be the primary navigation fragment
                    OnPostEventListener {
                        // commitNow applies the change at once, before the next page switch can
                        // queue another.
                        fragment.parentFragmentManager.beginTransaction()
                                .setPrimaryNavigationFragment(fragment)
                                .commitNow()
                    }
                } else {
                    super.onFragmentMaxLifecyclePreUpdated(fragment, maxLifecycleState)
                }
            }
        })
    }

    // Each other-service page gets its own fragment instance carrying the current menu key
    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putString("key_menu", bottomBar.getOtherServiceKeyName())
        val fragment = when (position)
        {
            0 -> HomeNavHostFragment()
            1 -> MessageNavHostFragment()
            // This branch is checked after 0 and 1, so if menuPosition is 0 or 1 those earlier
            // branches win. Every other position gets a new other-service instance.
            bottomBar.getMenuPosition() -> MenuNavHostFragment()
            else -> OtherServiceNavHostFragment().apply { arguments = bundle }
        }
        return fragment
    }

    override fun getItemCount(): Int {
        // The page count follows the bottom bar, so positions run from 0 to menuCount - 1.
        return bottomBar.getMenuCount()
    }
}
