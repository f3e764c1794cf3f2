/*
 * Converts groups of customer request types from the response into UserSupportOptionsModel lists.
 * The private helper maps each request type inside a group to a UserSupportTypeModel.
 */
package net.cyritro.campusdigitalservices.data.model.usersupport

import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestType
import net.cyritro.campusdigitalservices.data.response.usersupport.CustomerRequestTypeGroup

/**
 * Keeps the input order with one model per group, so an empty input list gives an empty list.
 */
fun List<CustomerRequestTypeGroup>.toDomain() = map { customerRequestTypeGroup ->
    UserSupportOptionsModel(
        groupName = customerRequestTypeGroup.groupName,
        groupId = customerRequestTypeGroup.groupId,
        requestListType = customerRequestTypeGroup.customerRequestTypes.map { customerRequestType ->
            customerRequestType.toUserSupportTypeModelUser()
        }.toList()
    )
}.toList()

/**
 * The response's requestDescription fills requestHelperHtml, while the other three fields carry
 * over under matching names.
 */
private fun CustomerRequestType.toUserSupportTypeModelUser() = UserSupportTypeModel(
    requestHelper = this.requestHelper,
    requestHelperHtml = this.requestDescription,
    requestId = this.requestId,
    requestName = this.requestName
)
