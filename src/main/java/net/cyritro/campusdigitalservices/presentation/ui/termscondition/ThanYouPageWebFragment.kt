/*
 * Shows a web page whose title and URL come from navigation arguments, on top of the shared
 * web-view base screen. onCreateView copies the arguments into fields after the base view is
 * built, and the header is configured from the stored title. onResume recolours the status bar
 * each time the screen returns to the foreground.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebView
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor

class ThanYouPageWebFragment : CampusDigitalWebView() {
    private var title: String? = null
    private var url: String? = null

    private val args by navArgs<ThanYouPageWebFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.template_background_color
            )
        )
        args.let {
            url = it.argUrl
            title = it.argTitle
        }
        return view
    }

    override fun configureHeader() {
        // Posting defers the header setup to the view's message queue instead of running it inside
        // the current call; a null title is shown as an empty header.
        requireView().post {
            val header = title ?: ""
            requireView().findViewById<CampusDigitalHeader>(R.id.template_base_web_view_header)
                .configure(
                    title = header,
                    listener = object : CampusDigitalHeaderListener {
                        override fun onClickBack() {
                            // Back first steps back in the web view's history and leaves the
                            // screen only when webViewGoBack reports false.
                            if (!webViewGoBack()) {
                                findNavController().navigateUp()
                            }
                        }

                        // Close leaves the screen at once, ignoring web history.
                        override fun onClickClose() {
                            findNavController().navigateUp()
                        }
                    },
                    isCloseIconVisible = true
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar colour is set again whenever the screen comes
        // back.
        setStatusBarWithColor(
            resources.getColor(
                R.color.services_background_color,
                null
            ),
            true
        )
    }
}
