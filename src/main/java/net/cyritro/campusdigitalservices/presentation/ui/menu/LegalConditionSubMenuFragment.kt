/*
 * Shows a legal submenu built on SettingSelectionFragment. createOptions supplies two rows, the
 * legal notice and the privacy policy. configureHeader wires the header's back button to
 * navigateUp. optionSelected passes the tapped item to the terms web navigation.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import androidx.navigation.fragment.findNavController

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener

import net.cyritro.campusdigitalservices.R

class LegalConditionSubMenuFragment : SettingSelectionFragment() {

    override fun getClassSimpleName(): String? = LegalConditionSubMenuFragment::class.simpleName

    /**
     * The order of this list is the order the rows appear in. Each row carries its
     * LegalConditionSubMenuOptionItem, and optionSelected later gets that value back to pick the
     * page.
     */
    override fun createOptions(): List<SettingSelectorListAdapter.OptionSettingModel> {
        return listOf(
            SettingSelectorListAdapter.OptionSettingModel(
                menuOptionSelected = LegalConditionSubMenuOptionItem.LEGAL_NOTICE,
                title = getString(R.string.campus_services_legal_condition_submenu_legal_notice),
                status = true,
                color = iconChevronRightColor
            ),
            SettingSelectorListAdapter.OptionSettingModel(
                menuOptionSelected = LegalConditionSubMenuOptionItem.PRIVACY_POLICY,
                title = getString(R.string.campus_services_legal_condition_submenu_privacy),
                status = true,
                color = iconChevronRightColor
            )
        )
    }

    override fun configureHeader() {
        binding.templateSettingSelectorHeader.configure(
            title = getString(R.string.campus_services_setting_selector_terms),
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    val navController = findNavController()
                    navController.navigateUp()
                }

                // The close button is deliberately ignored, so back is the only way out through
                // the header.
                override fun onClickClose() {
                    //no-op
                }
            }
        )
    }

    override fun optionSelected(menuOptionSelected: MenuOptionSelected) {
        // The type check drops any option that is not a legal submenu item, so other
        // MenuOptionSelected values do nothing here.
        if (menuOptionSelected is LegalConditionSubMenuOptionItem){
            MenuSelectionNavigation.legalConditionSubMenuNavigateToTermsWeb(
                findNavController(),
                menuOptionSelected
            )
        }
    }
}
