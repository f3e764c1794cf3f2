/*
 * Shows one message that arrives as a serialized argument: its title and body, a legal-terms icon,
 * event date, time and location, and an optional link button. newInstance puts the model in the
 * arguments and onCreate reads it back. onViewCreated then builds the SetMessageContent helper
 * before setContent uses it. A button click records analytics, then opens the stored target or,
 * when the model asks for a refresh, first requests a single-use URL from the services singleton.
 * The success callback stores the new URL and goes through the same handleOpenUrl path.
 */
package net.cyritro.campusdigital.view.fragment.message

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.MessageDetailFragmentBinding
import net.cyritro.campusdigital.domain.data.message.ButtonConfig
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.view.customview.message.SetMessageContent
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.presentation.ui.webView.BaseWebViewFragment
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class MessageDetailFragment :
    BaseDataBindingFragment<MessageDetailFragmentBinding>() {
    override fun getClassSimpleName(): String? = MessageDetailFragment::class.simpleName

    override fun getViewBinding(): MessageDetailFragmentBinding =
        MessageDetailFragmentBinding.inflate(layoutInflater)

    /**
     * Assigned only in onCreate when arguments exist, so the fragment must be created through
     * newInstance; reading a lateinit before assignment throws.
     */
    private lateinit var messageModel: MessageModel

    /**
     * Created in onViewCreated from the model's event date and used by setContent, so it has to be
     * built before setContent runs.
     */
    private lateinit var setMessageContent: SetMessageContent

    companion object {

        private const val TAG = "MessageDetailFragment"

        private const val ARG_MESSAGE = "argument_message"

        /**
         * The same key is given to the error window on failure and to dismissErrorWindows on
         * success, so a later successful retry closes that popup.
         */
        private const val REFRESH_NOTIFICATION_KEY = "REFRESH_NOTIFICATION_KEY"

        fun newInstance(messageModel: MessageModel) =
            MessageDetailFragment().apply {
                arguments = Bundle().apply {
                    // Arguments are restored by the framework when the fragment is recreated, so
                    // the model is available again in onCreate.
                    putSerializable(ARG_MESSAGE, messageModel)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            messageModel = it.getSerializable(ARG_MESSAGE) as MessageModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order matters: setContent calls into setMessageContent and would fail if it ran
        // first.
        setMessageContent = SetMessageContent(requireContext(), messageModel.eventDate)
        setContent()
        configureHeader()
        buttonOpenWebConfig()
    }

    private fun configureHeader() {
        // The header has an empty title, and back finishes the whole hosting activity instead of
        // popping a back stack entry.
        binding.messageDetailFragmentHeader.configure("", object : CampusDigitalHeaderListener {
            override fun onClickBack() {
                requireActivity().finish()
            }

            override fun onClickClose() {
                // Nothing
            }
        })
    }

    private fun setContent() {
        binding.messageDetailContent.text = messageModel.notification.body
        binding.messageDetailTitle.text = messageModel.notification.title
        setMessageContent
            .setIconSantander(
                messageModel.messageLegalTermsType,
                binding.messageDetailIconSantanderBenefits
            )
        // Passes the date, time and location views and their container layouts together; the date
        // value itself was given to the constructor.
        setMessageContent.setEventDate(
            binding.messageDetailEventDateLayout,
            binding.messageDetailEventTimeLayout,
            binding.messageDetailEventTime,
            binding.messageDetailEventDate,
            binding.messageDetailEventLocationLayout,
            binding.messageDetailEventLocation
        )
    }

    private fun buttonOpenWebConfig() {
        val buttonConfig = messageModel.buttonConfig

        // When the message has no button config, the button is hidden and there is nothing to
        // click.
        if (buttonConfig != null) {
            binding.messageDetailButton.visibility = View.VISIBLE
            binding.messageDetailButton.configure(
                buttonConfig.label,
                null,
                object : CampusDigitalButtonListener {
                    override fun onClick() {
                        sendAnalytics()
                        // Analytics are sent before this branch, so both the refresh path and the
                        // direct path are counted.
                        if (messageModel.refreshUrl) {
                            validateRefreshUrl()
                        } else {
                            handleOpenUrl(buttonConfig)
                        }
                    }
                },
                false,
                false
            )
        } else {
            binding.messageDetailButton.visibility = View.GONE
        }
    }

    private fun sendAnalytics() {
        AnalyticsHelper.sendEventNotifications(
            messageModel,
            AnalyticsHelper.NotificationTypeEvent.Link,
            fromList = false,
            navigationToErrorFragment = this
        )
    }

    private fun handleOpenUrl(buttonConfig: ButtonConfig) {
        // The type is compared as exact strings; any other value, including a different letter
        // case, makes the click do nothing.
        if (buttonConfig.type == "internal") {
            val baseWebViewFragment = BaseWebViewFragment().newInstance(buttonConfig.targetUrl, null) as Fragment
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.message_detail_frameLayout,
                    baseWebViewFragment
                )
                .addToBackStack(null)
                .commit()
            // Runs the replace transaction right away instead of leaving it queued on the main
            // thread.
            requireActivity().supportFragmentManager.executePendingTransactions()
        } else if (buttonConfig.type == "external") {
            val webpageIntent = Intent()
            webpageIntent.action = Intent.ACTION_VIEW
            webpageIntent.data = Uri.parse(buttonConfig.targetUrl)
            // Wraps the view intent in a chooser with an empty title, so the user picks the app
            // that opens the link.
            startActivity(Intent.createChooser(webpageIntent, ""))
        }
    }

    /**
     * Also passed as the retry lambda of the error window, so every retry sends a fresh single-use
     * URL request.
     */
    internal fun validateRefreshUrl() {
        val buttonConfig = messageModel.buttonConfig
        CampusDigitalServices.getInstance().showOneTimeUrl(
            identifier = getNotificationId(messageModel),
            type = ContentType.NOTIFICATION,
            getUrlContent = object : GetSingleUseUrlListener {
                override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                    LogCat.d(TAG, "onGetSingleUrlFailure: ${error.message}")
                    showErrorWindow(
                        ErrorAction.createActionWithRetryNoBlock(
                            isSessionExpired = error is GetSingleUseUrlError.AccessDenied,
                            requestKey = REFRESH_NOTIFICATION_KEY,
                            errorBody = error.message,
                            retryMethod = { validateRefreshUrl() }
                        )
                    )
                }

                override fun onGetSingleUrlSuccess(url: String) {
                    LogCat.d(TAG, "onGetSingleUrlSuccess: $url")
                    // The callback can arrive after the fragment has been detached; returning here
                    // keeps requireActivity and startActivity from being called then.
                    if (!isAdded) return
                    dismissErrorWindows(REFRESH_NOTIFICATION_KEY)
                    // Overwrites targetUrl on the model's config object, so it replaces the stored
                    // link for this model instance; with a null config nothing opens.
                    buttonConfig?.targetUrl = url
                    buttonConfig?.let { handleOpenUrl(it) }
                }
            }
        )
    }

    private fun getNotificationId(
        messageModel: MessageModel
    ): String = messageModel.id
}
