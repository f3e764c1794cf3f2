/*
 * Shows the QR access template with a colour mode chosen from a caller-set flag. The fragment
 * itself acts as the template's listener, and an access denial opens the session-expired error
 * window.
 */
package net.cyritro.campusdigital.view.fragment.home.component

import android.os.Bundle
import android.view.View
import net.cyritro.campusdigital.accesscontrol.presentation.qr.CampusDigitalQR
import net.cyritro.campusdigital.accesscontrol.presentation.qr.CampusDigitalQRListener
import net.cyritro.campusdigital.databinding.QrFragmentComponentBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction

class QrFragmentComponent : BaseDataBindingFragment<QrFragmentComponentBinding>(),
    CampusDigitalQRListener {

    /**
     * Must be set before onViewCreated, where it is read once. true selects DARK and false selects
     * LIGHT.
     */
    var isFromDialogCredentialAndAccessControl = true

    override fun getViewBinding(): QrFragmentComponentBinding {
        return QrFragmentComponentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val qrTemplateMode = getQrTemplateMode()

        // The mode is applied before build, so the template is built with it.
        binding.qrTemplate.setQRMode(qrTemplateMode).build(lifecycle, this)
    }

    private fun getQrTemplateMode(): CampusDigitalQR.CampusDigitalQRMode {

        return if (isFromDialogCredentialAndAccessControl) {
            CampusDigitalQR.CampusDigitalQRMode.DARK
        } else {
            CampusDigitalQR.CampusDigitalQRMode.LIGHT
        }
    }

    /**
     * A denial is treated as an expired session, not as a separate error.
     */
    override fun onAccessDenied() {
        showErrorWindow(ErrorAction.createActionWithSessionExpired())
    }

    /**
     * Returns null, where the sibling fragments return their class simple name.
     */
    override fun getClassSimpleName(): String? {
        return null
    }
}
