/*
 * Contract for home content variants: build the view, or switch to loading.
 */
package net.cyritro.campusdigital.view.fragment.home.contentservice

interface ContentService {
    fun initView()
    fun setStatusLoading()
}
