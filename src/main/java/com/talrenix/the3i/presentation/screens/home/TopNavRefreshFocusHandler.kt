/*
 * Sets the refresh button's shared color state to blue300 while it is focused and transparent
 * otherwise, so whatever reads that state redraws.
 */
package com.talrenix.the3i.presentation.screens.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import com.talrenix.the3i.presentation.theme.blue300

class TopNavRefreshFocusHandler(private val refreshBtnBgColor: MutableState<Color>) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        refreshBtnBgColor.value = if (focusState.isFocused) blue300 else Color.Transparent
    }
}
