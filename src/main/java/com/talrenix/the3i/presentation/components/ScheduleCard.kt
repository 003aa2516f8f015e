/*
 * Renders one match schedule entry as a fixed-height clickable card: the league name on top, a
 * divider, then a three-column row with the first team on the left, a versus badge and an optional
 * live marker in the middle, and the second team on the right. The caller supplies the
 * MatchScheduleDto and a click callback, and a tap hands that same dto back, so the card keeps no
 * state of its own. Both team columns draw the same drawable resource and differ only in the title
 * they show.
 */
package com.talrenix.the3i.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.LiveTv
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.talrenix.the3i.R
import com.talrenix.the3i.network.models.MatchScheduleDto
import com.talrenix.the3i.presentation.theme.appShapes
import com.talrenix.the3i.presentation.theme.quickSandTypography

/**
 * The Card overload that takes onClick is an experimental Material API, so this opt-in marker is
 * required, and every caller must opt in as well.
 */
@ExperimentalMaterialApi
@Composable
fun ScheduleCard(
    scheduleInfo: MatchScheduleDto,
    onClick: (MatchScheduleDto) -> Unit
){
    // Content of the card
    Card(
        onClick = {onClick(scheduleInfo)},
        modifier = Modifier
            .fillMaxWidth()
            .height(160.dp)
            .padding(bottom = 10.dp),
        shape = appShapes.large,
        elevation = 3.dp,
    ){
        // The 8dp padding insets every piece of content from the card's rounded edge.
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header row holds a single child, so SpaceBetween simply leaves the league name
            // at the start.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // No maxLines is set, so a long league name wraps onto extra lines and takes
                // height from the fixed-height card below it.
                Text(
                    text = scheduleInfo.leagueName,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    style = quickSandTypography.h4
                )
            }
            // The divider separates the league header from the teams row.
            Divider(
                modifier = Modifier
                    .padding(top = 5.dp)
                )
            // The child weights sum to 5.5 + 1 + 5.5 = 12. Each team column gets 5.5/12 of the row
            // width and the middle column gets 1/12. For example, a 300dp row gives 137.5dp to
            // each side and 25dp to the middle.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // This is the left team column. Its weight here applies along the row's width.
                Column(
                    modifier = Modifier
                        .weight(5.5f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The logo is a fixed 75dp square clipped to a circle. Crop scaling fills that
                    // circle without distorting the image.
                    Image(
                        painter = painterResource(id = R.drawable.team_logo_placeholder2),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .height(75.dp)
                            .width(75.dp)
                            .clip(CircleShape)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop,
                    )
                    // Inside the column, weight(1f) gives the title whatever height is left below
                    // the logo.
                    Text(
                        text = scheduleInfo.team1Title,
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterHorizontally),
                        style = quickSandTypography.h5
                    )
                }
                // fillMaxSize stretches this narrow column to the row's height, so the Center
                // arrangement places the badge and the live icon midway between the two logos.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The versus badge is a 32dp circle drawn between the two teams.
                    Image(
                        painter = painterResource(id = R.drawable.vs),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .width(32.dp)
                            .height(32.dp)
                            .clip(CircleShape)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop
                    )
                    // Only a value of exactly true shows the marker. Any other value, including
                    // null if the field allows it, hides it, and the badge stays alone.
                    if (scheduleInfo.live == true) {
                        // The contentDescription lets accessibility services announce the live
                        // state even though the marker is only an icon.
                        Icon(
                            imageVector = Icons.TwoTone.LiveTv,
                            contentDescription = "Live icon",
                            modifier = Modifier
                                .padding(top = 5.dp)
                                .align(Alignment.CenterHorizontally),
                            tint = Color.Green
                        )
                    }

                }
                // This is the right team column. It mirrors the left one, with the same weight and
                // alignment.
                Column(
                    modifier = Modifier
                        .weight(5.5f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.team_logo_placeholder2),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 3.dp)
                            .height(75.dp)
                            .width(75.dp)
                            .clip(CircleShape)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop,
                    )
                    // The second team's title sits below the shared logo and fills the remaining
                    // column height, as on the left.
                    Text(
                        text = scheduleInfo.team2Title,
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterHorizontally),
                        style = quickSandTypography.h5
                    )
                }
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
@Preview
fun ScheduleCardPreview() {
}
