/*
 * Shows a list of widgets and lets the user reorder them in an edit mode. onCreate copies the
 * widgets from the navigation graph argument's default value into widgetsList, and initView hands
 * a copy of it to the adapter. The Edit button toggles between entering edit mode and leaving it;
 * leaving renumbers each widget's order by its current position and sends the list to the view
 * model. When livePutWidgets reports success, the shared widget list is replaced and an update is
 * requested. Cancel undoes unsaved moves by sorting on the stored order.
 */
package net.cyritro.campusdigital.view.fragment.service

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.EditingWidgetsFragmentBinding
import net.cyritro.campusdigital.view.adapter.EditingWidgetsAdapter
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigital.viewmodel.Status
import net.cyritro.campusdigital.viewmodel.UpdateCallsViewModel
import net.cyritro.campusdigital.viewmodel.home.widgets.EditingWidgetsViewModel
import net.cyritro.campusdigitalservices.data.WidgetsData

class EditingWidgetsFragment : BaseDataBindingFragment<EditingWidgetsFragmentBinding>() {

    companion object {
        const val KEY_WIDGETS_LIST = "key_widgets_list"
        const val KEY_NAVIGATION_MODEL = "key_navigation_model"
    }

    private val widgetsList: ArrayList<WidgetsData> = ArrayList()
    private lateinit var editingWidgetsAdapter: EditingWidgetsAdapter
    private lateinit var viewModel: EditingWidgetsViewModel
    private var isEdit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The widgets list arrives as the default value of the graph argument
        (NavHostFragment.findNavController(this).graph.arguments[KEY_WIDGETS_LIST]?.defaultValue as ArrayList<WidgetsData>).forEach {
            widgetsList.add(it)
        }
    }

    override fun getViewBinding() = EditingWidgetsFragmentBinding.inflate(layoutInflater)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment and must be assigned before livePutWidget,
        // which reads it.
        viewModel = ViewModelProvider(this).get(EditingWidgetsViewModel::class.java)
        livePutWidget()
        initView()
        initListener()
    }

    private fun initView(){
        binding.editingWidgetsFragmentRecyclerview.layoutManager = LinearLayoutManager(requireContext())
        var itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.message_separator)!!.let {
            itemDecoration.setDrawable(
                it
            )
        }
        binding.editingWidgetsFragmentRecyclerview.addItemDecoration(itemDecoration)
        // toList() passes a snapshot, so reordering inside the adapter never changes widgetsList.
        editingWidgetsAdapter = EditingWidgetsAdapter(widgetsList.toList())
        binding.editingWidgetsFragmentRecyclerview.adapter = editingWidgetsAdapter
    }

    private fun initListener(){
        binding.editingWidgetsFragmentBtEdit.setOnClickListener {
            // isEdit is flipped only after this branch, so the branch sees the state before the
            // click: false enters edit mode, true leaves it and saves.
            if (isEdit){
                exitModeEdit()
                updateOrdeWidgets()
            } else {
                inModeEdit()
            }
            isEdit = !isEdit
        }

        binding.editingWidgetsFragmentBtCancel.setOnClickListener {
            // Resetting isEdit here means the next Edit click enters edit mode again.
            isEdit = false
            exitModeEdit()
            cancelModeEdit()
        }
    }

    private fun updateOrdeWidgets(){
        var newList : ArrayList<WidgetsData> = ArrayList()
        // The order value is rebuilt from the adapter's current position. For example, if the user
        // drags A(0), B(1), C(2) into C, A, B, the new list holds C(0), A(1), B(2). Every entry
        // gets "entity" as its last field.
        editingWidgetsAdapter.widgetsList.forEachIndexed { index, widgetsData ->
                newList.add(WidgetsData(
                    widgetsData.key,
                    widgetsData.name,
                    widgetsData.serviceName,
                    index,
                    widgetsData.size,
                    widgetsData.type,
                    "entity"))
        }
        viewModel.putWidgets(newList)
        // The adapter receives its own copy, so it does not share newList with the view model.
        editingWidgetsAdapter.setWidgetsList(ArrayList(newList))
    }

    private fun exitModeEdit(){
        binding.editingWidgetsFragmentBtCancel.gone()
        editingWidgetsAdapter.setEdit(false)
        binding.editingWidgetsFragmentBtEdit.text = "Editar"
    }

    private fun inModeEdit(){
        binding.editingWidgetsFragmentBtEdit.text = "Terminado"
        editingWidgetsAdapter.setEdit(true)
        binding.editingWidgetsFragmentBtCancel.visible()
    }

    private fun cancelModeEdit(){
        // This sorts by the order saved at the last successful edit, which undoes unsaved drags.
        // For example, C(2), A(0), B(1) returns to A, B, C.
        val newList = editingWidgetsAdapter.widgetsList.sortedWith(compareBy { it.order })
        editingWidgetsAdapter.setWidgetsList(newList)
        editingWidgetsAdapter.notifyDataSetChanged()
    }

    private fun livePutWidget(){
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Statuses other than SUCCESS and LOADING leave the progress bar unchanged.
        viewModel.livePutWidgets.observe(viewLifecycleOwner, { result ->
            when(result.status){
                Status.SUCCESS -> {
                    setStatusLoading(false)
                    result.data?.let {
                        WidgetListInstance.changeWidgetList(it)
                        // If updateCallsViewModel is null, no update is requested, but the shared
                        // list is still replaced.
                        UpdateCallsViewModel.updateCallsViewModel?.needUpdateWidgetsList()
                    }
                }
                Status.LOADING -> setStatusLoading(true)
                else -> {}
            }
        })
    }

    private fun setStatusLoading(isLoading: Boolean) = if (isLoading) binding.editingWidgetsFragmentProgressbar.visible() else binding.editingWidgetsFragmentProgressbar.gone()


    override fun getClassSimpleName() = EditingWidgetsFragment::class.simpleName
}
