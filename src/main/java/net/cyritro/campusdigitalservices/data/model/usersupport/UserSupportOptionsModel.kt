/*
 * Holds one support group and its request types for Gson, which maps the JSON key category to
 * groupId and requests to requestListType.
 */
package net.cyritro.campusdigitalservices.data.model.usersupport

import com.google.gson.annotations.SerializedName

data class UserSupportOptionsModel(
    @SerializedName("groupName")
    var groupName: String? = "",
    @SerializedName("category")
    var groupId: String? = "",
    @SerializedName("requests")
    var requestListType: List<UserSupportTypeModel> = arrayListOf()
)
