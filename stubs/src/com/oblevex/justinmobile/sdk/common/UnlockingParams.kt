// Stands in for the JustIN Mobile BLE SDK (com.oblevex.justinmobile.sdk), which can't be had here.
package com.oblevex.justinmobile.sdk.common

enum class UnlockingMode { STANDARD_MODE }

enum class TechnologyVersion { V1 }

/**
 * What the lock is asked to do and with which protocol.
 */
class UnlockingParams private constructor(internal val unlockingMode: UnlockingMode, internal val technologyVersion: TechnologyVersion) {

    class Builder {
        private var unlockingMode = UnlockingMode.STANDARD_MODE
        private var technologyVersion = TechnologyVersion.V1

        fun unlockingMode(unlockingMode: UnlockingMode) = apply { this.unlockingMode = unlockingMode }

        fun technologyVersion(technologyVersion: TechnologyVersion) = apply { this.technologyVersion = technologyVersion }

        fun build() = UnlockingParams(unlockingMode, technologyVersion)
    }
}

/**
 * Handed to the key retriever once a lock has been found.
 */
class DigitalKeyRetrieveParams internal constructor()
