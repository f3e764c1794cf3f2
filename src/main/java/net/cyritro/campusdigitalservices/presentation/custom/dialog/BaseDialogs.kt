/*
 * Describes a chainable dialog builder: each setter and build overload returns a BaseDialogs, so
 * calls can follow one another, and showDialog displays the result. The build overloads set the
 * content in one call, either from a DialogDatas or from separate titles, messages, button texts
 * and click listeners. refresh reapplies the stored values, and getDialog exposes the platform
 * Dialog behind the builder.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.View

interface BaseDialogs {

    fun showDialog()
    /**
     * Takes every field from a DialogDatas at once.
     */
    fun build(dialogData: DialogDatas): BaseDialogs
    fun build(
        title: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        acceptListener: View.OnClickListener?
    ): BaseDialogs

    fun build(
        title: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        acceptListener: View.OnClickListener?,
        textCancelButton: CharSequence?,
        cancelListener: View.OnClickListener?
    ): BaseDialogs

    fun build(title: CharSequence?, message: CharSequence?): BaseDialogs
    fun setTitle(title: String): BaseDialogs
    fun setStyledTitle(title: CharSequence): BaseDialogs
    fun setMessage(message: String): BaseDialogs
    fun setStyledMessage(message: CharSequence): BaseDialogs
    fun setAcceptText(textAcceptButton: CharSequence): BaseDialogs
    fun setAcceptListener(onAcceptListener: View.OnClickListener): BaseDialogs
    fun setCancelText(textCancelButton: CharSequence): BaseDialogs
    fun setCancelListener(onCancelListener: View.OnClickListener): BaseDialogs
    fun setIconResId(iconResId: Int): BaseDialogs
    fun hideIcon(): BaseDialogs
    fun setIconDrawable(iconDrawable: Drawable): BaseDialogs
    fun refresh(): BaseDialogs
    fun getDialog(): Dialog
    fun cancelable(cancelable: Boolean): BaseDialogs
    fun canceledOnTouchOutside(cancelableOnTouch: Boolean): BaseDialogs
}
