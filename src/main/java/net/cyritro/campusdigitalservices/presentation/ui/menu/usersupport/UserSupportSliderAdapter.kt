/*
 * Pages a fixed list of tab fragments in a ViewPager2. createFragment returns the prebuilt
 * instances from that list rather than new ones. getViewAtPosition returns that fragment's view,
 * which is null until its view has been created; an index outside the list throws.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.tabs.SupportBasicTabFragment

class UserSupportSliderAdapter(
    fa: FragmentActivity,
    private val array: ArrayList<SupportBasicTabFragment>
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return array.size
    }

    override fun createFragment(position: Int): Fragment = array[position]

    fun getViewAtPosition(position: Int): View? {
        val getView = array[position]
        return getView.view
    }
}
