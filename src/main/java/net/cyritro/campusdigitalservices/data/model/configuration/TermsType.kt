/*
 * Maps terms identifiers to a TermsType, with Unhandled as the fallback.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

enum class TermsType {
    LegalNotice,
    Privacy,
    Unhandled;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Privacy" yields Unhandled while "privacy"
         * yields Privacy.
         */
        fun fromString(name: String): TermsType {
            return when (name) {
                "legalNotice" -> LegalNotice
                "privacy" -> Privacy
                else -> Unhandled
            }
        }
    }
}
