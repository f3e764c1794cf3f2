package net.cyritro.campusdigital.controller.needUpdateCall

/**
 * Base controller for the need to call an update of information
 */
open class NeedUpdateCallBaseController {

    // Tells if we need to call again the request to get the widgets list
    var needUpdateWidgetsList = true
    // Tells if we need to call again the request to get the userInfo
    var needUpdateUserInfo = true

}
