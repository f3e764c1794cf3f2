// Stand-in for the HID Origo mobile-keys SDK (com.hid.origo.api), which can't be had here: only the
// members the app calls. Its state lives in memory for the process.
package com.hid.origo.api

import android.content.Context
import com.hid.origo.api.ble.OrigoScanConfiguration
import com.hid.origo.api.hce.OrigoNfcParameters

/** The SDK's entry point, one per process. */
class OrigoMobileKeysApi private constructor() {

    internal var configuration: OrigoApiConfiguration? = null
        private set
    internal var applicationId: String = ""
        private set
    internal var context: Context? = null
        private set

    val isInitialized: Boolean
        get() = configuration != null

    val mobileKeys: OrigoMobileKeys = OrigoMobileKeys(this)

    /** Null until initialize has run. */
    var origiReaderConnectionController: OrigoReaderConnectionController? = null
        private set

    fun initialize(
        context: Context,
        configuration: OrigoApiConfiguration,
        scanConfiguration: OrigoScanConfiguration,
        applicationId: String
    ) {
        this.configuration = configuration
        this.applicationId = applicationId
        this.context = context.applicationContext
        origiReaderConnectionController =
            OrigoReaderConnectionController(context.applicationContext, scanConfiguration, mobileKeys)
    }

    companion object {
        private val instance = OrigoMobileKeysApi()

        @JvmStatic
        fun getInstance(): OrigoMobileKeysApi = instance
    }
}

class OrigoApiConfiguration private constructor(
    internal val applicationId: String?,
    internal val applicationDescription: String?,
    internal val nfcParameters: OrigoNfcParameters?
) {
    class Builder {
        private var applicationId: String? = null
        private var applicationDescription: String? = null
        private var nfcParameters: OrigoNfcParameters? = null

        fun setApplicationId(applicationId: String) = apply { this.applicationId = applicationId }
        fun setApplicationDescription(description: String) = apply { applicationDescription = description }
        fun setNfcParameters(parameters: OrigoNfcParameters) = apply { nfcParameters = parameters }
        fun build() = OrigoApiConfiguration(applicationId, applicationDescription, nfcParameters)
    }
}
