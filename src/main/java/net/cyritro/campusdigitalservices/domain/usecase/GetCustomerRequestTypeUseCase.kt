/*
 * Loads the customer request type groups with a token and relays the list, or a
 * GetCustomerRequestTypesError, to each listener registered at callback time. The endpoint's
 * anonymous listener is the only caller of notifySuccess and notifyFailure, so listeners hear only
 * what the endpoint reports.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroup
import net.cyritro.campusdigitalservices.domain.endpoint.GetCustomerRequestTypeEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetCustomerRequestTypesError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetCustomerRequestTypeUseCase(private val mGetCustomerRequestTypeEndpoint: GetCustomerRequestTypeEndpoint?) : BaseObservable<GetCustomerRequestTypeUseCase.Listener>() {

    fun getCustomerRequestTypes(token: String) {
        // If the endpoint is null, nothing is requested and no listener is called.
        mGetCustomerRequestTypeEndpoint?.getCustomerRequestTypes(token, object: GetCustomerRequestTypeEndpoint.Listener {
            override fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>) {
                notifySuccess(customerRequestTypes)
            }

            override fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GetCustomerRequestTypesError) {
        for (listener in listeners) {
            listener.onGetCustomerRequestTypeFailure(error)
        }
    }

    private fun notifySuccess(customerRequestTypes: List<CustomerRequestTypeGroup>) {
        for (listener in listeners) {
            listener.onGetCustomerRequestTypeSuccess(customerRequestTypes)
        }
    }

    interface Listener {
        /**
         * The list is typed nullable here, but the value passed in always comes from the
         * endpoint's non-null List, which may still be empty.
         */
        fun onGetCustomerRequestTypeSuccess(customerRequestTypes: List<CustomerRequestTypeGroup>?)
        fun onGetCustomerRequestTypeFailure(error: GetCustomerRequestTypesError)
    }
}
