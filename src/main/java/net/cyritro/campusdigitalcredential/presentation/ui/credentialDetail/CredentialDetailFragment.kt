/*
 * Shows one credential's details. First come the basic card fields and photo, then extra rows
 * built at runtime in llDinamicInfo, in the order of extraCardInfo. newInstance puts the
 * credential in the arguments and the listeners in companion fields, and onCreate copies both onto
 * the instance, so newInstance has to run before the fragment is created. The back key and the
 * header's back button both go through goBack. A link row opens a web view through
 * CredentialDetailNavigation, which calls this fragment back so its view takes key focus again.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail

import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener

import net.cyritro.campusdigitalcredential.R
import net.cyritro.campusdigitalcredential.databinding.CampusCredentialTemplateCredentialDetailBinding
import net.cyritro.campusdigitalcredential.model.AdditionalUserDataValueTypeEnum
import net.cyritro.campusdigitalcredential.model.Credential
import net.cyritro.campusdigitalcredential.model.manager.CredentialConfigurationManager
import net.cyritro.campusdigitalcredential.presentation.ui.common.BaseDataBindingFragment
import net.cyritro.campusdigitalcredential.presentation.ui.common.TokenExpiredListener
import net.cyritro.campusdigitalcredential.presentation.utils.visible

internal class CredentialDetailFragment : BaseDataBindingFragment<CampusCredentialTemplateCredentialDetailBinding>() {
    override fun getClassSimpleName(): String = CredentialDetailFragment::class.java.simpleName

    override fun getViewBinding(): CampusCredentialTemplateCredentialDetailBinding =
        CampusCredentialTemplateCredentialDetailBinding.inflate(layoutInflater)

    companion object {
        // The listeners live in the companion, not in the arguments, so the last newInstance call
        // sets them for every instance that reaches onCreate afterwards, until an instance that
        // copied them is destroyed.
        private var credentialDetailNavigationListener: CredentialDetailNavigationListener? = null
        private var tokenExpiredListener: TokenExpiredListener? = null
        private const val CREDENTIAL_DETAIL_NAVIGATION_LISTENER_KEY = "credentialDetailNavigationListener"
        // Argument key for the credential, which is read back in onCreate.
        private const val USER_INFO_KEY = "userInfo"

        // The credential goes into the arguments, so the fragment manager restores it when the
        // fragment is recreated. A null credential leaves every card field unset and adds no
        // dynamic rows, though the banner is still configured.
        fun newInstance(
            credential: Credential?,
            credentialDetailNavigationListener: CredentialDetailNavigationListener?,
            tokenExpiredListener: TokenExpiredListener?
        ): CredentialDetailFragment {
            val credentialDetailFragment = CredentialDetailFragment()
            this.credentialDetailNavigationListener = credentialDetailNavigationListener
            this.tokenExpiredListener = tokenExpiredListener
            val args = Bundle()
            args.putSerializable(USER_INFO_KEY, credential)

            credentialDetailFragment.arguments = args
            return credentialDetailFragment
        }
    }

    /**
     * CredentialDetailNavigation calls this after the web view is popped, so this fragment's view
     * can take back key handling again.
     */
    interface InternalDetailWebViewToDetail {
        fun backFromDetailWebView()
    }

    /**
     * Stays null until onCreate reads it from the arguments.
     */
    private var credential: Credential? = null
    /**
     * Copied from the companion in onCreate. goBack reads this instance field, never the companion
     * one.
     */
    private var credentialDetailNavigationListener: CredentialDetailNavigationListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, the credential and both listeners keep their earlier values. The
        // typed getSerializable is only available from Android 13 on; below that, the as? cast
        // turns a value of another type into null instead of throwing.
        arguments?.let {
            credential = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(USER_INFO_KEY, Credential::class.java)
            } else {
                it.getSerializable(USER_INFO_KEY) as? Credential
            }
            credentialDetailNavigationListener = CredentialDetailFragment.credentialDetailNavigationListener
            tokenExpiredListener = CredentialDetailFragment.tokenExpiredListener
        }
    }

    /**
     * The root view must be focusable in touch mode and hold focus, or its key listener never gets
     * the back key.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(backKeyListener)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared object holds only the last callback set, so the most recently created view is
        // the one that regains focus. onDestroy sets it back to null.
        CredentialDetailNavigation.internalDetailWebViewToDetail = object :
            InternalDetailWebViewToDetail {
            override fun backFromDetailWebView() {
                view.apply {
                    isFocusableInTouchMode = true
                    requestFocus()
                    setOnKeyListener(backKeyListener)
                }
            }
        }

        // The header, then the fixed fields, then the dynamic rows, which are appended after the
        // layout's own children.
        configureHeader()
        setBasicData()
        setDynamicInfo()
    }

    /**
     * Only the down event of the back key is consumed, so goBack runs once per press. The up event
     * and all other keys return false and pass on.
     */
    private val backKeyListener = View.OnKeyListener { _, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                goBack()
                return@OnKeyListener true
            }
        }

        return@OnKeyListener false
    }

    private fun configureHeader() {
        binding.templateCredentialDetailHeader.configure(
            title = getString(R.string.credential_detail_title),
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    goBack()
                }

                // Left empty, so the close button has no effect on this screen.
                override fun onClickClose() {
                }
            }
        )
    }

    /**
     * Role and card number are shown only when they differ from the empty string; otherwise they
     * keep the visibility the layout gives them.
     */
    private fun setBasicData() {
        credential?.let {
            binding.tvName.text = it.cardInfo.name
            if (!it.cardInfo.entityRole.equals("")) {
                binding.tvRol.visible()
                binding.tvRol.text = it.cardInfo.entityRole
            }

            // Each course adds a " | name" part and drop(3) cuts the leading separator. Courses A
            // and B build " | A | B", which becomes "A | B". An empty list leaves the career view
            // hidden.
            it.courses?.let {
                if (it.isNotEmpty()) {
                    var courses = ""
                    binding.tvCareer.visible()
                    it.map { course ->
                        courses += " | ${course.name}"
                    }
                    binding.tvCareer.text = courses.drop(3)
                }
            }

            if (!it.cardInfo.credentialCard.equals("")) {
                binding.tvUserId.visible()
                binding.tvUserId.text = it.cardInfo.credentialCard
            }

            // Loading with the application context ties the request to the application's
            // lifecycle, not this fragment's. ic_detalle shows while loading and again if the load
            // fails.
            Glide.with(requireContext().applicationContext)
                .load(it.cardInfo.photo)
                .placeholder(R.drawable.ic_detalle)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.drawable.ic_detalle)
                .into(binding.ivPhoto)


        }
        binding.bannerInfo.configureScreen(
            text = getString(R.string.informative_banenr_contact),
            iconResId = null,
            backgroundColor = null,
            textTintColor = null
        )
    }

    /**
     * Color.parseColor throws IllegalArgumentException when the configured main color cannot be
     * parsed, and that happens before any row is added. TEXT rows show only the value. IMAGE rows
     * show the label, then an image loaded from the value. LINK rows show the label as underlined
     * text that opens the value URL. Any other type adds nothing.
     */
    private fun setDynamicInfo() {
        val context = requireContext()
        val mainColor = Color.parseColor(
            CredentialConfigurationManager.getReadInstance(context).getMainColor()
        )

        credential?.let {
            it.extraCardInfo.forEach { info ->
                when (info.valueType) {
                    AdditionalUserDataValueTypeEnum.TEXT -> {
                        binding.llDinamicInfo.addView(
                            generateTextViewForText(text = info.value),
                            generateLayoutParamsForTextView()
                        )
                    }
                    AdditionalUserDataValueTypeEnum.IMAGE -> {
                        binding.llDinamicInfo.addView(
                            generateTextViewForText(text = info.label),
                            generateLayoutParamsForTextView()
                        )

                        val imageView = generateImageView()
                        val layoutParams = generateLayoutParamsForImageView()

                        // Skipping the memory cache makes each load decode again, in full
                        // ARGB_8888. The view is added right after the request starts and fills
                        // the width of the list.
                        Glide.with(requireContext().applicationContext)
                            .load(info.value)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .into(imageView)

                        binding.llDinamicInfo.addView(
                            imageView,
                            layoutParams
                        )
                    }
                    AdditionalUserDataValueTypeEnum.LINK -> {
                        binding.llDinamicInfo.addView(
                            generateTextViewForLink(
                                text = info.label,
                                url = info.value,
                                mainColor = ColorUtils.getCustomTextColorDependsOnTheReadabilityOfMainColorInTheBackground(
                                    backgroundColor = Color.WHITE,
                                    mainColor = mainColor,
                                    context = requireContext()
                                )
                            ),
                            generateLayoutParamsForTextView()
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * A null text gives an empty view that still takes its 16 px top and bottom margins.
     */
    private fun generateTextViewForText(text: String?): TextView {
        return TextView(requireContext()).apply {
            this.text = text
            TextViewCompat.setTextAppearance(this, com.cyritro.campusdigitaluiresources.R.style.TextViewBold14)
        }
    }

    /**
     * The click listener does the navigation. The label is a plain String with no link spans for
     * LinkMovementMethod to act on. A URL that URLUtil rejects makes the tap do nothing.
     */
    private fun generateTextViewForLink(text: String?, url: String, @ColorInt mainColor: Int): TextView {
        return TextView(requireContext()).apply {
            this.text = text
            isClickable = true
            movementMethod = LinkMovementMethod.getInstance()
            // Assigning the flags replaces all of them, anti-aliasing included, so the next line
            // turns it back on.
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true
            setTextColor(
                ColorUtils.getCustomTextColorDependsOnTheReadabilityOfMainColorInTheBackground(
                    backgroundColor = Color.WHITE,
                    mainColor = mainColor,
                    context = requireContext()
                )
            )
            setOnClickListener {
                if (URLUtil.isValidUrl(url)) {
                    goToCredentialDetailsWeb(url)
                }
            }
        }
    }

    private fun generateImageView(): ImageView =
        ImageView(requireContext()).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

    /**
     * The margins are in pixels: 16 above and 16 below each text row.
     */
    private fun generateLayoutParamsForTextView(): LinearLayout.LayoutParams =
        LinearLayout
            .LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { layoutParams ->
                layoutParams.setMargins(0, 16, 0, 16)
            }

    /**
     * Images take the full width, with 16 px above and 32 px below.
     */
    private fun generateLayoutParamsForImageView(): LinearLayout.LayoutParams =
        LinearLayout
            .LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also { layoutParams ->
                layoutParams.setMargins(0, 16, 0, 32)
            }


    /**
     * The web view is added over this fragment in the same parent fragment manager, so this
     * fragment is kept and not replaced.
     */
    private fun goToCredentialDetailsWeb(url: String) {
        CredentialDetailNavigation.credentialDetailToDetailWebView(this, url)
    }

    /**
     * When a listener is present it takes over the back action completely. Without one, the
     * activity's back dispatcher handles the press.
     */
    private fun goBack() {
        credentialDetailNavigationListener?.let {
            it.onCredentialDetailBackClicked()
        } ?: run {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Clears the shared web view callback so it no longer refers to this destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        CredentialDetailNavigation.internalDetailWebViewToDetail = null
        // Drops the companion references this instance copied, so they no longer keep the host.
        if (CredentialDetailFragment.credentialDetailNavigationListener === credentialDetailNavigationListener) {
            CredentialDetailFragment.credentialDetailNavigationListener = null
        }
        if (CredentialDetailFragment.tokenExpiredListener === tokenExpiredListener) {
            CredentialDetailFragment.tokenExpiredListener = null
        }
    }
}
