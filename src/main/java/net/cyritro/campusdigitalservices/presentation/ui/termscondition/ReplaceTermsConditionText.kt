/*
 * Turns HTML terms text into styled, clickable text. Each placeholder occurrence is replaced with
 * a localized link label, which gets a click span and a colour span that run the given navigation
 * callback. replacePrivacyPolicy builds a new builder from HTML. replaceLegalNotice works in place
 * on an existing builder and returns the same one, so the two can be chained.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import net.cyritro.campusdigitalservices.R

object ReplaceTermsConditionText {
    private const val PRIVACY_POLICY_SPANNED_TEXT = "{{privacyPolicy}}"
    private const val LEGAL_NOTICE_SPANNED_TEXT = "{{legalNotice}}"

    /**
     * Example: in "See {{privacyPolicy}}." the 17-character placeholder sits at 4 to 21; it is
     * replaced by the label of length L, indices 4 to 4+L are styled, and the next search begins
     * at 4+L.
     */
    fun replacePrivacyPolicy(htmlText: String, context: Context, navigation: () -> Unit): SpannableStringBuilder {
        return createSpannableStringBuilder(htmlText).apply {
            val replacementText = context.getString(R.string.campus_services_tc_text_privacy)
            var currentIndexStart = this.indexOf(PRIVACY_POLICY_SPANNED_TEXT)
            while (currentIndexStart >= 0) {
                val currentIndexEnd = currentIndexStart + PRIVACY_POLICY_SPANNED_TEXT.length

                this.replace(currentIndexStart, currentIndexEnd, replacementText)

                applySpan(createClickableSpan(navigation), this, currentIndexStart, currentIndexStart + replacementText.length, context)

                // Searching from past the inserted label avoids re-matching inside it if the label
                // itself contained the placeholder.
                currentIndexStart = this.indexOf(PRIVACY_POLICY_SPANNED_TEXT, currentIndexStart + replacementText.length)
            }
        }
    }

    /**
     * Mutates the receiver directly; the 15-character placeholder is handled with the same
     * replace, style and resume-after-label loop as replacePrivacyPolicy.
     */
    fun SpannableStringBuilder.replaceLegalNotice(context: Context, navigation: () -> Unit): Spanned {
        val replacementText = context.getString(R.string.campus_services_legal_condition_submenu_legal_notice)
        var currentIndexStart = indexOf(LEGAL_NOTICE_SPANNED_TEXT, 0)
        while (currentIndexStart >= 0) {
            val currentIndexEnd = currentIndexStart + LEGAL_NOTICE_SPANNED_TEXT.length

            replace(currentIndexStart, currentIndexEnd, replacementText)

            applySpan(createClickableSpan(navigation), this, currentIndexStart, currentIndexStart + replacementText.length, context)

            currentIndexStart = indexOf(LEGAL_NOTICE_SPANNED_TEXT, currentIndexStart + replacementText.length)
        }
        return this
    }

    /**
     * Applies the click and colour spans to exactly the same range.
     */
    private fun applySpan(
            clickableSpan: ClickableSpan,
            spannable: SpannableStringBuilder,
            start: Int,
            end: Int,
            context: Context
    ) {
        // SPAN_INCLUSIVE_INCLUSIVE makes the span grow if text is later inserted at either edge of
        // the label.
        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.textPrimaryColorCampus)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    /**
     * A new span is made per occurrence, but all of them invoke the same callback.
     */
    private fun createClickableSpan(navigation: () -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigation()
            }
        }
    }

    private fun createSpannableStringBuilder(htmlText: String): SpannableStringBuilder {
        return SpannableStringBuilder(textHtmlToSpanned(htmlText))
    }

    private fun textHtmlToSpanned(html: String?): Spanned {
        // FROM_HTML_MODE_COMPACT separates block-level elements with single newlines rather than
        // blank lines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }
}
