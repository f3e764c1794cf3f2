/*
 * Custom card for a small-size widget. It inflates its layout into itself and exposes setters for
 * the badge, label, title, icon and progress spinner, each looking up its child view by id on
 * every call. The numeric badge and the exclamation badge share one TextView, so whichever setter
 * runs last decides its text and visibility. hideView clears the title, icon and spinner but
 * leaves the badge and label as they were.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeS

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.campusdigitaluiresources.utils.ColorUtils

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel
import net.cyritro.campusdigital.view.extensions.addBorder
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.ColorParse

class WidgetSizeSCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Text shown in the shared badge view when an error mark is requested instead of a count.
     */
    companion object {
        private const val EXCLAMATION_MARK = "!"
    }

    init {
        with(LayoutInflater.from(context)) {
            // The true flag attaches the inflated layout under this FrameLayout, so the
            // findViewById lookups below resolve against it.
            inflate(R.layout.widget_size_s_card_view, this@WidgetSizeSCardView, true)
        }
    }

    fun setWidgetBadge(numberBadge: Int) {
        val widgetBadge = findViewById<TextView>(R.id.widget_size_s_label_badge)
        // Only positive counts are shown: 3 shows "3", while 0 or a negative value hides the badge
        // entirely.
        if (numberBadge > 0) {
            widgetBadge.text = numberBadge.toString()
            widgetBadge.visible()
        } else widgetBadge.gone()
    }

    fun isShowBadgeExclamation(isShow: Boolean) {
        val widgetBadge = findViewById<TextView>(R.id.widget_size_s_label_badge)
        // Overwrites any count set by setWidgetBadge, because both use widget_size_s_label_badge.
        if (isShow) {
            widgetBadge.text = EXCLAMATION_MARK
            widgetBadge.visible()
        } else widgetBadge.gone()
    }

    fun setWidgetLabel(widgetLabel: WidgetsLabel?) {
        val label = findViewById<TextView>(R.id.widget_size_s_label_TextView)
        val labelBack = findViewById<TextView>(R.id.widget_size_s_label_TextViewBack)
        // Both label views are toggled together; a null label hides them with invisible() and
        // leaves their previous text in place.
        if (widgetLabel == null)
            label.invisible()
                .also { labelBack.invisible() }
        else
            label.visible()
                .also { labelBack.visible() }

        widgetLabel?.let {
            label.text = it.text
            // The background below is derived from this parsed colour with 0.2f passed as the
            // alpha, while the border keeps the full colour.
            val colorInt = ColorParse.safeColorParse(it.hexColor)
            val labelBorderColor = colorInt
            val labelBorderW = 10f
            val labelBorderBg = ColorUtils.getColorWithAlpha(colorInt, 0.2f)
            label.addBorder(labelBorderColor, labelBorderW, labelBorderBg)
            val labelBackBorderColor = Color.WHITE
            val labelBackBorderW = 10f
            val labelBackBorderBg = Color.WHITE
            // The second view gets the same text but a white border and white fill with the same
            // 10f width.
            labelBack.addBorder(labelBackBorderColor, labelBackBorderW, labelBackBorderBg)
            labelBack.text = it.text
        }
    }

    fun setTitle(text: String) {
        val title = findViewById<TextView>(R.id.widget_size_s_title)
        title.text = text
        title.visible()
    }

    fun setIcon(iconUrl: String) {
        val icon = findViewById<ImageView>(R.id.widget_size_s_icon)
        // Made visible before loading starts, so the view shows while Glide fetches the image
        // asynchronously.
        icon.visible()
        Glide.with(context)
            .load(iconUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(icon)
    }

    fun setVisibleProgress(isVisible: Boolean) {
        val progress = findViewById<ProgressBar>(R.id.widget_size_s_progress)
        if (isVisible) progress.visible()
        else progress.gone()
    }

    /**
     * Does not touch the badge or label views, so anything set on them earlier stays visible.
     */
    fun hideView() {
        val title = findViewById<TextView>(R.id.widget_size_s_title)
        val icon = findViewById<ImageView>(R.id.widget_size_s_icon)
        title.invisible()
        icon.gone()
        setVisibleProgress(false)
    }

}
