/*
 * Renders the snackbar content for a SnackbarHostState that the caller owns and fills with
 * messages. Each message shows as a padded snackbar with white body2 text. An action button
 * appears only when the message has an action label, and that button reports clicks through
 * onDismiss.
 */
package com.talrenix.the3i.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@ExperimentalMaterialApi
@Composable
fun DefaultSnackbar(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // The host draws whichever message the passed state currently holds, and the lambda lays out
    // each one, so callers show messages by pushing them into that state.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier,
    ) { data ->
        Snackbar(
            modifier = Modifier
                .padding(all = 16.dp),
            content = {
                Text(
                    text = data.message,
                    color = Color.White,
                    style = MaterialTheme.typography.body2,
                )
            },
            action = {
                data.actionLabel?.let {
                    // The button exists only when actionLabel is non-null, and its text is that
                    // label; a click calls only the caller's onDismiss.
                    TextButton(
                        onClick = {
                            onDismiss()
                        }
                    ) {
                        Text(
                            text = it,
                            color = Color.White,
                            style = MaterialTheme.typography.body2,
                        )
                    }
                }
            },
        )
    }
}
