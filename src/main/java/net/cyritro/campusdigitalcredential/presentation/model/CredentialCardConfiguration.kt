package net.cyritro.campusdigitalcredential.presentation.model

import android.content.Context
import android.util.DisplayMetrics
import net.cyritro.campusdigitalcredential.model.Colors
import net.cyritro.campusdigitalcredential.model.CredentialBackground

/**
 * This class contains the credential configuration required to build the Credential Card.
 *
 */
data class CredentialCardConfiguration(
    /**
     * credentialBackground: CredentialBackground? optional background of the card.
     *
     */
    val credentialBackground: CredentialBackground?,
    /**
     * entityIconUrl: EntityIconUrl the entity credential provider icon URLs depending on the screen density.
     *
     */
    private val entityIconUrl: EntityIconUrl?,
    /**
     * colors: Colors
     * colors.primary is the main color of the card, falling back to DEFAULT_MAIN_COLOR when empty.
     */
    val colors: Colors,
    /**
     * isSantanderBrandLogo: Boolean
     */
    val isSantanderBrandLogo: Boolean,
){
    /**
     * Only an empty primary falls back to the default; any other value is passed through
     * unchanged, unchecked.
     */
    val mainColor get() = if (colors.primary.isEmpty()) DEFAULT_MAIN_COLOR else colors.primary

    fun getEntityIconURL(context: Context): String {
        // Null gives this marker string instead of a URL. The mappers in this package always pass
        // an EntityIconUrl, so from them the sizes may be empty instead.
        if (entityIconUrl == null) return ENTITY_URL_ICON_NOT_PROVIDED
        // mdpi and hdpi map to medium, xhdpi and xxhdpi to large, ldpi to small. Any other
        // density, such as xxxhdpi or tvdpi, gets large.
        return when (context.resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_MEDIUM -> entityIconUrl.medium
            DisplayMetrics.DENSITY_HIGH -> entityIconUrl.medium
            DisplayMetrics.DENSITY_XHIGH -> entityIconUrl.large
            DisplayMetrics.DENSITY_XXHIGH -> entityIconUrl.large
            DisplayMetrics.DENSITY_LOW -> entityIconUrl.small
            else -> entityIconUrl.large
        }
    }
    companion object {
        const val DEFAULT_MAIN_COLOR = "#000000"
        const val ENTITY_URL_ICON_NOT_PROVIDED = "notProvided"
    }
}
