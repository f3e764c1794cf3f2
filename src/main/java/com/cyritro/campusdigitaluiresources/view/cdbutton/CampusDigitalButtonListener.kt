package com.cyritro.campusdigitaluiresources.view.cdbutton

interface CampusDigitalButtonListener {
    fun onClick()
}
