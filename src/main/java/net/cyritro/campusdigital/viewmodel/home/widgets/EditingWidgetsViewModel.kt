/*
 * Sends an edited widget list to the server through PutWidgetsUseCase and reports progress on one
 * LiveData: a loading state is posted first, then success with the list the use case emits, or an
 * error. The subscription is held in a CompositeDisposable that onCleared empties, so a request
 * still running when the screen goes away stops delivering results.
 */
package net.cyritro.campusdigital.viewmodel.home.widgets

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.PutWidgetsError
import net.cyritro.campusdigital.domain.viewmodelUsecase.PutWidgetsUseCase
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.viewmodel.GenericDataResult
import net.cyritro.campusdigitalservices.data.WidgetsData

class EditingWidgetsViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val TAG = EditingWidgetsViewModel::class.simpleName
    }

    private val api = RetrofitApiUtil.getInstance()
    var putWidgetSUserCase = PutWidgetsUseCase(api)
    val livePutWidgets = MutableLiveData<GenericDataResult<ArrayList<WidgetsData>, PutWidgetsError>>()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes the running subscriptions but leaves the container usable, unlike
        // dispose().
        disposables.clear()
        super.onCleared()
    }

    fun putWidgets(widgetsList: ArrayList<WidgetsData>) {

        // Loading is posted before subscribing, so observers can show progress. Because postValue
        // only delivers the latest pending value, a very fast result may replace loading before it
        // is dispatched.
        livePutWidgets.postValue(GenericDataResult.loading())
        val putWidgetsService = putWidgetSUserCase.putWidgets(widgetsList)
        disposables.add(putWidgetsService.subscribe(
                { listDataWidgets -> livePutWidgets.postValue(GenericDataResult.success(listDataWidgets)) },
                { error ->
                    livePutWidgets.postValue(GenericDataResult.error(error as PutWidgetsError))
                    // Logs only when the error carries a message; the error state above is posted
                    // either way.
                    error.message?.let { LogCat.log(LogCat.LogType.E, TAG, "Error Widgets: $it") }
                }))
    }
}
