/*
 * Shows a progress bar on a full-screen loading view and blocks the system back button while that
 * view exists. The back callback is registered in onCreateView against the view lifecycle and is
 * removed again in onDestroyView, so back presses are only swallowed while the view is alive.
 */
package net.cyritro.campusdigital.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import net.cyritro.campusdigital.databinding.LoadingResponseFragmentBinding
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.setWitheStatusBar

class LoadingResponseFragment : BaseDataBindingFragment<LoadingResponseFragmentBinding>() {

    private lateinit var callBack : OnBackPressedCallback

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Swallows back presses while the response is loading
        callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        }
        // Passing viewLifecycleOwner ties the callback to the view's lifecycle, so the dispatcher
        // drops it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,callBack)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setWitheStatusBar()
    }

    override fun getViewBinding(): LoadingResponseFragmentBinding {
        return LoadingResponseFragmentBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loadingResponseProgressBar.visible()
    }

    override fun onDestroyView() {
        // Disabling the callback and then removing it by hand means no later back press reaches
        // the empty handler, whatever the lifecycle owner has already done.
        callBack.isEnabled = false
        callBack.remove()
        super.onDestroyView()
    }

    override fun getClassSimpleName(): String? = null

    companion object {
        /**
         * Tag string under which callers can add or find this fragment; nothing in this class
         * reads it.
         */
        const val LOADING_RESPONSE_FRAGMENT_TAG_NAME ="loading_response_fragment"
    }

}
