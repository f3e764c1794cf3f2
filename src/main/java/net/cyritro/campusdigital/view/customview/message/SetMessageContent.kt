/*
 * Fills a message's event views from a stored EventDate: an icon that depends on the legal terms
 * type, a date row, a time row and an optional location row. The stored date comes from the
 * constructor or is replaced by the five-argument setEventDate, which then calls the six-argument
 * form. Every private helper reads that field, so it must be set before they run.
 */
package net.cyritro.campusdigital.view.customview.message

import android.content.Context
import android.view.View
import android.widget.TextView
import com.cyritro.campusdigitaluiresources.utils.gone
import com.cyritro.campusdigitaluiresources.utils.visible
import net.cyritro.campusdigital.domain.data.message.EventDate
import net.cyritro.campusdigital.models.MessageLegalTermsType
import net.cyritro.campusdigital.view.utils.DateUtil

class SetMessageContent
(private val context: Context, private var evenDate: EventDate?) {

    // ENTITY terms hide the icon, and every other type shows it.
    fun setIconSantander(messageLegalTermsType: MessageLegalTermsType, iconSantanderBenefit: View) {
        if (messageLegalTermsType == MessageLegalTermsType.ENTITY) iconSantanderBenefit.gone()
        else iconSantanderBenefit.visible()
    }

    fun setEventDate(
        evenDate: EventDate?,
        layoutEventDate: View,
        layoutEventTime: View,
        eventTime: TextView,
        eventDate: TextView
    ) {
        // The field is replaced first because the overload below reads only the field. Passing
        // null location views leaves the location row untouched.
        this.evenDate = evenDate
        setEventDate(
            layoutEventDate,
            layoutEventTime,
            eventTime,
            eventDate,
            null,
            null
        )
    }

    fun setEventDate(
        layoutEventDate: View,
        layoutEventTime: View,
        eventTime: TextView,
        eventDate: TextView,
        layoutLocation: View?,
        location: TextView?
    ) {
        // Location is handled before the null check, so its row is hidden even when there is no
        // event date, as long as its views are given.
        setLocationText(layoutLocation, location)
        if (evenDate == null) {
            layoutEventDate.visibility = View.GONE
            layoutEventTime.visibility = View.GONE
        } else {
            setEventDateText(layoutEventDate, eventDate)
            // A null allDay counts as not all-day, so the time row is hidden only when allDay is
            // exactly true.
            if (evenDate?.allDay != true) setEventTimeText(layoutEventTime, eventTime)
            else layoutEventTime.visibility = View.GONE
        }
    }

    private fun setLocationText(view_location: View?, view_location_text: TextView?) {
        if (evenDate?.location == null) {
            view_location?.visibility = View.GONE
        } else {
            view_location?.visibility = View.VISIBLE
            view_location_text?.text = evenDate?.location
        }

    }

    private fun setEventDateText(view_event_date: View, view_event_date_text: TextView) {
        view_event_date.visibility = View.VISIBLE
        val dateStart = DateUtil.dateEventOnlyDate(evenDate!!.dateStart)
        if (evenDate?.dateEnd != null) {
            val dateEnd = DateUtil.dateEventOnlyDate(evenDate!!.dateEnd!!)
            // With an end date the text is the start and end joined by a hyphen, without spaces;
            // otherwise it shows only the start.
            view_event_date_text.text = dateStart + "-" + dateEnd
        } else view_event_date_text.text = dateStart

    }

    private fun setEventTimeText(view_event_time: View, view_event_time_text: TextView) {
        view_event_time.visibility = View.VISIBLE
        try {
            val dateStart = DateUtil.dateEventOnlyHour(evenDate!!.dateStart)
            if (evenDate?.dateEnd != null) {
                val dateEnd = DateUtil.dateEventOnlyHour(evenDate!!.dateEnd!!)
                view_event_time_text.text = dateStart + "-" + dateEnd
            } else view_event_time_text.text = dateStart
        } catch (exception: Exception) {
            view_event_time.gone()
        }
    }

}
