/*
 * Renders one match schedule as a focusable card for remote and touch navigation, with the league
 * name on the left and a coloured status light on the right. A remembered brush state connects the
 * modifiers to the content: the focus callback writes a new gradient into it, and the column
 * background reads it, so a focus change recomposes the card with the new colours. The key
 * listener and the card's own click handler both pass the same schedule object to the caller's
 * onClick. The card's background colour is transparent, so the column's gradient is the visible
 * fill.
 */
package com.talrenix.the3i.presentation.components

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.talrenix.the3i.R
import com.talrenix.the3i.network.models.MatchScheduleDto
import com.talrenix.the3i.presentation.theme.appShapes
import com.talrenix.the3i.presentation.theme.blue300
import com.talrenix.the3i.presentation.theme.blue400
import com.talrenix.the3i.presentation.theme.gradientLiveSchedule
import com.talrenix.the3i.presentation.theme.quickSandTypography
import java.util.Locale

/**
 * Schedule card showing the league name and a live indicator; touch and the release of the D-pad
 * centre key both call onClick with this card's schedule.
 */
@ExperimentalMaterialApi
@Composable
fun LiveScheduleCard(
    scheduleInfo: MatchScheduleDto,
    onClick: (MatchScheduleDto) -> Unit
) {
    // The brush is remembered so it survives recomposition. It starts as the default live-schedule
    // gradient and is not keyed to scheduleInfo, so the current focus colour is kept if a
    // different schedule is passed into the same card.
    val cardBgColor = remember { mutableStateOf(gradientLiveSchedule) }
    // The focus and key modifiers come before focusable(). This lets them observe focus and key
    // events for this card.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .onKeyEvent { keyEvent ->
                if (keyEvent.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER &&
                    keyEvent.nativeKeyEvent.action == KeyEvent.ACTION_UP
                ) {
                    // This fires only on the key-up of the D-pad centre key. A press and release
                    // therefore calls onClick once rather than twice.
                    onClick(scheduleInfo)
                }
                // Returning false leaves the key event unconsumed, so handlers further up still
                // receive it.
                false
            }
            .onFocusChanged {
                // This runs on every focus state change. Gaining focus swaps in a blue gradient,
                // and losing focus restores the default, which gives the remote user a visible
                // highlight.
                cardBgColor.value = if (it.isFocused) {
                    // The gradient runs left to right, from blue300 to blue400.
                    Brush.horizontalGradient(listOf(blue300, blue400))
                } else {
                    gradientLiveSchedule
                }
            }
            .focusable(),
        shape = appShapes.large,
        onClick = { onClick(scheduleInfo) },
        elevation = 5.dp,
        backgroundColor = Color.Transparent
    ) {
        // The gradient is applied here because Card's backgroundColor accepts only a solid Color,
        // not a Brush.
        Column(
            modifier = Modifier.background(cardBgColor.value),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween pushes the status light to the right edge, whatever the length of the
            // league name.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // Uppercasing uses the device's default locale, so the results follow that
                // locale's casing rules. For example, a Turkish locale turns "i" into a dotted
                // capital İ.
                Text(
                    text = scheduleInfo.leagueName.uppercase(Locale.getDefault()),
                    modifier = Modifier,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = quickSandTypography.h3
                )
                // The fixed 25 dp spacer keeps a minimum gap between the name and the light.
                Spacer(modifier = Modifier.width(25.dp))
                // Only an explicit true shows the green light. Both false and null take the red
                // branch.
                if (scheduleInfo.live == true) {
                    Image(
                        painter = painterResource(id = R.drawable.green_light),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clip(CircleShape)
                            .align(Alignment.CenterVertically)
                    )
                } else {
                    // The red light uses the same 24 dp circular crop and vertical centring as the
                    // green one, so the row layout does not shift between states.
                    Image(
                        painter = painterResource(id = R.drawable.red_light),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .width(24.dp)
                            .height(24.dp)
                            .clip(CircleShape)
                            .align(Alignment.CenterVertically)
                    )
                }

            }
        }


    }
}


@ExperimentalMaterialApi
@Preview
@Composable
fun LiveScheduleCardPreview() {
}
