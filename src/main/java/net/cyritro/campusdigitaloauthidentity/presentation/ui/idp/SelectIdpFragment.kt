/*
 * Lists the OAuth providers from the stored entity config and saves the one the user taps.
 * onViewCreated must run initConfig before initView, because initView reads
 * entityProviderConfigModel and onIdpSelected uses the lateinit preferences field. After saving,
 * the pick is reported to SelectIdpActivity through notifyIdpSelected. Any other host activity is
 * simply finished.
 */
package net.cyritro.campusdigitaloauthidentity.presentation.ui.idp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import net.cyritro.campusdigitaloauthidentity.R
import net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig.EntityProviderConfigSharedPref
import net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig.EntityProviderConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.databinding.CampusDigitalIdentityFragmentSelectIdpBinding
import net.cyritro.campusdigitaloauthidentity.model.EntityProviderConfigModel
import net.cyritro.campusdigitaloauthidentity.presentation.adapter.IdpSelectorListAdapter
import net.cyritro.campusdigitaloauthidentity.presentation.ui.base.BaseDataBindingFragment

class SelectIdpFragment : BaseDataBindingFragment<CampusDigitalIdentityFragmentSelectIdpBinding>(),
    IdpSelectorListAdapter.IdpSelectorListAdapterInterface {

    private var entityProviderConfigModel: EntityProviderConfigModel? = null
    private lateinit var entityProviderConfigSharedPref: EntityProviderConfigSharedPref

    override fun getViewBinding(): CampusDigitalIdentityFragmentSelectIdpBinding {
        return CampusDigitalIdentityFragmentSelectIdpBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String = "SelectIdpFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class returns the bound root.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The colour goes on the root returned by the base class, so the whole fragment is
        // painted.
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.cd_identity_template_background_color))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initView reads the model that initConfig loads.
        initConfig()
        initView()
    }

    private fun initConfig(){
        requireContext().let { context ->
            entityProviderConfigSharedPref = EntityProviderConfigSharedPrefImpl(context)
            entityProviderConfigModel = entityProviderConfigSharedPref.getEntityProviderConfig()
        }
    }

    private fun initView() {
        // With no stored config the title is set to null.
        binding.cdSelectIdpTvTitle.text = entityProviderConfigModel?.entityName
        initIdpList()
    }

    private fun initIdpList(){
        binding.rvIdpList.let { rvIdpList ->
            rvIdpList.layoutManager = LinearLayoutManager(rvIdpList.context, LinearLayoutManager.VERTICAL, false)
            val selectorList = IdpSelectorListAdapter(this)
            // The data is filled before the adapter is attached, so the first layout already shows
            // every option.
            selectorList.data = createAdapterList()
            rvIdpList.adapter = selectorList
        }
    }

    private fun createAdapterList(): List<IdpSelectorListAdapter.IdpOption> {
        val list = mutableListOf<IdpSelectorListAdapter.IdpOption>()
        // A null anywhere in the chain gives an empty list. Otherwise there is one option per
        // provider name, in config order, with duplicates kept.
        entityProviderConfigModel?.loginConfigurations?.oauth?.providers?.forEach { provider ->
            list.add(IdpSelectorListAdapter.IdpOption(provider.name))
        }
        return list
    }
    
    override fun onIdpSelected(idpOption: IdpSelectorListAdapter.IdpOption) {
        // Saved before notifying, so the activity's onDestroy check finds a stored selection even
        // if the login is later closed.
        entityProviderConfigSharedPref.saveIDPSelected(idpOption.name)
        val activity = requireActivity()
        if(activity is SelectIdpActivity){
            activity.notifyIdpSelected()
        } else {
            // Other hosts are only closed, and no listener is told.
            activity.finish()
        }
    }
}
