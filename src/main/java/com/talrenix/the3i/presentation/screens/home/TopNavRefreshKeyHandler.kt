package com.talrenix.the3i.presentation.screens.home

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode

@OptIn(ExperimentalComposeUiApi::class)
class TopNavRefreshKeyHandler(private val fragment: HomeFragment) : (KeyEvent) -> Boolean {
    /**
     * Refreshes the same way as TopNavRefreshAction. Returning true consumes the key; returning
     * false leaves other keys to normal focus handling.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // 23 is KEYCODE_DPAD_CENTER
        return if (keyEvent.key.nativeKeyCode == 23) {
            fragment.viewModel.forceRefresh.value = true
            fragment.activity?.recreate()
            true
        } else false
    }
}
