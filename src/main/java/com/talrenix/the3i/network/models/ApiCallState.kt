package com.talrenix.the3i.network.models

/**
 * Mutable holder pairing a call's stage with its message and result.
 */
data class ApiCallState<T>(
    var stage: ApiCallStage = ApiCallStage.NONE,
    var message: String? = null,
    var data: T? = null,
)
