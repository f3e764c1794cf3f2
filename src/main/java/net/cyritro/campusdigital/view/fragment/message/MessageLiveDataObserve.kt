/*
 * Loads the user's messages through MessageViewModel and feeds them into a view-pager adapter,
 * leaving the status display and the banner refresh to subclasses. On view creation it takes the
 * shared MessageController from HomeActivity, builds the adapter, registers four LiveData
 * observers and a listener on the shared MessageObserver, then posts a loading state and a
 * user-info request. A successful fetch is stored in the controller and broadcast through
 * MessageObserver, whose listener here redraws the adapter only when the needUpdateMessageList
 * flag allows it. Marking a message as viewed checks the session first and reloads the messages
 * once it succeeds.
 */
package net.cyritro.campusdigital.view.fragment.message

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import net.cyritro.campusdigital.controller.MessageController
import net.cyritro.campusdigital.controller.needUpdateCall.MessageNeedUpdateCallController
import net.cyritro.campusdigital.databinding.MessageContainerFragmentBinding
import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.models.MessagesDataResponse
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.adapter.MyMessageRecyclerViewAdapter
import net.cyritro.campusdigital.view.adapter.MyMessageViewPagerAdapter
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageOnErrorButtonClickListener
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.MessageLiveDataListener
import net.cyritro.campusdigital.view.utils.MessageObserver
import net.cyritro.campusdigital.view.utils.sdkManager.CheckSessionUtil
import net.cyritro.campusdigital.viewmodel.MessageViewModel
import net.cyritro.campusdigital.viewmodel.Status

abstract class MessageLiveDataObserve :
    BaseDataBindingFragment<MessageContainerFragmentBinding>(),
    MyMessageRecyclerViewAdapter.MessageItemClick {

    private val messageViewModel: MessageViewModel by viewModels {
        MessageViewModel.getMessageViewModelFactory(
            CampusDigitialRetrofitClient.getRetrofit(
                null,
                requireContext().applicationContext
            )
        )
    }

    private lateinit var messageController: MessageController

    lateinit var messageAdapter: MyMessageViewPagerAdapter
    /**
     * Set by sendMessageAsView before checkSessionForMarkAsViewed reads it, so the retry action of
     * the error window marks the last stored id again.
     */
    private lateinit var messageId: String

    /**
     * The first user-info emission only redraws from data the controller already holds, while
     * every later emission triggers a new message fetch.
     */
    private var isFirsTimeGetUserInf = true

    /**
     * Holds the needUpdateMessageList flag that every data path sets, and that
     * updateDataMessageList clears after a redraw.
     */
    private val needUpdateCallController = MessageNeedUpdateCallController()

    override fun getViewBinding() =
        MessageContainerFragmentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be HomeActivity, otherwise this cast throws; the controller is shared with
        // the adapter built below.
        messageController = (requireActivity() as HomeActivity).messageController

        messageAdapter = MyMessageViewPagerAdapter(
            childFragmentManager,
            lifecycle,
            messageController,
            this,
            object : MessageOnErrorButtonClickListener {
                // The retry button on the error tab simply repeats the message fetch.
                override fun onButtonClicked() {
                    messageViewModel.getMessage()
                }
            }
        )

        liveMessage()
        liveGetUserBS()
        liveDataSendMessageViewed()

        liveNavigation()

        // A pull-to-refresh sets the flag first, so that the broadcast produced by the new fetch
        // is allowed to redraw the list.
        binding.messageViewpagerSwipeRefreshLayout.setOnRefreshListener {
            needUpdateCallController.needUpdateMessageList = true
            messageViewModel.getMessage()
            refreshBannerList()
        }

        // Deferred with post until the refresh layout is attached, and the user-info result then
        // drives liveGetUserBS.
        binding.messageViewpagerSwipeRefreshLayout.post {
            setStatus(Status.LOADING)
            initData()
        }
    }

    private fun liveMessage() {
        // Fires on every broadcast, including the one this fragment sends after its own successful
        // fetch.
        MessageObserver.INSTANCE.addMessageObserver(MessageLiveDataObserve_TAG, object : MessageLiveDataListener {
            override fun onGetMessageListSuccess(messagesDataResponse: MessagesDataResponse) {
                needUpdateCallController.needUpdateMessageList = true
                updateDataMessageList()
                setStatus(Status.SUCCESS)
            }
        })

        messageViewModel.messageLiveData.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    // A success without data is ignored, so the status set by an earlier LOADING
                    // stays as it is.
                    if (result.data != null) {

                        //Guarda el mensajes.
                        messageController.updateMessageDataResponse(result.data)
                        MessageObserver.INSTANCE.notifyAllMessageObserver(result.data)
                    }
                }
                Status.LOADING -> setStatus(Status.LOADING)
                Status.ERROR -> {
                    setStatus(Status.ERROR)

                    // An expired session opens the session window, and any other error flags the
                    // controller and shows the error inside the adapter.
                    if (result.error is GetMessagesError.LoginRequired) {
                        showErrorWindow(
                            ErrorAction.createActionWithSessionExpired()
                        )
                    } else {
                        messageController.isOnMessageError = true
                        messageAdapter.showGetMessageError()
                    }
                }
                else -> {}
            }
        }
    }

    private fun initData() {
        messageViewModel.getUserInf()
    }

    private fun updateDataMessageList() {
        // Both conditions must hold; for example, with the flag true but isArrivingMessages false
        // nothing is redrawn and the flag stays true, so a later call can still redraw.
        if (messageController.isArrivingMessages && needUpdateCallController.needUpdateMessageList) {
            messageAdapter.updateMessageList()
            needUpdateCallController.needUpdateMessageList = false
        }
    }

    private fun liveGetUserBS() {
        // The emitted value is not read; only the fact of an emission matters here.
        messageViewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) {
            needUpdateCallController.needUpdateMessageList = true
            if (isFirsTimeGetUserInf) {
                isFirsTimeGetUserInf = false
                updateDataMessageList()
            } else {
                messageViewModel.getMessage()
            }
        }
    }

    private fun liveDataSendMessageViewed(){
        messageViewModel.sendMessageViewedLiveData.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    // Closes any retry window that was opened under the same request key used in
                    // the ERROR branch below.
                    dismissErrorWindows("sendMessageViewed")
                    needUpdateCallController.needUpdateMessageList = true
                    messageViewModel.getMessage()
                }
                Status.LOADING -> setStatus(Status.LOADING)
                Status.ERROR -> {
                    setStatus(Status.ERROR)
                    // The retry callback reruns the session check with the stored messageId rather
                    // than calling the view model directly.
                    showErrorWindow(
                        ErrorAction.createActionWithRetryNoBlock(
                            isSessionExpired = result.error is MarkAsViewedError.LoginRequired,
                            requestKey = "sendMessageViewed",
                            errorBody = result.error?.message
                        ) { checkSessionForMarkAsViewed() }
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Subclasses decide how loading, success and error states are shown.
     */
    abstract fun setStatus(status: Status)
    abstract fun refreshBannerList()

    override fun onClickMessageItem(message: MessageModel) {}

    private fun liveNavigation() {
        // The flag is set even when newCall is false, so the next broadcast from any source
        // redraws the list.
        updateCallsViewModel.needUpdateMessage.observe(viewLifecycleOwner) { newCall ->
            needUpdateCallController.needUpdateMessageList = true
            if (newCall) {
                messageViewModel.getMessage()
            }
        }
    }

    fun sendMessageAsView(messageId: String) {
        this.messageId = messageId
        checkSessionForMarkAsViewed()
    }

    internal fun checkSessionForMarkAsViewed() {
        // A valid session sends the viewed mark, and an expired one shows the session window; when
        // the callback gets false, nothing happens.
        CheckSessionUtil.checkSession(
            onSessionValid =  {
                messageViewModel.sendMessageViewed(messageId)
            },
            onSessionExpired = { isSessionExpired ->
                if (isSessionExpired) {
                    showErrorWindow(
                        ErrorAction.createActionWithSessionExpired()
                    )
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters under the same tag used in liveMessage, so the shared observer no longer
        // calls into a destroyed view.
        MessageObserver.INSTANCE.removeMessageObserver(MessageLiveDataObserve_TAG)
    }

    companion object {
        private const val MessageLiveDataObserve_TAG = "MessageLiveDataObserve_Tag"
    }

}
