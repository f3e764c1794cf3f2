/*
 * Fills an information screen with one version label per module and sets up its header with a
 * title and a back action. Each label's text comes from its own VersionNameUtil getter. All of
 * this happens in onViewCreated, once the binding exists. The header's back button forwards to the
 * activity's back dispatcher, so it acts like the system back key, while its close button does
 * nothing. The companion factory stores two strings in the fragment arguments.
 */
package net.cyritro.campusdigital.view.fragment

import android.os.Bundle
import android.view.View
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentVersionsBinding
import net.cyritro.campusdigital.view.utils.VersionNameUtil

open class VersionsFragment : BaseDataBindingFragment<FragmentVersionsBinding>() {

    private var param1: String? = null
    private var param2: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The context is read once here and used for the header title string.
            val ctx = requireContext()
            with(tvVerApp){
                text = VersionNameUtil.getAppVersionName()
            }
            with(tvVerOauthIdentity){
                text = VersionNameUtil.getOauthVersionName()
            }
            with(tvVerPay){
                text = VersionNameUtil.getPaymentsVersionName()
            }
            with(tvVerService){
                text = VersionNameUtil.getServicesVersionName()
            }
            with(tvVerCredential){
                text = VersionNameUtil.getCredentialVersionName()
            }
            with(tvVerAccessControl){
                text = VersionNameUtil.getAccessControlVersionName()
            }
            with(fragmentVersionsHeader){
                configure(
                    ctx.getString(R.string.title_info_ver),
                    object : CampusDigitalHeaderListener{
                        override fun onClickBack() {
                            // Going through onBackPressedDispatcher lets any enabled back
                            // callbacks from the activity or its fragments run before the default
                            // back handling.
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }

                        // Close is left empty, so the back action is the only way to leave this
                        // screen from the header.
                        override fun onClickClose() {}
                    })
            }
        }
    }

    override fun getViewBinding(): FragmentVersionsBinding = FragmentVersionsBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String? = VersionsFragment::class.simpleName

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment VersionsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            VersionsFragment().apply {
                // Arguments are set before the fragment is attached, so the framework keeps them
                // if it recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
