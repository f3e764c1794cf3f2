/*
 * Maps a raw legal-terms type code to one of three enum values.
 */
package net.cyritro.campusdigital.models

enum class MessageLegalTermsType {
    Financial,
    NoFinancial,
    ENTITY;

    companion object {
        private const val LEGAL_TERM_TYPE_INTERNAL = "bl"
        private const val LEGAL_TERM_TYPE_EXTERNAL = "uh"

        /**
         * Only the two known codes match; null or any other string falls back to ENTITY.
         */
        fun stringToLegalTermsType(type: String?): MessageLegalTermsType {
            return when (type) {
                LEGAL_TERM_TYPE_INTERNAL -> Financial
                LEGAL_TERM_TYPE_EXTERNAL -> NoFinancial
                else -> ENTITY
            }
        }
    }
}
