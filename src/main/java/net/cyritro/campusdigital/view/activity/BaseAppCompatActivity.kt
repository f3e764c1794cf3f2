/*
 * Base activity for the app's screens. It restarts the app when the activity is recreated from
 * saved state, sends an analytics screen-name event on every resume and shows deferred error
 * windows when focus returns. Each subclass supplies getClassSimpleName and getParentView.
 * checkHIDStatusListener lives in the companion, so once any activity stores it through
 * setBluetoothNFCStatusViewModel, every activity created afterwards registers the Bluetooth/NFC
 * observer in onCreate and removes it in onDestroy. checkAndHandlerInternetConnection gates work
 * on connectivity and shows a full-screen blocking error with a retry callback when there is none.
 */
package net.cyritro.campusdigital.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.CampusDigitalErrorDialogManager
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory
import net.cyritro.CampusDigitalApplication
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.listener.CheckHIDStatusListener
import net.cyritro.campusdigital.listener.NavigationToErrorFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsBlockError
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsManager
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.LogOutController
import net.cyritro.campusdigital.view.utils.ScreenViewName
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigital.view.utils.UtilsNetworks
import net.cyritro.campusdigital.view.utils.sdkManager.CampusUIHelper
import net.cyritro.campusdigital.viewmodel.BluetoothNFCStatusViewModel

abstract class BaseAppCompatActivity : AppCompatActivity(), NavigationToErrorFragment {

	abstract fun getClassSimpleName(): String?
	abstract fun getParentView(): View

	companion object {
		/**
		 * A single shared value for every instance of every subclass, which outlives any one
		 * activity.
		 */
		private var checkHIDStatusListener: CheckHIDStatusListener? = null
		private const val NOT_NETWORK_CONNECTION_ERROR_KEY = "NOT_NETWORK_CONNECTION_ERROR_KEY"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// A restored instance means the process was recreated, so the app is restarted
		if(savedInstanceState != null){
			LogOutController.restartApp(this)
		}
		super.onCreate(savedInstanceState)

		checkHIDStatusListener?.let {initHIDStatusObserver()}
	}


	/**
	 * The observer is keyed by getClassSimpleName().toString(), so a null name becomes the text
	 * "null". That key must match the one used for removal in onDestroy.
	 */
	private fun initHIDStatusObserver(){
		(application as CampusDigitalApplication).nfcAndBluetoothStatusReceiver.addBluetoothNFCStatusViewModelObserver(getClassSimpleName().toString(), this, observe)
	}

	/**
	 * The view model is always passed to the application receiver. A null listener leaves any
	 * listener and registration stored earlier as they were.
	 */
	fun setBluetoothNFCStatusViewModel(bluetoothNFCStatusViewModel: BluetoothNFCStatusViewModel, listener: CheckHIDStatusListener?){
		(application as CampusDigitalApplication).nfcAndBluetoothStatusReceiver.setBluetoothNFCStatusViewModel(bluetoothNFCStatusViewModel)
		listener?.let {
			checkHIDStatusListener = listener
			initHIDStatusObserver()
		}
	}

	override fun onResume() {
		super.onResume()
		sendEventScreeName()
	}

	private fun sendEventScreeName() {
		getScreenViewName(getClassSimpleName())?.let {
			AnalyticsHelper.sendEventScreenName(it, this)
		}
	}

	/**
	 * A resource id of 0 means the class has no screen name, so no analytics event is sent.
	 */
	private fun getScreenViewName(classSimpleName: String?): String? {
		val screenViewRes = ScreenViewName.getScreenViewRes(classSimpleName)
		return if (screenViewRes == 0) null else getString(screenViewRes)
	}

	/**
	 * Only true emissions call checkHIDStatus, and false emissions do nothing.
	 */
	private val observe = Observer<Boolean>{
		if(it) { checkHIDStatusListener?.checkHIDStatus() }
	}

	override fun onDestroy() {
		(application as CampusDigitalApplication).nfcAndBluetoothStatusReceiver.removeBluetoothNFCStatusViewModelObserver(getClassSimpleName().toString(), observe)
		super.onDestroy()
	}

	override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)
		// Errors held back while the window had no focus are shown once focus comes back.
		if(hasFocus){
			ErrorWindowsManager.getInstance().showPendingError()
		}
	}

	override fun showErrorWindow(reIntentRequest: ErrorAction) {
		// No error window is attached while the activity is finishing.
		if (!isFinishing) {
			ErrorWindowsManager.getInstance()
				.showErrorWindows(this, getParentView(), reIntentRequest)
		}
	}

	override fun dismissErrorWindows(key: String) {
		ErrorWindowsManager.getInstance().dismissErrorWindows(key)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// State is not saved while an expired-session logout is being shown
		if (ErrorWindowsManager.getInstance().errorWindowsErrorType !=
			ErrorWindowsBlockError.LOGOUT_WITH_SESSION_EXPIRED
		) {
			super.onSaveInstanceState(outState)
		}
	}

	/**
	 * Returns true only when both the network check and the internet check pass. In that case it
	 * dismisses any no-connection dialog and restores the main_color status bar. Otherwise it
	 * returns false immediately, and the blocking error carries onRetry so the caller can run its
	 * check again.
	 */
	fun checkAndHandlerInternetConnection(onRetry: () -> Unit): Boolean {
		return if (UtilsNetworks.hasNetworkConnection(this) && UtilsNetworks.hasInternetConnection(this)){
			CampusDigitalErrorDialogManager.dismissErrorDialog(NOT_NETWORK_CONNECTION_ERROR_KEY)
			setStatusBarWithColor(getColor(R.color.main_color), true)
			true
		}else{
			// Because of post, the dialog is queued on the parent view and shown only after this
			// method has already returned false.
			getParentView().post {
				CampusUIHelper.setErrorScreenSDKsVersions()
				CampusDigitalErrorDialogManager.showFullScreen(
					NOT_NETWORK_CONNECTION_ERROR_KEY,
					this,
					getParentView(),
					ErrorCategory.CategoryBlockingError(
						BlockingError.RetryNotNetworkConnectionError(
							getString(R.string.not_internet_connection),
							onRetry
						)
					)
				)
				// While the error screen is visible, the status bar takes its background color.
				setStatusBarWithColor(CampusDigitalErrorDialogManager.getBackgroundColor(this), true)
			}
			false
		}


	}

}
