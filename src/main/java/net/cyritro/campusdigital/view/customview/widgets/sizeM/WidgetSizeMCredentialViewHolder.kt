/*
 * A RecyclerView holder that fills the credential widget card. bind first colours the card. If
 * loading succeeded and data is present, it shows the title, photo, names and indicator icons and
 * wires the click. Otherwise it shows the title and a progress view. The names are shrunk to a
 * smaller text size when they are estimated to be too long for one line. The title comes from a
 * string resource whose placeholder is replaced by the entity name.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeM

import android.text.TextPaint
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.CampusLiteConfigController
import net.cyritro.campusdigital.databinding.WidgetCredentialBinding
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigitalservices.data.WidgetsData

class WidgetSizeMCredentialViewHolder constructor(
    private val binding: WidgetCredentialBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        widgetData: WidgetsData,
        isWidgetCreditsLoadedSuccess: Boolean,
        widgetCredentialData: WidgetsCredential?,
        mainColor: Int,
        visibleColorInMainBG: Int,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener
    ) {
        // Colours are applied first, so both the loaded and loading states use the given palette.
        setCustomColor(binding, mainColor, visibleColorInMainBG)
        if (isWidgetCreditsLoadedSuccess) {
            // A successful load with null data only gets the colours, so the other views keep
            // whatever this recycled holder showed before.
            widgetCredentialData?.let {
                setTitle()
                setPhoto(widgetCredentialData)
                setNames(binding, widgetCredentialData)
                setStatusSuccess()
                setVisibleAccessControl(widgetCredentialData)
                setSantanderBrandLogo(widgetCredentialData)
                // The click reports the widget's key and type rather than any credential field.
                itemView.setOnClickListener {
                    clickListener.onWidgetItemClick(widgetData.key, widgetData.type)
                }
            }
        } else {
            setTitle()
            setStatusLoading(binding)
        }
    }

    private fun setNames(
        binding: WidgetCredentialBinding,
        widgetCredentialData: WidgetsCredential
    ) {
        val givenName = widgetCredentialData.givenName
        val surname = widgetCredentialData.surnames

        val paintGivenName = binding.widgetCredentialGivenName.paint
        // Estimates how many characters of this text fit on one line at the view's current paint.
        val maxLineGivenName = getLineMaxNumberLetter(givenName, paintGivenName)
        val paintSurname = binding.widgetCredentialSurnames.paint
        val maxLineSurname = getLineMaxNumberLetter(surname, paintSurname)

        val textSizeSmall = itemView.context.resources.getDimension(R.dimen._12sdp)
        val textSizeNormal = itemView.context.resources.getDimension(R.dimen._16ssp)

        // Sizes are in pixels because getDimension already resolves to px. For example, with a
        // capacity of 12, a 15-letter given name gets _12sdp, while a 10-letter one gets _16ssp.
        binding.widgetCredentialGivenName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (givenName.length > maxLineGivenName) textSizeSmall else textSizeNormal
        )
        binding.widgetCredentialSurnames.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (surname.length > maxLineSurname) textSizeSmall else textSizeNormal
        )
        binding.widgetCredentialGivenName.text = givenName
        binding.widgetCredentialSurnames.text = surname
    }

    /**
     * Invisible rather than gone, so hiding the icon does not shift the other views.
     */
    private fun setVisibleAccessControl(widgetCredentialData: WidgetsCredential) {
        if (widgetCredentialData.accessControl) {
            binding.widgetCredentialAccessControl.visible()
        } else {
            binding.widgetCredentialAccessControl.invisible()
        }
    }

    private fun setSantanderBrandLogo(widgetCredentialData: WidgetsCredential) {
        if (widgetCredentialData.santanderBrandLogo) {
            binding.widgetCredentialSantanderLogo.visible()
        } else {
            binding.widgetCredentialSantanderLogo.invisible()
        }
    }

    private fun setCustomColor(binding: WidgetCredentialBinding, mainColor: Int ,visibleColorInMainBG: Int) {
        binding.widgetCredentialCardView.setCardBackgroundColor(mainColor)
        binding.widgetCredentialSantanderLogo.setColorFilter(visibleColorInMainBG)
        binding.widgetCredentialGivenName.setTextColor(visibleColorInMainBG)
        binding.widgetCredentialSurnames.setTextColor(visibleColorInMainBG)
        binding.widgetCredentialAccessControl.setColorFilter(visibleColorInMainBG)
    }

    private fun setPhoto(widgetCredentialData: WidgetsCredential) {
        // The same drawable serves as placeholder while loading and as the image on failure. The
        // loaded photo is cropped to a circle and decoded at full ARGB_8888 quality.
        Glide.with(itemView.context)
            .load(widgetCredentialData.photo)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .placeholder(R.drawable.ic_placeholder_detalle)
            .error(R.drawable.ic_placeholder_detalle)
            .circleCrop()
            .into(binding.widgetCredentialPhoto)
    }

    /**
     * Average glyph width is the measured text width divided by its length. Space is the card
     * width minus a 24sdp start padding, and the result is that space divided by the average,
     * truncated. For example, 200 px over 10 letters gives 20 px per letter; a 300 px card minus
     * 60 px leaves 240 px, so the result is 12.
     */
    private fun getLineMaxNumberLetter(text: String, paint: TextPaint): Int {
        val averageSizeLetters = paint.measureText(text) / text.length
        val widthCard =  itemView.context.resources.getDimensionPixelSize(R.dimen.widgets_cardView_size_m_width)
        val paddingStart = itemView.context.resources.getDimensionPixelSize(R.dimen._24sdp)
        val availableLineSpace = widthCard - paddingStart
        return (availableLineSpace / averageSizeLetters).toInt()
    }

    /**
     * The content is shown and the progress view is hidden. Invisible keeps the progress view's
     * space, so the layout does not jump between states.
     */
    private fun setStatusSuccess() {
        binding.widgetCredentialTvParentView.visible()
        binding.widgetCredentialSantanderLogo.visible()
        binding.widgetCredentialPhoto.visible()
        binding.widgetCredentialProgressCarousel.invisible()
    }

    /**
     * The inverse of setStatusSuccess, used while credits are still loading.
     */
    private fun setStatusLoading(binding: WidgetCredentialBinding) {
        binding.widgetCredentialTvParentView.invisible()
        binding.widgetCredentialSantanderLogo.invisible()
        binding.widgetCredentialPhoto.invisible()
        binding.widgetCredentialProgressCarousel.visible()
    }

    /**
     * Built from the resource on each bind, so the entity name always reflects the current config.
     */
    private fun setTitle() {
        val title = itemView.context.getString(R.string.widgets_credential_name).replaceTextToEntityName(
            CampusLiteConfigController.getInstance().getEntityName(itemView.context)
        )
        binding.widgetCredentialUnderTitle.text = title
    }

    // Replaces the ==...== placeholder in the text with the entity name
    private fun String.replaceTextToEntityName(entityName: String): String {
        // The pattern matches one or two '=', the shortest run of characters, then '=='. replace
        // substitutes every match, so "Card ==X== of ==Y==" gets two separate replacements. Text
        // without a match is returned unchanged.
        val regex = Regex("==?.*?==")
        return this.replace(regex, entityName)
    }
}
