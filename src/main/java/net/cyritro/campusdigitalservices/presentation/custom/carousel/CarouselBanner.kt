/*
 * Shows a self-advancing banner carousel inside a RelativeLayout: a ViewPager2 holds the banners
 * and a TabLayout shows one progress bar per page. The view owns its ViewModelStore, so its view
 * model lives as long as the view. It observes the Lifecycle handed to build, which must be called
 * before anything that touches the view model or lifecycleOwner. Banner lists arrive through
 * LiveData, are cut down by the current BannerFilters value and by whether the user has terms,
 * then merged and sorted into one list for the adapter. A main-thread Handler posts a runnable
 * that moves one page per round while a ValueAnimator fills the current tab's bar, and touches,
 * lifecycle pauses and data refreshes stop and restart both.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBanner
import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList
import net.cyritro.campusdigitalservices.domain.error.GetBannersListError
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionNavigation
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListener
import net.cyritro.campusdigitalservices.templateinit.listener.CloseBannerContentListener
import net.cyritro.campusdigitalservices.viewmodel.GetAdvertisementsViewModel

/**
 * Implements LifecycleEventObserver to pause, resume and tear down with the host lifecycle, and
 * ViewModelStoreOwner so ViewModelProvider can scope GetAdvertisementsViewModel to this view; the
 * JvmOverloads constructor lets it be inflated from XML.
 */
class CarouselBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), LifecycleEventObserver, ViewModelStoreOwner {

    private lateinit var viewPager: ViewPager2
    private lateinit var indicatorTabLayout: TabLayout
    /**
     * Turns false when setData judges the merged list empty or an error hides the view; initBanner
     * only binds the adapter and starts the timer while it is true.
     */
    private var canVisible: Boolean = true
    private var carouselBannerAdapter: CarouselBannerAdapter? = null
    /**
     * The merged, sorted list the adapter shows; setData replaces it on each rebuild and it is
     * never changed in place here.
     */
    private var allCampusDigitalBannerListToShow: ArrayList<CampusDigitalBanner> = arrayListOf()
    private lateinit var carouselBannerListener: BannerListener
    /**
     * Decides which groups reach the carousel: when true, filterBannerList and concatArrays drop
     * register banners, and an empty result can hide the view. Stays false until the user info
     * LiveData delivers.
     */
    private var userHasTerms: Boolean = false
    /**
     * Read by filterBannerList and concatArrays on every rebuild; the refresh and set methods
     * change it before rebuilding.
     */
    private var filter: BannerFilters = BannerFilters.ALL
    /**
     * Created in initView during construction, before anything reads viewModelStore.
     */
    private lateinit var mViewModelStore: ViewModelStore
    /**
     * Wraps the Lifecycle given to build; every LiveData observer and the adapter use it, so build
     * must run before any of them.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Held per view, so a second build of this carousel doesn't register it twice, while every
     * other carousel still registers its own.
     */
    private var lifecycleObserverIsAdded: Boolean = false
    private lateinit var animatorIndicatorProgress: ValueAnimator
    private var closeBannerContentListener: CloseBannerContentListener? = null
    private var carouselBannerVisibilityListener: CarouselBannerVisibilityListener? = null
    private var carouselBannerRequestStatusObserver: CarouselBannerRequestStatusObserver? = null
    /**
     * Size of the merged list: the runnable wraps to page 0 after index bannerListSize - 1, the
     * timer only runs when it is above 1, and each indicator tab's width is divided by it.
     */
    private var bannerListSize: Int = 0
    private var benefitsCampusDigitalBannerLis: ArrayList<CampusDigitalBanner> = arrayListOf()

    /**
     * Created on first use, which happens inside build, with this view as store owner, so the
     * model lasts until onDestroy clears mViewModelStore.
     */
    private val advertisementsViewModel: GetAdvertisementsViewModel by lazy {
        ViewModelProvider(
            this as ViewModelStoreOwner,
            GetAdvertisementsViewModel.AdvertisementsViewModelFactory(
                CampusDigitialRetrofitClient.getRetrofit(
                    null, context.applicationContext
                )
            )
        )[GetAdvertisementsViewModel::class.java]
    }

    /**
     * Both times are milliseconds because they feed Handler.postDelayed and animator durations:
     * timeFixedBanner is how long a page stays, timeChangeBanner how long the drag to the next
     * page takes.
     */
    private var isAutoPlay: Boolean = true
    private var timeFixedBanner: Long = 5000L
    private var timeChangeBanner: Long = 300L
    /**
     * Bound to the main looper so the runnable and its pager calls run on the UI thread.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Rescheduling loop: each run moves one page and posts itself again. If the move throws
     * IllegalStateException, the fake drag is ended and the move is tried once more, with no catch
     * around that retry.
     */
    private val runnable = object : Runnable {
        override fun run() {
            try {
                moveCarrousel(this)
            } catch (ise: IllegalStateException) {
                if (viewPager.isFakeDragging) {
                    viewPager.endFakeDrag()
                }
                moveCarrousel(this)
            }
        }
    }

    /**
     * Picks the next index with wrap-around. With bannerListSize 3, page 0 goes to 1, page 1 goes
     * to 2, and page 2 goes back to 0.
     */
    private fun moveCarrousel(runnable1: Runnable) {
        // A drag left over from the previous round is closed so the new step starts from a settled
        // page.
        if (viewPager.isFakeDragging) {
            viewPager.endFakeDrag()
        }
        val nextItem = if (viewPager.currentItem == bannerListSize - 1) 0
        else viewPager.currentItem + 1
        // The jump back to page 0 is instant; every forward step is an animated drag.
        if (nextItem == 0) {
            setSafelyCurrentItem(viewPager, nextItem)
        } else {
            slowSpeedSetCurrentItem(viewPager, nextItem)
        }

        // Waits timeFixedBanner plus timeChangeBanner (5300 ms with the defaults), so the drag
        // time is not taken out of the next page's display time.
        mHandler.postDelayed(runnable1, timeFixedBanner + timeChangeBanner)
    }

    /**
     * Backed by the store made in initView; onDestroy clears it.
     */
    override val viewModelStore: ViewModelStore get() = mViewModelStore

    /**
     * Runs after mHandler and runnable are set but before mOnPageChangeCallback is; only
     * initAdapter reads that callback, and it runs after construction.
     */
    init {
        initView()
    }

    private fun initView() {
        // Inflates the layout into this view, so the two findViewById lookups must come after it.
        inflate(context, R.layout.campus_service_template_banner_slider, this)
        viewPager = findViewById(R.id.viewpager_carousel)
        indicatorTabLayout = findViewById(R.id.dotsIndicatorView)
        mViewModelStore = ViewModelStore()
    }

    /**
     * The setters return this so calls can chain. isAutoPlay and timeFixedBanner are copied into
     * the indicator animator inside build, so they must be set before build to change its
     * duration.
     */
    fun setAutoPlay(isAutoPlay: Boolean): CarouselBanner {
        this.isAutoPlay = isAutoPlay
        return this
    }

    fun setTimeFixedBanner(time: Long): CarouselBanner {
        this.timeFixedBanner = time
        return this
    }

    /**
     * Read on every drag and every reschedule, so a change applies from the next page move.
     */
    fun setTimeChangeBanner(time: Long): CarouselBanner {
        this.timeChangeBanner = time
        return this
    }

    fun setCloseBannerContentListener(closeBannerContentListener: CloseBannerContentListener): CarouselBanner {
        this.closeBannerContentListener = closeBannerContentListener
        return this
    }

    fun setCarouselBannerVisibilityListener(listener: CarouselBannerVisibilityListener): CarouselBanner {
        this.carouselBannerVisibilityListener = listener
        return this
    }

    /**
     * Only stores the filter; nothing is rebuilt until new data arrives or a refresh method runs.
     */
    fun setBannerFilters(bannerFilters: BannerFilters): CarouselBanner {
        this.filter = bannerFilters
        return this
    }

    /**
     * Asks the view model for a fresh load and reports the start to the request status observer;
     * the result comes back through liveDataBannerList.
     */
    fun refreshBannersCarousel() {
        Log.d("CarouselBanner", "refreshBannersCarousel")
        getAdvertisements(true)
    }

    fun addCarouselBannerRequestStatusObserver(carouselBannerRequestStatusObserver: CarouselBannerRequestStatusObserver): CarouselBanner {
        this.carouselBannerRequestStatusObserver = carouselBannerRequestStatusObserver
        return this
    }

    /**
     * Stores the filter before the request so the arriving list is cut by it.
     */
    fun refreshBannersCarouselAndFilterBy(bannerFilter: BannerFilters) {
        Log.d("CarouselBanner", "refreshBannersCarouselAndFilterBy: $bannerFilter")
        this.filter = bannerFilter
        getAdvertisements(true)
    }

    /**
     * Rebuilds from the list cached in BannerListObservers without a new request; if nothing is
     * cached, nothing happens. Locked on this view so two rebuilds can't interleave their writes
     * to the shared fields. Each rebuild also reports the filtered list to analytics.
     */
    fun setFilterWithCurrentList(bannerFilters: BannerFilters) {
        synchronized (this) {
            this.filter = bannerFilters
            val allList = BannerListObservers.getAllBannerList()
            allList?.let {
                val filtered = filterBannerList(it)
                initBanner(filtered)
                advertisementsViewModel.sendBannerGetAnalytics(filtered)
            }
        }
    }

    /**
     * Order matters. The lifecycle owner and listener must exist before the observers are
     * attached, because the observers read lifecycleOwner and call the listener. The animator must
     * exist before any data can start the timer. The view model is registered under its class name
     * as the tag, the same tag onDestroy removes.
     */
    fun build(lifecycleRegistry: Lifecycle, bannerListener: BannerListener): CarouselBanner {
        setLifecycleRegistry(lifecycleRegistry)
        setCarouselBannerListener(bannerListener)
        initIndicatorAnimator()
        liveUserInf()
        liveUserInfFailure()
        liveDataBannerList()
        liveAdvertisementsFailure()
        liveSendBannerMetrics()
        liveSendBannerGetAnalytics()
        advertisementsViewModel.getUserInf()
        val advertisementsRequestedTag = advertisementsViewModel.getSimpleClassName()
        BannerListObservers.addObserver(advertisementsRequestedTag) { advertisementsViewModel.getAdvertisementsExisted() }
        // Passes refreshBanners = false, whereas both refresh methods pass true.
        getAdvertisements(false)
        return this
    }

    /**
     * Adds this view to the lifecycle only when it is not yet registered, but always replaces
     * lifecycleOwner with a wrapper around the newest Lifecycle.
     */
    private fun setLifecycleRegistry(lifecycleRegistry: Lifecycle) {
        if (!lifecycleObserverIsAdded) {
            lifecycleRegistry.addObserver(this)
        }

        lifecycleOwner = object : LifecycleOwner {
            override val lifecycle: Lifecycle
                get() = lifecycleRegistry
        }
        lifecycleObserverIsAdded = true
    }

    /**
     * Reads the configuration on each call; the status observer hears of the start right after the
     * request is issued, and liveDataBannerList reports the finish.
     */
    private fun getAdvertisements(refreshBanners: Boolean) {
        advertisementsViewModel.getAdvertisements(
            refreshBanners, ServicesConfigurationManager.getReadInstance(context)
        )

        carouselBannerRequestStatusObserver?.onBannerRequestStarted()
    }

    private fun setCarouselBannerListener(bannerListener: BannerListener) {
        this.carouselBannerListener = bannerListener
    }

    /**
     * Hides the view when the first list is empty, the entity list is non-null and empty, and the
     * user has terms; a null entity list never meets this test. Otherwise it shows the view and
     * stores the merged list and its size. Example: an empty first list, an empty entity list and
     * userHasTerms true hide the view; the same lists with userHasTerms false leave it visible,
     * with contents decided by concatArrays.
     */
    private fun setData(
        userHasTerms: Boolean,
        campusDigitalBannerListSantander: ArrayList<CampusDigitalBanner>,
        campusDigitalBannerListEntity: ArrayList<CampusDigitalBanner>?,
        campusDigitalBannerBenefits: ArrayList<CampusDigitalBanner>?
    ) {
        if (
            campusDigitalBannerListSantander.size == 0 &&
            campusDigitalBannerListEntity?.size == 0 &&
            userHasTerms
        ) {
            canVisible = false
            hideCarrouselView()
        } else {
            canVisible = true

            visibleCarrouselView()
            this.allCampusDigitalBannerListToShow = concatArrays(
                userHasTerms,
                campusDigitalBannerListSantander,
                campusDigitalBannerListEntity,
                campusDigitalBannerBenefits
            )
            this.bannerListSize = allCampusDigitalBannerListToShow.size
        }
    }

    /**
     * A change in terms status changes filtering and merging, so once a banner list has loaded,
     * the current filter is applied again; before that, the value is only stored for the first
     * rebuild.
     */
    private fun liveUserInf() {
        advertisementsViewModel.liveUserSantanderBenefits.observe(lifecycleOwner) {
            userHasTerms = it.userSantanderBenefits.userHasTerms()
            if (advertisementsViewModel.isDataBannerListInitiated) {
                setFilterWithCurrentList(filter)
                carouselBannerAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Any user info error hides the carousel; only AccessDenied is also reported to the listener
     * as an expired token.
     */
    private fun liveUserInfFailure() {
        advertisementsViewModel.liveUserSantanderBenefitsError.observe(lifecycleOwner) {
            hideCarrouselView()
            if (it is GetUserSantanderBenefitsError.AccessDenied) {
                carouselBannerListener.onTokenExpired()
            }
        }
    }

    /**
     * Each new list ends the request reported by getAdvertisements and rebuilds through
     * setFilterWithCurrentList, which reads the cached list rather than the emitted value.
     */
    private fun liveDataBannerList() {
        advertisementsViewModel.liveDataBannerListMediatorLiveData.observe(lifecycleOwner) {
            carouselBannerRequestStatusObserver?.onBannerRequestFinished()
            setFilterWithCurrentList(filter)
        }
    }

    private fun liveSendBannerMetrics() {
        advertisementsViewModel.liveSentBannerMetrics.observe(lifecycleOwner) { accessDenied ->
            carouselBannerListener.onTokenExpired()
        }
    }

    private fun liveSendBannerGetAnalytics() {
        advertisementsViewModel.liveSendBannerGetAnalytics.observe(lifecycleOwner) { sent ->
            carouselBannerListener.onTokenExpired()
        }
    }

    /**
     * Stops the running timer before swapping data, so the runnable does not move the pager while
     * the list is being replaced. The adapter is created once and reused; later calls only replace
     * its data and restart from page 0.
     */
    private fun initBanner(bannerList: CampusDigitalBannersList) {
        // empty check
        if (bannerList.santanderBanners.isEmpty() &&
            bannerList.entityBanners.isEmpty() &&
            userHasTerms
        ) {
            hideCarrouselView()
        } else {
            if (benefitsCampusDigitalBannerLis.isEmpty()) {
                benefitsCampusDigitalBannerLis.addAll(bannerList.registerBanners)
            }

            // stop current carousel and refresh data
            stopTimer()
            setData(
                userHasTerms,
                bannerList.santanderBanners,
                bannerList.entityBanners,
                bannerList.registerBanners
            )

            // setData may have turned canVisible off, in which case the adapter is left untouched.
            if (canVisible) {
                if (carouselBannerAdapter == null) {
                    initAdapter()
                }
                carouselBannerAdapter?.data = allCampusDigitalBannerListToShow
                initBannerData()
            }
        }
    }

    /**
     * Returns the input itself for ALL. Every other filter drops register banners when the user
     * has terms. ENTITY keeps only entity banners and passes the source lists on directly, while
     * the other filters build copies. FINANCIAL and NO_FINANCIAL keep only entries with the
     * matching legalTermsType and drop entity banners. Example: register banners [A Financial, B
     * NoFinancial], no terms, FINANCIAL gives register [A].
     */
    private fun filterBannerList(bannerList: CampusDigitalBannersList): CampusDigitalBannersList =
        when (filter) {
            BannerFilters.ALL -> {
                bannerList
            }

            // Keeps register and first-list banners and drops entity banners.
            BannerFilters.CAMPUS_BENEFITS -> {
                CampusDigitalBannersList(
                    registerBanners = if (userHasTerms) arrayListOf()
                    else ArrayList(bannerList.registerBanners),
                    entityBanners = arrayListOf(),
                    santanderBanners = ArrayList(bannerList.santanderBanners)
                )
            }

            BannerFilters.ENTITY -> {
                CampusDigitalBannersList(
                    registerBanners = if (userHasTerms) arrayListOf() else bannerList.registerBanners,
                    entityBanners = bannerList.entityBanners,
                    santanderBanners = arrayListOf()
                )
            }

            BannerFilters.FINANCIAL -> {
                CampusDigitalBannersList(
                    registerBanners = if (userHasTerms) arrayListOf() else ArrayList(
                        bannerList.registerBanners.filter {
                            it.legalTermsType == LegalTermsType.Financial
                        }
                    ),
                    entityBanners = arrayListOf(),
                    santanderBanners = ArrayList(
                        bannerList.santanderBanners.filter {
                            it.legalTermsType == LegalTermsType.Financial
                        }
                    )
                )
            }

            BannerFilters.NO_FINANCIAL -> {
                CampusDigitalBannersList(
                    registerBanners = if (userHasTerms) arrayListOf() else ArrayList(
                        bannerList.registerBanners.filter {
                            it.legalTermsType == LegalTermsType.NoFinancial
                        }
                    ),
                    entityBanners = arrayListOf(),
                    santanderBanners = ArrayList(
                        bannerList.santanderBanners.filter {
                            it.legalTermsType == LegalTermsType.NoFinancial
                        }
                    )
                )
            }
        }

    /**
     * A list error hides the carousel and stops the timer; AccessDenied is also reported as an
     * expired token.
     */
    private fun liveAdvertisementsFailure() {
        advertisementsViewModel.liveAdvertisementsError.observe(lifecycleOwner) {
            hideCarrouselView()
            if (it is GetBannersListError.AccessDenied) {
                carouselBannerListener.onTokenExpired()
            }
        }
    }

    /**
     * Returns a new list ordered by position; sortedWith is stable, so banners with equal
     * positions keep their incoming order.
     */
    private fun sortList(campusDigitalBannerList: ArrayList<CampusDigitalBanner>): ArrayList<CampusDigitalBanner> {
        return ArrayList(
            campusDigitalBannerList.sortedWith(compareBy { it.position })
        )
    }

    /**
     * Builds the display order. With the advantages flag in the configuration on, a user with
     * terms gets the sorted first list and then sorted entity banners. A user without terms gets
     * only sorted entity banners under ENTITY, and otherwise register banners in their given order
     * followed by sorted entity banners. With the flag off, only sorted entity banners are shown,
     * whatever the filter. Example: flag on, no terms, ALL, register [R1], entity positions [3, 1]
     * gives [R1, entity 1, entity 3].
     */
    private fun concatArrays(
        userHasTerms: Boolean,
        campusDigitalBannerListSantander: ArrayList<CampusDigitalBanner>,
        campusDigitalBannerListEntity: ArrayList<CampusDigitalBanner>?,
        campusDigitalBannerBenefits: ArrayList<CampusDigitalBanner>?
    ): ArrayList<CampusDigitalBanner> {
        val campusDigitalBannerList = ArrayList<CampusDigitalBanner>()
        if (ServicesConfigurationManager.getReadInstance(context).isSantanderAdvantagesEnabled) {
            if (userHasTerms) {
                campusDigitalBannerList.addAll(sortList(campusDigitalBannerListSantander))
                campusDigitalBannerListEntity?.let {
                    campusDigitalBannerList.addAll(sortList(it)) // entity banners
                }
            } else {
                if (filter == BannerFilters.ENTITY) {
                    campusDigitalBannerListEntity?.let {
                        campusDigitalBannerList.addAll(sortList(it)) // entity banners
                    }
                } else {
                    campusDigitalBannerBenefits?.let {
                        campusDigitalBannerList.addAll(it) // benefits
                    }
                    campusDigitalBannerListEntity?.let {
                        campusDigitalBannerList.addAll(sortList(it)) // entity banners
                    }
                }
            }
        } else {
            if (campusDigitalBannerListEntity != null) {
                campusDigitalBannerList.addAll(sortList(campusDigitalBannerListEntity)) // entity banners
            }
        }

        return campusDigitalBannerList
    }

    /**
     * Reports GONE to the listener before hiding, and stops the timer so nothing keeps moving off
     * screen.
     */
    private fun hideCarrouselView() {
        carouselBannerVisibilityListener?.onVisibility(GONE)
        canVisible = false
        visibility = GONE
        stopTimer()
    }

    /**
     * Leaves canVisible alone; setData sets it.
     */
    private fun visibleCarrouselView() {
        carouselBannerVisibilityListener?.onVisibility(VISIBLE)
        visibility = VISIBLE
    }

    /**
     * Builds the adapter and wires it to the pager, then creates one CarouselIndicatorProgress per
     * tab through TabLayoutMediator. The page callback lets the indicator follow manual swipes
     * too. It is called only while carouselBannerAdapter is null, so the mediator and callback are
     * attached once.
     */
    private fun initAdapter() {
        carouselBannerAdapter = CarouselBannerAdapter(
            lifecycleOwner,
            listener = object : OnItemClickListener {
                override fun onItemClick(campusDigitalBanner: CampusDigitalBanner) {
                    // Clicks on banners with an empty id or the custom_banner_id marker send no
                    // metric but still open their content.
                    if (campusDigitalBanner.bannerId.isNotEmpty() && campusDigitalBanner.bannerId != "custom_banner_id") {
                        advertisementsViewModel.sendBannerMetric(campusDigitalBanner.bannerId)
                    }
                    // The navigation mode is set before the content is shown, so the content opens
                    // with that mode already in place.
                    TermsConditionNavigation.setEndProfileNavigationMode(
                        EndProfileNavigationMode.CLOSE_TERMS_CONDITION_CONTAINER
                    )
                    // The cast requires every shown banner to be a Banner; any other type throws
                    // ClassCastException.
                    CampusDigitalServices.getInstance().showBannerContent(
                        campusDigitalBanner as Banner,
                        carouselBannerListener,
                        closeBannerContentListener
                    )
                }
            }
        )
        viewPager.adapter = carouselBannerAdapter
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        TabLayoutMediator(indicatorTabLayout, viewPager) { tab, position ->
            val customIndicatorProgressView = CarouselIndicatorProgress(context)
            tab.customView = customIndicatorProgressView
        }.attach()
        viewPager.registerOnPageChangeCallback(mOnPageChangeCallback)
    }

    /**
     * With two or more banners, the indicator shows, the pager returns to page 0 and the timer
     * starts. A single banner gets no indicator and no timer; INVISIBLE keeps the tab row's space
     * in the layout.
     */
    private fun initBannerData() {
        if (allCampusDigitalBannerListToShow.isNotEmpty() && allCampusDigitalBannerListToShow.size > 1) {
            // setup the indicator
            initIndicatorView()
            // start auto scroller on fixed time interval
            setSafelyCurrentItem(viewPager, 0)
            startTimer()
        } else {
            stopTimer()
            indicatorTabLayout.visibility = INVISIBLE
        }
    }

    /**
     * Widths are set in a post so the TabLayout has been laid out and its width is known.
     */
    private fun initIndicatorView() {
        indicatorTabLayout.visibility = VISIBLE
        indicatorTabLayout.post {
            kotlin.run {
                setIndicatorWidth(indicatorTabLayout)
            }
        }
    }

    /**
     * Gives every tab an equal share of the TabLayout width: with a width of 900 and 3 banners,
     * each tab gets 300 px. Each tab is padded on both sides by half the configured dimension, so
     * neighbouring tabs are separated by the full dimension. Expects the TabLayout's first child
     * to be the LinearLayout that holds the tabs.
     */
    private fun setIndicatorWidth(tabLayout: TabLayout) {
        val viewGroup = tabLayout.getChildAt(0) as LinearLayout
        for (j in 0 until viewGroup.childCount) {
            val tab : LinearLayout = viewGroup.getChildAt(j) as LinearLayout
            if (tab.width == 0) { tab.measure(0,0) }
            (tab.layoutParams as LinearLayout.LayoutParams).let {
                it.width = tabLayout.width / bannerListSize
                tab.layoutParams = it
            }

            tab.invalidate()
            tab.setPadding(context.resources.getDimensionPixelOffset(R.dimen.carousel_ad_dotsIndicatorView_padding) / 2, 0, context.resources.getDimensionPixelOffset(R.dimen.carousel_ad_dotsIndicatorView_padding) / 2, 0)
        }
    }

    /**
     * Animates 0 to 100, the scale on which setIndicatorProgressRange treats 100 as full. The
     * duration is fixed here, at build time: timeFixedBanner with auto play, zero without.
     */
    private fun initIndicatorAnimator() {
        animatorIndicatorProgress = ValueAnimator.ofFloat(0f, 100f)
        if (isAutoPlay) {
            animatorIndicatorProgress.duration = timeFixedBanner
        } else {
            animatorIndicatorProgress.setDuration(0)
        }

        animatorIndicatorProgress.interpolator = AccelerateDecelerateInterpolator()
    }

    /**
     * Listeners are cleared first because one animator is shared across pages; without that,
     * earlier tabs would keep receiving updates. The cancel listener resets the bar, so the cancel
     * in stopTimer empties the current tab. A tab with no custom view gets no animation.
     */
    private fun startIndicatorProgress() {
        animatorIndicatorProgress.removeAllUpdateListeners()
        animatorIndicatorProgress.removeAllListeners()

        val currentTab: TabLayout.Tab? = indicatorTabLayout.getTabAt(viewPager.currentItem)
        val customProgressView = currentTab?.customView
        if (customProgressView is CarouselIndicatorProgress) {
            animatorIndicatorProgress.addUpdateListener { animation ->
                (customProgressView).progress = animation.animatedValue as Float
            }
            animatorIndicatorProgress.addListener(object :
                Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {
                    customProgressView.progress = 0f
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            animatorIndicatorProgress.start()
        }
    }

    /**
     * Tabs before currentPosition show full, and the current and later tabs show empty. Example
     * with 4 tabs at position 2: tabs 0 and 1 are 100, tabs 2 and 3 are 0; startIndicatorProgress
     * then fills tab 2.
     */
    private fun setIndicatorProgressRange(currentPosition: Int) {
        for (i in 0 until indicatorTabLayout.tabCount) {
            val currentTab = indicatorTabLayout.getTabAt(i)
            val customProgressView = indicatorTabLayout.getTabAt(i)?.customView
            if (currentTab?.customView != null) {
                val progressIndicator = customProgressView as CarouselIndicatorProgress

                if (i >= currentPosition) {
                    progressIndicator.progress = 0f
                } else {
                    progressIndicator.progress = 100f
                }
            }
        }
    }

    /**
     * Pauses auto play while the finger is down and restarts it on release; returning super's
     * result keeps the touch reaching the pager.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                stopTimer()
                setIndicatorProgressRange(viewPager.currentItem)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> startTimer()
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Can run before build creates the animator, hence the isInitialized check. cancel fires
     * onAnimationCancel, which resets the current bar. removeCallbacksAndMessages(null) clears
     * every pending post on this handler, not only the runnable.
     */
    private fun stopTimer() {
        if (::animatorIndicatorProgress.isInitialized) {
            animatorIndicatorProgress.cancel()
            animatorIndicatorProgress.end()
        }

        viewPager.endFakeDrag()
        mHandler.removeCallbacks(runnable)
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Stops first, so a restart replaces any pending runnable. Runs only with auto play, an
     * adapter and more than one banner; the first move waits timeFixedBanner, and later moves add
     * timeChangeBanner.
     */
    private fun startTimer() {
        if ((!isAutoPlay || carouselBannerAdapter == null) || bannerListSize <= 1) {
            stopTimer()
        } else {
            stopTimer()
            setIndicatorProgressRange(viewPager.currentItem)
            startIndicatorProgress()
            mHandler.postDelayed(runnable, timeFixedBanner)
        }
    }

    /**
     * Animates a fake drag instead of calling setCurrentItem, so the move takes timeChangeBanner.
     * The distance is one page size per index step: a width of 1080 and one step gives 1080 px.
     * Each update drags by the difference from the previous value. It is negated because
     * ViewPager2 treats negative fake-drag offsets as movement toward the next page in a
     * left-to-right horizontal layout. Values 0, 400, 1080 give drags of -400 and -680.
     */
    private fun slowSpeedSetCurrentItem(viewPager: ViewPager2, item: Int) {
        if (viewPager.isFakeDragging) {
            viewPager.endFakeDrag()
        }

        try {
            val currentItem = viewPager.currentItem
            val pixels =
                if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL)
                    viewPager.width * (item - currentItem)
                else
                    viewPager.height * (item - currentItem)

            val interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

            val pxToDrag = pixels
            val animator = ValueAnimator.ofInt(0, pxToDrag)
            var previousValue = 0

            animator.addUpdateListener { valueAnimator ->
                val currentValue = valueAnimator.animatedValue as Int
                val currentPxToDrag = (currentValue - previousValue).toFloat()
                viewPager.fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                    viewPager.beginFakeDrag()
                }

                override fun onAnimationEnd(p0: Animator) {
                    viewPager.endFakeDrag()
                }

                override fun onAnimationCancel(p0: Animator) {
                    viewPager.endFakeDrag()
                }

                override fun onAnimationRepeat(p0: Animator) {}
            })

            animator.interpolator = interpolator
            animator.duration = timeChangeBanner
            animator.start()
        } catch (ise: IllegalStateException) {
            viewPager.endFakeDrag()
            startTimer()
        }
    }

    /**
     * Jumps without animation; used for the wrap to page 0 and for the reset after new data.
     */
    private fun setSafelyCurrentItem(viewPager: ViewPager2, item: Int) {
        if (viewPager.isFakeDragging) {
            viewPager.endFakeDrag()
        }

        try {
            viewPager.setCurrentItem(item, false)
        } catch (ise: IllegalStateException) {
            viewPager.endFakeDrag()
            startTimer()
        }
    }

    /**
     * Only resume, pause and destroy are acted on; other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                onResume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                onPause()
            }

            Lifecycle.Event.ON_DESTROY -> {
                onDestroy()
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Undoes build: it stops the timer, removes the cached-list observer under the same tag,
     * clears the view model store and leaves the lifecycle. Resetting the flag lets a later build
     * register this view again.
     */
    private fun onDestroy() {
        stopTimer()

        if (::animatorIndicatorProgress.isInitialized) {
            animatorIndicatorProgress.end()
        }

        BannerListObservers.removeObserver(advertisementsViewModel.getSimpleClassName())
        viewModelStore.clear()
        lifecycleOwner.lifecycle.removeObserver(this)
        lifecycleObserverIsAdded = false
    }

    /**
     * The pager stays on its current page, so onResume restarts from there.
     */
    private fun onPause() {
        stopTimer()
        if (::animatorIndicatorProgress.isInitialized) {
            animatorIndicatorProgress.end()
        }
    }

    /**
     * startTimer redraws the indicator for the current page and schedules the next move, subject
     * to its auto play and size checks.
     */
    private fun onResume() {
        startTimer()
    }

    /**
     * Keeps the indicator in step with every page change, automatic or swiped: earlier tabs show
     * full, and the new page's bar refills from zero.
     */
    private val mOnPageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setIndicatorProgressRange(position)
                startIndicatorProgress()
            }
        }

    /**
     * The default empty body lets implementers leave onItemClick out.
     */
    interface OnItemClickListener {
        fun onItemClick(campusDigitalBanner: CampusDigitalBanner) {}
    }
}
