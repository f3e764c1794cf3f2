/*
 * Shows a credential's details by handing control to CredentialDetailNavigation, either at once
 * with a credential passed in or after loading one by id through the view model. newInstance puts
 * the credential and id in the arguments and the two listeners in companion fields. onCreate reads
 * these back, and onViewCreated picks the path. On the loading path, liveCredential observes the
 * view model's state: Success navigates, and an access-denied Failure calls the token-expired
 * listener.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient

import kotlinx.coroutines.launch

import net.cyritro.campusdigitalcredential.databinding.CampusCredentialTemplateCredentialDetailContainerBinding
import net.cyritro.campusdigitalcredential.model.Credential
import net.cyritro.campusdigitalcredential.presentation.ui.common.BaseDataBindingFragment
import net.cyritro.campusdigitalcredential.presentation.ui.common.TokenExpiredListener
import net.cyritro.campusdigitalcredential.viewmodel.CredentialStatus
import net.cyritro.campusdigitalcredential.viewmodel.DigitalCredentialViewModel

class CredentialDetailContainer :
    BaseDataBindingFragment<CampusCredentialTemplateCredentialDetailContainerBinding>() {

    /**
     * Non-null only when newInstance received a credential; onViewCreated checks this to decide
     * whether anything must be fetched.
     */
    private var credential: Credential? = null
    /**
     * Passed unchanged to getCredentialData when no credential was given, so it may be null there.
     */
    private var credentialId: String? = null
    /**
     * Created lazily on first access; the factory builds its Retrofit client from the application
     * context, not the fragment's context.
     */
    private val digitalCredentialViewModel: DigitalCredentialViewModel by viewModels {
        DigitalCredentialViewModel.Factory(
            CampusDigitialRetrofitClient.getRetrofit(
                mContext = requireContext().applicationContext
            )
        )
    }

    override fun getViewBinding(): CampusCredentialTemplateCredentialDetailContainerBinding =
        CampusCredentialTemplateCredentialDetailContainerBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String = CredentialDetailContainer::class.java.simpleName

    companion object {
        private const val USER_INFO_KEY = "userInfo"
        private const val CREDENTIAL_ID = "credentialId"
        private const val CREDENTIAL_DETAIL_NAVIGATION_LISTENER_KEY =
            "credentialDetailNavigationListener"

        /**
         * These are static, so every newInstance call overwrites them for all instances, and
         * nothing in the bundle restores them when the fragment is recreated.
         */
        private var savedNavigationListener: CredentialDetailNavigationListener? = null
        private var savedTokenExpiredListener: TokenExpiredListener? = null

        fun newInstance(
            credentialDetailNavigationListener: CredentialDetailNavigationListener,
            tokenExpiredListener: TokenExpiredListener,
            credential: Credential? = null,
            credentialId: String? = null,
        ) = CredentialDetailContainer().apply {
            savedNavigationListener = credentialDetailNavigationListener
            savedTokenExpiredListener = tokenExpiredListener
            val bundle = Bundle()
            bundle.putSerializable(USER_INFO_KEY, credential)
            // Stored with putSerializable but read back with getString in onCreate, which works
            // because the stored value is a String.
            bundle.putSerializable(CREDENTIAL_ID, credentialId)
            this.arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance keeps the listener in the companion, not under the base class's argument key.
        tokenExpiredListener = savedTokenExpiredListener
        arguments?.let {
            // From API 33 the typed overload is used; older releases use the untyped one with a
            // safe cast, so a value of another type becomes null instead of throwing.
            credential = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(USER_INFO_KEY, Credential::class.java)
            } else {
                it.getSerializable(USER_INFO_KEY) as? Credential
            }
            credentialId = it.getString(CREDENTIAL_ID, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null credential means loading by id; the state collector is launched before the
        // request is made.
        if (credential == null) {
            liveCredential()
            digitalCredentialViewModel.getCredentialData(requireContext(), credentialId, false)
        } else {
            toCredentialDetail(credential!!)
        }
    }

    private fun liveCredential() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the fragment's view is at least STARTED, so navigation is
            // never attempted from a stopped fragment.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                digitalCredentialViewModel.credentialState.collect { credentialState ->
                    when (credentialState) {
                        is CredentialStatus.Failure -> {
                            // Only access-denied failures cause an action; any other failure
                            // leaves the screen unchanged.
                            if (credentialState.error.isAccessDenied) {
                                tokenExpiredListener?.onTokenExpired()
                            }
                        }
                        is CredentialStatus.Loading -> {}
                        is CredentialStatus.Success -> {
                            // The fetched credential takes the same navigation path as one passed
                            // in through the arguments.
                            toCredentialDetail(credentialState.value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the companion's listeners rather than the instance's tokenExpiredListener field, though
     * onCreate sets both from the same value.
     */
    private fun toCredentialDetail(credential: Credential) {
        CredentialDetailNavigation.containerToCredentialDetail(
            this,
            credential,
            savedNavigationListener,
            savedTokenExpiredListener
        )
    }
}
