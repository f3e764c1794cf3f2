/*
 * Immutable checkbox settings with value-based equals, hashCode and copy from the data class.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class Checkbox(val required: Boolean,
                    val description: String,
                    val id: String,
                    val type: String) {
    /**
     * Its const strings are inlined at compile time wherever used.
     */
    object CheckboxType {
        const val ALLOWED = "allowed"
        const val COMMERCIAL = "comercial"
    }
}
