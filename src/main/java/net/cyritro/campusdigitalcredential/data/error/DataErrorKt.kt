package net.cyritro.campusdigitalcredential.data.error

/**
 * Safe cast from [DataError] to [GetCredentialError].
 * If "this" is not instance of [GetCredentialError] return [GetCredentialError.Unknown]
 */
fun DataError.safeCastToGetCredentialError(): GetCredentialError{
    // Any other DataError becomes Unknown, keeping its statusCode and body unchanged.
    return if (this is GetCredentialError) this
    else GetCredentialError.Unknown(statusCode,body)
}

/**
 * Safe cast from [DataError] to [GetCredentialConfigurationError].
 * If "this" is not instance of [GetCredentialConfigurationError] return [GetCredentialConfigurationError.Unknown]
 */
fun DataError.safeCastToGetCredentialConfigurationError(): GetCredentialConfigurationError{
    // Same conversion as above, so the status and body are not lost.
    return if (this is GetCredentialConfigurationError) this
    else GetCredentialConfigurationError.Unknown(statusCode,body)
}
