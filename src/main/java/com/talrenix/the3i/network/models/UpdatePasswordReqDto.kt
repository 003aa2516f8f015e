/*
 * Request body for a password change: the old password and the new one twice, none of them
 * nullable.
 */
package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

data class UpdatePasswordReqDto(
    @SerializedName("oldPassword") val oldPassword: String,
    @SerializedName("newPassword") val newPassword: String,
    @SerializedName("confirmPassword") val confirmPassword: String
)
