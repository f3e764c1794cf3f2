/*
 * A Dialog with a translucent, no-title theme that implements BaseDialogs. The build overloads and
 * setters only store texts, listeners and icon choices in fields, and configureDialog copies those
 * fields into the inflated binding views. onCreate inflates the layout, applies the cancel flags,
 * and runs initializeViews and then configureDialog. showDialog shows the dialog and runs
 * configureDialog again, and refresh runs it on a dialog that already exists. Each build call
 * first runs resetValues, which drops values stored earlier, so any setter must follow the build
 * it changes.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateDialogCustomBinding

open class CustomDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar), BaseDialogs {

    private var onAcceptClickListener: View.OnClickListener? = null
    private var onCancelClickListener: View.OnClickListener? = null

    /**
     * The reset value is an empty string, not null; configureDialog hides the title block for both
     * null and empty.
     */
    private var titleString: CharSequence? = ""
    private var message: CharSequence? = ""
    /**
     * When this is null, the button keeps the label from the layout.
     */
    private var textAcceptButton: CharSequence? = null
    private var textCancelButton: CharSequence? = null
    private var iconResId: Int? = null
    private var iconDrawable: Drawable? = null

    /**
     * hideIcon stores this in iconResId to mean "hide the icon" rather than naming a drawable
     * resource.
     */
    private val ICON_GONE = -10

    private var rootView: View? = null
    /**
     * Assigned in onCreate; reading it earlier, for example by calling refresh before the first
     * show, throws.
     */
    lateinit var binding: CampusServiceTemplateDialogCustomBinding
    /**
     * Kept so that onCreate can reapply the flag and the root view click handler can check it.
     */
    private var isCancelableValue: Boolean = false
    private var cancelableOnTouch: Boolean = false
    private var ivIcon: ImageView? = null

    override fun getDialog(): Dialog {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CampusServiceTemplateDialogCustomBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setCancelable(isCancelableValue)
        setCanceledOnTouchOutside(cancelableOnTouch)

        // Subclasses override initializeViews; it runs before configureDialog fills in the texts.
        initializeViews()
        configureDialog()
    }

    open fun initializeViews() {
        // The stored listener is read at click time, so a listener set after creation still runs;
        // the dialog is dismissed afterwards.
        binding.btnAccept.setOnClickListener {
            onAcceptClickListener?.onClick(it)
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            onCancelClickListener?.onClick(it)
            // Uses cancel rather than dismiss, so any platform cancel listener on the Dialog fires
            // as well.
            cancel()
        }
    }

    private fun configureDialog() {
        rootView = findViewById(R.id.root_view)
        ivIcon = findViewById(R.id.iv_icon)

        // A null message and an empty one both hide the message view.
        if (this.message != null && this.message!!.isNotEmpty()) {
            binding.tvMessage.text = this.message
            binding.tvMessage.visibility = View.VISIBLE
        } else {
            binding.tvMessage.visibility = View.GONE
        }

        // When there is no title, the whole title container is hidden, not just the text view.
        if (this.titleString != null && this.titleString!!.isNotEmpty()) {
            binding.tvTitleDialog.text = this.titleString
            binding.tvTitleDialog.visibility = View.VISIBLE
            binding.contentTitleDialog.visibility = View.VISIBLE
        } else {
            binding.contentTitleDialog.visibility = View.GONE
        }

        if (this.textAcceptButton != null) {
            binding.btnAccept.text = this.textAcceptButton
        }

        if (this.textCancelButton != null) {
            binding.btnCancel.text = this.textCancelButton
        }

        // The button shows when it has non-empty text, or otherwise when any cancel listener is
        // set. For example, text "" with a listener gives a visible but blank button, and null
        // text with no listener hides it.
        binding.btnCancel.visibility =
            if (this.textCancelButton != null && this.textCancelButton!!.isNotEmpty()) {
                View.VISIBLE
            } else if (this.onCancelClickListener == null) {
                View.GONE
            } else View.VISIBLE

        // A resource id wins over a drawable, and ICON_GONE hides the view. The drawable branch
        // leaves visibility as it is. With neither set, the icon keeps its current image.
        if (ivIcon != null) {
            if (iconResId != null) {
                if (iconResId != ICON_GONE) {
                    ivIcon!!.visibility = View.VISIBLE
                    ivIcon!!.setImageResource(iconResId!!)
                } else {
                    ivIcon!!.visibility = View.GONE
                }
            } else if (iconDrawable != null) {
                ivIcon!!.setImageDrawable(iconDrawable)
            }
        }

        // A tap on the root view cancels only after cancelable(true); the flag is read when the
        // tap happens.
        rootView?.setOnClickListener {
            if (isCancelableValue) {
                cancel()
            }
        }
    }

    /**
     * The first show creates the dialog and runs onCreate; configureDialog then applies the stored
     * values again to views that already exist.
     */
    override fun showDialog() {
        super.show()
        configureDialog()
    }

    /**
     * Goes through the six-argument overload, so a DialogDatas whose cancel text and cancel
     * listener are both null leaves the cancel button hidden.
     */
    override fun build(dialogData: DialogDatas): BaseDialogs {
        return build(
            dialogData.getTitle(),
            dialogData.getMessage(),
            dialogData.getTextAcceptButton(),
            dialogData.getOnAcceptListener(),
            dialogData.getTextCancelButton(),
            dialogData.getOnCancelListener()
        )
    }

    override fun build(
        title: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        acceptListener: View.OnClickListener?
    ): BaseDialogs {
        // Cancel text, cancel listener and icon settings from earlier calls are cleared here and
        // not restored.
        resetValues()
        this.message = message
        this.titleString = title
        this.textAcceptButton = textAcceptButton
        this.onAcceptClickListener = acceptListener
        return this
    }

    override fun build(title: CharSequence?, message: CharSequence?): BaseDialogs {
        resetValues()
        this.titleString = title
        this.message = message
        return this
    }

    override fun build(
        title: CharSequence?,
        message: CharSequence?,
        textAcceptButton: CharSequence?,
        acceptListener: View.OnClickListener?,
        textCancelButton: CharSequence?,
        cancelListener: View.OnClickListener?
    ): BaseDialogs {
        resetValues()
        this.titleString = title
        this.message = message
        this.textAcceptButton = textAcceptButton
        this.onAcceptClickListener = acceptListener
        this.textCancelButton = textCancelButton
        this.onCancelClickListener = cancelListener
        return this
    }

    override fun setTitle(title: String): BaseDialogs {
        return this
    }

    override fun setStyledTitle(title: CharSequence): BaseDialogs {
        return this
    }

    /**
     * Only stored; the views change at the next configureDialog, which showDialog or refresh runs.
     */
    override fun setMessage(message: String): BaseDialogs {
        this.message = message
        return this
    }

    override fun setStyledMessage(message: CharSequence): BaseDialogs {
        this.message = message
        return this
    }

    override fun setAcceptText(textAcceptButton: CharSequence): BaseDialogs {
        this.textAcceptButton = textAcceptButton
        return this
    }

    override fun setAcceptListener(onAcceptListener: View.OnClickListener): BaseDialogs {
        this.onAcceptClickListener = onAcceptListener
        return this
    }

    override fun setCancelText(textCancelButton: CharSequence): BaseDialogs {
        this.textCancelButton = textCancelButton
        return this
    }

    override fun setCancelListener(onCancelListener: View.OnClickListener): BaseDialogs {
        this.onCancelClickListener = onCancelListener
        return this
    }

    override fun setIconResId(iconResId: Int): BaseDialogs {
        this.iconResId = iconResId
        return this
    }

    override fun setIconDrawable(iconDrawable: Drawable): BaseDialogs {
        this.iconDrawable = iconDrawable
        return this
    }

    override fun hideIcon(): BaseDialogs {
        // hideIcon and setIconResId write the same field, so the later call wins; ICON_GONE also
        // takes priority over any drawable.
        this.iconResId = ICON_GONE
        return this
    }

    /**
     * Reads binding, so onCreate must already have run.
     */
    override fun refresh(): BaseDialogs {
        configureDialog()
        return this
    }

    /**
     * Applied to the Dialog at once, and also stored for onCreate and the root view click handler.
     */
    override fun cancelable(cancelable: Boolean): BaseDialogs {
        this.isCancelableValue = cancelable
        super.setCancelable(cancelable)
        return this
    }

    override fun canceledOnTouchOutside(cancelableOnTouch: Boolean): BaseDialogs {
        this.cancelableOnTouch = cancelableOnTouch
        super.setCanceledOnTouchOutside(cancelableOnTouch)
        return this
    }

    /**
     * The title and message go back to empty strings and everything else here to null; the two
     * cancel flags are left as they are.
     */
    private fun resetValues() {
        this@CustomDialog.onAcceptClickListener = null
        this@CustomDialog.onCancelClickListener = null

        this@CustomDialog.titleString = ""
        this@CustomDialog.message = ""
        this@CustomDialog.textAcceptButton = null
        this@CustomDialog.textCancelButton = null
        this@CustomDialog.iconResId = null
        this@CustomDialog.iconDrawable = null
    }
}
