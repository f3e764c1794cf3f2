/*
 * Holds the mutable token used by the access-control SDK, plus an optional entityId that only the
 * deprecated two-argument constructor sets.
 */
package net.cyritro.campusdigital.accesscontrol.init

import kotlin.DeprecationLevel

data class CampusDigitalAccessControlConfig @Deprecated("Use cyritroToken constructor instead",
                                                        level = DeprecationLevel.WARNING)
                                            constructor(var cyritroToken: String,
                                            @Deprecated("Field entityId no longer needed, is going to be removed",
                                                level = DeprecationLevel.WARNING)
                                            var entityId: String?) {

    /**
     * The suppression silences the warning from delegating to the deprecated primary constructor;
     * entityId is always null here.
     */
    @Suppress("DEPRECATION")
    constructor(cyritroToken: String) : this(cyritroToken, null)
}
