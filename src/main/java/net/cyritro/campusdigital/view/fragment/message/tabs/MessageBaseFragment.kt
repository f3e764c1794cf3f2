/*
 * Shows one tab of messages as a RecyclerView list, with an empty-state panel or an error panel
 * shown in its place when needed. Callers set it up through chained setters (item click, tag,
 * error listener) before the view exists. Data from updateMessage and errors from setOnError may
 * arrive before or after onViewCreated, so they are stored in fields and applied once viewIsInit
 * is true. checkMessageStatus decides what is shown, and an error always takes priority over the
 * list or empty state until new messages arrive.
 */
package net.cyritro.campusdigital.view.fragment.message.tabs

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.MessageBaseFragmentBinding
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.models.MessageTabPosition
import net.cyritro.campusdigital.view.adapter.MyMessageRecyclerViewAdapter
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.fragment.message.MessageContainerFragment
import net.cyritro.campusdigital.view.utils.UserInfoInstance
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

abstract class MessageBaseFragment : BaseDataBindingFragment<MessageBaseFragmentBinding>(),
    MessagesTabListener {
    /**
     * Only compared against the benefits tab's tag resource in setNoNotificationViewOrNo; stays 0
     * until setFragmentTagName is called.
     */
    private var fragmentTag = 0
    /**
     * Local copy of the latest messages; initView hands this list to the adapter, so data received
     * before the view existed is what the first render shows.
     */
    private val messageList: ArrayList<MessageModel> = ArrayList()
    /**
     * Must be set through setMessageItemClick before onViewCreated, because initView reads it to
     * build the adapter.
     */
    private lateinit var messageItemClick: MyMessageRecyclerViewAdapter.MessageItemClick
    /**
     * Visibility value held until the view exists, then applied to messageSeparatorView in
     * initView.
     */
    private var carrouselAndMessageSeparationViewVisibility = 0
    private var messageOnErrorButtonClickListener: MessageOnErrorButtonClickListener? = null
    private lateinit var recyclerViewAdapter: MyMessageRecyclerViewAdapter
    /**
     * Set in onViewCreated; guards the binding access in updateMessage,
     * setCarrouselAndMessageSeparationViewVisibility and showGetMessageError.
     */
    private var viewIsInit = false
    /**
     * Set by setOnError and cleared by updateMessage; while true, checkMessageStatus shows the
     * error panel instead of the list.
     */
    private var isOnError = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initView so that showGetMessageError, reached through checkMessageStatus, can
        // draw an error that was reported earlier.
        viewIsInit = true
        initView();
        // Registers this tab through the container's static setter so it receives onTabSelected
        // calls.
        MessageContainerFragment.setMessagesTabListener(this)
    }

    /**
     * Returns this so the setters can be chained when the tab is built.
     */
    fun setMessageItemClick(messageItemClick: MyMessageRecyclerViewAdapter.MessageItemClick): MessageBaseFragment {
        this.messageItemClick = messageItemClick
        return this
    }

    fun setFragmentTagName(tag: Int): MessageBaseFragment {
        fragmentTag = tag
        return this
    }

    fun setMessageOnErrorButtonClickListener(messageOnErrorButtonClickListener: MessageOnErrorButtonClickListener): MessageBaseFragment {
        this.messageOnErrorButtonClickListener = messageOnErrorButtonClickListener
        return this
    }

    /**
     * New data cancels any earlier error. Before the view exists only the copy is stored;
     * afterwards the error, empty or list state is recomputed from the new size and the adapter
     * receives the list.
     */
    open fun updateMessage(messageList: ArrayList<MessageModel>) {
        isOnError = false
        this.messageList.clear()
        this.messageList.addAll(messageList)
        if (viewIsInit) {
            checkMessageStatus(messageList.size)
            recyclerViewAdapter.updateMessageList(messageList)
        }
    }

    fun setCarrouselAndMessageSeparationViewVisibility(visibility: Int) {
        carrouselAndMessageSeparationViewVisibility = visibility
        if (viewIsInit) {
            binding.apply {
                messageSeparatorView.visibility = visibility
            }
        }
    }

    /**
     * Runs once from onViewCreated: it first picks the error, empty or list state from stored
     * data, then builds the list with a vertical divider and the adapter, then applies the stored
     * separator visibility.
     */
    private fun initView() {
        checkMessageStatus(messageList.size)
        binding.apply {
            messageAllRecyclerview.apply {
                layoutManager = LinearLayoutManager(requireContext())
                val dividerItemDecoration =
                    DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                dividerItemDecoration.setDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.message_separator
                    )!!
                )
                addItemDecoration(dividerItemDecoration)
                recyclerViewAdapter = MyMessageRecyclerViewAdapter(
                    messageList,
                    requireContext(),
                    messageItemClick!!
                )
                adapter = recyclerViewAdapter
            }
            messageSeparatorView.visibility = carrouselAndMessageSeparationViewVisibility
        }

    }

    /**
     * An error takes priority: with isOnError true the list is hidden however many messages there
     * are.
     */
    private fun checkMessageStatus(numberMessage: Int) {
        if (isOnError)
            showGetMessageError()
        else
            setNoNotificationViewOrNo(numberMessage)
    }

    /**
     * Shows the list and hides the error panel, then decides the empty panel. In the benefits tab
     * with terms pending and 0 messages, the empty panel stays hidden; in any other tab, 0
     * messages shows it.
     */
    private fun setNoNotificationViewOrNo(numberMessage: Int) {
        binding.apply {
            messageAllRecyclerview.apply { visible(this) }
            messageError.apply { gone(this.messageErrorViewCl) }
            //in the benefits tab the empty view stays hidden while terms and conditions are pending
            if (fragmentTag == MessageTabPosition.MESSAGE_BENEFITS.tagNameIdResource) {
                if (UserInfoInstance.needAcceptTermsAndCondition())
                    messageAllNoNotification.apply { gone(this.messageNoNotificationCl) }
                else
                    setVisibilityTexViewNoNotification(numberMessage)
            } else
                setVisibilityTexViewNoNotification(numberMessage)
        }
    }

    private fun setVisibilityTexViewNoNotification(numberMessage: Int) {
        binding.apply {
            messageError.apply { gone(messageErrorViewCl) }
            // For example, 0 messages shows the no-notification panel, while 3 messages hide it.
            if (numberMessage == 0)
                messageAllNoNotification.apply { visible(messageNoNotificationCl) }
            else
                messageAllNoNotification.apply { gone(messageNoNotificationCl) }
        }
    }

    override fun getViewBinding(): MessageBaseFragmentBinding =
        MessageBaseFragmentBinding.inflate(layoutInflater)

    /**
     * Left empty, so the base tab ignores tab selection.
     */
    override fun onTabSelected(name: String) {

    }

    override fun setStatusBarColor() {
        setStatusBarWithColor(
            requireContext().getColor(R.color.home_background_color),
            true
        )
    }

    /**
     * May be called before the view exists; the flag is then picked up by initView through
     * checkMessageStatus.
     */
    fun setOnError() {
        isOnError = true
        showGetMessageError()
    }

    private fun showGetMessageError() {
        // Both flags are needed: before onViewCreated the binding is not ready, and after
        // updateMessage the error must not reappear.
        if (isOnError && viewIsInit) {
            binding.apply {
                messageError.apply {
                    visible(messageErrorViewCl)
                }
                messageAllNoNotification.apply { gone(this.messageNoNotificationCl) }
                messageAllRecyclerview.apply { gone(this) }

                binding.messageError.apply {
                    // Re-attached each time the panel is shown; the listener is optional, so
                    // without one a tap does nothing.
                    messageErrorButton.setOnClickListener {
                        messageOnErrorButtonClickListener?.onButtonClicked()
                    }
                }
            }
        }
    }
}
