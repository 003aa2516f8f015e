package com.talrenix.the3i.network.models

/**
 * Lifecycle stages of an API call, starting from NONE.
 */
enum class ApiCallStage {
    NONE,
    INITIATED,
    SUCCESS,
    FAILED
}
