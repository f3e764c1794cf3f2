/*
 * Holds one support request type for Gson, with JSON requestDescription filling requestHelperHtml;
 * fields default to empty strings but accept null.
 */
package net.cyritro.campusdigitalservices.data.model.usersupport

import com.google.gson.annotations.SerializedName

data class UserSupportTypeModel(
    @SerializedName("requestHelper")
    var requestHelper: String? = "",
    @SerializedName("requestDescription")
    var requestHelperHtml: String? = "",
    @SerializedName("requestId")
    var requestId: String? = "",
    @SerializedName("requestName")
    var requestName: String? = ""
)
