/*
 * Builds WidgetsAdapter over a five-widget list and reads back, for each position, the view type
 * it picks and the column span that WidgetRecyclerView's grid gives it. A second test parses a
 * debts reply with Gson and maps it to the small-card model. The adapter's other constructor
 * arguments are fixed to false, zero, INACTIVE and a click listener that does nothing, because
 * only the type and span choices are checked.
 */
package net.cyritro.campusdigital.view.adapter

import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.domain.data.widgets.debts.GetWidgetDebtsResponse
import net.cyritro.campusdigital.domain.data.widgets.debts.mapper.toDomain
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.models.widgets.WidgetSizeSModel
import net.cyritro.campusdigital.models.widgets.mapper.WidgetsSizeSMapper
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel
import net.cyritro.campusdigital.view.customview.widgets.WidgetRecyclerView
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.templateinit.Details
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's widget cards: which card and how many columns each widget of the list gets, and what the debts reply puts on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetCardsTest {

    /**
     * Every text field except size and type is the key itself, and order is 0.
     */
    private fun widget(key: String, size: String, type: String) = WidgetsData(key, key, key, 0, size, type, "entity")

    @Test
    fun eachWidgetGetsTheCardAndTheColumnsOfItsSizeAndKey() {
        val list = mutableListOf(widget("credential", "M", "data"), widget("debts", "S", "data"),
            widget("timetable", "M", "web"), widget("debts", "M", "data"), widget("map", "L", "web"))
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val adapter = WidgetsAdapter(activity, list, arrayListOf(),
            false, false, false, AccessStatus.INACTIVE, false, 0, 0,
            object : WidgetsAdapter.WidgetItemOnclickListener {
                override fun onWidgetItemClick(widgetKey: String, widgetsType: String, webDetails: Details?) {}
            })

        // Traced through the list: credential gets its own layout whatever its size, debts S gets
        // the small card, timetable M and debts M get the medium card, and map L gets -1.
        assertEquals(listOf(R.layout.widget_credential, R.layout.widget_size_s_layout, R.layout.widget_size_m_layout,
            R.layout.widget_size_m_layout, -1), list.indices.map(adapter::getItemViewType))
        // Home's grid: a small card takes one of the two columns, any other the whole row.
        val grid = WidgetRecyclerView(activity).apply { setActivity(activity); this.adapter = adapter }
        // The S card at index 1 spans one column, and every other position spans two, including
        // the -1 type at the end.
        assertEquals(listOf(2, 1, 2, 2, 2), list.indices.map((grid.layoutManager as GridLayoutManager).spanSizeLookup::getSpanSize))
    }

    @Test
    fun theDebtsReplyFillsTheSmallCard() {
        val reply = """{"data": {"details": {"icon": {"default": "https://campus.test/img/c62828.png"},
            "description": "2 pending: 30.00 EUR", "status": "#C62828", "badge": 2},
            "label": {"text": "Pending", "color": "#C62828"}},
            "result": {"result": "OK", "message": "Success", "code": 200}}"""
        val debts = Gson().fromJson(reply, GetWidgetDebtsResponse::class.java).data.toDomain()

        // The model takes badge 2, the icon's default URL, the label's text and colour, and the
        // title passed as the third argument; the first argument is null here.
        assertEquals(WidgetSizeSModel(2, "https://campus.test/img/c62828.png", WidgetsLabel("Pending", "#C62828"), "Payments"),
            WidgetsSizeSMapper.widgetDebtsToWidgetSizeSModel(null, debts, "Payments"))
    }
}
