/*
 * Checks how DateUtil turns a message's age into a text format and value, and how it gives an
 * event's date and hour in the device zone. The default time zone is restored after each test,
 * because the event test changes it.
 */
package net.cyritro.campusdigital.view.utils

import java.util.Date
import java.util.TimeZone
import net.cyritro.campusdigital.view.utils.DaysInTextFormat.TextFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** How old a message reads in the list, and its event's day and hours in the detail. */
class DateUtilTest {
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun aMessageAgeIsItsLargestWholeUnitSingularOnlyForOne() {
        val sent = DateUtil.dateSendTimeToLong("15/12/2026 09:30")
        fun age(ms: Long) = DateUtil.differenceBetweenDays("15/12/2026 09:30", Date(sent + ms)).let { it.textFormat to it.dayValue }
        val minute = 60_000L
        // Trace: 3 days and 5 minutes give DAYS 3; 1500 minutes, just over a day, give DAY 1; 150
        // minutes give HOURS 2; 61 minutes give HOUR 1; one minute gives MINUTE; zero gives
        // MINUTES 0, so the plural is used for zero.
        assertEquals(TextFormat.DAYS to 3L, age(3 * 1440 * minute + 5 * minute))
        assertEquals(TextFormat.DAY to 1L, age(1500 * minute))
        assertEquals(TextFormat.HOURS to 2L, age(150 * minute))
        assertEquals(TextFormat.HOUR to 1L, age(61 * minute))
        assertEquals(TextFormat.MINUTE to 1L, age(minute))
        assertEquals(TextFormat.MINUTES to 0L, age(0))
    }

    @Test
    fun anEventDateGivesItsDayAndItsHourInTheDeviceZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"))
        // 19:00 GMT in Madrid in December, one hour ahead, reads as 20:00 on the same day.
        assertEquals("18/12/2026", DateUtil.dateEventOnlyDate("Fri Dec 18 2026 19:00:00 GMT+0000"))
        assertEquals("20:00", DateUtil.dateEventOnlyHour("Fri Dec 18 2026 19:00:00 GMT+0000"))
    }
}
