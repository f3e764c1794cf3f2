package net.cyritro.campusdigital.controller.needUpdateCall

/**
 * Tells if the message list must be fetched again.
 */
class MessageNeedUpdateCallController : NeedUpdateCallBaseController() {
    var needUpdateMessageList = true
}
