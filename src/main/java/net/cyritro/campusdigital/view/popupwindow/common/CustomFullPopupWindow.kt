/*
 * Base for popups that cover the whole screen, built from a view binding that a subclass supplies.
 * Callers must invoke initView after construction. It inflates the binding and installs it as
 * content, and makes the window focusable and unclipped. It then pads the subclass's content
 * parent by the status bar height and finally hands off to setCustomView. The binding exists only
 * between initView and dismiss, so reading binding outside that span throws a
 * NullPointerException.
 */
package net.cyritro.campusdigital.view.popupwindow.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.viewbinding.ViewBinding

abstract class CustomFullPopupWindow<V: ViewBinding> constructor(context: Context) : PopupWindow(context, null, -1, -1) {

    private var _binding: V? = null
    val binding: V get() = _binding!!

    var canDismiss: Boolean = true

    abstract fun getViewBinding(layoutInflater: LayoutInflater): V
    abstract fun getClassSimpleName(): String?

    fun initView(context: Context) {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = getViewBinding(inflater)
        contentView = binding.root

        // Lets the window extend past the screen insets so it can sit under the status bar; the
        // top padding added below keeps the content clear of it.
        isClippingEnabled = false

        contentView.alpha = 1f

        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(null)

        setTopPadding(context)

        setCustomView(context)
    }

    /*
    This method is to setup the custom view binding stuff, calling to .binding before initView has run would throw
    So use it with caution
     */
    open fun setCustomView(context: Context){
    }

    /**
     * El padding superior se establece en base al tamaño de la status bar
     */
    abstract fun getContentParentView(): View

    private fun setTopPadding(context: Context) {
        getContentParentView().run {
            // Adds to the layout's existing top padding rather than replacing it, e.g. 16px
            // already set plus a 63px status bar gives 79px.
            setPadding(paddingLeft, paddingTop + context.getStatusBarHeight(), paddingRight, paddingBottom)
        }
    }

    private fun Context.getStatusBarHeight(): Int {
        // Looks up the platform dimension by name; an id of zero means it was not found, and then
        // no extra padding is added.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Drops the binding so its views are not kept after the popup closes; calling initView
        // again inflates a fresh one.
        _binding = null
    }

}
