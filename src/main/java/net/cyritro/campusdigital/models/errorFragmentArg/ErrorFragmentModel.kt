/*
 * Bundles an image resource, four texts, an analytics string and visibility and navigation flags,
 * each with a default.
 */
package net.cyritro.campusdigital.models.errorFragmentArg

import net.cyritro.campusdigital.R

/**
 * Text fields are typed Any? and default to string resource IDs; every field is nullable, so
 * passing null replaces a default.
 */
data class ErrorFragmentModel (

    val imageResource: Int? = R.drawable.ic_error_in_fragment_error,
    val textBelowVisibility: Boolean? = true,

    val textTitle: Any? = R.string.fragment_error_title,

    val textContent: Any? = R.string.fragment_error_body,

    val textBelow: Any? = R.string.fragment_error_body_below,

    val textButton: Any? = R.string.fragment_error_button,
    val errorToSendAnalytics: String? = null,
    val isNeedNavigateToLoadingFragment: Boolean? = true,
    val isiVisibleButtonClose: Boolean?= false,
    val isVisibleButtonInformation:Boolean?= true)
