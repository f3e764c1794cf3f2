/*
 * Base type for every error variant, holding an optional message that may be null.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

abstract class SubError(val errorMessage: String? = null)
