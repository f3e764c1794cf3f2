package net.cyritro.campusdigital.view.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.android.AndroidEntryPoint
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.CampusLiteConfigController
import net.cyritro.campusdigital.databinding.ActivityHomeFragmentBinding
import net.cyritro.campusdigital.domain.data.error.GetCampusLiteConfigError
import net.cyritro.campusdigital.models.MessagesDataResponse
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.adapter.BottomBarFragmentAdapter
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView
import net.cyritro.campusdigital.view.customview.bottombar.BottomNavigationNames
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.MessageLiveDataListener
import net.cyritro.campusdigital.view.utils.MessageObserver
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.UpdateCallsViewModel
import net.cyritro.campusdigital.viewmodel.home.HomeViewModel
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError

@AndroidEntryPoint(BaseDataBindingFragment::class)
class HomeActivityFragment : Hilt_HomeActivityFragment<ActivityHomeFragmentBinding>() {
    companion object {
        const val HomeActivityFragment_TAG = "HomeActivityFragment_Tag"
        private const val ARG_IS_TO_MESSAGE = "arg_is_to_message"

        fun newInstance(isToMessage: Boolean): HomeActivityFragment {
            val fragment = HomeActivityFragment()
            val args = Bundle().apply {
                putBoolean(ARG_IS_TO_MESSAGE, isToMessage)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var getWidgetListSuccess: Boolean = false
    private var getCampusLiteConfigSuccess: Boolean = false

    override fun getClassSimpleName(): String? = null

    private lateinit var bottomBar: BottomBarView
    private lateinit var bottomNavigation: BottomNavigationView
    private var flagIsInit: Boolean = false

    private var flagIsHomeInit: Boolean = false
    private var isToMessage: Boolean = false

    private val homeViewModel: HomeViewModel by viewModels()

    override fun getViewBinding(): ActivityHomeFragmentBinding = ActivityHomeFragmentBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomBar = binding.homeBottomBar
        bottomNavigation = bottomBar.bottomNavigation

        (requireActivity() as HomeActivity).bottomBar = bottomBar

        if (!flagIsInit) {
            isToMessage = arguments?.getBoolean(ARG_IS_TO_MESSAGE) == true
            liveMessage()
            liveNavigation()
            liveGetCampusLiteConfig()
            liveGetWidgetList()
            (requireActivity() as HomeActivity).toLoadingFragment()
            bottomNavigation.post {
                setNumberNotViewMessage()
                initAllSDK()
            }
            flagIsInit = true
        } else {
            updateNumberMessage((requireActivity() as HomeActivity).messageController.allMessageNotViewNumber)
            initHome()
        }
    }

    private fun initAllSDK() {
        homeViewModel.initAllSdk(
            requireContext(),
            callbacksOnSuccess = {
                dismissErrorWindows("initSdks")
                homeViewModel.getWidgetSList()
                homeViewModel.getCampusLiteConfig()
            },
            callBackOnFailure = {
                showErrorWindow(
                    reIntentRequest = ErrorAction.createActionWithRetryBlock(
                        isSessionExpired = false,
                        requestKey = "initSdks",
                        errorBody = "initSdks"
                    ) {
                        initAllSDK()
                    }
                )
            },
        )
    }

    private fun initHome() {
        if (getWidgetListSuccess && getCampusLiteConfigSuccess) {
            flagIsHomeInit = true

            parentFragmentManager.popBackStack()
            initBottomNavigationListener()
            if (isToMessage) {
                bottomNavigation.selectedItemId = BottomNavigationNames.MESSAGES.itemId
            } else {
                bottomNavigation.selectedItemId = BottomNavigationNames.HOME.itemId
            }
        }
    }

    private fun initBottomNavigationListener() {
        val viewPager = binding.viewPager
        viewPager.adapter = BottomBarFragmentAdapter(requireActivity(), bottomBar)
        viewPager.isUserInputEnabled = false
        bottomNavigation.setOnItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.bottomBarHome -> {
                    bottomBar.onMenuItemClickListener.invoke(0)
                    viewPager.setCurrentItem(0, false)
                }

                R.id.bottomBarMenu -> {
                    val position = bottomBar.getMenuPosition()
                    bottomBar.onMenuItemClickListener.invoke(position)
                    viewPager.setCurrentItem(position, false)
                }

                R.id.bottomBarMessage -> {
                    bottomBar.onMenuItemClickListener.invoke(1)
                    viewPager.setCurrentItem(1, false)
                }

                R.id.bottomBarOtherService -> {
                    bottomBar.onMenuItemClickListener.invoke(2)
                    viewPager.setCurrentItem(2, false)
                }
            }
            true
        }
    }


    private fun setNumberNotViewMessage() {
        updateNumberMessage((requireActivity() as HomeActivity).messageController.allMessageNotViewNumber)
    }

    private fun navigationToHome() {
        this.bottomNavigation.selectedItemId = R.id.bottomBarHome
    }

    private fun liveNavigation() {
        UpdateCallsViewModel.updateCallsViewModel = updateCallsViewModel
        val liveData = updateCallsViewModel.isNavigationToHome
        liveData.observe(viewLifecycleOwner) { value ->
            if (value) {
                navigationToHome()
            }
        }
    }

    private fun liveGetCampusLiteConfig() {
        homeViewModel.campusLiteConfigLiveData.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    dismissErrorWindows("getCampusLiteConfig")
                    CampusLiteConfigController.getInstance().saveCampusLiteConfig(
                        requireContext(), result.data!!
                    )

                    getCampusLiteConfigSuccess = true

                    initHome()
                }

                Status.ERROR -> {
                    val getCampusLiteConfigError = result.error
                    showErrorWindow(
                        reIntentRequest = ErrorAction.createActionWithRetryBlock(
                            isSessionExpired = result.error is GetCampusLiteConfigError.LoginRequired,
                            requestKey = "getCampusLiteConfig",
                            errorBody = getCampusLiteConfigError?.message
                        ) {
                            homeViewModel.getCampusLiteConfig()
                        },
                    )
                }

                else -> {
                }
            }
        }
    }

    private fun liveGetWidgetList() {
        homeViewModel.liveWidgetList.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    dismissErrorWindows("getWidgetSList")
                    getWidgetListSuccess = true
                    WidgetListInstance.changeWidgetList(result.data as ArrayList<WidgetsData>)
                    initHome()
                }

                Status.ERROR -> {
                    val getWidgetListError = result.error
                    showErrorWindow(
                        reIntentRequest = ErrorAction.createActionWithRetryBlock(
                            isSessionExpired = result.error is GetWidgetsListError.LoginRequired,
                            requestKey = "getWidgetSList",
                            errorBody = getWidgetListError?.message
                        ) {
                            homeViewModel.getWidgetSList()
                        },
                    )
                }

                else -> {
                }
            }
        }
    }

    private fun liveMessage() {
        MessageObserver.INSTANCE.addMessageObserver(
            key = HomeActivityFragment_TAG,
            listener = object : MessageLiveDataListener {
                override fun onGetMessageListSuccess(messagesDataResponse: MessagesDataResponse) {
                    updateNumberMessage((requireActivity() as HomeActivity).messageController.allMessageNotViewNumber)
                }
            })
        if ((requireActivity() as HomeActivity).messageController.isArrivingMessages) {
            updateNumberMessage((requireActivity() as HomeActivity).messageController.allMessageNotViewNumber)
        }
    }

    private fun updateNumberMessage(allMessageNotViewNumber: Int) {
        bottomBar.updateMessageBadge(allMessageNotViewNumber, requireActivity())
    }

    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(
            color = resources.getColor(R.color.home_background_color, null),
            darkTextStatusBar = true,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageObserver.INSTANCE.removeMessageObserver(HomeActivityFragment_TAG)
    }
}
