package com.talrenix.the3i.presentation.screens.home

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.navigation.fragment.findNavController
import com.talrenix.the3i.R

@OptIn(ExperimentalComposeUiApi::class)
class TopNavSettingsKeyHandler(private val fragment: HomeFragment) : (KeyEvent) -> Boolean {
    /**
     * Does the same navigation as TopNavSettingsAction, but on D-pad center. It returns true to
     * consume that key and false for all other keys.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // 23 is KEYCODE_DPAD_CENTER
        return if (keyEvent.key.nativeKeyCode == 23) {
            fragment.findNavController().navigate(R.id.action_homeFragment_to_settingFragment)
            true
        } else false
    }
}
