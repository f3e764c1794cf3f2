/*
 * Forwards, inside a navigation graph, to a specific service screen chosen by the menu key in its
 * arguments. onViewCreated reads the key and the view's NavController, then posts the navigation
 * call. Only the DEBTS key leads to another screen; with any other key this fragment stays shown.
 */
package net.cyritro.campusdigital.view.fragment.otherService

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarOtherServiceKeys
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

class OtherServiceFragment : Fragment() {

    lateinit var navController: NavController
    private var menuKey = ""

    companion object {
        private const val KEY_MENU = "key_menu"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_other_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // requireArguments throws if the fragment was created without arguments; a missing key
        // falls back to an empty string.
        menuKey = requireArguments().getString(KEY_MENU, "")
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()
        // Posting delays the navigation until a later pass of the main message queue, after this
        // view setup has finished.
        view.post {
            navigateToOtherService()
        }
    }

    private fun navigateToOtherService() {
        if (menuKey == BottomBarOtherServiceKeys.DEBTS.key) {
            navController.navigate(R.id.action_otherServiceFragment_to_myPaymentsFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the status bar color is restored when returning from the
        // payments screen.
        setStatusBarWithColor(resources.getColor(R.color.home_background_color, null), true)
    }

}
