/*
 * Wraps a sub-error in a blocking or non-blocking category, and each constructor accepts only its
 * matching sub-error type.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

sealed class ErrorCategory(var subError: SubError) {
    class CategoryBlockingError(subError: BlockingError) : ErrorCategory(subError)
    class CategoryNonBlockingError(subError: NonBlockingError) : ErrorCategory(subError)
}
