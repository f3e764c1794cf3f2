/*
 * Turns the unit-and-count pair produced by DateUtil.differenceBetweenDays into display text by
 * joining the number with a localized unit word from string resources. The enum value chooses
 * singular or plural wording, and the count is printed unchanged.
 */
package net.cyritro.campusdigital.view.utils

import android.content.Context
import net.cyritro.campusdigital.R

object DaysInTextFormat {

    enum class TextFormat {
        DAY, DAYS, HOUR, HOURS, MINUTE, MINUTES
    }

    /**
     * dayValue holds the count for whichever unit textFormat names, not only days.
     */
    data class TextFormatWithValue(val textFormat: TextFormat, val dayValue: Long)

    fun getDateInString(textFormat: TextFormatWithValue, context: Context) =
        textFormat.let { textFormatWithValue ->
            val dayValue = textFormatWithValue.dayValue
            when (textFormatWithValue.textFormat) {
                TextFormat.DAY -> dayValue.toString() + " " + context.getString(R.string.message_day)
                TextFormat.DAYS -> dayValue.toString() + " " + context.getString(R.string.message_days)
                TextFormat.HOUR -> dayValue.toString() + " " + context.getString(R.string.message_hour)
                TextFormat.HOURS -> dayValue.toString() + " " +context.getString(R.string.message_hours)
                TextFormat.MINUTE -> dayValue.toString() + " " +context.getString(R.string.message_minute)
                else -> dayValue.toString() + " " +context.getString(R.string.message_minutes)
            }
        }

}
