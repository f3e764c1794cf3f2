/*
 * Shows the toolbar title in its own centered, single-line text view instead of the built-in
 * title. The init block reads the title, text appearance and title color from the Toolbar
 * attributes. setTitle creates the view when the title is non-empty and removes it when the title
 * is empty. The appearance and color are stored, so they can be applied to a view created later.
 */
package net.cyritro.campusdigital.view.customview

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat

class ToolbarCenter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    /**
     * Exists only while the title is non-empty.
     */
    private var mTitleTextView: TextView? = null
    private var mTitleTextAppearance: Int
    private var mTitleText: CharSequence?
    private var mTitleTextColor: ColorStateList? = null

    init {
        val array = getContext().obtainStyledAttributes(
            attrs, R.styleable.Toolbar, defStyleAttr, 0
        )
        mTitleTextAppearance = array.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0)
        mTitleText = array.getText(R.styleable.Toolbar_title)
        if (!mTitleText.isNullOrEmpty()) {
            // An empty title from XML skips setTitle, so no view is created.
            setTitle(mTitleText)
        }
        if (array.hasValue(R.styleable.Toolbar_titleTextColor)) {
            // This runs after setTitle, so the color is applied through setTitleTextColor to any
            // view already created.
            setTitleTextColor(array.getColorStateList(R.styleable.Toolbar_titleTextColor)!!)
        }
        array.recycle()
    }

    override fun setTitle(title: CharSequence?) {
        if (!TextUtils.isEmpty(title)) {
            if (mTitleTextView == null) {
                mTitleTextView = AppCompatTextView(context)
                mTitleTextView?.apply {
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END

                    // Set in sp. A text appearance applied below may replace this size.
                    textSize = 20F

                    val layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )

                    // This is Toolbar.LayoutParams, and Gravity.CENTER centers the title in the
                    // bar.
                    layoutParams.gravity = Gravity.CENTER
                    addView(this, layoutParams)
                }
            }
            // The appearance and color are reapplied on every non-empty title. The color comes
            // second, so an explicit color overrides the appearance's color.
            if (mTitleTextAppearance != 0) {
                mTitleTextView?.run {
                    TextViewCompat.setTextAppearance(this, mTitleTextAppearance)
                }
            }
            if (mTitleTextColor != null) {
                mTitleTextView?.run {
                    setTextColor(mTitleTextColor)
                }
            }
        } else {
            // Once removed, the view is rebuilt fresh by the next non-empty title.
            mTitleTextView?.run {
                removeView(this)
            }
            mTitleTextView = null
        }
        mTitleTextView?.apply {
            text = title
        }
        mTitleText = title
    }

    override fun getTitle(): CharSequence? {
        return mTitleText
    }

    /**
     * With no title view yet, the color is only stored until setTitle creates the view.
     */
    override fun setTitleTextColor(color: ColorStateList) {
        mTitleTextColor = color
        mTitleTextView?.run {
            setTextColor(color)
        }
    }
}
