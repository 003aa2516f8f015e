package com.talrenix.the3i.presentation.screens.home

import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.type

@OptIn(ExperimentalComposeUiApi::class)
class TopNavRefreshKeyHandler(private val fragment: HomeFragment) : (KeyEvent) -> Boolean {
    /**
     * Refreshes the same way as TopNavRefreshAction, on the release of D-pad center. Returning true
     * consumes that release; returning false leaves other key events to normal focus handling.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return if (keyEvent.type == KeyEventType.KeyUp && keyEvent.key.nativeKeyCode == KEYCODE_DPAD_CENTER) {
            fragment.viewModel.forceRefresh.value = true
            fragment.activity?.recreate()
            true
        } else false
    }
}
