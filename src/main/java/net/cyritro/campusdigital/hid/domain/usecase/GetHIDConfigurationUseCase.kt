/*
 * Wraps the configuration repository call and adds the Bearer prefix to a token stored beforehand.
 */
package net.cyritro.campusdigital.hid.domain.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository

class GetHIDConfigurationUseCase @Inject constructor(private val repository: GetHIDConfigurationRepository) {

    private lateinit var token: String

    fun setParams(token: String){
        this.token = token
    }

    /**
     * setParams must run first; otherwise reading the lateinit token throws
     * UninitializedPropertyAccessException.
     */
    fun execute(): Flow<ResultOf<HIDConfiguration>> {
        return repository.getHIDConfiguration("Bearer $token")
    }

}
