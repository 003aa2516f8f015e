package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

/**
 * The signed JWT that initializes the Zoom SDK.
 */
data class TokenResDto(@SerializedName("signature") val signature: String?)
