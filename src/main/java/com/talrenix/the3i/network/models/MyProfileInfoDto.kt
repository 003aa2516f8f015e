package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile. createdBy is the account manager who created the user.
 */
data class MyProfileInfoDto(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String,
    @SerializedName("identifier") val identifier: IdentifierDto,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("createdBy") val createdBy: BasicUserInfo?
)

/**
 * The login identifier (the username) under its JSON key "value".
 */
data class IdentifierDto(@SerializedName("value") val value: String)
