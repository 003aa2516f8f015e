/*
 * Shows a notification screen that holds one centered placeholder heading inside a full-size
 * column that scrolls vertically, and a preview function renders that screen without a navigation
 * controller.
 */
package com.talrenix.the3i.presentation.screens.home.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

import com.talrenix.the3i.presentation.theme.quickSandTypography

@Composable
fun NotificationList(navController: NavController?) {
    // The scroll state is remembered so the scroll position survives recomposition instead of
    // resetting each time the screen redraws.
    val scrollState = rememberScrollState()

    // Top arrangement together with horizontal centering places the heading at the top middle of
    // the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Comming Soon",
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = quickSandTypography.h4
        )
    }
}

@ExperimentalMaterialApi
@Composable
@Preview
fun ComposablePreview() {
    // Passing null is allowed because the parameter type is nullable, so the preview renders
    // without any navigation graph.
    NotificationList(navController = null)
}
