/*
 * Applies a span to the first occurrence of a substring in a TextView's current text. Each call
 * copies that text into a SpannableString, adds one span and sets the text back, so calls can be
 * chained on the same text.
 */
package com.cyritro.campusdigitaluiresources.utils.extentions

import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

fun TextView.underline(textUnderline: String, clickUnderline: (() -> Unit)?) {
    val spannableString = SpannableString(this.text)
    val clickableSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickUnderline?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }
    // The text must contain the substring, since indexOf returns -1 when it is absent, which gives
    // setSpan an invalid range; bold has the same precondition.
    val startIndexOfLink = this.text.indexOf(textUnderline)
    spannableString.setSpan(
        clickableSpan, startIndexOfLink, startIndexOfLink + textUnderline.length,
        0
    )
    // LinkMovementMethod is what routes taps on the text to the ClickableSpan's onClick.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString)
}

fun TextView.bold(textSpan: String) {
    val spannableString = SpannableString(this.text)
    val styleSpan = StyleSpan(Typeface.BOLD)
    val startIndexOfText = this.text.indexOf(textSpan)
    spannableString.setSpan(
        styleSpan,
        startIndexOfText,
        startIndexOfText + textSpan.length,
        0
    )

    this.setText(spannableString)
}
