/*
 * Building blocks of the home screen: sizing and framing of its content, D-pad focus moves and
 * focus highlighting, the icon style of its buttons and a dialer launch. HomeFragment composes
 * them. homeFragBgr draws the background and handles arrow keys, MainContentHost stacks the top
 * bar, banner and content, and getPaddingLikeInHomeFrag picks the content padding from the main
 * message.
 */
package com.talrenix.the3i.presentation.screens.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talrenix.the3i.presentation.theme.blue300

/**
 * HomeFragment calls getModifierEx with isTablet true and enableListView false, which gives
 * fillMaxSize with 16.dp on the left and right; a list view on a phone would get fillMaxWidth with
 * 8.dp.
 */
object CoreUtils {
    /**
     * The home content's size: a list view takes the width only, and a tablet or TV gets wider
     * margins.
     */
    fun getModifierEx(isTablet: Boolean, enableListView: Boolean): Modifier =
        (if (enableListView) Modifier.fillMaxWidth() else Modifier.fillMaxSize())
            .padding(horizontal = if (isTablet) 16.dp else 8.dp)
}

/**
 * The top bar's message, with the fragment's and the inner graph's nav controllers.
 */
class TopNavBarData(val subMsg: String, val navController: NavController, val context: Context)

/**
 * The caller's modifier comes first, then fillMaxSize and the theme background, so the box always
 * fills its space whatever the caller passes.
 */
@Composable
fun homeFragBgr(modifier: Modifier, content: @Composable () -> Unit) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        content()
    }
}

/**
 * D-pad arrows that no button took move the focus that way.
 */
fun Modifier.pwrandafiFocusChange(focusManager: FocusManager): Modifier = onKeyEvent {
    // Keys other than the four arrows map to null and are not consumed, and neither are arrow
    // key-ups; e.g. a DirectionDown key-down moves focus down and is consumed only when moveFocus
    // finds a target.
    val direction = when (it.key) {
        Key.DirectionUp -> FocusDirection.Up
        Key.DirectionDown -> FocusDirection.Down
        Key.DirectionLeft -> FocusDirection.Left
        Key.DirectionRight -> FocusDirection.Right
        else -> null
    }
    if (direction != null && it.type == KeyEventType.KeyDown) focusManager.moveFocus(direction) else false
}

/**
 * The home layout: the top bar, the banner under it, then the content with the given padding.
 */
@Composable
fun MainContentHost(
    modifier: Modifier,
    scaffoldState: ScaffoldState,
    contentPadding: PaddingValues,
    topBar: @Composable () -> Unit,
    banner: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // innerPadding keeps the banner and content below the top bar; contentPadding applies to the
    // content only, so the banner spans the full width.
    Scaffold(modifier = modifier, scaffoldState = scaffoldState, topBar = topBar) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            banner()
            Box(modifier = Modifier.padding(contentPadding)) {
                content()
            }
        }
    }
}

/**
 * HomeFragment passes its main message, so the invalid-subscription view, which is shown when that
 * message is empty, gets 0.dp.
 */
fun String.getPaddingLikeInHomeFrag(): Dp = if (isEmpty()) 0.dp else 10.dp

/**
 * Shows blue300 behind a focused button and nothing otherwise.
 */
fun getOnFocusChanged(background: MutableState<Color>): (FocusState) -> Unit = {
    background.value = if (it.isFocused) blue300 else Color.Transparent
}

fun dialPhone(phone: String, context: Context) {
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
    // startActivity throws ActivityNotFoundException if no app handles the intent.
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}

@Composable
fun HomeFragmentIcons(drawableResId: Int, contentDescMsg: String) {
    // Color.Unspecified leaves the drawable's own colours untinted.
    Icon(
        painter = painterResource(id = drawableResId),
        contentDescription = contentDescMsg,
        tint = Color.Unspecified,
        modifier = Modifier.size(32.dp)
    )
}
