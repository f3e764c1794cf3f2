/*
 * Converts the app's date strings into epoch milliseconds, display text and elapsed-time summaries
 * using SimpleDateFormat. Message send dates use a day/month/year hour:minute pattern in the
 * device zone, while event dates use an English weekday/month pattern with a GMT offset.
 * differenceBetweenDays parses a send date and reduces the gap up to now into a single unit and
 * count, which DaysInTextFormat then renders. Each call builds fresh SimpleDateFormat instances,
 * so calls share no formatter state.
 */
package net.cyritro.campusdigital.view.utils

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    private const val FORMAT_HOUR_MINUTE = "HH:mm"
    private const val FORMAT_DAY_MOTHER_YEAR = "dd/MM/yyyy"
    private const val FORMAT_MESSAGE_EVENT_DATE = "EEE MMM dd yyyy HH:mm:ss 'GMT'Z"
    private const val FORMAT_MESSAGE_DATE_SEND = "dd/MM/yyyy HH:mm"
    private const val TIME_ZONE_UTC = "UTC"
    private const val TIME_FORMAT = "dd-MM-yyyy HH:mm:ss.SSS"
    /**
     * Milliseconds per minute, the unit of Date.time; the hour and day sizes derive from it as
     * 3,600,000 and 86,400,000.
     */
    private const val MIN_IN_NS = 60000
    private const val HOUR_IN_NS = MIN_IN_NS * 60
    private const val DAY_IN_NS = HOUR_IN_NS * 24

    fun differenceBetweenDays(
        sendDate: String,
        dateNow: Date
    ): DaysInTextFormat.TextFormatWithValue {
        val dateSendTimeToLong = dateSendTimeToLong(sendDate)
        // A send date that fails to parse becomes 0, so the difference then spans from the epoch
        // to now.
        val diff = dateNow.time - dateSendTimeToLong
        // Whole days come first, then hours and minutes come from the leftovers; for example, a
        // gap of 26h 5m gives 1 day, 2 hours and 5 minutes.
        val diffDay = diff / DAY_IN_NS
        val diffDayInMilliseconds = diff % DAY_IN_NS

        val diffHour = diffDayInMilliseconds / HOUR_IN_NS
        val diffHourInMilliseconds = diffDayInMilliseconds % HOUR_IN_NS

        val diffMinute = (diffHourInMilliseconds % HOUR_IN_NS) / MIN_IN_NS

        // Only the largest nonzero unit is reported, singular when its value is exactly 1; a
        // negative gap, with the send date after now, falls through to minutes with a value of
        // zero or below.
        return when {
            diffDay > 0L -> {
                if (diffDay == 1L) {
                    DaysInTextFormat.TextFormatWithValue(dayValue = diffDay, textFormat = DaysInTextFormat.TextFormat.DAY)
                } else {
                    DaysInTextFormat.TextFormatWithValue(dayValue = diffDay, textFormat = DaysInTextFormat.TextFormat.DAYS)
                }
            }
            diffHour > 0L -> {
                if (diffHour == 1L) {
                    DaysInTextFormat.TextFormatWithValue(dayValue = diffHour, textFormat = DaysInTextFormat.TextFormat.HOUR)
                } else {
                    DaysInTextFormat.TextFormatWithValue(dayValue = diffHour, textFormat = DaysInTextFormat.TextFormat.HOURS)
                }
            }
            else -> {
                if (diffMinute == 1L) {
                    DaysInTextFormat.TextFormatWithValue(dayValue = diffMinute, textFormat = DaysInTextFormat.TextFormat.MINUTE)
                } else {
                    DaysInTextFormat.TextFormatWithValue(dayValue = diffMinute, textFormat = DaysInTextFormat.TextFormat.MINUTES)
                }
            }
        }
    }

    fun dateSendTimeToLong(date: String): Long {
        val dateSdf = SimpleDateFormat(FORMAT_MESSAGE_DATE_SEND, Locale.getDefault())
        // The ParsePosition overload returns null on a mismatch instead of throwing, and null maps
        // to 0; any text after the pattern is ignored.
        return dateSdf.parse(date, ParsePosition(0))?.time ?: 0
    }

    private fun eventDateFormatTimeToLong(date: String): Long {
        // The English locale lets weekday and month names parse whatever the device language is.
        val dateSdf = SimpleDateFormat(FORMAT_MESSAGE_EVENT_DATE, Locale.ENGLISH)
        return dateSdf.parse(date, ParsePosition(0))?.time ?: 0
    }

    /**
     * An unparseable event date becomes epoch 0 and is formatted as that day in the device zone.
     */
    fun dateEventOnlyDate(date: String): String {
        return SimpleDateFormat(FORMAT_DAY_MOTHER_YEAR, Locale.getDefault()).format(
            Date(eventDateFormatTimeToLong(date))
        )
    }

    @Throws(ParseException::class)
    fun dateEventOnlyHour(date: String): String {
        return utcTimeToLocalTime(date)
    }

    /**
     * Formats the instant as UTC wall-clock text, then reparses that text in the device zone, so
     * the returned Date's local fields read UTC time; for example, at UTC+2 a local time of 12:00
     * yields a Date that prints 10:00 locally.
     */
    fun getCurrentDateTimeAccordingToUTC(timeFormatLong: Long? = null): Date {
        val calendar = if (timeFormatLong == null) Date() else Date(timeFormatLong)
        val simpleDateFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getTimeZone(TIME_ZONE_UTC)
        val dateUTC = simpleDateFormat.format(calendar)
        val simpleDateFormat2 = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
        val newDate = simpleDateFormat2.parse(dateUTC)
        return newDate ?: Date()
    }

    @Throws(ParseException::class)
    private fun utcTimeToLocalTime(utcTime: String): String {
        val format =
            SimpleDateFormat(FORMAT_MESSAGE_EVENT_DATE, Locale.ENGLISH)

        format.timeZone = TimeZone.getTimeZone(TIME_ZONE_UTC)

        // parse(String) throws ParseException when the text does not fit the pattern, which is why
        // dateEventOnlyHour declares @Throws.
        val date = format.parse(utcTime)

        val localTimeFormat =
            SimpleDateFormat(FORMAT_HOUR_MINUTE, Locale.getDefault())

        // Output is hours and minutes in the device zone, so an event at 10:00 GMT+0000 shows
        // 12:00 on a UTC+2 device.
        localTimeFormat.timeZone = TimeZone.getDefault()

        // If the date is null, return an empty value
        return date?.let {
            localTimeFormat.format(date)
        } ?: ""
    }
}
