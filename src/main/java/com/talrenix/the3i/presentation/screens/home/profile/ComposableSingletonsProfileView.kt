/*
 * Holds one shared composable lambda with a RowScope receiver that draws the logout label with 5
 * dp bottom padding, styled with the app's quicksand button typography.
 */
package com.talrenix.the3i.presentation.screens.home.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.talrenix.the3i.presentation.theme.quickSandTypography

internal object ComposableSingletonsProfileView {
  // Content of the logout button.
  val lambda1: (@Composable() RowScope.() -> Unit) = @Composable() {
    Text(text = "Logout",modifier = Modifier.padding(bottom = 5.dp),style = quickSandTypography.button)
  }
}
