/*
 * Holds the fields Gson reads from a login response: auth token, name and profile image URL.
 */
package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

data class LoginResDto(
    @SerializedName("authToken")
    val authToken: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("profileImageUrl")
    val profileImageUrl: String
)
