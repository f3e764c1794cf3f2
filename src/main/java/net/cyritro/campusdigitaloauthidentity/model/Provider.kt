package net.cyritro.campusdigitaloauthidentity.model

import android.util.Patterns

/**
 * @param alias Alias del identity provider
 * @param name Nombre del identity provider
 * @param type El tipo del identity provider. Si es un proveedor de tipo GOOGLE entonces se necesita
 * una URL para realizar la desconexión que ha de ser [endSessionUrl]
 * @param endSessionUrl La url para realizar el logout con el provider de Google. Solo se considera
 * válida si no está vacía y tiene formato de URL web.
 */
data class Provider(
    val name: String,
    val type: ProviderType,
    val endSessionUrl: String,
    val alias: String,
) {

    /**
     * True only for GOOGLE providers that also have a non-blank, web-formatted endSessionUrl. A
     * GOOGLE provider with a bad URL returns false here.
     */
    fun isGoogleType(): Boolean {
        return type == ProviderType.GOOGLE && isValidEndSessionUrl()
    }

    private fun isValidEndSessionUrl(): Boolean {
        return endSessionUrl.isNotBlank() && endSessionUrl.matches(Patterns.WEB_URL.toRegex())
    }
}
