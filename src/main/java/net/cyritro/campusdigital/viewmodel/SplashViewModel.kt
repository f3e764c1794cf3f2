/*
 * Runs a version check through RetrofitApiUtil and exposes the outcome as read-only LiveData
 * backed by a private mutable one.
 */
package net.cyritro.campusdigital.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.CheckVersionError
import net.cyritro.campusdigital.domain.listeners.CheckVersionListener

class SplashViewModel : ViewModel() {

    private val _checkVersionLiveData =
        MutableLiveData<GenericDataResult<Map<String, Any>, CheckVersionError>>()
    /**
     * Observers get the read-only type, so only this class can post results.
     */
    val checkVersionLiveData: LiveData<GenericDataResult<Map<String, Any>, CheckVersionError>>
        get() = _checkVersionLiveData


    /**
     * Passes a fixed package identifier, platform name and version string. The listener posts the
     * response map as success or the CheckVersionError as error, and postValue lets those
     * callbacks run on any thread.
     */
    fun checkVersion(context: Context) {
        RetrofitApiUtil.checkVersion(
            context,
            "net.cyritro.campusdigital.sae",
            "android",
            "5.0.2",
            object : CheckVersionListener {
                override fun onCheckVersionSuccess(response: Map<String, Any>) {
                    _checkVersionLiveData.postValue(GenericDataResult.success(response))
                }

                override fun onCheckVersionFailure(error: CheckVersionError) {
                    _checkVersionLiveData.postValue(GenericDataResult.error(error))
                }
            })
    }
}
