/*
 * Renders a scrollable profile screen from a profile record and a coin record, and offers a logout
 * button that navigates to the login destination. ProfileView only reads fields from its two data
 * arguments. Its only remembered state is the scroll position and the logout button's focus color.
 * gotoLogin is its only link to navigation and runs from the button's click. Each detail row pairs
 * a fixed label with a value in a 1 : 1.5 width split.
 */
package com.talrenix.the3i.presentation.screens.home.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.focusable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talrenix.the3i.R
import com.talrenix.the3i.network.models.MyCoinInfoDto
import com.talrenix.the3i.network.models.MyProfileInfoDto
import com.talrenix.the3i.presentation.theme.blue300
import com.talrenix.the3i.presentation.theme.blue600
import com.talrenix.the3i.presentation.theme.quickSandTypography

@Composable
fun ProfileView(
    profileInfo: MyProfileInfoDto,
    coinInfo: MyCoinInfoDto,
    navController: NavController
) {
    // Remembered so the scroll offset survives recomposition; it drives verticalScroll on the
    // outer Column, so rows that extend past the screen height can still be reached.
    val mScrollState = rememberScrollState()

    Column (
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 25.dp)
            .verticalScroll(mScrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 125 dp generic account icon tinted with the theme's primary color; no per-user
        // picture is loaded, and the text description is only for accessibility.
        Icon(
            imageVector = Icons.TwoTone.AccountCircle,
            contentDescription = "User",
            modifier = Modifier
                .height(125.dp)
                .width(125.dp)
                .align(Alignment.CenterHorizontally),
            tint = MaterialTheme.colors.primary
        )

        // name is read directly with no null handling, so ProfileView relies on it being non-null
        // as typed on MyProfileInfoDto.
        Text(
            text = profileInfo.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = quickSandTypography.h4
        )

        Divider(modifier = Modifier
            .padding(top = 5.dp, bottom = 5.dp))

        // This inner column adds 15 dp padding around all detail rows and the logout button,
        // separate from the header above the divider.
        Column (
            modifier = Modifier
                .fillMaxSize()
                .padding(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Labels take weight 1 and values weight 1.5, so the label gets 1/2.5 = 40% of the row
            // width and the value 60%; on a 300 dp row that is 120 dp and 180 dp, which lines the
            // values up in one column across rows.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = "Username:",
                    modifier = Modifier.weight(1f),
                    style = quickSandTypography.h5
                )
                Text(
                    text = profileInfo.identifier.value,
                    modifier = Modifier.weight(1.5f),
                    fontWeight = FontWeight.Medium,
                    style = quickSandTypography.h5
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = "Email:",
                    modifier = Modifier.weight(1f),
                    style = quickSandTypography.h5
                )
                // When email is null no value Text is emitted, so the label is the row's only
                // weighted child and takes the full width; the row shows the label alone rather
                // than an empty placeholder.
                profileInfo.email?.let {
                    Text(
                        text = it,
                        modifier = Modifier.weight(1.5f),
                        fontWeight = FontWeight.Medium,
                        style = quickSandTypography.h5
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = "Phone:",
                    modifier = Modifier.weight(1f),
                    style = quickSandTypography.h5
                )
                // Phone follows the same rule as email: a null phone leaves only the label in the
                // row.
                profileInfo.phone?.let {
                    Text(
                        text = it,
                        modifier = Modifier.weight(1.5f),
                        fontWeight = FontWeight.Medium,
                        style = quickSandTypography.h5
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = "Created On:",
                    modifier = Modifier.weight(1f),
                    style = quickSandTypography.h5
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = "Subscription:",
                    modifier = Modifier.weight(1f),
                    style = quickSandTypography.h5
                )
                // The subscription value is the message string from the coin info, set in SemiBold
                // to stand apart from the Medium-weight profile values.
                Text(
                    text = coinInfo.message,
                    modifier = Modifier.weight(1.5f),
                    fontWeight = FontWeight.SemiBold,
                    style = quickSandTypography.h5
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 25.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Held in remembered state so that writing it from the focus callback triggers
                // recomposition, which rebuilds colors below with the new background; a plain
                // local variable would change without redrawing the button.
                val logoutBtnBg = remember {
                    mutableStateOf<Color>(blue600)
                }
                // Rebuilt on every recomposition from logoutBtnBg.value, so the button always
                // shows the current focus color.
                val colors = ButtonDefaults.buttonColors(
                    backgroundColor = logoutBtnBg.value,
                    contentColor = MaterialTheme.colors.onPrimary
                )

                // onFocusChanged sits before focusable so that it observes the focus target
                // focusable adds; with the order reversed, the callback would not see this
                // button's focus changes.
                Button(
                    onClick = {
                        gotoLogin(navController)
                    },
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .width(150.dp)
                        // Highlight the button background while it has focus
                        .onFocusChanged { focusState ->
                            logoutBtnBg.value =
                                if (focusState.isFocused) blue300 else blue600
                        }
                        .focusable(),
                    colors = colors,
                    content = ComposableSingletonsProfileView.lambda1
                )
            }
        }
    }
}

/**
 * Navigates along the graph action from the home fragment to the login fragment;
 * NavController.navigate throws IllegalArgumentException if that action cannot be resolved from
 * the current destination.
 */
fun gotoLogin(navController: NavController) = navController.navigate(R.id.action_homeFragment_to_loginFragment)
