/*
 * Shows a dimmed full-screen dialog holding two child fragments: a digital credential, and an
 * access-control view chosen by the active method (QR, BLE, or an empty fragment). The children
 * are added in a block posted after the view is created. initView then wires the close button and
 * the back key. A recursive lifecycle callback, registered in onCreate, watches for a credential
 * detail: while one has a view, the close button is hidden, the status bar is recoloured and back
 * cannot dismiss; all three are restored when it is destroyed. Every dismissal shows the home
 * activity's bottom bar again.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControl
import net.cyritro.campusdigital.accesscontrol.model.ActiveAccessControlMethod
import net.cyritro.campusdigital.accesscontrol.presentation.ble.CampusDigitalBLE
import net.cyritro.campusdigital.databinding.DialogCredentialAndAccessControlBinding
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDialogFragment
import net.cyritro.campusdigital.view.fragment.home.component.BLEFragment
import net.cyritro.campusdigital.view.fragment.home.component.DigitalCredentialFragment
import net.cyritro.campusdigital.view.fragment.home.component.QrFragmentComponent
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigital.view.utils.showStatusBar
import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.CredentialDetailContainer

class DialogCredentialAndAccessControl : BaseDialogFragment() {

    private lateinit var binding: DialogCredentialAndAccessControlBinding
    /**
     * Black at 80% opacity; the same value goes to the dialog background and to the status bar,
     * including when a credential detail closes.
     */
    private val backgroundColor = ColorUtils.getColorWithAlpha(Color.BLACK, 0.8f)
    private lateinit var accessControlFragment: Fragment
    private var digitalCredentialFragment: DigitalCredentialFragment? = null
    /**
     * False while a credential detail is open; read by onKeyListener to decide whether back
     * dismisses.
     */
    private var canDismiss: Boolean = true
    /**
     * Set only as a side effect of getAccessControlFragment, and stays false when the method is
     * neither QR nor BLE.
     */
    private var accessControlIsQr: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCredentialAndAccessControlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    override fun getClassSimpleName(): String? = DialogCredentialAndAccessControl::class.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialogDigitalAndControlAccess)
        // The true flag makes fragments added at any depth below this dialog's child manager reach
        // the callbacks, not just its direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentManagerCallbacks, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Ponemos el fondo semi-opaco para que no moleste el contenido.
        binding.dialogCredentialViewParent.setBackgroundColor(backgroundColor)
        // The work waits on the view's message queue. executePendingTransactions then runs the
        // otherwise asynchronous commit at once, so both children exist before initView wires the
        // listeners.
        binding.root.post {
            initFragments()
            childFragmentManager.executePendingTransactions()
            initView()
        }
        // The status bar gets the same dimmed colour as the background behind the dialog content.
        showStatusBar(dialog?.window, false, backgroundColor)
    }

    private fun initFragments() {
        digitalCredentialFragment = DigitalCredentialFragment().apply {
            // Gives the credential fragment the id of this dialog's root container, the view that
            // carries the dimmed background.
            setPrentContainerViewId(R.id.dialog_credential_view_parent)
        }
        accessControlFragment = getAccessControlFragment()

        // Both replace calls go into one transaction, so a single commit adds the two children
        // together.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.dialog_Credential_CredentialTemplate, digitalCredentialFragment!!)
            .replace(R.id.dialog_Credential_Access_Control_Template, accessControlFragment)
            .commit()
    }

    /**
     * Example: an active method of BLE_NFC is treated like BLE and yields a dark-mode BLEFragment
     * with accessControlIsQr false. Any method not listed gets a plain empty Fragment.
     */
    private fun getAccessControlFragment(): Fragment =
        when (CampusDigitalAccessControl.getInstance().getActiveAccessControlMethod()) {
            ActiveAccessControlMethod.QR -> {
                accessControlIsQr = true
                QrFragmentComponent().apply {
                    isFromDialogCredentialAndAccessControl = true
                }
            }
            ActiveAccessControlMethod.BLE, ActiveAccessControlMethod.BLE_NFC -> {
                accessControlIsQr = false
                BLEFragment().apply {
                    campusDigitalBLEMode = CampusDigitalBLE.BLEMode.Dark
                }
            }
            else -> Fragment()
        }

    private fun initView() {
        binding.dialogCredentialBtClose.setOnClickListener {
            dismiss()
        }
        dialog?.setOnKeyListener(onKeyListener)
    }

    private val onKeyListener = DialogInterface.OnKeyListener { dialog, keyCode, event ->
        // Back dismisses only while canDismiss is true, meaning no credential detail is open.
        // Otherwise it passes on to the detail, which handles it.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && canDismiss) {
            // Returning true consumes the back press; returning false leaves the event to the
            // dialog's own handling.
            dismiss()
            true
        } else {
            false
        }
    }

    private fun setVisibilityCloseButton(isVisible: Boolean){
        if(isVisible){
            binding.dialogCredentialBtClose.visible()
        }else{
            binding.dialogCredentialBtClose.invisible()
        }
    }

    override fun dismiss() {
        (requireActivity() as HomeActivity).bottomBar?.visible()
        super.dismiss()
    }

    /**
     * Only CredentialDetailContainer instances change state; every other child fragment passes
     * through both callbacks untouched.
     */
    private val fragmentManagerCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            if (f is CredentialDetailContainer) {
                // While the detail is showing, the status bar takes the home background colour
                // instead of the dimmed black.
                val color = requireContext().getColor(R.color.home_background_color)
                setStatusBarWithColor(color, true, dialog?.window)
                setVisibilityCloseButton(false)
                canDismiss = false
            }
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            // This reverses each change made when the detail's view was created, using the
            // fragment's destruction rather than its view's, and also shows the bottom bar again.
            if (f is CredentialDetailContainer) {
                setVisibilityCloseButton(true)
                setStatusBarWithColor(backgroundColor, true, dialog?.window)
                (requireActivity() as HomeActivity).bottomBar?.visible()
                canDismiss = true
            }
        }
    }
}
