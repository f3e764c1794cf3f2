/*
 * Custom ConstraintLayout that inflates a banner template into itself and lets callers set its
 * text, icon, background and tint. Both configure methods follow the same steps: set the text,
 * optionally recolor it, swap the background drawable, then either set the icon or tint the
 * existing one with the default banner color. The icon is tinted only when a text color is given.
 * One method parses HTML into a Spanned, the other takes a ready CharSequence, and they load
 * drawables differently. boldAndUnderline must run after the text is set, because it spans the
 * text already shown.
 */
package com.cyritro.campusdigitaluiresources.view.banner

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.databinding.TemplateInformativeBannerBinding
import com.cyritro.campusdigitaluiresources.utils.extentions.bold
import com.cyritro.campusdigitaluiresources.utils.extentions.textHtmlToSpanned
import com.cyritro.campusdigitaluiresources.utils.extentions.underline

class InformativeBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Passing true attaches the inflated views as children of this layout, so no separate addView
     * is needed.
     */
    private val binding: TemplateInformativeBannerBinding =
        TemplateInformativeBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * textTintColor, backgroundColor and iconResId are resource ids, not color values. A null text
     * color or background skips that change.
     */
    fun configureScreen(text: String, iconResId: Int?, backgroundColor: Int?, textTintColor: Int?) {
        binding.tvText.text = text.textHtmlToSpanned()
        textTintColor?.let { binding.tvText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, it))) }
        backgroundColor?.let { binding.clBannerContainer.background = context.getDrawable(it) }
        iconResId?.also { resId ->
            binding.ivIcon.setImageDrawable(context.getDrawable(resId))
            textTintColor?.let {
                ImageViewCompat.setImageTintList(
                    binding.ivIcon,
                    ColorStateList.valueOf(ContextCompat.getColor(context, it))
                )
            }
        } ?: run {
            ImageViewCompat.setImageTintList(
                binding.ivIcon,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.informativeIconBannerColorCampus))
            )
        }
    }

    fun configureScreenWithCharSequence(text: CharSequence, iconResId: Int?, backgroundColor: Int?, textTintColor: Int?) {
        binding.tvText.text = text
        textTintColor?.let { binding.tvText.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, it))) }
        backgroundColor?.let {  binding.clBannerContainer.background = AppCompatResources.getDrawable(context, it) }
        iconResId?.also { resId ->
            binding.ivIcon.setImageDrawable(AppCompatResources.getDrawable(context, resId))
            textTintColor?.let {
                ImageViewCompat.setImageTintList(
                    binding.ivIcon,
                    ColorStateList.valueOf(ContextCompat.getColor(context, it))
                )
            }
        } ?: run {
            // Without an icon id, the template's own image stays and is tinted with the default
            // banner color, even when a text color was given.
            ImageViewCompat.setImageTintList(
                binding.ivIcon,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.informativeIconBannerColorCampus))
            )
        }
    }

    /**
     * Underline runs first with an empty click action, then bold copies the already spanned text,
     * so both spans land on the first occurrence of the string.
     */
    fun boldAndUnderline(textBoldUnderline: String?) {
        textBoldUnderline?.let {
            binding.tvText.underline(textBoldUnderline) {
            }
            binding.tvText.bold(textBoldUnderline)
        }
    }
}
