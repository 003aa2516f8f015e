package com.talrenix.the3i.network.models

/**
 * Titled link returned in apk-status replies; its JSON keys are "title" and "link".
 */
data class LinkDto(var title: String, val link: String)
