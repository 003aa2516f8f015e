/*
 * Carries login credentials as a Gson-mapped request body; claim defaults to CUSTOMER when not
 * given.
 */
package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

data class LoginReqDto(
    @SerializedName("identifier")
    var username: String,
    @SerializedName("password")
    var password: String,
    @SerializedName("claim")
    var claim:String = "CUSTOMER"
)
