/*
 * Compile-time constants equal to their own names, shared by the writer and the reader of the
 * pinned user.
 */
package com.talrenix.the3i.presentation

/**
 * Names of the SharedPreferences store and key through which the live list hands the meeting
 * screen the user whose video to pin.
 */
object PresentationConstants {
    const val PRESENTATION_STORE = "PRESENTATION_STORE"
    const val MEETING_PIN_USER_NAME = "MEETING_PIN_USER_NAME"
}
