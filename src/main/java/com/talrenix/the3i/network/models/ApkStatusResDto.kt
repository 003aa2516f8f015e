package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName

/**
 * Reply to the apk-status check; message and links may be absent.
 */
data class ApkStatusResDto(
    @SerializedName("actionKey") var actionKey: ActionKey,
    @SerializedName("message") var message: String?,
    @SerializedName("links") var links: List<LinkDto>?,
)
