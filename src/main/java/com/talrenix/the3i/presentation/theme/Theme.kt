/*
 * Wraps screen content in a Material theme picked by a dark-mode flag, and sets the system status
 * bar from the same choice. It stacks a progress indicator, the content and a snackbar in one
 * full-screen box. The status bar color falls back to the chosen palette's background when the
 * caller passes none. The snackbar both reads and dismisses through the caller's scaffold state,
 * so the caller owns that state. A preview renders the light theme with the progress bar showing.
 */
package com.talrenix.the3i.presentation.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.ExperimentalUnitApi
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.talrenix.the3i.presentation.components.CircularIndeterminateProgressBar
import com.talrenix.the3i.presentation.components.DefaultSnackbar

/**
 * The light palette's background, grey1, matches the fill AppTheme paints behind content in light
 * mode.
 */
private val LightThemeColors = lightColors(
    primary = blue600,
    primaryVariant = rv4,
    secondary = Color.White,
    secondaryVariant = teal300,
    background = grey1,
    surface = Color.White,
    error = redErrorDark,
    onPrimary = Color.White,
    onSecondary = black100,
    onBackground = Color.Black,
    onSurface = black200,
    onError = redErrorLight,
)

/**
 * Colors left unset here, such as secondaryVariant and onError, keep the darkColors defaults.
 */
private val DarkThemeColors = darkColors(
    primary = blue700,
    primaryVariant = Color.White,
    secondary = black100,
    background = Color.Black,
    surface = black100,
    error = redErrorLight,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Color.White,
    onSurface = Color.White
)

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalUnitApi
@Composable
fun AppTheme(
    darkTheme: Boolean,
    displayProgressBar: Boolean,
    scaffoldState:ScaffoldState,
    statusBarColor: Color? = null,
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) DarkThemeColors else LightThemeColors
    val systemUiController = rememberSystemUiController()

    // SideEffect runs after each successful composition, so a change to darkTheme or
    // statusBarColor is pushed to the system bar on the next recomposition.
    SideEffect {
        // With a null statusBarColor in light mode, this resolves to grey1, the light palette
        // background.
        systemUiController.setStatusBarColor(
            color = statusBarColor?: colors.background
        )
        systemUiController.isStatusBarVisible = false
    }

    MaterialTheme(
        colors = colors,
        typography = quickSandTypography,
        shapes = appShapes
    ) {
        // Box draws children in order, so the snackbar, added last, sits above both the progress
        // bar and the content.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(color = if (!darkTheme) grey1 else Color.Black),
            contentAlignment = Alignment.TopStart
        ) {

            CircularIndeterminateProgressBar(
                isDisplayed = displayProgressBar,
                verticalBias = 0.3f
            )

            // Content is hidden while the progress bar is shown
            if (!displayProgressBar) {
                content()
            }

            // When no snackbar is showing, currentSnackbarData is null and the safe call makes
            // dismissal do nothing.
            DefaultSnackbar(
                snackbarHostState = scaffoldState.snackbarHostState,
                onDismiss = {
                    scaffoldState
                        .snackbarHostState
                        .currentSnackbarData
                        ?.dismiss()
                },
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

@Preview
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalUnitApi
@Composable
fun ComposablePreview(){
    // Because the progress bar is on, the empty content lambda is never composed in this preview.
    AppTheme(
        darkTheme = false,
        scaffoldState = rememberScaffoldState(),
        displayProgressBar = true,
        content = {},
    )
}
