/*
 * Validates a configuration string as an absolute http or https URI. A private helper does the
 * parsing and the structural checks, and the extension then adds the scheme check. Every rejection
 * throws InvalidConfigurationException with the string in its message.
 */
package net.cyritro.campusdigitaloauthidentity.util

import android.net.Uri
import android.text.TextUtils

fun String.getRequiredConfigWebUri(): Uri {
    val asUri = getRequiredConfigUri(this)
    val scheme = asUri.scheme
    if (TextUtils.isEmpty(scheme) || !("http" == scheme || "https" == scheme)) {
        throw InvalidConfigurationException("$this must have an http or https scheme")
    }
    return asUri
}

/**
 * Parses the given string as a URI and checks that it is hierarchical and absolute
 * and has no user info, query parameters or fragment
 */
private fun getRequiredConfigUri(propName: String): Uri {
    val uriStr = propName

    val uri: Uri
    // Parse errors are wrapped so that callers see a single exception type.
    uri = try {
        Uri.parse(uriStr)
    } catch (uriEx: Exception) {
        throw InvalidConfigurationException("$propName could not be parsed", uriEx)
    }
    if (!uri.isHierarchical || !uri.isAbsolute) {
        throw InvalidConfigurationException("$propName must be hierarchical and absolute")
    }
    if (!TextUtils.isEmpty(uri.encodedUserInfo)) {
        throw InvalidConfigurationException("$propName must not have user info")
    }
    if (!TextUtils.isEmpty(uri.encodedQuery)) {
        throw InvalidConfigurationException("$propName must not have query parameters")
    }
    return if (!TextUtils.isEmpty(uri.encodedFragment)) {
        throw InvalidConfigurationException("$propName must not have a fragment")
    } else {
        uri
    }
}
