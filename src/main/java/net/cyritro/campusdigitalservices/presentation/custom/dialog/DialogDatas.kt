/*
 * Declares a holder for dialog content: chainable setters fill in the title, message, button texts
 * and listeners, and the getters hand them out. CustomDialog.build reads all six getters.
 * clearData and isEmpty let a holder be reset and checked.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.view.View

interface DialogDatas {
    fun setOnCancelListener(onCancelListener: View.OnClickListener): DialogDatas
    fun setTextCancelButton(textCancelButton: String): DialogDatas
    fun setOnAcceptListener(onAcceptListener: View.OnClickListener): DialogDatas
    fun setTextAcceptButton(textAcceptButton: String): DialogDatas
    fun setMessage(message: String): DialogDatas
    fun setTitle(errorTitle: String): DialogDatas
    fun clearData(): DialogDatas
    fun isEmpty(): Boolean

    fun getTitle(): String?
    fun getMessage(): String?
    fun getTextAcceptButton(): String?
    fun getOnAcceptListener(): View.OnClickListener?
    fun getTextCancelButton(): String?
    fun getOnCancelListener(): View.OnClickListener?
}
