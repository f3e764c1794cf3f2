package net.cyritro.campusdigital.controller.needUpdateCall

/**
 * Tells which requests of the home screen must be made again. The widget requests are due at first;
 * canCall* say whether the widget list holds that widget.
 */
class HomeNeedUpdateCallController : NeedUpdateCallBaseController() {

    // Tells if the details of every widget must be fetched again (a new widget list arrived)
    var needUpdateAllWidgetsDetail = false
    var needUpdateWidgetsCredential = true
    var needUpdateWidgetsDebts = true
    var needUpdateWidgetsHid = true
    var canCallWidgetsDebts = false
    var canCallWidgetsHid = false
    // One entry for each web widget already observed
    val needUpdateWidgetsWebData = ArrayList<NeedUpdateWidgetsWebsData>()
}
