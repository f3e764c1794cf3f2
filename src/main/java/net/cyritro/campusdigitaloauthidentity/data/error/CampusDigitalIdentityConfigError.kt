/*
 * Common parent for the identity-configuration error families; its code and body go straight to
 * DataError.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

import com.cyritro.campusdigitaluiresources.utils.DataError

sealed class CampusDigitalIdentityConfigError protected constructor(errorCode: Int, body: String): DataError(errorCode, body)
