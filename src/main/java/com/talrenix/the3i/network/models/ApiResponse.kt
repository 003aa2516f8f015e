package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

/**
 * Envelope that every ApiService body parses into. Gson can still set these non-null fields to
 * null when the JSON omits them.
 */
data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("errors") val errors: List<String>,
    @SerializedName("data") val data: T
)
