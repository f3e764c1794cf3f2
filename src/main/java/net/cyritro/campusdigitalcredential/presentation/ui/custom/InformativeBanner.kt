/*
 * Custom banner view that inflates its own layout and shows HTML text with an optional icon,
 * background and tint. Callers set all of this through configureScreen, which converts the text
 * and then applies the optional resources. A null argument leaves the layout's existing value,
 * except that a missing icon resets the icon tint to a fixed colour.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.custom

import android.content.Context
import android.content.res.ColorStateList
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import net.cyritro.campusdigitalcredential.R
import net.cyritro.campusdigitalcredential.databinding.CampusCredentialTemplateInformativeBannerBinding

class InformativeBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view during
     * construction.
     */
    private val biding = CampusCredentialTemplateInformativeBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The Int arguments are resource ids, not colour values: textTintColor is resolved with
     * ContextCompat.getColor and backgroundColor with getDrawable.
     */
    fun configureScreen(text: String, iconResId: Int?, backgroundColor: Int?, textTintColor: Int?) {
        biding.tvText.text = textHtmlToSpanned(text)
        setBannerConfig(iconResId,backgroundColor, textTintColor)
    }

    private fun setBannerConfig(iconResId: Int?, backgroundColor: Int?, textTintColor: Int?) {
        textTintColor?.apply {
            biding.tvText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, this)))
        }
        backgroundColor?.apply {
            biding.clBannerContainer.background = AppCompatResources.getDrawable(context, backgroundColor)
        }
        // Falls back to the default icon tint when there is no icon or no tint colour
        iconResId?.let {
            biding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, iconResId))
            // If there is an icon but no tint colour, the icon keeps the tint it already had.
            textTintColor?.apply {
                ImageViewCompat.setImageTintList(biding.ivIcon, ColorStateList.valueOf(ContextCompat.getColor(context, this)))
            }
        } ?: run {
            ImageViewCompat.setImageTintList(biding.ivIcon, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.informativeIconBannerColorCampus)))
        }
    }

    /**
     * Compact mode separates block elements with single line breaks, unlike the legacy mode that
     * toHtmlSpan uses.
     */
    private fun textHtmlToSpanned(text: String): Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
}
