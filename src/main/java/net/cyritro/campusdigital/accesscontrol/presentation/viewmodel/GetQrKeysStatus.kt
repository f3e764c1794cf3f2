/*
 * Lists the QR key fetch states: Loading before a result, Success with the QRModel, or Failure
 * with a GetQRKeysError.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.viewmodel

import net.cyritro.campusdigital.accesscontrol.data.error.GetQRKeysError
import net.cyritro.campusdigital.accesscontrol.model.qr.QRModel

sealed class GetQrKeysStatus {
    data class Success(val value: QRModel) : GetQrKeysStatus()
    data class Failure(val error: GetQRKeysError) : GetQrKeysStatus()
    object Loading : GetQrKeysStatus()
}
