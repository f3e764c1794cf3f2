/*
 * Lists the locale codes the terms screens accept and checks a raw code string against them, with
 * es_ES exposed as the default code.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

/**
 * Locales disponibles, identificados por su código (idioma_PAÍS)
 */
enum class SupportedLocale(private val localCode: String) {
    SPANISH("es_ES"),
    SPANISH_CHILE("es_CL"),
    SPANISH_MEXICO("es_MX"),
    SPANISH_ARGENTINA("es_AR"),
    ENGLISH_UK("en_GB"),
    ENGLISH_US("en_US"),
    PORTUGUESE_PORTUGAL("pt_PT"),
    PORTUGUESE_BRAZIL("pt_BR");

    companion object {
        fun isSupportedLocale(locale: String?): Boolean {
            // Matching is exact and case-sensitive, so null, "es-ES" or "es_es" all return false.
            return values().any { it.localCode == locale }
        }

        const val DEFAULT_LOCALE = "es_ES"
    }
}
