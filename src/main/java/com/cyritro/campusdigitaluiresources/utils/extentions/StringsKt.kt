package com.cyritro.campusdigitaluiresources.utils.extentions

import android.text.Html
import android.text.Spanned

/**
 * Example: "a".nextLineWith("b") gives "a\nb".
 */
fun String.nextLineWith(textNextLine: String): String {
    return this.toNextLine() + textNextLine
}

fun String.toNextLine(): String {
    return "$this\n"
}

/**
 * Transforms HTML text into formatted text of type [Spanned], using the compact HTML mode.
 *
 * @receiver The HTML text to be transformed into [Spanned] format.
 * @return The HTML text transformed into [Spanned] format. This can be used to display formatted
 *         HTML text in text views.
 */
fun String.textHtmlToSpanned(): Spanned {
    // Compact mode separates block elements with single line breaks instead of blank lines.
    val htmlFlags = Html.FROM_HTML_MODE_COMPACT
    return Html.fromHtml(this, htmlFlags)
}
