/*
 * Shows a settings screen as a vertical list of five menu options and sends a tapped option to its
 * destination. When the view is created it sets the inherited tokenExpiredListener, reads the
 * chevron tint, sets up the header and then builds the list. The order matters because
 * createOptions copies iconChevronRightColor into every row. The adapter calls back into
 * optionSelected, which maps each MenuOptionSettingItem to a MenuSelectionNavigation call using
 * this fragment's NavController. configureHeader and createOptions are open, so a subclass can
 * replace the header setup or the option set.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivitySettingSelectorBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment

open class SettingSelectionFragment : BaseDataBindingFragment<CampusServiceTemplateActivitySettingSelectorBinding>(),
    SettingSelectorListAdapter.SettingSelectorListAdapterInterface {

    private companion object {
        private val CLASS_SIMPLE_NAME: String? = SettingSelectionFragment::class.simpleName
    }

    override fun getClassSimpleName(): String? = CLASS_SIMPLE_NAME

    override fun getViewBinding(): CampusServiceTemplateActivitySettingSelectorBinding =
        CampusServiceTemplateActivitySettingSelectorBinding.inflate(layoutInflater)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Paints the root view returned by the base class with the template background color; the
        // safe call skips painting when that view is null.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            this?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    net.cyritro.campusdigitalservices.R.color.template_background_color
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the header and list are built, so the inherited tokenExpiredListener already
        // holds the value found from this fragment.
        this.tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(this)
        // Must run before initList: createOptions reads this field for every row, and the default
        // of 0 is a fully transparent color, so rows built earlier would get an invisible chevron.
        iconChevronRightColor = ContextCompat.getColor(
            requireContext(),
            net.cyritro.campusdigitalservices.R.color.campus_services_menu_chevron_right_color
        )
        configureHeader()
        initList()
    }

    /**
     * Chevron tint shared by every option row; it holds 0 until onViewCreated loads the color
     * resource.
     */
    var iconChevronRightColor: Int = 0


    /**
     * The header gets the selector title; back closes the menu container through
     * MenuSelectionNavigation with this fragment and its NavController, while close is ignored.
     */
    open fun configureHeader() {
        binding.templateSettingSelectorHeader.configure(
            getString(
                R.string.campus_services_setting_selector_title
            ), object : CampusDigitalHeaderListener {

                override fun onClickBack() {
                    MenuSelectionNavigation.closeMenuContainer(
                        this@SettingSelectionFragment,
                        findNavController()
                    )
                }

                override fun onClickClose() {
                    //NO-OP
                }
            }
        )
    }

    private fun initList() {
        binding.rvList.apply {
            // Vertical and not reversed, so the first option is drawn at the top.
            layoutManager = LinearLayoutManager(binding.rvList.context, RecyclerView.VERTICAL, false)
            val adapter = SettingSelectorListAdapter(this@SettingSelectionFragment)
            // toMutableList hands the adapter a new mutable list rather than the read-only list
            // built by createOptions.
            adapter.data = createOptions().toMutableList()
            this.adapter = adapter
            // A vertical DividerItemDecoration draws a separator between rows, using the
            // fragment's context for its default divider.
            addItemDecoration(DividerItemDecoration(this@SettingSelectionFragment.context, RecyclerView.VERTICAL))
        }
    }

    /**
     * List order is display order, for example MY_PROFILE is row 0 and CANCEL_BENEFITS is row 4.
     * Every entry has status true, so the adapter binds each row at full opacity with a click
     * listener.
     */
    open fun createOptions(): List<SettingSelectorListAdapter.OptionSettingModel> {
        return listOf(
            SettingSelectorListAdapter.OptionSettingModel(
                menuOptionSelected = MenuOptionSettingItem.MY_PROFILE,
                title = getString(R.string.campus_services_setting_selector_profile),
                status = true,
                color = iconChevronRightColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                menuOptionSelected = MenuOptionSettingItem.LEGAL_CONDITIONS,
                title = getString(R.string.campus_services_setting_selector_terms),
                status = true,
                color = iconChevronRightColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                menuOptionSelected = MenuOptionSettingItem.HELP_AND_ASSISTANCE,
                title = getString(R.string.campus_services_setting_selector_user_support),
                status = true,
                color = iconChevronRightColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                menuOptionSelected = MenuOptionSettingItem.MANAGE_COMMUNICATIONS,
                title = getString(R.string.campus_services_manage_comunications),
                status = true,
                color = iconChevronRightColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                menuOptionSelected = MenuOptionSettingItem.CANCEL_BENEFITS,
                title = getString(R.string.campus_services_setting_selector_cancel),
                status = true,
                color = iconChevronRightColor
            ),
        )
    }

    /**
     * Called by the adapter when an enabled row is tapped. The when is used as a statement, so a
     * value that matches no branch leads to no navigation.
     */
    override fun optionSelected(menuOptionSelected: MenuOptionSelected) {
        when (menuOptionSelected) {
            MenuOptionSettingItem.MY_PROFILE -> {
                MenuSelectionNavigation.navigateToMyData(findNavController())
            }
            MenuOptionSettingItem.CANCEL_BENEFITS -> {
                MenuSelectionNavigation.navigateToGDPRCancel(findNavController())
            }
            MenuOptionSettingItem.LEGAL_CONDITIONS -> {
                MenuSelectionNavigation.navigateToLegalConditionSubMenu(findNavController())
            }
            MenuOptionSettingItem.HELP_AND_ASSISTANCE -> {
                MenuSelectionNavigation.navigateToUserSupport(findNavController())
            }
            MenuOptionSettingItem.MANAGE_COMMUNICATIONS -> {
                MenuSelectionNavigation.navigateToManageCommunications(findNavController())
            }
        }
    }

}
