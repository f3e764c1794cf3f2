/*
 * Payments list screen. At creation it copies launch arguments into the view model. Once the view
 * exists it wires the header, back key, pull-to-refresh and a tabbed pager, then starts a fetch.
 * `fetchData` asks the view model to load. The view model's `urlPayments` live data drives the
 * observer, which toggles the refresh indicator and pushes the list into `paymentListController`;
 * the pager adapter shares that same controller, and `updateListPayment` makes it re-read the
 * list. The pager position is saved when the view is destroyed and restored when it is rebuilt.
 */
package net.cyritro.payments.features.paymentslist.presentation

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener

import javax.inject.Inject

import net.cyritro.payments.R
import net.cyritro.payments.core.domain.RequestFailure
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.databinding.FragmentPaymentListBinding
import net.cyritro.payments.features.paymentslist.domain.model.ListPaymentData
import net.cyritro.payments.features.paymentslist.presentation.adapter.PaymentListRecyclerViewAdapter
import net.cyritro.payments.features.paymentslist.presentation.adapter.PaymentListViewPagerAdapter
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentRefreshStatus
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentsTagEnum

import retrofit2.Retrofit

class PaymentsFragment : BaseFragment<PaymentsViewModel, FragmentPaymentListBinding>(
    R.layout.fragment_payment_list
), PaymentsInterface, PaymentListRecyclerViewAdapter.PaymentItemClick {

    /**
     * Pager page index; it is saved in `onDestroyView` and reapplied in `initViewPager` when the
     * view is recreated.
     */
    private var currentItem: Int = 0
    private lateinit var paymentListViewPagerAdapter: PaymentListViewPagerAdapter
    /**
     * Filled from `sharedPreferencesManager.color` in `onViewCreated` before `initViewPager` hands
     * it to the tag view.
     */
    private var entityColor: String = ""
    private var paymentListController = PaymentListController()

    @Inject
    lateinit var retrofit: Retrofit

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    companion object {
        /**
         * Evaluates to "PaymentsFragment"; `navigateToShowError` compares it with the current
         * destination's label.
         */
        val TAG_LABEL: String? = PaymentsFragment::class.simpleName
    }

    override fun injectDagger(): PaymentsFragment {
        // `apply` returns the fragment itself after the component has filled `retrofit` and
        // `sharedPreferencesManager`.
        return apply { campusDigitalPaymentsComponent?.inject(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is saved only when its argument key is present; a missing key skips that save
        // call.
        getToken()?.let { viewModel.saveToken(it) }
        getApiKey()?.let { viewModel.saveApiKey(it) }
        getEntityColor()?.let { viewModel.saveEntityColor(it) }
        getProviderUrl()?.let { viewModel.saveProviderUrl(it) }
        getName()?.let { viewModel.saveName(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.hide()

        configureHeader()

        view.apply {
            isFocusableInTouchMode = true
            // The view must hold focus to receive key events through the listener below.
            requestFocus()

            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only the `ACTION_DOWN` of a back press is handled and consumed by returning
                    // true; every other key event returns false.
                    navigateToInitialScreen()
                    true
                } else {
                    false
                }
            }
        }
        // Must be set before `initViewPager` passes it to the adapter and before
        // `navigateToShowError` uses it.
        navController = view.findNavController()
        entityColor = sharedPreferencesManager.color
        // A fresh controller for this view. It is created before `initViewPager` so the adapter
        // receives the same instance the observer updates.
        paymentListController = PaymentListController()
        // The observer can be registered before the pager exists: `viewLifecycleOwner` is not yet
        // started, so no value is delivered until after `onViewCreated` returns.
        initPaymentLiveData()
        initListeners()
        initViewPager()
        fetchData()
    }

    private fun configureHeader() {
        binding.fragmentPaymentListHeader.configure(
            title = getString(net.cyritro.payments.R.string.payment_detail_title),
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    navigateToInitialScreen()
                }

                override fun onClickClose() {
                }

            }
        )
    }

    private fun initViewPager() {
        paymentListViewPagerAdapter = PaymentListViewPagerAdapter(
            requireActivity(),
            this,
            paymentListController,
            this,
            navController
        )

        binding.paymentListViewpager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = paymentListViewPagerAdapter
            // Adds a 10 px gap between pages while swiping.
            setPageTransformer(MarginPageTransformer(10))
            overScrollMode = ViewPager2.OVER_SCROLL_NEVER
            // The pager does not restore its own position; `currentItem` supplies it instead.
            isSaveEnabled = false
            (getChildAt(0) as? RecyclerView)?.overScrollMode = ViewPager2.OVER_SCROLL_NEVER
        }

        binding.paymentListTagView.initView(entityColor)

        // Each tab's text comes from its position; a position with no matching tag leaves the tab
        // text unset.
        TabLayoutMediator(binding.paymentListTagView, binding.paymentListViewpager) { tab, position ->
            PaymentsTagEnum.findTagNameResourceWithPosition(position)?.let {
                tab.text = getString(it)
            }
        }.attach()

        // Passing false jumps to the page without a scroll animation.
        binding.paymentListViewpager.setCurrentItem(currentItem, false)
    }

    private fun initListeners() {

        binding.paymentListRefreshLayout.setOnRefreshListener {
            fetchData()
        }
    }

    private fun initPaymentLiveData() {
        viewModel.urlPayments.observe(viewLifecycleOwner) { refreshStatus ->
            when (refreshStatus.status) {
                PaymentRefreshStatus.Status.LOADING -> setStatus(true)
                PaymentRefreshStatus.Status.SUCCESS -> {
                    setStatus(false)
                    val listPaymentData = refreshStatus.data as ListPaymentData?
                    if (listPaymentData != null) {
                        paymentListController.updatePaymentList(listPaymentData.paymentsList)
                        paymentListViewPagerAdapter.updateListPayment()
                    }
                }
                else -> {
                    setStatus(false)
                }
            }
        }
    }

    override fun navigateToShowError(requestFailure: RequestFailure) {
        val currentDestination = navController.currentDestination
        // Navigates only while this screen is the current destination, so the action is resolved
        // from the destination that defines it. A null label becomes "null" and never matches.
        if (currentDestination?.label.toString() == TAG_LABEL) {
            val bundle = Bundle().apply {
                // The same key that `getRequestFailureData` reads back from arguments.
                putSerializable("key_request_failure", requestFailure)
            }

            navController.navigate(
                R.id.action_paymentsFragment_to_paymentResultFragment,
                bundle
            )
        }
    }

    private fun setStatus(status: Boolean) {
        // True shows the refresh indicator; false hides it.
        binding.paymentListRefreshLayout.isRefreshing = status
    }

    override fun fetchData() {
        viewModel.fetchData()
    }

    override fun getViewBinding(): FragmentPaymentListBinding {
        return FragmentPaymentListBinding.inflate(layoutInflater)
    }

    override fun onClickPaymentItem(reference: String, needCallUrlPayment : Boolean) {
        // The reference and flag are forwarded unchanged to the detail screen.
        navigator.navigatePaymentsFragmentToPaymentDetailFragment(navController, reference,  needCallUrlPayment)
    }

    private fun getRequestFailureData() = arguments?.getSerializable("key_request_failure") as RequestFailure?

    override fun onDestroyView() {
        // Read before calling super, so the position is taken while this view is still in place;
        // `initViewPager` reapplies it.
        currentItem = binding.paymentListViewpager.currentItem
        super.onDestroyView()
    }

    fun getToken(): String? {
        // Arguments store these values as `Serializable`. The cast yields null when the key is
        // absent and throws if the stored value is not a String.
        return arguments?.getSerializable("key_token") as String?
    }

    fun getApiKey(): String? {
        return arguments?.getSerializable("key_apikey") as String?
    }

    fun getEntityColor(): String? {
        return arguments?.getSerializable("key_entity_color") as String?
    }

    fun getProviderUrl(): String? {
        return arguments?.getSerializable("key_provider_url") as String?
    }

    fun getName(): String? {
        return arguments?.getSerializable("key_name") as String?
    }

    override fun getClassSimpleName(): String? {
        // The same simple name as `TAG_LABEL`.
        return PaymentsFragment::class.simpleName
    }
}
