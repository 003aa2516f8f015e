package com.talrenix.the3i.presentation.screens.home

import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.type
import androidx.navigation.fragment.findNavController
import com.talrenix.the3i.R

@OptIn(ExperimentalComposeUiApi::class)
class TopNavLoginKeyHandler(private val fragment: HomeFragment) : (KeyEvent) -> Boolean {
    /**
     * Does the same navigation as TopNavLoginAction, but on the release of D-pad
     * center. It returns true to consume that release and false for all other key events.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return if (keyEvent.type == KeyEventType.KeyUp && keyEvent.key.nativeKeyCode == KEYCODE_DPAD_CENTER) {
            fragment.findNavController().navigate(R.id.action_homeFragment_to_loginFragment)
            true
        } else false
    }
}
