/*
 * Shows the outcome of an HID reader operation: the result object carried in the launching intent
 * picks either the success or the error layout. Both layouts are tinted with the configured main
 * colour at 25% alpha. The screen closes itself when its button is pressed, after five seconds, or
 * when a local broadcast with the finish action arrives. The receiver for that broadcast lives
 * only from onCreate to onDestroy. Callers should start the screen through buildIntent so the
 * result extra is present.
 */
package net.cyritro.campusdigital.hid.presentation.result

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import dagger.hilt.android.AndroidEntryPoint
import net.cyritro.campusdigital.BuildConfig
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.CampusLiteConfigController
import net.cyritro.campusdigital.databinding.LayoutHidResultBinding
import net.cyritro.campusdigital.hid.presentation.base.BaseActivity
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

@AndroidEntryPoint(BaseActivity::class)
class HidResultReaderActivity :
    Hilt_HidResultReaderActivity<LayoutHidResultBinding>() {
    override fun getClassSimpleName(): String = HidResultReaderActivity::class.java.simpleName
    /**
     * Each call inflates a new binding.
     */
    override fun getViewBinding(): LayoutHidResultBinding =
        LayoutHidResultBinding.inflate(layoutInflater)

    override fun getParentView(): ConstraintLayout =
        binding.activityLayoutHidResultConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only broadcasts sent inside the app through LocalBroadcastManager with the
        // KEY_HID_FINISH action reach contextBasedReceiver, and onDestroy removes it again.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(contextBasedReceiver, intentFilter)

        initUI()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(contextBasedReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        val mainColor = CampusLiteConfigController.getInstance().getMainColorInt(this)
        // The status bar uses the main colour at alpha 0.25, the same tint that
        // setBackgroundColorEntity gives the visible layout, and it is applied again on every
        // resume.
        val maxAlpha = ColorUtils.getColorWithAlpha(mainColor, 0.25f)
        setStatusBarWithColor( maxAlpha, true)
    }

    private fun initUI() {
        // A result that is neither SuccessReader nor ErrorReader leaves both layouts as inflated,
        // sends no screen event and starts no auto-close timer.
        when (getRequestFailureData()) {
            is HidResultReader.SuccessReader -> {
                showSuccess()
                sendEventScreenName(R.string.hidResultReaderActivity_success)
            }
            is HidResultReader.ErrorReader -> {
                showErrorReader()
                sendEventScreenName(R.string.hidResultReaderActivity_error)
            }
            else -> {}
        }
    }


    private fun showSuccess() {
        setBackgroundColorEntity(binding.layoutSuccess.clReaderSuccess)
        binding.layoutSuccess.clReaderSuccess.visible()

        binding.layoutError.clReaderError.gone()
        binding.layoutError.ivClose.gone()
        binding.layoutError.tvInformation.gone()

        // The detail text is formatted with the app name from BuildConfig.
        val text = resources.getString(R.string.hid_reader_success_text, BuildConfig.NAME)
        binding.layoutSuccess.tvDetailSuccess.text = text

        // The OK button finishes the activity both through this plain click listener and through
        // the listener passed to configure.
        binding.layoutSuccess.btSuccess.setOnClickListener {
            finish()
        }
        binding.layoutSuccess.btSuccess.configure(getString(R.string.hid_reader_button_ok),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    finish()
                }
            }, false, false,
        )
        initTimeoutToClose()
    }

    private fun showErrorReader() {
        setBackgroundColorEntity(binding.layoutError.clReaderError)
        binding.layoutSuccess.clReaderSuccess.gone()
        binding.layoutError.clReaderError.visible()
        // In the error case the close icon stays hidden while the information text is shown,
        // whereas success hides both.
        binding.layoutError.ivClose.gone()
        binding.layoutError.tvInformation.visible()

        binding.layoutError.tvError.text = getString(R.string.hid_reader_error_title)
        binding.layoutError.tvDetailError.text = getString(R.string.hid_reader_error_text)
        binding.layoutError.btError.configure(getString(R.string.hid_reader_button_error),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    finish()
                }
            }, false, false,
        )
        binding.layoutError.tvInformation.text = getString(R.string.hid_reader_error_info)

        initTimeoutToClose()
    }

    private fun setBackgroundColorEntity(view: View) {
        val mainColor = CampusLiteConfigController.getInstance().getMainColorInt(this)
        val minAlpha = ColorUtils.getColorWithAlpha(mainColor, 0.25f)
        view.setBackgroundColor(minAlpha)
    }

    private fun initTimeoutToClose() {
        // Each call posts its own finish 5000 ms later on the main looper; initUI reaches this at
        // most once per onCreate.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            finish()
        }, 5000L)
    }

    /**
     * Recibe el resultado de la operación que se le pasa por Intent para mostrar el layout correspondiente
     */
    private fun getRequestFailureData(): HidResultReader =
        intent.extras?.getSerializable(KEY_HID_RESULT_READER) as HidResultReader

    /**
     * Any matching broadcast finishes the screen; the action and extras of the received intent are
     * not read.
     */
    private val contextBasedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    /**
     * The filter is rebuilt on each access and holds only KEY_HID_FINISH; unregistering looks up
     * the receiver instance, so a fresh filter there does no harm.
     */
    private val intentFilter: IntentFilter
        get() {
            val intentFilter = IntentFilter()
            intentFilter.addAction(KEY_HID_FINISH)
            return intentFilter
        }

    /**
     * Hides both result layouts before the base error window appears, so neither shows alongside
     * it.
     */
    override fun showErrorWindow(reIntentRequest: ErrorAction) {
        binding.layoutError.clReaderError.gone()
        binding.layoutSuccess.clReaderSuccess.gone()
        super.showErrorWindow(reIntentRequest)
    }

    companion object {
        const val KEY_HID_FINISH = "key_hid_finish"
        const val KEY_HID_RESULT_READER = "key_hid_result_reader"

        /**
         * FLAG_ACTIVITY_NEW_TASK allows starting this screen from a non-Activity context;
         * getRequestFailureData reads the result back under the same key.
         */
        fun buildIntent(context: Context, hidResultReader: HidResultReader): Intent {
            return Intent(context, HidResultReaderActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(KEY_HID_RESULT_READER, hidResultReader)
            }
        }

    }

}
