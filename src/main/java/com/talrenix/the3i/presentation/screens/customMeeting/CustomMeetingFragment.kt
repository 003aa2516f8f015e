package com.talrenix.the3i.presentation.screens.customMeeting

/**
 * The value matches the constant's name, so rename both together.
 */
const val IS_GALLER_VIEW_KEY = "IS_GALLER_VIEW_KEY"
