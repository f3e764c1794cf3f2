/*
 * Callback contract for a widget web authentication data request, delivering the WebAuthData
 * response on success or a GetWidgetWebAuthDataError on failure.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError

interface GetWidgetWebAuthDataListener {
    fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError)
    fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData)
}
