/*
 * Supplies the message tab pages for a ViewPager2. The all-messages tab is always present, and the
 * entity and benefits tabs are added only when a services flag is on at construction. Every tab
 * fragment is built once in init, given the same item-click and error listeners, and kept in a
 * field. updateMessageList, the visibility setter and showGetMessageError push data or state into
 * those same instances. updateMessageList reads lists from MessageController, or switches every
 * tab to its error state when the controller reports an error.
 */
package net.cyritro.campusdigital.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import net.cyritro.campusdigital.controller.MessageController
import net.cyritro.campusdigital.models.MessageTabPosition
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageAllFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageBSFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageEntityFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageOnErrorButtonClickListener
import net.cyritro.campusdigital.view.utils.UserInfoInstance
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class MyMessageViewPagerAdapter(
        fa: FragmentManager,
        lifecycle: Lifecycle,
        private val messagesController: MessageController,
        messageItemClick: MyMessageRecyclerViewAdapter.MessageItemClick,
        messageErrorClickListener: MessageOnErrorButtonClickListener,
): FragmentStateAdapter(fa, lifecycle) {

    /**
     * The flag is read once here, so a later change does not alter the tab count or the fragments
     * already built.
     */
    private val isSantanderAdvantageActivate: Boolean = CampusDigitalServices.isSantanderAdvantagesEnabled()
    /**
     * With the flag on, the page count equals the number of MessageTabPosition values; with it
     * off, the count is 1 and only one page is requested.
     */
    private val itemCount: Int = if (isSantanderAdvantageActivate) MessageTabPosition.values().size else 1

    private var messageAllFragment: MessageAllFragment

    /**
     * These fields stay null when the flag is off, and every method below calls them with ?. so
     * those tabs are skipped.
     */
    private var messageBenefitsFragment: MessageBSFragment? = null
    private var messageEntityFragment: MessageEntityFragment? = null

    init {
        messageAllFragment = MessageAllFragment().apply {
            setMessageItemClick(messageItemClick)
            setFragmentTagName(MessageTabPosition.MESSAGE_ALL.tagNameIdResource)
            setMessageOnErrorButtonClickListener(messageErrorClickListener)
        }
        messageBenefitsFragment = if (isSantanderAdvantageActivate)
            MessageBSFragment().apply {
                setMessageItemClick(messageItemClick)
                setFragmentTagName(MessageTabPosition.MESSAGE_BENEFITS.tagNameIdResource)
                setMessageOnErrorButtonClickListener(messageErrorClickListener)
            }
        else null
        messageEntityFragment = if (isSantanderAdvantageActivate)
            MessageEntityFragment().apply {
                setMessageItemClick(messageItemClick)
                setFragmentTagName(MessageTabPosition.MESSAGE_ENTITY.tagNameIdResource)
                setMessageOnErrorButtonClickListener(messageErrorClickListener)
            }
        else null
    }

    override fun getItemCount(): Int { return itemCount }

    /**
     * Returns the prebuilt instances rather than new ones, so the fragments filled by
     * updateMessageList are the ones displayed. A position without a built tab gets an empty
     * Fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            MessageTabPosition.MESSAGE_ALL.position -> messageAllFragment
            MessageTabPosition.MESSAGE_ENTITY.position -> messageEntityFragment ?: Fragment()
            MessageTabPosition.MESSAGE_BENEFITS.position -> messageBenefitsFragment ?: Fragment()
            else -> Fragment()
        }
    }

    /**
     * For example, when terms still need accepting, the all tab receives getOnlyEntityMessages,
     * the same list as the entity tab. Otherwise it receives getAllMessages.
     */
    fun updateMessageList() {
        if (messagesController.isOnMessageError) {
            showGetMessageError()
        } else {
            if (UserInfoInstance.needAcceptTermsAndCondition())
                messageAllFragment.updateMessage(messagesController.getOnlyEntityMessages())
            else
                messageAllFragment.updateMessage(messagesController.getAllMessages())
            messageEntityFragment?.updateMessage(messagesController.getOnlyEntityMessages())
            messageBenefitsFragment?.updateMessage(messagesController.getOnlySantanderMessages())
        }
    }

    /**
     * Applies the same visibility value to every tab that exists.
     */
    fun setCarrouselAndMessageSeparationViewVisibility(visibility: Int) {
        messageAllFragment.setCarrouselAndMessageSeparationViewVisibility(visibility)
        messageEntityFragment?.setCarrouselAndMessageSeparationViewVisibility(visibility)
        messageBenefitsFragment?.setCarrouselAndMessageSeparationViewVisibility(visibility)
    }

    /**
     * Also reached from updateMessageList when the controller's error flag is set; tabs that are
     * null are left out.
     */
    fun showGetMessageError() {
        messageAllFragment.setOnError()
        messageEntityFragment?.setOnError()
        messageBenefitsFragment?.setOnError()
    }
}
