/*
 * Hosts the HID screens. It supplies its class name, view binding and root layout to the base
 * activity, and after creation it finds the navigation host fragment and keeps its controller.
 */
package net.cyritro.campusdigital.hid.presentation

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.ActivityHidBinding
import net.cyritro.campusdigital.hid.presentation.base.BaseActivity

/**
 * Hilt generates Hilt_HidActivity on top of BaseActivity, so extending the generated class gives
 * this activity injection and the base behaviour.
 */
@AndroidEntryPoint(BaseActivity::class)
class HidActivity: Hilt_HidActivity<ActivityHidBinding>() {

    override fun getClassSimpleName(): String {
        return this::class.java.simpleName
    }

    override fun getViewBinding(): ActivityHidBinding {
        return ActivityHidBinding.inflate(layoutInflater)
    }

    override fun getParentView(): ConstraintLayout {
        return binding.activityHidConstraintLayout
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initNavigationComponent()
    }

    var iscomingToForeground: Boolean? = null

    private fun initNavigationComponent(){
        // The cast throws if nav_host_hid is absent or not a NavHostFragment. That fragment must
        // be in place once super.onCreate returns.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_hid) as NavHostFragment
        navController = navHostFragment.navController
    }
    
}
