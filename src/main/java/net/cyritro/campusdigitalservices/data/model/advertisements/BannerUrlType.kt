/*
 * Parses a banner's URL type from its lowercase string form.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

enum class BannerUrlType {
    INTERNAL, EXTERNAL;

    companion object {
        private const val BANNER_URL_TYPE_INTERNAL = "internal"
        private const val BANNER_URL_TYPE_EXTERNAL = "external"

        /**
         * Matching is exact and case-sensitive, and every other string, including an empty one,
         * gives INTERNAL. For example, "External" maps to INTERNAL.
         */
        fun stringToBannerUrlType(string: String): BannerUrlType {
            return when (string) {
                BANNER_URL_TYPE_INTERNAL -> INTERNAL
                BANNER_URL_TYPE_EXTERNAL -> EXTERNAL
                else -> INTERNAL
            }
        }
    }
}
