/*
 * Inflates the medium widget card layout into this frame and exposes setters that fill in its
 * badge, label, titles and status row. Each setter looks up its child view by id and shows, hides,
 * recolours or sets the text of it. For an AccessStatus, setIconAndTextStatusColorHid tints the
 * status icon and sets the description text. For ACTIVATING it also starts a main-thread Handler
 * loop that appends a dot to the description every 500 ms. The loop reposts itself until
 * removeRunnableActivatingDots cancels it, and a flag shared by the runnable and both helpers
 * keeps at most one post pending.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeM

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.cyritro.campusdigitaluiresources.utils.ColorUtils

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.WidgetSizeMCardViewBinding
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel
import net.cyritro.campusdigital.view.extensions.addBorder
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.ColorParse

class WidgetSizeMCardView : FrameLayout  {

    /**
     * Created on the first positive count and kept, so later counts only change its number.
     */
    private var badgeDrawable: BadgeDrawable? = null
    val binding: WidgetSizeMCardViewBinding
    private var accessStatus: AccessStatus? = null

    /**
     * Bound to the main looper so the runnable can touch views directly.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Guards against a second pending post, which would make the dots advance twice as fast.
     */
    private var isRunnableScheduled: Boolean = false
    /**
     * Each run adds one dot. Starting from a base text with no dots, the runs give one, two and
     * three dots; the fourth run would reach four, so the text resets to the base string. The
     * cycle therefore lasts about 2 s at 500 ms per step.
     */
    private val runnableActivatingDots = Runnable {
        mHandler.apply {
            val tvDescription = findViewById<TextView>(R.id.tv_text_description)
            val dot = "."
            tvDescription.text = tvDescription.text as String + dot
            if (tvDescription.text.contains("....")) {
                tvDescription.text = context.getString(R.string.hid_main_activing)
            }
            // This callback has run, so the next one may be posted
            isRunnableScheduled = false
            // Reposts the runnable, so the loop only stops through removeRunnableActivatingDots.
            animateActivatingDots()
        }
    }

    constructor (context: Context) : this(context, null)

    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Attaches the inflated layout to this frame, so the findViewById calls in the setters
        // search it.
        binding = WidgetSizeMCardViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A count of zero or less changes nothing, so an existing badge keeps its last number.
     */
    fun setWidgetBadge(numberBadge: Int) {
        if (numberBadge > 0) {
            if (badgeDrawable != null) {
                badgeDrawable!!.number = numberBadge
            } else {
                // The badge is styled from the XML resource first, and the text appearance and
                // offsets are applied on top of that style.
                badgeDrawable = BadgeDrawable.createFromResource(context, R.xml.widget_badge_style)
                val widgetFrame =
                    findViewById<FrameLayout>(R.id.widget_card_size_m_frameLayout)
                badgeDrawable!!.setTextAppearance(R.style.widgetCarView_size_m_badge)
                badgeDrawable?.apply {
                    badgeGravity = Gravity.START or Gravity.TOP
                    number = numberBadge
                    isVisible = true
                    verticalOffset = context.resources.getDimensionPixelOffset(R.dimen._13sdp)
                    horizontalOffset = context.resources.getDimensionPixelOffset(R.dimen._22sdp)
                    widgetFrame.foreground = this
                }
                // Binds the badge's bounds to widgetFrame, which is also its anchor.
                badgeDrawable?.let { BadgeUtils.attachBadgeDrawable(it, widgetFrame) }
            }
        }
    }

    fun setWidgetBadgeHid(showErrorBadgeHid: Boolean) {
        val lblHid = findViewById<TextView>(R.id.widget_size_m_label_badge_hid)
        if (showErrorBadgeHid) {
            lblHid.visible()
        } else {
            lblHid.gone()
        }
    }

    /**
     * A null label hides both the label and its backing copy; otherwise both are shown with the
     * same text.
     */
    fun setWidgetLabel(widgetLabel: WidgetsLabel?) {
        val labelView = findViewById<TextView>(R.id.widget_size_m_label_TextView)
        val labelViewBack = findViewById<TextView>(R.id.widget_size_m_label_TextViewBack)
        if (widgetLabel != null) {
            labelView.visible()
            labelViewBack.visible()
        } else {
            labelView.gone()
            labelViewBack.gone()
        }
        widgetLabel?.let {
            labelView.text = widgetLabel.text
            // An empty or malformed hexColor, such as a label sent without a colour, gives
            // transparent.
            val color = ColorParse.safeColorParse(widgetLabel.hexColor)
            // The label colour is passed once as-is and once at 0.2 alpha, so the second is a
            // translucent tint of the first. For example, a red label gets red plus pale red.
            labelView.addBorder(
                color,
                10f,
                ColorUtils.getColorWithAlpha(color, 0.2f)
            )
            // The backing copy uses white for both colour arguments.
            labelViewBack.addBorder(
                Color.WHITE,
                10f,
                Color.WHITE            )
            labelViewBack.text = widgetLabel.text
        }
    }

    fun setUnderTitleName(text: String) {
        findViewById<TextView>(R.id.widget_size_m_title).text = text
    }

    fun setTitleWidgetName(titleWidget: String?) {
        val titleWidgetView = this.findViewById<TextView>(R.id.widget_size_m_widget_title)
        // A null title uses invisible rather than gone, so the title keeps its space in the
        // layout.
        if (titleWidget != null) {
            titleWidgetView.visible()
            titleWidgetView.text = titleWidget
        } else titleWidgetView.invisible()
    }

    fun setIconStatusColor(statusHexColor: String?) {
        val status = this.findViewById<ImageView>(R.id.iv_status)
        val statusSeparator =
            this.findViewById<View>(R.id.widget_size_m_description_separation8dp)
        // Null hides the icon together with its separator; otherwise the hex string is parsed in
        // the #RRGGBB or #AARRGGBB form.
        if (statusHexColor != null) {
            statusSeparator.visible()
            status.visible()
            status.setColorFilter(
                Color.parseColor(statusHexColor)
            )
        } else {
            statusSeparator.gone()
            status.gone()
        }
    }

    fun setIconAndTextStatusColorHid(accessStatus: AccessStatus) {
        val status = this.findViewById<ImageView>(R.id.iv_status)
        val tvDescription = this.findViewById<TextView>(R.id.tv_text_description)
        val statusSeparator =
            this.findViewById<View>(R.id.widget_size_m_description_separation8dp)
        // The icon and separator are shown for every status. A status outside the four cases keeps
        // the previous tint and text.
        status.visible()
        statusSeparator.visible()
        this.accessStatus = accessStatus
        when (accessStatus) {
            AccessStatus.ACTIVE -> {
                ImageViewCompat.setImageTintList(status, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_circle)))
                tvDescription.text = context.getString(R.string.hid_main_active_text)
            }
            AccessStatus.INACTIVE -> {
                ImageViewCompat.setImageTintList(status, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.red_circle)))
                tvDescription.text = context.getString(R.string.hid_main_inactive_text)
            }
            AccessStatus.PAUSED -> {
                ImageViewCompat.setImageTintList(status, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange_circle)))
                tvDescription.text = context.getString(R.string.hid_main_paused_text)
            }
            AccessStatus.ACTIVATING -> {
                ImageViewCompat.setImageTintList(status, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange_circle)))
                tvDescription.text = context.getString(R.string.hid_main_activing)
                // Only this case starts the dot loop. Setting another status here does not stop a
                // running loop; removeRunnableActivatingDots does that.
                animateActivatingDots()
            }
            else -> {
            }
        }
    }

    private fun animateActivatingDots() {
        // The runnable clears the flag before calling here, so its own repost passes this check.
        if (!isRunnableScheduled) {
            mHandler.postDelayed(runnableActivatingDots, 500)
            isRunnableScheduled = true
        }
    }

    /**
     * Clears the flag as well, so a later ACTIVATING status can start the loop again.
     */
    fun removeRunnableActivatingDots() {
        if (isRunnableScheduled) {
            mHandler.removeCallbacks(runnableActivatingDots)
            isRunnableScheduled = false
        }
    }

    fun getCardView() : CardView {
        return this.findViewById(R.id.widget_cardView)
    }

}
