/*
 * Turns HTML strings into Spanned text in legacy mode; getHtmlSpannedString formats the resource
 * first, so arguments are inserted before the HTML is parsed.
 */
@file:JvmName("ExtensionsKt")

package net.cyritro.campusdigitalcredential.presentation.utils

import android.content.res.Resources
import android.text.Html
import android.text.Spanned

fun String.toHtmlSpan(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
}

fun Resources.getHtmlSpannedString(id: Int, vararg formatArgs: Any): Spanned {
    return getString(id, *formatArgs).toHtmlSpan()
}
