/*
 * Shows the Bluetooth access template. In onCreate, before any view exists, CampusDigitalBLE's
 * activity-result handling is registered against this fragment's lifecycle. In onViewCreated the
 * template is given the chosen mode and built with a listener whose callback shows the
 * session-expired error window.
 */
package net.cyritro.campusdigital.view.fragment.home.component

import android.os.Bundle
import android.view.View
import net.cyritro.campusdigital.accesscontrol.presentation.ble.CampusDigitalBLE
import net.cyritro.campusdigital.accesscontrol.presentation.ble.createCampusDigitalBLEListener
import net.cyritro.campusdigital.databinding.FragmentBleViewBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction

class BLEFragment : BaseDataBindingFragment<FragmentBleViewBinding>() {

    /**
     * Set by the caller before the view is created. It is read once in onViewCreated, so later
     * changes do not reach the already built template.
     */
    var campusDigitalBLEMode: CampusDigitalBLE.BLEMode = CampusDigitalBLE.BLEMode.Dark

    override fun getViewBinding(): FragmentBleViewBinding {
        return FragmentBleViewBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String {
        return BLEFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated, so registration comes before the template is
        // built.
        CampusDigitalBLE.registerForActivityResult(
            lifecycle,
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bluetoothTemplate.setBLEMode(campusDigitalBLEMode)
            .build(lifecycle,
                createCampusDigitalBLEListener {
                    // Every failure this listener reports is shown as an expired session.
                    showErrorWindow(ErrorAction.createActionWithSessionExpired())
                })
    }
}
