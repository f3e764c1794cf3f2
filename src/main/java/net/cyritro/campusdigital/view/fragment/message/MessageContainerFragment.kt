/*
 * Runs the messages screen. It shows a ViewPager2 carousel fed by messageAdapter, which the user
 * cannot swipe, a tab layout that is shown only when Santander advantages are enabled, and a
 * carousel banner whose filter follows the selected tab. On view creation configTabs sets up the
 * pager and tabs, then initCarouselBanners builds the banner inside a block given to
 * checkCyritroToken. The banner's request callbacks drive the swipe-refresh spinner through
 * setStatus. A tap on a message button either fetches a single-use URL first or opens the button
 * target directly. The tab listener lives in the companion object, so every instance shares it.
 */
package net.cyritro.campusdigital.view.fragment.message

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.MessageContainerFragmentBinding
import net.cyritro.campusdigital.domain.data.message.ButtonConfig
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.models.MessageTabPosition
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.activity.MessageDetailActivity
import net.cyritro.campusdigital.view.customview.message.CustomMessageTabLayoutTab
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.message.tabs.MessagesTabListener
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.error.ShowServiceError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.presentation.custom.carousel.BannerFilters
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerRequestStatusObserver
import net.cyritro.campusdigitalservices.presentation.custom.carousel.CarouselBannerVisibilityListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d

class MessageContainerFragment : MessageLiveDataObserve(), BannerListener, CloseBannerContentListener {

    companion object {
        private const val TAG = "MessageContainerFragment"
        private const val REFRESH_NOTIFICATION_KEY = "refreshNotification_key"

        /**
         * Held statically, so it outlives any single fragment view and stays set until
         * setMessagesTabListener replaces it. It receives the tab's localized label, not its
         * position.
         */
        private var messagesTabListener: MessagesTabListener? = null

        fun setMessagesTabListener(listener: MessagesTabListener) {
            messagesTabListener = listener
        }
    }

    override fun getClassSimpleName() = MessageContainerFragment::class.simpleName


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configTabs()
        // The host must be a HomeActivity, or the cast throws ClassCastException. The bottom bar
        // is shown again here because openMessageWebView hides it.
        requireActivity().let {
            (it as HomeActivity).bottomBar?.visible()
        }
    }

    private fun configTabs(){
        val messageViewpagerCarousel = binding.messageViewpagerCarousel
        messageViewpagerCarousel.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = messageAdapter
            // MarginPageTransformer takes this value as the margin between adjacent pages, in
            // pixels.
            val nextItemVisibleWidth = 10
            setPageTransformer(MarginPageTransformer(nextItemVisibleWidth))
            // The pager does not save or restore its own state, such as the current item, across
            // recreation.
            setSaveEnabled(false)
            //Disable user input so the current item can't be changed by scroll gestures.
            isUserInputEnabled = false
        }

        val isSantanderAdvantagesEnabled =
            CampusDigitalServices.isSantanderAdvantagesEnabled()

        binding.messageTagView.run {
            // When the feature is off, the tab layout is hidden and never attached to the pager,
            // so no tabs are generated. The selection listener below is still registered.
            if (isSantanderAdvantagesEnabled){
                //Show Tab layout
                visibility = View.VISIBLE

                //Attach Carousel and tablayout to handle changes and scroll and stay in sync
                TabLayoutMediator(
                    this,
                    binding.messageViewpagerCarousel,
                ) { tab, position ->
                    tab.text = getMessageTagName(position)
                }.attach()

                // Posting defers the indicator setup until after layout, when the tabs created by
                // attach() exist.
                post {
                    CustomMessageTabLayoutTab.setIndicator(this)
                }

            }else{
                visibility = View.GONE
            }

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        messagesTabListener?.onTabSelected(it.text.toString())
                        //Update carousel banner based on tab selected.
                        binding.messageAllCarouselBanner2.apply {
                            // Matches by label text, not position. For example, the tab whose text
                            // equals the MESSAGE_ENTITY string selects the ENTITY filter. If two
                            // labels resolve to the same string, the first branch wins. Text
                            // matching no branch leaves the current filter unchanged.
                            when (it.text) {
                                getMessageTagName(MessageTabPosition.MESSAGE_ALL.position) -> setFilterWithCurrentList(
                                    BannerFilters.ALL
                                )
                                getMessageTagName(MessageTabPosition.MESSAGE_ENTITY.position) -> setFilterWithCurrentList(
                                    BannerFilters.ENTITY
                                )
                                getMessageTagName(MessageTabPosition.MESSAGE_BENEFITS.position) -> setFilterWithCurrentList(
                                    BannerFilters.FINANCIAL
                                )
                            }
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    //Nothing to do
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    //Nothing to do
                }
            })
        }
        // Called after the tabs are wired, so a tab selection can change the banner filter once
        // the banner is built.
        initCarouselBanners()

    }

    private fun initCarouselBanners(){
        checkCyritroToken {
            binding.messageAllCarouselBanner2
                .setBannerFilters(BannerFilters.ALL)
                .addCarouselBannerRequestStatusObserver(object : CarouselBannerRequestStatusObserver {
                    // Start and finish of a banner request toggle the refresh spinner on and off
                    // through setStatus.
                    override fun onBannerRequestStarted() {
                        setStatus(Status.LOADING)
                    }
                    override fun onBannerRequestFinished() {
                        setStatus(Status.SUCCESS)
                    }
                })
                .setCarouselBannerVisibilityListener(object : CarouselBannerVisibilityListener {
                    override fun onVisibility(visibility: Int) {
                        // A hidden banner also clears the spinner, in case the finish callback
                        // never arrives. Every visibility value is forwarded so the adapter can
                        // show or hide the gap between carousel and messages.
                        if (visibility == View.GONE) {
                            setStatus(Status.SUCCESS)
                        }
                        messageAdapter.setCarrouselAndMessageSeparationViewVisibility(visibility)
                    }
                })
                .build(lifecycle, this)
                .setCloseBannerContentListener(this)
        }
    }

    /**
     * Any position other than ALL or ENTITY falls through to BENEFITS. Position 5, for instance,
     * returns the benefits label.
     */
    private fun getMessageTagName(position: Int): String {
        @StringRes val tagNameIdResource : Int = when (position) {
            MessageTabPosition.MESSAGE_ALL.position -> MessageTabPosition.MESSAGE_ALL.tagNameIdResource
            MessageTabPosition.MESSAGE_ENTITY.position -> MessageTabPosition.MESSAGE_ENTITY.tagNameIdResource
            else -> MessageTabPosition.MESSAGE_BENEFITS.tagNameIdResource
        }
        return requireContext().getString(tagNameIdResource)
    }

    /**
     * Only LOADING shows the spinner. Every other status hides it.
     */
    override fun setStatus(status: Status){
        val isLoading = status == Status.LOADING
        binding.messageViewpagerSwipeRefreshLayout.isRefreshing = isLoading
    }

    override fun onClickMessageButton(message: MessageModel) {
        sendAnalytics(message, true)
        // When refreshUrl is set, a single-use URL is fetched first and replaces the stored target
        // before anything opens.
        if (message.refreshUrl) {
            validateRefreshUrl(message)
        } else {
            handleOpenWebView(message.buttonConfig)
        }
    }

    private fun handleOpenWebView(buttonConfig: ButtonConfig?) {
        // The type comparison is exact and case-sensitive. A null config or any other type does
        // nothing.
        if (buttonConfig?.type == "internal") {
            openMessageWebView(buttonConfig.targetUrl)
        } else if(buttonConfig?.type == "external"){
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(buttonConfig.targetUrl)
            }
            // The chooser is given an empty title.
            requireContext().startActivity(Intent.createChooser(intent, ""))
        }
    }

    private fun validateRefreshUrl(message: MessageModel) {
        CampusDigitalServices.getInstance().showOneTimeUrl(
            message.id,
            ContentType.NOTIFICATION,
            object : GetSingleUseUrlListener{
                override fun onGetSingleUrlSuccess(url: String) {
                    LogCat.d(TAG, "onGetSingleUrlSuccess: $url")
                    // The callback can arrive after the fragment has been detached. Returning here
                    // avoids calls that need an attached context.
                    if (!isAdded) return
                    // Closes any retry error window opened earlier under the same key before
                    // continuing.
                    dismissErrorWindows(REFRESH_NOTIFICATION_KEY)
                    // Writes the fetched URL into the message's own buttonConfig, so that object
                    // now carries the new target.
                    message.buttonConfig?.targetUrl = url
                    handleOpenWebView(message.buttonConfig)
                }

                override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                    LogCat.d(TAG, "onGetSingleUrlFailure: ${error.message}")
                    // The retry action calls validateRefreshUrl again with the same message. The
                    // first flag is true only for AccessDenied errors.
                    showErrorWindow(
                        ErrorAction.createActionWithRetryNoBlock(
                            error is GetSingleUseUrlError.AccessDenied,
                            REFRESH_NOTIFICATION_KEY,
                            error.message,
                            {
                                validateRefreshUrl(message)
                            }
                        )
                    )
                }
            }
        )
    }

    override fun refreshBannerList() {
        binding.messageAllCarouselBanner2.refreshBannersCarousel()
    }

    private fun openMessageWebView(url: String){
        // The key "arg_url" must match the argument name the web view destination reads.
        val bundle = bundleOf("arg_url" to url)
        findNavController().navigate(
            R.id.action_messageContainerFragment_to_messageWebViewFragment,
            bundle
        )
        // The bottom bar stays hidden while the web view is shown. onViewCreated makes it visible
        // again when this fragment's view is recreated.
        requireActivity().let {
            (it as HomeActivity).bottomBar?.gone()
        }
    }

    private fun sendAnalytics(message: MessageModel, isLinkTap: Boolean) {
        AnalyticsHelper.sendEventNotifications(message, if (isLinkTap) AnalyticsHelper.NotificationTypeEvent.Link else AnalyticsHelper.NotificationTypeEvent.Detail, true, this)
    }

    override fun onClickMessageItem(message: MessageModel) {
        sendAnalytics(message, false)
        // The view report is sent only for messages not yet marked as viewed. The detail screen
        // opens either way.
        if (!message.view) {
            super.sendMessageAsView(message.id)
        }
        //Open messageDetailActivity
        val intent = Intent(requireContext(), MessageDetailActivity::class.java)
        val bundle = Bundle()
        // Passed as a Serializable extra, so MessageModel must be Serializable.
        bundle.putSerializable("message_model", message)
        intent.putExtras(bundle)
        requireContext().startActivity(intent)
    }

    /**
     * An expired token shows the session-expired error window.
     */
    override fun onTokenExpired() {
        showErrorWindow(ErrorAction.createActionWithSessionExpired())
    }

    override fun onFinishedRegister() {
        //Nothing to do, here
    }

    override fun onCancelRegister() {
        //Nothing to do, here
    }

    override fun onFailure(error: ShowServiceError) {
        //Nothing to do, here
    }

    override fun onShowBannerContent(fragmentWillBeShown: Fragment?) {
        fragmentWillBeShown?.let {
            // Adds the banner fragment on top of the container instead of replacing it. Adding it
            // to the back stack lets Back or onCloseBannerContent remove it.
            requireActivity().supportFragmentManager.apply {
                this.beginTransaction()
                    .add(R.id.home_activity_container_view, it)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    override fun onCloseBannerContent(fragmentWillBeClosed: Fragment) {
        // Pops the most recent back stack entry of the activity, which is not necessarily the
        // fragment passed in.
        requireActivity().supportFragmentManager.popBackStack()
    }
}
