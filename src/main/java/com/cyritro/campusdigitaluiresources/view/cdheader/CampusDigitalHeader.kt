/*
 * A reusable navigation header: a ConstraintLayout that inflates campus_digital_header into itself
 * and shows a back icon, an optional close icon and a title. The constructor reads title
 * visibility and the title and back-icon colors from XML attributes into fields, but only stores
 * them. Those stored settings take effect only when configure runs, which also sets the title,
 * applies an optional background tint, shows the close icon if asked and wires both icons to a
 * CampusDigitalHeaderListener. Every method relies on the lateinit view fields, which init fills
 * right after inflation.
 */
package com.cyritro.campusdigitaluiresources.view.cdheader

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.clickWithTrigger

class CampusDigitalHeader : ConstraintLayout {

    private lateinit var iconBack: ImageView
    private lateinit var iconClose: ImageView
    private lateinit var headerTitle: TextView
    private var isVisibleTitle: Boolean = true
    /**
     * A value of 0 means no color was given, and configure then skips it, so a fully transparent
     * color set in XML has no effect.
     */
    private var titleTextColor: Int = 0
    private var buttonBackColor: Int = 0

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // The attributes are copied into fields and the array is recycled before inflation,
        // because none of the child views exist yet.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CampusDigitalHeaderAttributeView)

        isVisibleTitle =
            typedArray.getBoolean(R.styleable.CampusDigitalHeaderAttributeView_isVisibleTitle, true)

        titleTextColor =
            typedArray.getColor(R.styleable.CampusDigitalHeaderAttributeView_colorTitle, 0)

        buttonBackColor =
            typedArray.getColor(R.styleable.CampusDigitalHeaderAttributeView_colorButtonBack, 0)

        typedArray.recycle()
        LayoutInflater.from(context).inflate(R.layout.campus_digital_header, this, true)

        init()
    }

    /**
     * This must run after inflation, because the child views exist only once campus_digital_header
     * has been attached to this layout.
     */
    private fun init() {
        iconBack = findViewById(R.id.imageNavigationBack)
        iconClose = findViewById(R.id.imageNavigationClose)
        headerTitle = findViewById(R.id.txtTitle)
    }

    fun configure(
        title: String,
        listener: CampusDigitalHeaderListener,
        @ColorInt backgroundColor: Int? = null,
        isCloseIconVisible: Boolean = false
    ) {
        headerTitle.text = title

        // The tint goes on the inner content FrameLayout, not on this layout, and null leaves that
        // background as inflated.
        backgroundColor?.let {
            findViewById<FrameLayout>(R.id.campus_digital_header_content)
                .run { backgroundTintList = ColorStateList.valueOf(it) }
        }
        if (isVisibleTitle) showTitle() else hideTitle()
        if (titleTextColor != 0) setTitleTextColor(titleTextColor)
        if (buttonBackColor != 0) setButtonBackColor(buttonBackColor)
        // The close icon is only ever shown here, never hidden, so passing false keeps whatever
        // visibility it already has.
        if (isCloseIconVisible) iconClose.isVisible = true
        addListener(listener)
    }

    /**
     * Handlers are set on both icons through clickWithTrigger, and the close handler is attached
     * even while that icon is hidden.
     */
    fun addListener(listener: CampusDigitalHeaderListener) {
        iconBack.clickWithTrigger { listener.onClickBack() }
        iconClose.clickWithTrigger { listener.onClickClose() }
    }

    fun addBottomSeparator() {
        findViewById<View>(R.id.layout_navigation_separation_view).isVisible = true
    }

    /**
     * isInvisible keeps the title's layout space, so views constrained to it do not shift.
     */
    fun hideTitle() {
        headerTitle.isInvisible = true
    }

    fun showTitle() {
        headerTitle.isVisible = true
    }

    fun setTitleTextColor(@ColorInt colorInt: Int) {
        headerTitle.setTextColor(colorInt)
    }

    fun setButtonBackColor(@ColorInt colorInt: Int) {
        val image = findViewById<ImageView>(R.id.imageNavigationBack)
        image.setColorFilter(colorInt)
    }
}
