/*
 * Draws the home screen's top bar in Compose for a D-pad driven UI and routes its buttons to
 * navigation methods on the hosting HomeFragment. A full-width gradient row holds the sub message
 * at one end and three icon buttons at the other. Each button keeps a remembered color that its
 * focus callback flips between white and transparent. Each button reacts to clicks and to key-up
 * events, and its key handler never consumes the event.
 */
package com.talrenix.the3i.presentation.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.TaskAlt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.talrenix.the3i.presentation.theme.appShapes
import com.talrenix.the3i.presentation.theme.quickSandTypography

/**
 * Content of the home screen top bar: the sub message on the left and the
 * search, bills and settings buttons on the right, each highlighted while focused.
 */
internal class TopNavBarContent(
    private val subMsg: String,
    private val fragment: HomeFragment,
) {
    /**
     * All mutable state lives in remember calls inside the composition, not in the instance;
     * subMsg and fragment are fixed when the object is built.
     */
    @Composable
    operator fun invoke() {
        // SpaceBetween pushes the text to the start and the button group to the end, with the
        // red-to-blue gradient painted behind both.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color.Red,
                            Color.Blue
                        )
                    )
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each button gets its own color state, kept across recompositions and starting
            // transparent so nothing is highlighted before focus arrives; writing it recomposes
            // and repaints that button's background.
            var searchButtonColor by remember { mutableStateOf(Color.Transparent) }
            var billsButtonColor by remember { mutableStateOf(Color.Transparent) }
            var settingsButtonColor by remember { mutableStateOf(Color.Transparent) }
            Text(
                text = subMsg,
                modifier = Modifier.padding(start = 10.dp),
                fontWeight = FontWeight.Bold,
                style = quickSandTypography.h5
            )

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Modifier order matters here: background comes first so the highlight fills the
                // button in the large app shape, and onFocusChanged sits before focusable so it
                // observes the focus target that focusable adds.
                IconButton(
                    modifier = Modifier
                        .background(
                            color = searchButtonColor,
                            shape = appShapes.large
                        )
                        .onKeyEvent {
                            // Only KeyUp is acted on, so holding a key does not navigate again on
                            // each repeated key-down.
                            when (it.type) {
                                KeyEventType.KeyUp -> when (it.key) {
                                    // Unlike the other two buttons, D-pad left also opens search
                                    // here; returning false leaves the event unconsumed, so parent
                                    // handlers still receive it.
                                    Key.DirectionLeft -> {
                                        fragment.navigateToSearchScreen()
                                        false
                                    }
                                    // Center is the D-pad select key; onClick below makes the same
                                    // navigation call for clicks.
                                    Key.DirectionCenter -> {
                                        fragment.navigateToSearchScreen()
                                        false
                                    }
                                    else -> false
                                }
                                else -> false
                            }
                        }
                        .onFocusChanged {
                            // hasFocus is true when this button or anything inside it holds focus.
                            // Example: moving focus from search to bills sets search back to
                            // transparent while bills turns white.
                            searchButtonColor = if (it.hasFocus) Color.White
                            else Color.Transparent
                        }
                        .focusable(),
                    onClick = {
                        fragment.navigateToSearchScreen()
                    }
                ) {
                    // size(35.dp) is applied before padding(end = 10.dp), so the padding comes out
                    // of the 35dp box and the glyph draws in the remaining 25dp width.
                    Icon(
                        imageVector = Icons.Rounded.Search,
                        contentDescription = "Search",
                        tint = Color.White,
                        modifier = Modifier
                            .size(35.dp)
                            .padding(end = 10.dp)
                    )
                }
                // This uses the same focus and click handling as the search button, but only the
                // center key navigates, to the bills screen, so D-pad left still moves focus.
                IconButton(
                    modifier = Modifier
                        .background(
                            color = billsButtonColor,
                            shape = appShapes.large
                        )
                        .onKeyEvent {
                            when (it.type) {
                                KeyEventType.KeyUp -> when (it.key) {
                                    Key.DirectionLeft -> false
                                    Key.DirectionCenter -> {
                                        fragment.navigateToBillsScreen()
                                        false
                                    }
                                    else -> false
                                }
                                else -> false
                            }
                        }
                        .onFocusChanged {
                            // This uses its own state, and since only one element holds focus at a
                            // time, at most one of the three colors is white once focus settles.
                            billsButtonColor = if (it.hasFocus) Color.White
                            else Color.Transparent
                        }
                        .focusable(),
                    onClick = {
                        fragment.navigateToBillsScreen()
                    }
                ) {
                    // The contentDescription "Bills" is the label accessibility services announce
                    // for the TaskAlt glyph; it is not drawn on screen.
                    Icon(
                        imageVector = Icons.Rounded.TaskAlt,
                        contentDescription = "Bills",
                        tint = Color.White,
                        modifier = Modifier
                            .size(35.dp)
                            .padding(end = 10.dp)
                    )
                }
                // This uses the same focus and click handling as the search button, but only the
                // center key navigates, to the settings screen, so D-pad left still moves focus.
                IconButton(
                    modifier = Modifier
                        .background(
                            color = settingsButtonColor,
                            shape = appShapes.large
                        )
                        .onKeyEvent {
                            // As with the other buttons, one center press gives one call to
                            // navigateToSettingsScreen from this handler, on release.
                            when (it.type) {
                                KeyEventType.KeyUp -> when (it.key) {
                                    Key.DirectionLeft -> false
                                    Key.DirectionCenter -> {
                                        fragment.navigateToSettingsScreen()
                                        false
                                    }
                                    else -> false
                                }
                                else -> false
                            }
                        }
                        .onFocusChanged {
                            settingsButtonColor = if (it.hasFocus) Color.White
                            else Color.Transparent
                        }
                        .focusable(),
                    onClick = {
                        fragment.navigateToSettingsScreen()
                    }
                ) {
                    // Its 10dp end padding leaves a gap between the settings glyph and the bar's
                    // end edge, where SpaceBetween places the group.
                    Icon(
                        imageVector = Icons.Rounded.Settings,
                        contentDescription = "Settings",
                        tint = Color.White,
                        modifier = Modifier
                            .size(35.dp)
                            .padding(end = 10.dp)
                    )
                }
            }
        }
    }
}
