/*
 * Wraps one Material chip that shows the text of a SanInterest and recolours it whenever its
 * selection flag is assigned. The chip is built once, at construction. Assigning isSelected stores
 * the flag and calls customizeChip. That call picks either a main-colour-based highlight or the
 * fixed unselected resource colours.
 */
package net.cyritro.campusdigitalservices.presentation.custom

import android.content.Context
import android.content.res.ColorStateList
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.model.configuration.SanInterest
import net.cyritro.campusdigitalservices.presentation.utils.Utils

/**
 * Clase que tiene el propósito de crear un chip de acuerdo al interés adjunto
 */
class CustomTag(val context: Context, val interest: SanInterest, val position: Int) {

    /**
     * The context is wrapped in the light MaterialComponents theme so the Chip can resolve its
     * Material attributes from that theme, whatever the theme of the host context.
     */
    val chip: Chip = Chip(
        ContextThemeWrapper(
            context,
            R.style.Theme_MaterialComponents_Light
        )
    ).apply {
        setTextSize(14f)
        setChipCornerRadius(20F)
        setText(interest.interest)
    }

    var isSelected = false
        set(value) {
            // The initial false does not run this setter, so the chip keeps its theme colours
            // until isSelected is first assigned.
            field = value
            customizeChip(value)
        }

    /**
     * Calling this directly repaints the chip without changing isSelected, so afterwards the flag
     * and the colours can disagree.
     */
    fun customizeChip(isSelected: Boolean) {
        if (isSelected) {
            // The selected background comes from passing the main colour and the factor 0.25 to
            // Utils.getColorWithAlpha, and the text colour is chosen by Utils to suit that
            // main-colour background.
            chip.setChipBackgroundColor(
                ColorStateList.valueOf(
                    Utils.getColorWithAlpha(
                        Utils.getMainColor(chip.context),
                        0.25f
                    )
                )
            )
            chip.setTextColor(
                ColorStateList.valueOf(
                    Utils.getCustomColorForMainColorInBackground(
                        chip.context
                    )
                )
            )
        } else {
            // The unselected look uses two fixed colour resources, so it does not follow the main
            // colour.
            chip.setChipBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        chip.context,
                        R.color.unselectedInterestTagColorCampus
                    )
                )
            )
            chip.setTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        chip.context,
                        R.color.unselectedInterestTagTextColorCampus
                    )
                )
            )
        }
    }

}
