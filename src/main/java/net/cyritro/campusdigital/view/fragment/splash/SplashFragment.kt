/*
 * Splash screen fragment that inflates its layout through the generated view binding and, once the
 * view exists, tints the status bar with the main color, using the light-content flag passed as
 * true.
 */
package net.cyritro.campusdigital.view.fragment.splash

import android.os.Bundle
import android.view.View
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentSplashBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

class SplashFragment : BaseDataBindingFragment<FragmentSplashBinding>() {
    override fun getViewBinding() = FragmentSplashBinding.inflate(layoutInflater)

    override fun getClassSimpleName() = SplashFragment::class.simpleName

    /**
     * Overridden as a no-op; the status bar color for this screen is set in onViewCreated instead.
     */
    override fun setStatusBarColor() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarWithColor(requireContext().getColor(R.color.main_color), true)
    }
}
