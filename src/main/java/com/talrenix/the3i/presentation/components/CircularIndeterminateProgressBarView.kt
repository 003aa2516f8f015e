/*
 * Shows a modal spinner that the user cannot dismiss while isDisplayed is true: a 100 dp rounded
 * surface with an indeterminate progress indicator centred in it.
 */
package com.talrenix.the3i.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * [CircularIndeterminateProgressBar] composable.
 * A dialog with a infinity scrolling progress bar.
 *
 * @param isDisplayed: [Boolean]
 */
@Composable
fun CircularIndeterminateProgressBar(isDisplayed: Boolean, verticalBias: Float) {
	if (isDisplayed) {
		// The empty onDismissRequest, together with disabled back press and outside taps, means
		// only the caller can close the dialog, by passing isDisplayed as false.
		Dialog(
			onDismissRequest = { },
			properties = DialogProperties(
				dismissOnBackPress = false,
				dismissOnClickOutside = false
			),
			content = {
				Surface(
					modifier = Modifier
						.size(100.dp),
					shape = RoundedCornerShape(8)
				) {
					// RoundedCornerShape(8) with an Int argument is a percentage of the surface
					// size. The Box centres the indicator inside the 100 dp square.
					Box(
						contentAlignment = Alignment.Center
					) {
						CircularProgressIndicator(
							color = Color(0xFFFBBD16)
						)
					}
				}
			}
		)
	}
}
