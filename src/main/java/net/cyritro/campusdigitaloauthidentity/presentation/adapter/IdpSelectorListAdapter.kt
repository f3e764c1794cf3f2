/*
 * Shows one button per identity provider option in a list and passes the tapped option to a
 * callback. onCreateViewHolder inflates a fresh item binding for each row, and onBindViewHolder
 * receives that row's IdpOption. The button's click listener is built at bind time, so it captures
 * the option of the row it was bound to.
 */
package net.cyritro.campusdigitaloauthidentity.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener

import java.util.Locale

import net.cyritro.campusdigitaloauthidentity.databinding.CampusDigitalIdentityItemIdpBinding
import net.cyritro.campusdigitaloauthidentity.presentation.ui.base.RVAdapterBaseHolder
import net.cyritro.campusdigitaloauthidentity.presentation.ui.base.RecyclerViewAdapterBase

class IdpSelectorListAdapter(val callback : IdpSelectorListAdapterInterface) : RecyclerViewAdapterBase<IdpSelectorListAdapter.IdpOption, CampusDigitalIdentityItemIdpBinding>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVAdapterBaseHolder<CampusDigitalIdentityItemIdpBinding> {
        val binding = CampusDigitalIdentityItemIdpBinding.inflate(LayoutInflater.from(parent.context), parent,  false)
        return RVAdapterBaseHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RVAdapterBaseHolder<CampusDigitalIdentityItemIdpBinding>,
        position: Int,
        binding: CampusDigitalIdentityItemIdpBinding,
        bean: IdpOption
    ) {
        // Capitalises only the first character for display, using the default locale, so "google"
        // shows as "Google". The callback still receives the unchanged name.
        holder.binding.btnIdpItem.configure(bean.name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
            Locale.getDefault()) else it.toString() } ,
            listener = object : CampusDigitalButtonListener {
            override fun onClick() {
                callback.onIdpSelected(bean)
            }
        })
    }

    interface IdpSelectorListAdapterInterface {
        fun onIdpSelected(idpOption: IdpOption)
    }

    class IdpOption(val name: String)
}
