/*
 * Binds one row for each HidInfoCardModel in the given list, showing the label, the number and an
 * optional release date. onBindViewHolder stores the holder in a field, and setInfo then writes
 * into that field. Because of this, the two steps must run in that order for each bind. Date text
 * is built from a resource string through the Context passed in.
 */
package net.cyritro.campusdigital.hid.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.ItemHidInfoBinding

class HidInformationAdapter(
    private val cardsList: ArrayList<HidInfoCardModel>, private val context: Context
) : RecyclerView.Adapter<HidInformationAdapter.InfoHolder>() {

    /**
     * Set just before each setInfo call, so it always refers to the holder being bound at that
     * moment.
     */
    private lateinit var holder: InfoHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoHolder {
        return InfoHolder(
            ItemHidInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return cardsList.size
    }

    override fun onBindViewHolder(holder: InfoHolder, position: Int) {
        if (cardsList.isNotEmpty()) {
            // setInfo reads this field rather than taking the holder as a parameter, so it must be
            // assigned first.
            this.holder = holder

            setInfo(position)
        }
    }

    private fun setInfo(position: Int) {
        val card = cardsList[position]

        holder.tvKeyLabel.text = card.keyLabel
        holder.tvKeyNumber.text = card.keyNumber

        // Only a non-null date sets the date view visible and fills it. A null date hides that
        // view.
        card.generationDate?.let {
            holder.tvDateGeneration.visibility = View.VISIBLE
            // The release-date label from resources is joined directly with the date text, with no
            // separator added.
            holder.tvDateGeneration.text =
                context.resources.getString(R.string.hid_key_release_date) + card.generationDate
        } ?: run { holder.tvDateGeneration.visibility = View.GONE }
    }

    /**
     * Keeps the three text views of one inflated row, so binding does not look them up again.
     */
    class InfoHolder(itemHidInfoBinding: ItemHidInfoBinding) :
        RecyclerView.ViewHolder(itemHidInfoBinding.root) {
        val tvDateGeneration: AppCompatTextView = itemHidInfoBinding.tvDateGeneration
        val tvKeyLabel: AppCompatTextView = itemHidInfoBinding.tvKeyLabel
        val tvKeyNumber: AppCompatTextView = itemHidInfoBinding.tvKeyNumber
    }
}
