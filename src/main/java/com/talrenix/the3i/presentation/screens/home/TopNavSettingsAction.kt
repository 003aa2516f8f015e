/*
 * Navigates the home fragment's nav controller to the settings screen when a top bar button calls
 * it.
 */
package com.talrenix.the3i.presentation.screens.home

import androidx.navigation.fragment.findNavController
import com.talrenix.the3i.R

class TopNavSettingsAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.action_homeFragment_to_settingFragment)
    }
}
