/*
 * Outcomes of the apk-status check; Gson matches JSON strings by constant name.
 */
package com.talrenix.the3i.network.models

enum class ActionKey(value: String) {
    ALL_GOOD("ALL_GOOD"),
    APP_CHECK_FAILED("APP_CHECK_FAILED"),
    RESTRICT_APP_OPENING("RESTRICT_APP_OPENING")
}
