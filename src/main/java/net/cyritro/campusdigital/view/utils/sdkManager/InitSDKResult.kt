/*
 * Shared contract that lets different SDK results sit in one list.
 */
package net.cyritro.campusdigital.view.utils.sdkManager

interface InitSDKResult {
    fun isSuccess(): Boolean
}
