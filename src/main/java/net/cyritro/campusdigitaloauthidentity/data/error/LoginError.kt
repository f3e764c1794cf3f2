/*
 * Sealed login failures built on DataError, each carrying an error code and a body. The two
 * configuration-missing cases share the nested ConfigError parent, so a single branch in a when
 * over LoginError catches both.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

import com.cyritro.campusdigitaluiresources.utils.DataError

sealed class LoginError(errorCode: Int, body: String) : DataError(errorCode, body) {
    class PassCodeRequiredError(errorCode: Int = -1, body: String = "Error -> PassCode Required") : LoginError(errorCode, body)
    class EntityProviderConfigRequiredError(body: String = "Some of the required Entity Provider configuration is null") : ConfigError(body = body)
    class OauthConfigRequiredError(body: String = "Some of the required OAuth configuration is null") : ConfigError(body = body)
    class Unknown(body: String, errorCode: Int) : LoginError(errorCode, body)

    /**
     * The error code defaults to -1 here, and subclasses pass only a body.
     */
    sealed class ConfigError(errorCode: Int = -1, body: String) : LoginError(errorCode, body)
}
