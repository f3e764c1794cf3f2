/*
 * Sends a GDPR cancellation request with a reason for leaving and reports the outcome through two
 * LiveData fields. gdprCancel collects the repository's flow in viewModelScope. On success it
 * posts Unit, and on failure it posts the error as a GDPRCancelError. The token is read from
 * CampusDigitalServices.cyritroToken each time a request starts.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import net.cyritro.campusdigitalservices.data.ResultOf
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.domain.respository.GDPRCancelRepository
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

import retrofit2.Retrofit

internal class GDPRCancelViewModel(retrofit: Retrofit)
  : GetUserSantanderBenefitsViewModel(retrofit) {

  override fun getSimpleClassName() = GDPRCancelViewModel::class.java.simpleName

  /**
   * Carries no data; each Unit posted signals one successful cancellation to observers.
   */
  val liveDataGDPRCancel = MutableLiveData<Unit>()
  val liveDataGDPRCancelError = MutableLiveData<GDPRCancelError>()

  private val repository = GDPRCancelRepository(retrofit)

  fun gdprCancel(reasonOfLeaving : String) {
    viewModelScope.launch {
      repository.gdprCancel(token = CampusDigitalServices.cyritroToken, reasonOfLeaving = reasonOfLeaving)
        .collect { result ->
          if (result is ResultOf.Success) {
            liveDataGDPRCancel.postValue(Unit)
          } else if (result is ResultOf.Failure) {
            // The cast expects each failure from this repository to carry a GDPRCancelError; any
            // other error type throws ClassCastException.
            liveDataGDPRCancelError.postValue(result.error as GDPRCancelError)
          }
        }
    }
  }

  class GDPRCancelViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return GDPRCancelViewModel(retrofit) as T
    }
  }
}
