/*
 * Keeps composable lambdas as fields of nested objects, so each is built once and the same
 * instance is reused wherever it is passed. The dialog labels need a RowScope receiver, so they
 * can only be invoked inside a row-based slot such as button content. The loading lambda takes no
 * receiver.
 */
@file:Suppress("ClassName")

package com.talrenix.the3i.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talrenix.the3i.presentation.theme.quickSandTypography

// Shared composable lambdas: the alert dialog button labels and the full-screen loading indicator.
internal object ComposableSingletons {
  /**
   * Both labels use white text, so their contrast depends on the button color the caller supplies.
   */
  internal object AlertDialogComponentKt {
    // "Ok" button label
    internal val lambda_1: @Composable RowScope.() -> Unit = {
      Text(
        text = "Ok",
        color = Color.White
      )
    }

    // "Cancel" button label
    internal val lambda_2: @Composable RowScope.() -> Unit = {
      Text(
        text = "Cancel",
        color = Color.White
      )
    }
  }

  internal object CircularIndeterminateProgressBarKt {
    /**
     * Fills all available space and centers its children vertically, but Arrangement only sets the
     * vertical axis, so each child centers itself horizontally with its own align modifier.
     */
    internal val lambda_1: @Composable () -> Unit = {
      Column(
          modifier = Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Center
      ) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // The 5dp top padding spaces this text below the spinner.
        Text(
            text = "Loading...",
            color = Color.White,
            style = quickSandTypography.subtitle2,
            modifier = Modifier
                .padding(top = 5.dp)
                .align(Alignment.CenterHorizontally)
        )
      }
    }
  }
}
