/*
 * Extends CustomDialog to restyle its buttons: initializeViews attaches the base click handlers
 * and then applies any given background drawable or text colour. A null argument leaves that
 * button styled as in the layout.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle

class CustomDialogStyleable(
    context: Context,
    private val acceptButtonDrawable: Drawable?,
    private val cancelButtonDrawable: Drawable?,
    private val acceptButtonColor: Int?,
    private val cancelButtonColor: Int?
) : CustomDialog(context) {
    /**
     * Styles only the accept button; the cancel drawable and cancel colour are passed as null.
     */
    constructor(
        context: Context,
        acceptButtonDrawable: Drawable?,
        acceptButtonColor: Int?
    ) : this(
        context,
        acceptButtonDrawable,
        null,
        acceptButtonColor,
        null
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base onCreate already calls this override, so this second call repeats the listener
        // setup and styling with the same values.
        initializeViews()
    }

    override fun initializeViews() {
        super.initializeViews()
        acceptButtonDrawable?.let { binding.btnAccept.background = it }
        acceptButtonColor?.let { binding.btnAccept.setTextColor(it) }

        cancelButtonDrawable?.let { binding.btnCancel.background = it }
        cancelButtonColor?.let { binding.btnCancel.setTextColor(it) }
    }
}
