/*
 * Custom ConstraintLayout that inflates a banner with an icon and a text, then lets callers set
 * the text and a light or dark color scheme. Each setter looks up its child views by id every time
 * it runs, so those ids must exist in the inflated layout. The String text setter returns the
 * banner so calls can be chained.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.qr

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import net.cyritro.campusdigital.accesscontrol.R
import net.cyritro.campusdigital.accesscontrol.presentation.qr.CampusDigitalQR.CampusDigitalQRMode

class QrInformativeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the layout's views become children of this banner and
        // findViewById on it can reach them.
        inflater.inflate(R.layout.campus_access_control_qr_informative_banner, this, true)
    }

    private fun setTextColor(color: Int): QrInformativeBanner {
        val textView =
            findViewById<TextView>(R.id.custom_informative_banner_tv_text)
        val imageView = findViewById<ImageView>(R.id.custom_informative_banner_iv_icon)
        textView.setTextColor(color)
        // SRC_IN tints only the icon's visible pixels with the text color, so icon and text always
        // match.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return this
    }

    private fun setContainerBackgroundColor(color: Int): QrInformativeBanner {
        val container =
            findViewById<ConstraintLayout>(R.id.custom_informative_banner_container)
        container.setBackgroundColor(color)
        return this
    }

    fun setMode(qrInformativeBannerMode: CampusDigitalQRMode) {
        when (qrInformativeBannerMode) {
            CampusDigitalQRMode.LIGHT -> {
                this.setTextColor(context.getColor(R.color.qr_template_banner_background_black))
                this.setContainerBackgroundColor(context.getColor(R.color.qr_template_banner_text_white))
            }
            CampusDigitalQRMode.DARK -> {
                this.setTextColor(context.getColor(R.color.qr_template_banner_background_white))
                this.setContainerBackgroundColor(context.getColor(R.color.qr_template_banner_text_black))
            }
            else -> {}
        }
    }

    fun setText(text: String): QrInformativeBanner {
        val textView =
            findViewById<TextView>(R.id.custom_informative_banner_tv_text)
        textView.text = text

        return this
    }

    /**
     * Resolves the resource id to a string and delegates; unlike the String overload it returns
     * nothing, so it cannot be chained.
     */
    fun setText(resString: Int) {
        val string = context.getString(resString)
        setText(string)
    }
}
