/*
 * Shows a full-screen error popup that the user cannot close, leaving its content to subclasses.
 * Construction runs the base initView, and setCustomView locks dismissal, tints the entity icon
 * and then calls the setViewData hook. canDismiss is shared with subclasses: while it is false,
 * every dismiss sends the user to the home screen instead of closing, so a subclass must set it
 * true before a close can happen.
 */
package net.cyritro.campusdigital.view.popupwindow.error

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.ForceActionErrorWindowsBinding
import net.cyritro.campusdigital.view.popupwindow.common.CustomFullPopupWindow

abstract class ForceActionErrorWindow(context: Context) :
    CustomFullPopupWindow<ForceActionErrorWindowsBinding>(context) {

    init {
        initView(context)
    }

    override fun getViewBinding(layoutInflater: LayoutInflater): ForceActionErrorWindowsBinding =
        ForceActionErrorWindowsBinding.inflate(layoutInflater)

    override fun getContentParentView(): ConstraintLayout =
        binding.forceActionWindowsParentConstraintLayout

    override fun getClassSimpleName(): String = TAG

    override fun setCustomView(context: Context) {
        // Reset on every setup so that a newly built window always starts locked.
        canDismiss = false

        val colorFilter =
            ColorUtils.getCustomColorForMainColorInBackground(context, context.getColor(R.color.main_color))

        binding.forceActionWindowsEntityImageView.setColorFilter(
            colorFilter,
            PorterDuff.Mode.SRC_ATOP
        )

        // Called last, after the lock and the tint, so subclasses only need to set their own
        // views.
        setViewData()
    }

    abstract fun setViewData()

    /**
     * ACTION_MAIN with CATEGORY_HOME opens the launcher, sending the app to the background while
     * the popup stays shown; assigning flags drops any earlier flags and leaves CLEAR_TOP alone.
     */
    private fun toDesktop(){
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addCategory(Intent.CATEGORY_HOME)
        contentView.context.startActivity(intent)
    }

    override fun dismiss() {
        if(canDismiss){
            super.dismiss()
            // Relocks after a real close, so one unlock allows only one dismissal.
            canDismiss = false
        } else {
            toDesktop()
        }
    }

    companion object {
        private val TAG: String = ForceActionErrorWindow::class.java.simpleName
    }
}
