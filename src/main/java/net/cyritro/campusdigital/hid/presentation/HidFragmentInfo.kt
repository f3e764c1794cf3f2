/*
 * Shows the user's HID mobile keys in a list, plus a colored status line for HID access that is
 * swapped for an error panel when access is inactive. onViewCreated loads the keys from
 * accessHIDManager into HidInformationAdapter and shows the status last saved by StorageHelper.
 * onResume then recomputes the status from NFC, Bluetooth and permission state, saves it and
 * redraws it. A local broadcast with the checkStatus action triggers the same recheck, but only
 * while the fragment is resumed.
 */
package net.cyritro.campusdigital.hid.presentation

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentHidInfoBinding
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.presentation.base.BaseFragment
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.view.utils.UtilsHid

@AndroidEntryPoint(BaseFragment::class)
class HidFragmentInfo : Hilt_HidFragmentInfo<FragmentHidInfoBinding>(R.layout.fragment_hid_info) {

    @Inject
    lateinit var accessHIDManager: AccessHIDManager

    private val TAG = HidFragmentInfo::class.java.simpleName
    /**
     * This is the action the receiver listens for, so a sender must use LocalBroadcastManager with
     * this exact string to trigger a recheck.
     */
    private val BROADCAST_KEY = "checkStatus"
    private lateinit var recyclerViewAdapter: HidInformationAdapter

    override fun getClassSimpleName(): String = HidFragmentInfo::class.java.simpleName

    override fun getViewBinding(): FragmentHidInfoBinding {
        return FragmentHidInfoBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()

        configureHeader()

        val listItemInfo = arrayListOf<HidInfoCardModel>()

        // Null keys are skipped, and a null result leaves the list empty. An exception is logged
        // and swallowed, so the list keeps only the keys added before it was thrown, and the
        // screen still renders.
        try {
            accessHIDManager.getUserKeys()?.forEach {
                it?.let { key ->
                    key.toDomain()?.let { model -> listItemInfo.add(model) }
                }
            }

        } catch (e: Exception) {
            LogCat.log(LogCat.LogType.D, TAG, "userHasNoKeys")
        }

        binding.recyclerViewInfo.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewAdapter = HidInformationAdapter(listItemInfo, requireContext())
        binding.recyclerViewInfo.adapter = recyclerViewAdapter

        // This shows the saved status at once. onResume runs later and replaces it unless the
        // saved state is INACTIVE. A null saved state leaves the status views as the layout
        // defines them.
        StorageHelper.getAccessHidState(requireContext())?.let { accessStatus ->
            initAccessStatus(accessStatus)
        }

        binding.hidLink.setOnClickListener {
            launchWebBrowser()
        }

    }

    private fun launchWebBrowser() {
        val webPage = Uri.parse("https://www.partner-portal.example/#partners")
        val intent = Intent(Intent.ACTION_VIEW, webPage)
        startActivity(intent)
    }

    private fun configureHeader() {
        // Back is passed to the activity. Close has an empty handler, so tapping it does nothing.
        binding.fragmentHidDetailHeader.configure(
            title = getString(R.string.hid_main_information_text),
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    this@HidFragmentInfo.requireActivity().onBackPressed()
                }

                override fun onClickClose() {
                }
            }
        )
    }

    /**
     * The string is compared with each AccessStatus value's toString. Any other string matches no
     * branch and leaves every view as it was. Only INACTIVE hides the key list and shows the error
     * panel.
     */
    private fun initAccessStatus(accessStatus: String) {
        if (accessStatus == AccessStatus.ACTIVE.toString()) {
            val color = ContextCompat.getColor(requireContext(), R.color.green_circle)
            binding.ivHidStatus.visible()
            ImageViewCompat.setImageTintList(binding.ivHidStatus, ColorStateList.valueOf(color))
            binding.tvHidStatus.text = getString(R.string.hid_main_access_active_text)
            binding.clInformationError.visibility = View.GONE
            binding.recyclerViewInfo.visibility = (View.VISIBLE)
        } else if (accessStatus == AccessStatus.INACTIVE.toString()) {
            val color = ContextCompat.getColor(requireContext(), R.color.red_circle)
            binding.ivHidStatus.visible()
            ImageViewCompat.setImageTintList(binding.ivHidStatus, ColorStateList.valueOf(color))
            binding.tvHidStatus.text = getString(R.string.hid_main_access_inactive_text)
            binding.clInformationError.visibility = (View.VISIBLE)
            binding.recyclerViewInfo.visibility = (View.GONE)
            val data = getErrorData()
            binding.clInformationError.findViewById<TextView>(R.id.tv_error_text).text = data.messageError
            binding.clInformationError.findViewById<TextView>(R.id.tv_error_code_text).text = data.errorCode

        } else if (accessStatus == AccessStatus.PAUSED.toString()) {
            val color = ContextCompat.getColor(requireContext(), R.color.orange_circle)
            binding.ivHidStatus.visible()
            ImageViewCompat.setImageTintList(binding.ivHidStatus, ColorStateList.valueOf(color))
            binding.tvHidStatus.text = getString(R.string.hid_main_access_paused_text)
            binding.clInformationError.visibility = View.GONE
            binding.recyclerViewInfo.visibility = (View.VISIBLE)
        }
    }

    /**
     * This requires an InvitationCodeStatus under key_error_data in the arguments. The cast throws
     * when the arguments or that entry are absent.
     */
    private fun getErrorData() = arguments?.getSerializable("key_error_data") as InvitationCodeStatus

    override fun onPause() {
        super.onPause()
        unregisterBroadcast()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcast()
    }

    /**
     * The check runs before registering, so the screen is current even if no broadcast ever
     * arrives.
     */
    override fun onResume() {
        super.onResume()
        checkHIDStatus()
        registerBroadcast()
    }

    /**
     * On Android 12 and up, all three Bluetooth permissions must be granted. Below that, either
     * location permission passes, except that from Android 10 fine location is required. For
     * example, Android 11 with only coarse granted gets true from coarse||fine, then false from
     * the fine check.
     */
    private fun hasLocationPermissions(): Boolean {
        var hasPermissions = true
        // From Android 12 on only the Bluetooth permissions are checked
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val btScanPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
            hasPermissions = hasPermissions && btScanPermission

            val btAdvertisePermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_ADVERTISE
            ) == PackageManager.PERMISSION_GRANTED
            hasPermissions = hasPermissions && btAdvertisePermission

            val btConnectPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
            hasPermissions = hasPermissions && btConnectPermission
            return hasPermissions
        }

        val coarseAccess = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val fineAccess = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        hasPermissions = hasPermissions && (coarseAccess || fineAccess)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val fineAccess2 = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            hasPermissions = hasPermissions && fineAccess2
        }
        return hasPermissions
    }

    /**
     * A stored INACTIVE is never changed here. Otherwise NFC alone gives ACTIVE, while Bluetooth
     * counts only together with the permissions. For example, NFC off, Bluetooth on and
     * BLUETOOTH_CONNECT denied on Android 12 gives PAUSED.
     */
    private fun checkHIDStatus() {
        if (StorageHelper.getAccessHidState(requireContext()) != AccessStatus.INACTIVE.toString()) {
            if (UtilsHid.getNfcStatus(requireContext()) == NFCStatus.Enabled || (UtilsHid.getBluetoothStatus(requireContext()) == BluetoothStatus.Enabled && hasLocationPermissions())) {
                // The status is saved before the views change, so the next onViewCreated starts
                // from this value.
                StorageHelper.setAccessHidState("ACTIVE", requireContext())
                initAccessStatus(AccessStatus.ACTIVE.toString())
            } else {
                StorageHelper.setAccessHidState("PAUSED", requireContext())
                initAccessStatus(AccessStatus.PAUSED.toString())
            }
        }
    }

    /**
     * The intent's contents are ignored, so any broadcast matching the filter just reruns the
     * check.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkHIDStatus()
        }
    }

    private fun registerBroadcast() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BROADCAST_KEY)

        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * This is called from both onPause and onDestroy, so it also runs when the receiver was
     * already removed.
     */
    private fun unregisterBroadcast() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
    }
}
