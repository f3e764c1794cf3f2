/*
 * Shows a service screen whose content comes from a navigation graph. onCreate inflates the view
 * binding, reads the widget list from the activity's navigation arguments, finds the
 * NavHostFragment and sets up the toolbar. Only then does it install the graph, because installing
 * the graph reads listWidgetsData. Tapping the toolbar's home button closes the whole activity.
 */
package net.cyritro.campusdigital.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.ActivityServiceBinding
import net.cyritro.campusdigitalservices.data.WidgetsData

class ServiceActivity : BaseAppCompatActivity() {
    private lateinit var navController: NavController
    /**
     * navArgs reads these lazily from the activity's intent extras on first access, which happens
     * in onCreate.
     */
    private val arguments: ServiceActivityArgs by navArgs()

    private lateinit var listWidgetsData: List<WidgetsData>

    private lateinit var binding: ActivityServiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceBinding.inflate(layoutInflater)
        this.setContentView(binding.root)

        listWidgetsData = arguments.keyListWidgets.getWidgetsList()

        // The as? cast yields null for a missing view or one that is not a NavHostFragment, and !!
        // turns that into a NullPointerException at this point.
        val navHost = (supportFragmentManager.findFragmentById(R.id.service_activity_nav_host) as? NavHostFragment)!!
        navController = navHost.navController
        bindingToolBar()
        setFirstNavigation()
    }

    override fun getClassSimpleName(): String? {
        return ServiceActivity::class.simpleName
    }

    override fun getParentView(): View {
        return findViewById(R.id.activity_service_container_view)
    }

    private fun setFirstNavigation() {
        val fragmentHomeNavGraph  = navController.navInflater.inflate(R.navigation.nav_graph_service_activity)
        // Sets the list as the default for "key_widgets_list" before the graph is set, so the
        // start destination finds it. listWidgetsData must already hold the activity's arguments.
        fragmentHomeNavGraph.addArgument("key_widgets_list", NavArgument.Builder().setDefaultValue(listWidgetsData).build())
        navController.graph = fragmentHomeNavGraph
    }

    private fun bindingToolBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in bindingToolBar arrives as android.R.id.home. It finishes the
        // activity instead of popping the inner navigation back stack. Every other item goes to
        // the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        }
        else super.onOptionsItemSelected(item)
    }
}
