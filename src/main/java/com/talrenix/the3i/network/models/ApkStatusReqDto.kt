package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

/**
 * Body for the apk-status check; only version must be supplied by callers.
 */
data class ApkStatusReqDto(
    @SerializedName("actionKey") var actionKey: String = "DO_VERSION_CHECK",
    @SerializedName("version") var version: String,
)
