/*
 * Binds a list of MessageModel items into rows inflated from message_content_cell. Each row gets a
 * title, a body, a relative send-date label, an icon, event date and time, a read or unread
 * background and an optional action button. onBindViewHolder stores the holder being bound in a
 * field, and the private helpers write to that field, so they only make sense during a bind. Row
 * and button clicks are forwarded to the MessageItemClick listener passed in. updateMessageList
 * replaces the list contents in place and redraws all rows.
 */
package net.cyritro.campusdigital.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.view.customview.message.CustomRippleDrawable
import net.cyritro.campusdigital.view.customview.message.SetMessageContent
import net.cyritro.campusdigital.view.utils.DateUtil
import net.cyritro.campusdigital.view.utils.DaysInTextFormat

class MyMessageRecyclerViewAdapter(
    private val messageList: ArrayList<MessageModel>,
    private val context: Context,
    private val messageItemClickListener: MessageItemClick
) : RecyclerView.Adapter<MyMessageRecyclerViewAdapter.MessageHolder>() {

    /**
     * Looks up the row's child views once per inflated row, so binding a recycled row reuses them
     * without calling findViewById again.
     */
    class MessageHolder (view: View) : RecyclerView.ViewHolder(view) {
        val iconSantanderBenefit: View = view.findViewById(R.id.message_icon_santander_benefits)
        val title: TextView = view.findViewById(R.id.message_title)
        val eventDate: TextView = view.findViewById(R.id.message_event_date)
        val eventTime: TextView = view.findViewById(R.id.message_Time)
        val layoutEventDate: View = view.findViewById(R.id.message_event_date_layout)
        val layoutEventTime: View = view.findViewById(R.id.message_event_time_layout)
        val contentMessage: TextView = view.findViewById(R.id.message_content)
        val dateSend: TextView = view.findViewById(R.id.message_date_send)
        val buttonContainerLayout: View = view.findViewById(R.id.message_button_container_layout)
        val button: Button = view.findViewById(R.id.messsage_button)
        val cellView: View = view.findViewById(R.id.message_cell_linearLayout)
    }

    /**
     * Receives the MessageModel bound to the clicked row, either for a tap on the whole row or for
     * a tap on its action button.
     */
    interface MessageItemClick {
        fun onClickMessageItem(message: MessageModel)
        fun onClickMessageButton(message: MessageModel)
    }

    /**
     * One instance is shared by every bind; it is given the target views on each call instead of
     * keeping a row of its own.
     */
    private val setMessageContent = SetMessageContent(context, null)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.message_content_cell, parent, false)
        return MessageHolder(view)
    }

    // Holder currently being bound; set in onBindViewHolder before filling its content
    private lateinit var holder: MessageHolder
    /**
     * The holder is stored before the helper runs because setMessageContent and setCellView write
     * to this.holder instead of taking it as a parameter.
     */
    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        if (messageList.size!= 0) {
            this.holder = holder
            setMessageContent(position)
        }
    }

    private fun setMessageContent(position: Int) {
        val model = messageList[position]
        holder.title.text = model.notification.title
        holder.contentMessage.text = model.notification.body

        // The send date is compared with the current UTC date-time, and DaysInTextFormat turns the
        // day difference into a localized label.
        val dateSend = DateUtil.differenceBetweenDays(model.date, DateUtil.getCurrentDateTimeAccordingToUTC())
        val dateTitle = DaysInTextFormat.getDateInString(dateSend, context)
        holder.dateSend.text = dateTitle

        setMessageContent.setIconSantander(model.messageLegalTermsType, holder.iconSantanderBenefit)
        setMessageContent.setEventDate(model.eventDate, holder.layoutEventDate, holder.layoutEventTime, holder.eventTime, holder.eventDate)

        setCellView(model.view, model)
    }

    /**
     * Read rows get a fixed drawable and unread rows get a ripple drawable. The tag records a
     * drawable resource id in both cases, so the read state can be read back from the view.
     */
    private fun setCellView(isView: Boolean, message: MessageModel) {
        if (isView) {
            holder.cellView.setBackgroundResource(R.drawable.message_view_notification_background)
            holder.cellView.tag = R.drawable.message_view_notification_background
        } else {
            holder.cellView.background = CustomRippleDrawable.getRippleNotViewNotification(context)
            holder.cellView.tag = R.drawable.message_not_view_notification_background
        }

        // Listeners are reassigned on every bind so that a recycled row reports its current
        // message and not the one it showed before.
        holder.cellView.setOnClickListener {
            messageItemClickListener.onClickMessageItem(message)
        }

        // The button and its container appear only when the message carries a buttonConfig, and
        // its label is shown as the button text.
        if (message.buttonConfig != null) {
            holder.buttonContainerLayout.visibility = View.VISIBLE
            holder.button.text = message.buttonConfig?.label
            holder.button.setOnClickListener {
                messageItemClickListener.onClickMessageButton(message)
            }
        } else {
            holder.buttonContainerLayout.visibility = View.GONE
        }
    }

    /**
     * The list given to the constructor is changed in place, so any other holder of that reference
     * also sees the new contents. notifyDataSetChanged then rebinds every visible row.
     */
    fun updateMessageList(messageList: ArrayList<MessageModel>) {
        this.messageList.clear()
        this.messageList.addAll(messageList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int { return messageList.size }
    /**
     * The id is the position, so ids follow row positions rather than message identity.
     */
    override fun getItemId(position: Int): Long { return position.toLong() }

}
