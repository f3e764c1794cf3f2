/*
 * Represents one support tab that lists request types as radio rows. setData only stores the
 * options and the callback, which reach the list when onViewCreated builds the adapter, so setData
 * must be called first. Data set after that point is not pushed to the existing adapter.
 * clearSelected forwards to that adapter and throws if the view was never created, because the
 * adapter is lateinit.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.tabs

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportTypeModel
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateSupportTabBasicBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.UserSupportFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.UserSupportRadioGroupAdapter
import net.cyritro.campusdigitalservices.presentation.utils.Utils

class SupportBasicTabFragment : BaseDataBindingFragment<CampusServiceTemplateSupportTabBasicBinding>() {

    private var optionsList: List<UserSupportTypeModel> = mutableListOf()
    private lateinit var callback: UserSupportFragment.SupportRequestTypeListener
    private lateinit var recycleViewAdapter: UserSupportRadioGroupAdapter

    override fun getViewBinding() = CampusServiceTemplateSupportTabBasicBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String = SupportBasicTabFragment::class.java.simpleName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvSupport.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        recycleViewAdapter = UserSupportRadioGroupAdapter(Utils.getCustomColor(requireContext())).apply {

            data = optionsList.toMutableList()

            // callback is lateinit, so it is checked before use. Without setData the rows still
            // appear, but taps are reported to no listener.
            if(::callback.isInitialized){
                setListener(callback)
            }
        }
        binding.rvSupport.adapter = recycleViewAdapter
    }

    fun setData(dataInput: List<UserSupportTypeModel>, callback: UserSupportFragment.SupportRequestTypeListener) {
        optionsList = dataInput
        this.callback = callback
    }

    fun clearSelected() {
        recycleViewAdapter.clearSelected()
    }
}
