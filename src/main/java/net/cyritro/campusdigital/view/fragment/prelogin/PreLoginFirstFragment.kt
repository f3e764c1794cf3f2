/*
 * Shows the first pre-login screen. It fills the background with the main color, then tints the
 * image, the text and the button with colors that ColorUtils derives from that main color. It also
 * fills a placeholder in the main text. Pressing the button first navigates to the loading
 * response destination and then calls the login listener. That listener comes from the hosting
 * context or from setCheckIdpListener.
 */
package net.cyritro.campusdigital.view.fragment.prelogin

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentPreloginFirstBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

class PreLoginFirstFragment : BaseDataBindingFragment<FragmentPreloginFirstBinding>() {
    /**
     * Both params are copied from the navigation arguments in onCreate and are not read anywhere
     * else in this fragment.
     */
    private var param1: String? = null
    private var param2: String? = null
    private val args: PreLoginFirstFragmentArgs by navArgs()

    /**
     * This must be set before the button is clicked, either by onAttach or by setCheckIdpListener,
     * because reading an unset lateinit throws.
     */
    private lateinit var doLoginListener:PreLoginDoLoginListener
    /**
     * This stays 0 until customizeScreen reads the main color in onViewCreated, and
     * setStatusBarColor uses whatever value it holds when called.
     */
    private var colorMain = 0

    override fun getViewBinding(): FragmentPreloginFirstBinding {
        return FragmentPreloginFirstBinding.inflate(layoutInflater)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is assigned only when the host implements the interface, so other hosts
        // must call setCheckIdpListener.
        if(context is PreLoginDoLoginListener){
            doLoginListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        param1 = args.param1
        param2 = args.param2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customizeScreen()
    }

    override fun getClassSimpleName(): String? {
        return this::class.simpleName
    }

    override fun setStatusBarColor() {
        setStatusBarWithColor(colorMain,false)
    }

    /**
     * Assigns the listener directly and replaces any listener taken in onAttach.
     */
    fun setCheckIdpListener(checkIdpListener:PreLoginDoLoginListener){
        this.doLoginListener = checkIdpListener
    }

    /**
     * The image load is started before the color filter is applied in configureEntityImage.
     */
    private fun customizeScreen(){
        loadImage()
        colorMain = requireContext().getColor(R.color.main_color)
        binding.preloginFirstContainer.setBackgroundColor(colorMain)

        configureEntityImage()
        configureText()
        configureButton()
    }

    private fun configureEntityImage() {
        val customColor = ColorUtils.getCustomColorForMainColorInBackground(requireContext(),
            requireContext().getColor(R.color.main_color)
        )
        binding.imageEntity.setColorFilter(customColor)
    }

    private fun configureText() {

        val color = ColorUtils.getCustomColorForMainColorInBackground(requireContext(),
            requireContext().getColor(R.color.main_color)
        )

        binding.tvMainText.setTextColor(color)
        binding.tvMainText.setTextColor(color)

        var mainText = resources.getString(R.string.pre_login_first_main_text)

        // The main text may carry a placeholder for the entity name
        if(containsPlaceholder(mainText)){
            // The fixed name is passed as the single format argument for the placeholder.
            mainText = String.format(mainText, "Northfield Academy")
        }

        binding.tvMainText.text = mainText

    }

    private fun containsPlaceholder(string: String?): Boolean {
        // Null input, or text without %s, gives false, so the text is shown unchanged.
        return string != null && string.contains("%s")
    }

    private fun loadImage() {

        // Glide loads the drawable into imageEntity, preferring ARGB_8888 decoding so the alpha
        // channel is kept.
        Glide.with(requireContext())
                .load(R.drawable.ic_main)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(binding.imageEntity)
    }

    private fun configureButton() {
        // The text uses the opposite variant of the background color computed below.
        val textColor = ColorUtils.getCustomColorForMainColorInBackgroundOpposite(requireContext(),
            requireContext().getColor(R.color.main_color)
        )
        binding.btMain.setTextColor(textColor)

        val backgroundColor = ColorUtils.getCustomColorForMainColorInBackground(requireContext(),
            requireContext().getColor(R.color.main_color)
        )

        binding.btMain.configure(getString(R.string.pre_login_first_button_text), backgroundColor,  object: CampusDigitalButtonListener {
            override fun onClick() {

                // Navigation is requested before the listener is notified.
                toLoadingFragment()

                doLoginListener.doLogin()

            }
        },false, false)
    }

    private fun toLoadingFragment() {
        // This is the Safe Args direction for the action from this fragment to the loading
        // response fragment.
        val action = PreLoginFirstFragmentDirections.actionPreLoginFirstFragmentToLoadingResponseFragment()
        findNavController().navigate(action)
    }

}
