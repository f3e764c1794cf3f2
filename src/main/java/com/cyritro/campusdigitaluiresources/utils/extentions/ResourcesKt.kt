/*
 * Formats a string resource with arguments and parses the result as compact HTML into a Spanned.
 */
package com.cyritro.campusdigitaluiresources.utils.extentions

import android.content.res.Resources
import android.text.Spanned
import androidx.annotation.StringRes

fun Resources.getHtmlSpannedString(@StringRes id: Int, vararg formatArgs: Any): Spanned {
    return getString(id, *formatArgs).textHtmlToSpanned()
}
