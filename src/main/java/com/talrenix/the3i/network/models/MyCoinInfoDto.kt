/*
 * Holds a user's coin account as Gson maps it: total, used, left and due coins from a start date,
 * with a message, expiry flag and optional notification.
 */
package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class MyCoinInfoDto(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("startDate")
    val startDate: Date,
    @SerializedName("totalCoin")
    val totalCoin: Int,
    @SerializedName("usedCoin")
    val usedCoin: Int,
    @SerializedName("leftCoin")
    val leftCoin: Int,
    @SerializedName("duesCoin")
    val duesCoin: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("isExpired")
    val isExpired: Boolean,
    @SerializedName("notification")
    val notification: NotificationDto?,
)
