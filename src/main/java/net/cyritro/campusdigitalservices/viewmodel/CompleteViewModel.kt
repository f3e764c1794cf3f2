/*
 * Extends the shared user-benefits view model with two jobs: saving user details and loading a
 * country list. updateUser converts the UserSantanderBenefits into its no-terms request form and
 * then hands it to the parent's update logic. getCountriesJson reads the countries JSON on the IO
 * dispatcher and publishes it through liveDataJsonCountries.
 */
package net.cyritro.campusdigitalservices.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.user.toUpdateUserSantanderBenefitsNoTermsRequest
import net.cyritro.campusdigitalservices.domain.utils.Countries

import org.json.JSONArray

import retrofit2.Retrofit

internal class CompleteViewModel(retrofit: Retrofit) : GetUserSantanderBenefitsViewModel(retrofit) {

  override fun getSimpleClassName() = CompleteViewModel::class.java.simpleName

  val liveDataJsonCountries = MutableLiveData<JSONArray>()

  fun updateUser(userInfo: UserSantanderBenefits) {
    super.updateUser(userInfo.toUpdateUserSantanderBenefitsNoTermsRequest())
  }

  fun getCountriesJson(context : Context) {
    viewModelScope.launch(Dispatchers.IO) {
      // postValue is needed here because this runs on an IO thread, where LiveData's setValue
      // would throw.
      liveDataJsonCountries.postValue(Countries.getCountriesFromJson(context))
    }
  }

  class CompleteViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // modelClass is ignored, so this factory always builds a CompleteViewModel and relies on
      // callers asking for that type.
      return CompleteViewModel(retrofit) as T
    }
  }
}
