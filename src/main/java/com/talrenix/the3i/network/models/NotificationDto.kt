/*
 * Gson model of a notification; title and message are null when the JSON lacks them.
 */
package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

data class NotificationDto(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?
)
