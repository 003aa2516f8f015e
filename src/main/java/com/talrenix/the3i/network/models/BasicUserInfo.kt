package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

data class BasicUserInfo(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    val firstname: String?,
    val lastname: String?,
    val profileImg: String?,
    val profileImgUrl: String?,
    @SerializedName("username") val username: String?,
    @SerializedName("phone") val phone: String?
)
