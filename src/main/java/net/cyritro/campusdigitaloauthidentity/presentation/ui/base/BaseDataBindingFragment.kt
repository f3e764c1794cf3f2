package net.cyritro.campusdigitaloauthidentity.presentation.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitaloauthidentity.R
import net.cyritro.campusdigitaloauthidentity.presentation.utils.setWitheStatusBar

/**
 * Base abstract class filter [Fragment] implement [SendEventListener], and offers empty implementation of [BaseDataBindingFragment.onError] fun
 *
 * @param V  type of view binding
 */
abstract class BaseDataBindingFragment<V : ViewBinding>() : Fragment(), SendEventListener {

  private var _binding: V? = null

  /**
   * Defines on which [ViewBinding] will work
   */
  abstract fun getViewBinding(): V

  abstract fun getClassSimpleName(): String

  /**
   * getter for [binding]
   * if [_binding] isn't null, returns [_binding]. if is null, throw exception
   */
  val binding: V
    get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Read once per view creation; binding is only valid from here until onDestroyView.
    _binding = getViewBinding()

    binding.root.apply {
      setBackgroundColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.cd_identity_template_background_color
        )
      )
    }

    return binding.root
  }

  fun sendEventScreeName() {
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, not only after the view is created.
    setWitheStatusBar()

    sendEventScreeName()
  }

  override fun onError(error: SendEventError) {
    if (error is SendEventError.AccessDenied) {
      // Access-denied errors are currently ignored
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The fragment outlives its view; dropping the binding lets the destroyed view hierarchy be
    // released, and any later read of binding throws.
    _binding = null
  }
}
