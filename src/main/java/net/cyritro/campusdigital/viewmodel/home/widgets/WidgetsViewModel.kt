/*
 * Loads the data for the home-screen widgets (credential, debts, hid, and web widgets chosen by
 * key) through use cases and exposes each result as LiveData wrapped in GenericDataResult. The
 * credential result stays private and reaches observers as a Boolean signal through a
 * MediatorLiveData that fires once per successful load. Web widgets get one LiveData per key, kept
 * in a list and created on first lookup, so callers may observe a key before or after requesting
 * it. Every request gets its own CompositeDisposable nested inside widgetDisposables, and
 * onCleared disposes all of them together.
 */
package net.cyritro.campusdigital.viewmodel.home.widgets

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.GetWidgetCredentialError
import net.cyritro.campusdigital.domain.data.error.GetWidgetDebtsError
import net.cyritro.campusdigital.domain.data.error.GetWidgetHidError
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetCredentialUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetDebtsUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetHidUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetWidgetWebUseCase
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.mapper.WidgetWebErrorMapper
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.models.widgets.web.WidgetWebErrorWithKey
import net.cyritro.campusdigital.models.widgets.web.WidgetWebLiveDataWithKey
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.viewmodel.GenericDataResult
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class WidgetsViewModel : ViewModel() {

    companion object {
        private val TAG = WidgetsViewModel::class.simpleName

        const val WIDGET_CREDENTIAL_MEDIATOR_LIVE_DATA_KEY = "WIDGET_CREDENTIAL_MEDIATOR_LIVE_DATA_KEY"
        const val WIDGET_DEBTS_KEY = "WIDGET_DEBTS_KEY"
        const val LIVE_GET_WIDGET_HID_KEY = "LIVE_GET_WIDGET_HID_KEY"
        const val GET_WIDGET_WEB_LIVE_DATA_KEY = "GET_WIDGET_WEB_LIVE_DATA_KEY"
    }

    private val api = RetrofitApiUtil.getInstance()
    private val serviceApi = CampusDigitalServices.getInstance()
    private var widgetCredentialUseCase: GetWidgetCredentialUseCase = GetWidgetCredentialUseCase(api)
    private var widgetDebtsUseCase: GetWidgetDebtsUseCase = GetWidgetDebtsUseCase(api)
    private var widgetHidUseCase: GetWidgetHidUseCase = GetWidgetHidUseCase(api)
    private var widgetWebUseCase: GetWidgetWebUseCase = GetWidgetWebUseCase(serviceApi)

    /**
     * Private, so observers see the credential only through widgetCredentialMediatorLiveData or by
     * reading getWidgetCredentialInf.
     */
    private val widgetCredential = MutableLiveData<GenericDataResult<WidgetsCredential, GetWidgetCredentialError>>()
    val widgetDebts = MutableLiveData<GenericDataResult<WidgetsDebtsData, GetWidgetDebtsError>>()
    val widgetHid = MutableLiveData<GenericDataResult<WidgetsHidData, GetWidgetHidError>>()

    /**
     * Holds key and LiveData pairs; getWidgetWebLiveData adds an entry only when its key is
     * missing, so each key appears at most once.
     */
    private val widgetWebLiveDataList = ArrayList<WidgetWebLiveDataWithKey>()

    val widgetCredentialMediatorLiveData = MediatorLiveData<Boolean>()
    /**
     * Set by the mediator source on success and reset by checkWidgetCredentialMediatorLiveData
     * after the signal is emitted.
     */
    private var widgetCredentialHasValue = false

    private val widgetDisposables = CompositeDisposable()

    init {
        // MediatorLiveData only observes this source while it has active observers itself. Error
        // states are ignored, so the Boolean signal fires only on success.
        widgetCredentialMediatorLiveData.addSource(widgetCredential, {
            if (it.status == Status.SUCCESS) {
                widgetCredentialHasValue = true
                checkWidgetCredentialMediatorLiveData()
            }
        })
    }

    /**
     * Returns the latest delivered value, or null before any load has finished; a result still
     * pending from postValue is not visible yet.
     */
    fun getWidgetCredentialInf(): GenericDataResult<WidgetsCredential, GetWidgetCredentialError>? {
        return widgetCredential.value
    }

    fun getWidgetCredential() {

        // Nesting the per-call container in widgetDisposables lets onCleared reach it; each call
        // adds one more container.
        val disposables = CompositeDisposable()
        widgetDisposables.add(disposables)
        val widgetCredentialService = widgetCredentialUseCase.getWidgetCredential()

        disposables.add(widgetCredentialService.subscribe(
                {
                    widgetCredential.postValue(GenericDataResult.success(it))
                },
                {
                    widgetCredential.postValue(GenericDataResult.error(it as GetWidgetCredentialError))
                    it.message?.let { LogCat.log(LogCat.LogType.E, TAG, "Error Widgets: $it") }
                }))
    }

    /**
     * For example, a success sets the flag true, this sets the value to true and resets the flag
     * to false. The next success repeats this, and setValue dispatches true again even though the
     * value is unchanged, so observers react to every success.
     */
    private fun checkWidgetCredentialMediatorLiveData() {
        if (widgetCredentialHasValue) {
            widgetCredentialMediatorLiveData.value = true
            widgetCredentialHasValue = false
        }
    }

    fun getWidgetDebts() {

        val disposables = CompositeDisposable()
        widgetDisposables.add(disposables)
        val widgetDebtsService = widgetDebtsUseCase.getWidgetDebts()

        disposables.add(widgetDebtsService.subscribe(
                { widgetDebts.postValue(GenericDataResult.success(it)) },
                {
                    widgetDebts.postValue(GenericDataResult.error(it as GetWidgetDebtsError))
                    it.message?.let { LogCat.log(LogCat.LogType.E, TAG, "Error Widgets: $it") }
                }))
    }

    fun getWidgetHid() {

        val disposables = CompositeDisposable()
        widgetDisposables.add(disposables)
        val widgetHidService = widgetHidUseCase.getWidgetHid()

        disposables.add(widgetHidService.subscribe(
                { widgetHid.postValue(GenericDataResult.success(it)) },
                {
                    widgetHid.postValue(GenericDataResult.error(it as GetWidgetHidError))
                    it.message?.let { LogCat.log(LogCat.LogType.E, TAG, "Error Widgets: $it") }
                }))
    }

    /**
     * The LiveData is looked up when the result arrives, not when the call starts. After
     * clearWidgetWebLiveDataList, the result goes to a newly created LiveData, and observers of
     * the old one receive nothing.
     */
    fun getWidgetWeb(widgetKey: String) {

        val disposables = CompositeDisposable()
        widgetDisposables.add(disposables)
        val widgetWebService = widgetWebUseCase.getWidgetWeb(widgetKey)

        disposables.add(widgetWebService.subscribe(
                { widgetWeb ->
                    getWidgetWebLiveData(widgetKey)?.postValue(GenericDataResult.success(WidgetWebDataWithKey(widgetKey, widgetWeb)))
                },
                { error ->
                    getWidgetWebLiveData(widgetKey)?.postValue(GenericDataResult.error(WidgetWebErrorMapper.toWidgetWebErrorWithKey(error, widgetKey)))
                    // Logs only when a message exists; the keyed error state is posted first
                    // either way.
                    error.message?.let { LogCat.log(LogCat.LogType.E, TAG, "Error Widgets: $it") }
                }))
    }

    /**
     * Used only by getWidgetWebLiveData after it has found no entry for the key, which keeps keys
     * unique.
     */
    private fun addWidgetWebLiveDataToList(widgetKey: String): MutableLiveData<GenericDataResult<WidgetWebDataWithKey, WidgetWebErrorWithKey>> {
        val widgetWebLiveData = WidgetWebLiveDataWithKey(MutableLiveData(), widgetKey)
        widgetWebLiveDataList.add(widgetWebLiveData)
        return widgetWebLiveData.mutableWidgetWebLiveData
    }

    fun getWidgetWebLiveData(widgetKey: String): MutableLiveData<GenericDataResult<WidgetWebDataWithKey, WidgetWebErrorWithKey>>? {

        var mutableLiveData: MutableLiveData<GenericDataResult<WidgetWebDataWithKey, WidgetWebErrorWithKey>>? = null

        // Linear search with no early exit; since keys are unique, at most one entry matches.
        for (widgetWebLiveData in widgetWebLiveDataList) {
            if (widgetWebLiveData.widgetKey == widgetKey) {
                mutableLiveData = widgetWebLiveData.mutableWidgetWebLiveData
            }
        }

        // Creating the entry on a miss means this method never returns null, despite the nullable
        // return type.
        if (mutableLiveData == null) {
            mutableLiveData = addWidgetWebLiveDataToList(widgetKey)
        }

        return mutableLiveData
    }

    /**
     * Drops every keyed LiveData. Later lookups create fresh instances, so callers must observe
     * again after clearing.
     */
    fun clearWidgetWebLiveDataList() {
        widgetWebLiveDataList.clear()
    }

    override fun onCleared() {
        // dispose(), unlike clear(), also makes the container reject and immediately dispose
        // anything added later, so requests started after clearing never deliver.
        widgetDisposables.dispose()
        super.onCleared()
    }
}
