/*
 * Moves between the detail screens with fragment transactions. The detail fragment replaces
 * whatever is in the container's child manager. A web view is then added on top of it, with a back
 * stack entry, in the detail's parent manager. On return that entry is popped and
 * internalDetailWebViewToDetail, which the detail fragment sets in onViewCreated, hands back key
 * focus to the detail view.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail

import androidx.fragment.app.Fragment

import net.cyritro.campusdigitalcredential.R
import net.cyritro.campusdigitalcredential.model.Credential
import net.cyritro.campusdigitalcredential.presentation.ui.common.TokenExpiredListener
import net.cyritro.campusdigitalcredential.presentation.utils.setWitheStatusBar

internal object CredentialDetailNavigation {
    var internalDetailWebViewToDetail: CredentialDetailFragment.InternalDetailWebViewToDetail? = null

    fun containerToCredentialDetail(
        credentialDetailContainer: CredentialDetailContainer,
        credential: Credential?,
        credentialDetailNavigationListener: CredentialDetailNavigationListener?,
        tokenExpiredListener: TokenExpiredListener?
    ) {
        val credentialDetailFragment = CredentialDetailFragment.newInstance(
            credential,
            credentialDetailNavigationListener,
            tokenExpiredListener
        )
        // replace removes any detail fragment already in the container, so calling this again
        // leaves only the new one.
        credentialDetailContainer.childFragmentManager.beginTransaction().replace(
            R.id.credential_detail_container_fr,
            credentialDetailFragment
        ).commit()
    }

    fun credentialDetailToDetailWebView(
        credentialDetailFragment: CredentialDetailFragment,
        url: String
    ) {
        val credentialDetailWebView = CredentialDetailWebView.newInstance(url)

        // add keeps the detail fragment and its view under the web view, and the back stack entry
        // lets popBackStack remove only the web view.
        credentialDetailFragment.parentFragmentManager.beginTransaction().add(
            R.id.credential_detail_container_fr,
            credentialDetailWebView
        ).addToBackStack(null).commit()
    }

    fun detailWebViewToCredentialDetail(credentialDetailWebView: Fragment) {
        credentialDetailWebView.setWitheStatusBar()
        credentialDetailWebView.parentFragmentManager.popBackStack()
        // Does nothing when no detail view has registered a callback.
        internalDetailWebViewToDetail?.backFromDetailWebView()
    }
}
