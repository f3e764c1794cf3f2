/*
 * Checks three helpers Home relies on: WidgetListInstance's shared list, the need-update flags of
 * web widgets, and StorageHelper's check for the day's first open. WidgetListInstance keeps its
 * state for the whole process. The first test therefore replaces its contents twice, to show that
 * the second call leaves nothing of the first. The keystore is installed before each test, and the
 * first-open check is then driven through its stored date.
 */
package net.cyritro.campusdigital.view.utils

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyritro.campusdigitaluiresources.utils.CampusDigitalSharedPreferences
import net.cyritro.campusdigital.controller.needUpdateCall.NeedUpdateWidgetsWebsData
import net.cyritro.campusdigital.controller.needUpdateCall.haveThisWidgetData
import net.cyritro.campusdigital.controller.needUpdateCall.isNeedUpdate
import net.cyritro.campusdigital.controller.needUpdateCall.setIfNeedUpdate
import net.cyritro.campusdigitalservices.data.WidgetsData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreStandIn

/** The rules Home and its analytics rest on: the shared widget list, the web widgets' need-update flags, the day's first open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeRulesTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    /**
     * order is the sort key, and size S and type data are fixed.
     */
    private fun widget(key: String, order: Int) = WidgetsData(key, "name $key", key, order, "S", "data", "entity")

    @Test
    fun theWidgetListIsReplacedInPlaceSortedByOrderAndAHidWidgetTurnsHidOn() {
        val shared = WidgetListInstance.widgetList
        WidgetListInstance.changeWidgetList(arrayListOf(widget("library", 3), widget("credential", 1), widget("debts", 2)))
        // The second list replaces the first entirely: library and debts are gone, and the rest
        // sort as credential 1, hid 2, web 3.
        WidgetListInstance.changeWidgetList(arrayListOf(widget("hid", 2), widget("web", 3), widget("credential", 1)))

        // It is still the same list object, so any holder of the earlier reference sees the new
        // contents.
        assertSame(shared, WidgetListInstance.widgetList)
        assertEquals(listOf("credential", "hid", "web"), shared.map { it.key })
        // A widget keyed hid turns hasHID on.
        assertTrue(WidgetListInstance.hasHID)
        assertEquals(2, WidgetListInstance.getWidgetByKey("hid")?.order)
        assertEquals(null, WidgetListInstance.getWidgetByKey("library"))
    }

    @Test
    fun aWebWidgetIsFetchedUntilItsOwnFlagIsCleared() {
        val flags = listOf(NeedUpdateWidgetsWebsData("library"), NeedUpdateWidgetsWebsData("timetable"))

        // Only the library flag is cleared, and timetable keeps its initial need-update state.
        setIfNeedUpdate(flags, "library", false)

        assertFalse(isNeedUpdate(flags, "library"))
        assertTrue(isNeedUpdate(flags, "timetable"))
        // An unknown key reports neither a needed update nor data, rather than failing.
        assertFalse(isNeedUpdate(flags, "discounts"))
        assertTrue(haveThisWidgetData(flags, "library"))
        assertFalse(haveThisWidgetData(flags, "discounts"))
    }

    @Test
    fun theFirstOpenOfTheDayIsTrueOnceADay() {
        // The first call of a day records the date and returns true; a second call on the same day
        // returns false.
        assertTrue(StorageHelper.isFirstOpenAppOfTheDay(context))
        assertFalse(StorageHelper.isFirstOpenAppOfTheDay(context))

        // The last first open was on an earlier day.
        CampusDigitalSharedPreferences.getConfigSharedPreferences(context, "shared_preferences_time_of_fist_open_app_of_the_day")
            .edit().putString("last_first_time_open_app", "01/01/2000").commit()
        assertTrue(StorageHelper.isFirstOpenAppOfTheDay(context))
        assertFalse(StorageHelper.isFirstOpenAppOfTheDay(context))
    }
}
