/*
 * Shows the home screen's widgets in a RecyclerView and loads each widget's data: the credential,
 * debts and HID widgets through fixed view-model calls, and web widgets by their key. A
 * HomeNeedUpdateCallController shared with the parent HomeFragment holds the flags that decide
 * whether a service is called again, so a recreated view can reuse earlier results instead of
 * refetching. onViewCreated registers the LiveData observers, builds a fresh adapter, and calls
 * the services only on the fragment's first view creation. Results flow from the observers into
 * adapter update methods. A login-required error opens the session-expired window instead.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.broadcast.UpdateUserInPublisher
import net.cyritro.campusdigital.controller.CampusLiteConfigController
import net.cyritro.campusdigital.controller.needUpdateCall.HomeNeedUpdateCallController
import net.cyritro.campusdigital.controller.needUpdateCall.NeedUpdateWidgetsWebsData
import net.cyritro.campusdigital.controller.needUpdateCall.haveThisWidgetData
import net.cyritro.campusdigital.controller.needUpdateCall.isNeedUpdate
import net.cyritro.campusdigital.controller.needUpdateCall.setIfNeedUpdate
import net.cyritro.campusdigital.databinding.FragmentWidgetsBinding
import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetType
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsKeys
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.models.widgets.web.WidgetWebErrorWithKey
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.CustomViewModelFactory
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigital.view.utils.sdkManager.CheckSessionUtil
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.home.widgets.WidgetsViewModel
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import net.cyritro.campusdigitalservices.templateinit.Details

/**
 * Passes itself to every adapter it builds, so widget taps come back to onWidgetItemClick.
 */
class WidgetsFragment : BaseDataBindingFragment<FragmentWidgetsBinding>(),WidgetsAdapter.WidgetItemOnclickListener {
    override fun getClassSimpleName(): String? = WidgetsFragment::class.simpleName
    override fun getViewBinding() = FragmentWidgetsBinding.inflate(layoutInflater)
    companion object{
        const val WIDGET_FRAGMENT_TAG_NAME = "widgetFragment_tag_name"
    }
    /**
     * Set only through init; navigation or showErrorWindow before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeNavigationListener: NavigationHomeListener
    /**
     * Last successful HID result, kept public so other code can read it.
     */
    var dataWidgetHid:WidgetsHidData?=null
    /**
     * Kept so fillWidgets can pass the current status to a rebuilt adapter and the HID success
     * observer can reuse it.
     */
    private var accessStatus:AccessStatus?=null
    private var showErrorBadgeHID  = false
    private var isWidgetHidLoaded  = false
    /**
     * Lazy so requireActivity runs only once the fragment is attached; the factory receives this
     * fragment as its owner argument.
     */
    private val widgetsViewModel: WidgetsViewModel by lazy {
        val application = requireActivity().application
        val viewModelFactory = CustomViewModelFactory(application, this)
        ViewModelProvider(this, viewModelFactory).get(WidgetsViewModel::class.java)
    }
    /**
     * Handed to each new WidgetsAdapter; web results are appended here before the adapter is told
     * which key changed.
     */
    private val widgetWebDataList: ArrayList<WidgetWebDataWithKey> = ArrayList()
    /**
     * Comes from init, or else from the parent HomeFragment on the first view creation.
     */
    private lateinit var needUpdateCallController: HomeNeedUpdateCallController
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they must be registered again every time
        // the view is recreated.
        liveUpdate()
        liveGetWidgetCredential()
        liveGetWidgetDebts()
        liveGetWidgetHid()
        fillWidgets(WidgetListInstance.widgetList)
        // flagInit outlives the view, so this branch runs once per fragment instance and later
        // view creations take the else path.
        if(!flagInit){
            if(!::needUpdateCallController.isInitialized){
                // The cast throws if the parent is not a HomeFragment.
                needUpdateCallController = ((parentFragment as HomeFragment).needUpdateCallController)
            }
            if(WidgetListInstance.hasHID){
                // Asks the parent for HID configuration only when a stored access state exists and
                // it is not INACTIVE.
                val accessState = StorageHelper.getAccessHidState(requireContext())
                if(accessState != "" && accessState != AccessStatus.INACTIVE.toString())
                    (parentFragment as HomeFragment).getHidConfiguration()
            }
            callWidgetsServices(WidgetListInstance.widgetList)
            flagInit=true
        }else{
            // Re-observing replays each LiveData's current value into setDataWidgetWeb, so the
            // list is cleared first to avoid duplicate entries per key.
            widgetWebDataList.clear()
            for(item in WidgetListInstance.widgetList){
                // Re-observes only web keys the controller already tracks; untracked keys get no
                // observer until callWebDataService adds them.
                if(item.type == WidgetType.WEB.type && haveThisWidgetData(needUpdateCallController.needUpdateWidgetsWebData,item.key)){
                    liveGetWidgetWeb(item.key)
                }
            }
        }
    }
    /**
     * A property rather than view state, so it survives onDestroyView while this fragment instance
     * lives.
     */
    private var flagInit=false
    /**
     * Must be called before the view is created, because onViewCreated and the click handlers read
     * the fields set here; it returns this so it can be chained after construction.
     */
    fun init(
        needUpdateCallController: HomeNeedUpdateCallController,
        homeNavigationListener: NavigationHomeListener,
        accessStatus: AccessStatus?,
        showErrorBadgeHID:Boolean,
        isWidgetHidLoaded:Boolean
    ):WidgetsFragment {
        this.needUpdateCallController = needUpdateCallController
        this.homeNavigationListener = homeNavigationListener
        this.accessStatus=accessStatus
        this.showErrorBadgeHID=showErrorBadgeHID
        this.isWidgetHidLoaded = isWidgetHidLoaded
        return this
    }
    /**
     * Does nothing before the first view creation. Afterwards it marks every data widget for
     * refetch and empties the tracked web keys, so callWebDataService treats each web key as new
     * and observes it again. The adapter is rebuilt before the services are called, so earlier
     * results do not linger.
     */
    fun updateCallAllWidgetDetail() {
        if(!flagInit) return
        needUpdateCallController.needUpdateWidgetsWebData.clear()
        needUpdateCallController.needUpdateWidgetsDebts=true
        needUpdateCallController.needUpdateWidgetsHid=true
        needUpdateCallController.needUpdateWidgetsCredential=true
        this.widgetWebDataList.clear()
        widgetsViewModel.clearWidgetWebLiveDataList()
        fillWidgets(WidgetListInstance.widgetList)
        callWidgetsServices(WidgetListInstance.widgetList)
    }
    /**
     * Builds a new adapter each time with debts and HID marked not loaded, so any state held by
     * the previous adapter is discarded. The contrast color is derived from the configured main
     * color.
     */
    private fun fillWidgets(widgetsList:ArrayList<WidgetsData>){
        val collectionColor = CampusLiteConfigController.getInstance().getMainColorInt(requireContext())
        val contrastColor = ColorUtils.getCustomColorForMainColorInBackground(requireContext(), collectionColor)

        binding.fragmentWidgetsRecyclerView.setActivity(requireActivity())
        binding.fragmentWidgetsRecyclerView.adapter  = WidgetsAdapter(
            requireActivity(),
            widgetsList,
            widgetWebDataList,
            false,
            isWidgetDebtsLoadedSuccess = false,
            isWidgetHidLoadedSuccess = false,
            accessStatus = accessStatus,
            showErrorBadgeHID = showErrorBadgeHID,
            mainColor = collectionColor,
            visibleColorInMainBG = contrastColor,
            clickListener = this
        )
    }
    /**
     * Web widgets always go through callWebDataService. Data widgets are requested only while
     * their need-update flag is set, and the flag is then cleared. Keys that match no case are
     * skipped.
     */
    private fun callWidgetsServices(widgetsList: ArrayList<WidgetsData>){
        for(i in 0 until widgetsList.size){
            val item = widgetsList[i]
            if(item.type == WidgetType.WEB.type){
                callWebDataService(item.key)
            }else{
                when(item.key){
                    WidgetsKeys.CREDENTIAL.key ->{
                        if(  needUpdateCallController.needUpdateWidgetsCredential){
                            // The flag is cleared after the session check starts, while debts
                            // clears it before; both leave it false once this branch ends.
                            checkSessionForCredential()
                            needUpdateCallController.needUpdateWidgetsCredential=false
                        }
                    }
                    WidgetsKeys.DEBTS.key ->{
                        // Marks that a debts widget exists, which liveUpdate requires before it
                        // refreshes debts.
                        needUpdateCallController.canCallWidgetsDebts = true
                        if(needUpdateCallController.needUpdateWidgetsDebts) {
                            needUpdateCallController.needUpdateWidgetsDebts = false
                            checkSessionForDebts()
                        }
                    }
                    WidgetsKeys.HID.key ->{
                        needUpdateCallController.canCallWidgetsHid = true
                        if(needUpdateCallController.needUpdateWidgetsHid) {
                            widgetsViewModel.getWidgetHid()
                            needUpdateCallController.needUpdateWidgetsHid = false // Evitar llamada de Estado de HID
                        }
                    }
                }
            }
        }
    }
    /**
     * Full rebind through notifyDataSetChanged; the cast fails if the adapter is not a
     * WidgetsAdapter.
     */
    fun updateWidgetsListView() { (binding.fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).notifyDataSetChanged() }
    private fun setDataWidgetCredential(data: WidgetsCredential){
        (binding.fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).updateWidgetCredential(data)

    }
    private fun setDataWidgetDebts(data:WidgetsDebtsData?){
        (binding.fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).updateWidgetDebts(data)
    }
    /**
     * Stores the status and badge flag so a later fillWidgets passes the same values to its new
     * adapter.
     */
    fun setDataWidgetHid(data:WidgetsHidData?, accessStatus:AccessStatus, showErrorBadgeHID:Boolean){
        this.accessStatus=accessStatus
        this.showErrorBadgeHID=showErrorBadgeHID
        (binding.fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).updateWidgetHid(data,accessStatus,showErrorBadgeHID)
    }
    fun removeActivatingDots(){
        (binding.fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).removeActivatingDots()
    }
    private fun setDataWidgetWeb(data:WidgetWebDataWithKey){
        widgetWebDataList.add(data)
        (binding.fragmentWidgetsRecyclerView.adapter as WidgetsAdapter).updateWidgetWeb(data.webKey)
    }
    /**
     * A LoginRequired error opens the session-expired window. Any other error with a key adds an
     * entry holding only that key, so the adapter is still notified for that widget. A null error
     * or a null key does nothing.
     */
    private fun setWidgetWebStatusError(error: WidgetWebErrorWithKey?){
        when(error?.widgetWebError){
            is GetWidgetWebError.LoginRequired ->{
                showErrorWindow(ErrorAction.createActionWithSessionExpired())
            }
            else ->{
                error?.webKey?.let {
                    setDataWidgetWeb(WidgetWebDataWithKey(it))
                }
            }
        }
    }
    /**
     * The first call for a key adds a tracking entry and one observer, so each key is observed
     * once per view. The fetch happens only while the entry is flagged, and the flag is cleared
     * right after the request.
     */
    private fun callWebDataService(widgtetKey: String){
        if(!haveThisWidgetData(needUpdateCallController.needUpdateWidgetsWebData,widgtetKey)){
            needUpdateCallController.needUpdateWidgetsWebData.add(NeedUpdateWidgetsWebsData(widgtetKey))
            liveGetWidgetWeb(widgtetKey)
        }
        if(isNeedUpdate(needUpdateCallController.needUpdateWidgetsWebData,widgtetKey)){
            widgetsViewModel.getWidgetWeb(widgtetKey)
            setIfNeedUpdate(needUpdateCallController.needUpdateWidgetsWebData,widgtetKey,false) // Evitar llamada de Estado de web data
        }
    }
    /**
     * Emits a Boolean, and only true is handled. A null result from getWidgetCredentialInf skips
     * the adapter update, but the user update is still published.
     */
    private fun liveGetWidgetCredential(){
        widgetsViewModel.widgetCredentialMediatorLiveData.observe(viewLifecycleOwner){
            if(it){
                dismissErrorWindows("WIDGET_CREDENTIAL_MEDIATOR_LIVE_DATA_KEY")
                widgetsViewModel.getWidgetCredentialInf()?.data?.let { data ->
                    setDataWidgetCredential(data)
                }
                UpdateUserInPublisher.publishUpdateUserIf()
            }
        }
    }
    /**
     * SUCCESS expects non-null data. Other errors pass null so the adapter can show the widget
     * without data. Statuses other than SUCCESS and ERROR are ignored.
     */
    private fun liveGetWidgetDebts(){
        widgetsViewModel.widgetDebts.observe(viewLifecycleOwner){
            when(it.status){
                Status.SUCCESS ->{
                    dismissErrorWindows("WIDGET_DEBTS_KEY")
                    setDataWidgetDebts(it.data!!)
                }
                Status.ERROR ->{
                    when(it.error){
                        is GetWidgetDebtsError.LoginRequired ->{
                            showErrorWindow(ErrorAction.createActionWithSessionExpired())
                        }
                        else->{
                            setDataWidgetDebts(null)
                        }
                    }
                }
                else -> {}
            }

        }
    }
    /**
     * On success the stored accessStatus and badge flag are reused. A non-login error forces
     * INACTIVE with the error badge shown.
     */
    private fun liveGetWidgetHid(){
        widgetsViewModel.widgetHid.observe(viewLifecycleOwner){
            when(it.status){
                Status.SUCCESS->{
                    dismissErrorWindows("LIVE_GET_WIDGET_HID_KEY")
                    dataWidgetHid=  it.data!!
                    setDataWidgetHid(dataWidgetHid, accessStatus!!, showErrorBadgeHID )
                }
                Status.ERROR->{
                    when(it.error){
                        is GetWidgetHidError.LoginRequired ->{
                            showErrorWindow(ErrorAction.createActionWithSessionExpired())
                        }
                        else-> setDataWidgetHid(null, AccessStatus.INACTIVE, true )
                    }
                }
                else -> {}
            }

        }
    }
    /**
     * A null LiveData for the key means nothing is observed. Each key gets its own error-window
     * key, for example key "x" gives GET_WIDGET_WEB_LIVE_DATA_KEYx.
     */
    private fun liveGetWidgetWeb(widgetKey: String){
        widgetsViewModel.getWidgetWebLiveData(widgetKey)?.observe(viewLifecycleOwner){
            when(it.status){
                Status.SUCCESS ->{
                    dismissErrorWindows("GET_WIDGET_WEB_LIVE_DATA_KEY"+widgetKey)
                    setDataWidgetWeb(it.data!!)
                }
                Status.ERROR ->{ setWidgetWebStatusError(it.error)
                }
                else -> {}
            }
        }
    }
    /**
     * Both observers use updateCallsViewModel from the base class.
     */
    private fun liveUpdate(){
        updateCallsViewModel.updateWidgetsList.observe(viewLifecycleOwner){
            if(it) updateWidgetsListView()
        }
        updateCallsViewModel.needUpdateWidgetsDebts.observe(viewLifecycleOwner){
            if(it) {
                // Only refetches when callWidgetsServices has seen a debts widget. Setting the
                // flag first keeps it consistent with the direct call that follows.
                if(needUpdateCallController.canCallWidgetsDebts) {
                    needUpdateCallController.needUpdateWidgetsDebts = true
                    checkSessionForDebts()
                }
            }
        }
    }
    /**
     * Data widgets navigate by key and send an analytics tap event. Tapping debts or HID marks
     * that widget for refetch the next time callWidgetsServices runs. Any other type opens a web
     * view, but only when details are present.
     */
    override fun onWidgetItemClick(widgetKey: String, widgetsType: String,webDetails: Details?) {
        when{
            (widgetsType == WidgetType.DATA.type)->{
                when(widgetKey){
                    WidgetsKeys.CREDENTIAL.key ->{
                        homeNavigationListener.toCredentialAndAccessControl()
                    }
                    WidgetsKeys.DEBTS.key ->{
                        needUpdateCallController.needUpdateWidgetsDebts=true
                        homeNavigationListener.toPaymentFragment()
                    }
                    WidgetsKeys.HID.key ->{
                        needUpdateCallController.needUpdateWidgetsHid=true
                        homeNavigationListener.toHidActivity()
                    }
                }
                AnalyticsHelper.sendEventWidgetTap(widgetKey,this)
            }
            else->{

                webDetails?.let {
                    homeNavigationListener.openWidgetWebView(it,widgetKey)
                }

            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Cleared on every pause; only init sets it back to true.
        isWidgetHidLoaded = false
    }
    /**
     * The first lambda makes the request. The second receives a Boolean, and true opens the
     * session-expired window.
     */
    private fun checkSessionForDebts(){
        CheckSessionUtil.checkSession({
            widgetsViewModel.getWidgetDebts()

        }){
            if(it){
                showErrorWindow(ErrorAction.createActionWithSessionExpired())
            }
        }
    }
    private fun checkSessionForCredential(){
        CheckSessionUtil.checkSession({
            widgetsViewModel.getWidgetCredential()
        }){
            if(it){
                showErrorWindow(ErrorAction.createActionWithSessionExpired())
            }
        }
    }


    /**
     * Closes the credential and access-control view before the base class shows the error window.
     */
    override fun showErrorWindow(reIntentRequest: ErrorAction) {
        homeNavigationListener.closeCredentialAndAccessControl()
        super.showErrorWindow(reIntentRequest)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar matches the home background after returning
        // from other screens.
        setStatusBarWithColor(requireContext().getColor(R.color.home_background_color), true)
    }
}
