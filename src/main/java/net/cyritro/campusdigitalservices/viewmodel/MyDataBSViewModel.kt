/*
 * Extends the shared user view model with two jobs: it turns an edited UserSantanderBenefits into
 * an update request without terms, and it loads the country list as a JSONArray.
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

class MyDataBSViewModel(retrofit: Retrofit) : GetUserSantanderBenefitsViewModel(retrofit) {

    class MyDataViewModelFactory(private val retrofit: Retrofit) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this always builds a MyDataBSViewModel.
            return MyDataBSViewModel(retrofit) as T

        }
    }

    val liveDataJsonCountries = MutableLiveData<JSONArray>()

    override fun getSimpleClassName(): String {
        return MyDataBSViewModel::class.java.simpleName
    }

    fun updateUser(userInfo: UserSantanderBenefits){
        // Calls the base overload that takes a request. The outcome arrives through the base
        // LiveData fields.
        super.updateUser(userInfo.toUpdateUserSantanderBenefitsNoTermsRequest())
    }

    fun getCountriesJson(context: Context) {
        // Reads the countries on Dispatchers.IO, and postValue hands them to main-thread
        // observers. The job is cancelled when viewModelScope is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            liveDataJsonCountries.postValue(Countries.getCountriesFromJson(context))
        }
    }
}
