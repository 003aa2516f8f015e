/*
 * Shows a modal confirmation dialog with a title, a message, and confirm and cancel buttons, then
 * reports the user's choice once through callback. Visibility lives in local remembered state that
 * starts open, so the dialog appears on first composition, and every way of closing it sets that
 * state to false before invoking callback. Back press and outside taps are disabled, which leaves
 * the two buttons as the user's way out.
 */
package com.talrenix.the3i.presentation.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import com.talrenix.the3i.R
import com.talrenix.the3i.presentation.theme.quickSandTypography

/**
 * [AlertDialogComponent] composable.
 * An AlertDialog with confirm and dismiss buttons.
 *
 * @param title: [String]
 * @param message: [String]
 * @param bgColor: [Color]
 * @param callback invoked with true on confirm and false on dismiss
 */
@Composable
fun AlertDialogComponent(
    title: String,
    message: String,
    bgColor: Color = MaterialTheme.colors.background,
    callback: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    // Starts true and is only ever set to false here. Because remember keeps it while this call
    // stays in composition, the dialog cannot reopen until the caller removes this composable and
    // adds it again.
    val openDialog = remember { mutableStateOf(true) }

    if (openDialog.value) {
        // Confirm passes true and cancel passes false. onDismissRequest also passes false, so
        // callback treats a dismissal the same as a cancel. Title and message are always drawn in
        // white over bgColor, so bgColor needs enough contrast with white.
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
                callback.invoke(false)
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        openDialog.value = false
                        callback.invoke(true)
                    },
                    content = {
                        Text(
                            stringResource(R.string.confirm),
                            textAlign = TextAlign.Center
                        )
                    }
                )
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        openDialog.value = false
                        callback.invoke(false)
                    },
                    content = {
                        Text(
                            stringResource(R.string.cancel),
                            textAlign = TextAlign.Center
                        )
                    }
                )
            },
            title = {
                Text(
                    text = title,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold
                )
            },
            text = {
                Text(
                    text = message,
                    color = Color.White,
                    style = quickSandTypography.h4
                )
            },
            backgroundColor = bgColor,
            contentColor = Color.White,
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        )
    }
}
