package com.talrenix.the3i.presentation.screens.home

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.talrenix.the3i.network.models.ApiCallStage
import com.talrenix.the3i.network.models.ApiCallState
import com.talrenix.the3i.network.models.MyCoinInfoDto
import com.talrenix.the3i.presentation.theme.neutral0
import com.talrenix.the3i.presentation.theme.quickSandTypography

/**
 * Picks the home screen body from the coin-info call state. Only SUCCESS and FAILED draw anything;
 * other stages leave the screen empty.
 */
class HomeScreenContent(
    private val myCoinInfo: ApiCallState<MyCoinInfoDto>,
    private val fragment: HomeFragment,
    private val scaffoldState: ScaffoldState,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        if (myCoinInfo.stage == ApiCallStage.SUCCESS) {
            myCoinInfo.data?.let {
                // An expired subscription replaces the whole Scaffold, so neither the top nor the
                // bottom bar is shown.
                if (it.isExpired()) {
                    fragment.InValidSubscriptionView(it.message)
                } else {
                    Scaffold(
                        scaffoldState = scaffoldState,
                        topBar = homeTopBarContent(fragment, it),
                        bottomBar = homeBottomBarContent(navController),
                        snackbarHost = homeSnackbarHostContent(scaffoldState),
                        backgroundColor = neutral0,
                        modifier = Modifier.background(Color.Red)
                    ) {
                        Text(
                            text = "v5.13.5",
                            color = Color.Red,
                            style = quickSandTypography.caption,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Right,
                            modifier = Modifier
                                .padding(start = 10.dp)
                        )

                        // Fragment navigation is drawn inside the Scaffold body, after the version
                        // label.
                        fragment.HandleNavigation(navController = navController)
                    }
                }

            } ?: run {
                fragment.InValidSubscriptionView(myCoinInfo.message.toString())
            }


        } else if (myCoinInfo.stage == ApiCallStage.FAILED) {
            // A failure only shows a toast; no content is composed.
            Toast.makeText(fragment.context, myCoinInfo.message, Toast.LENGTH_SHORT).show()
        }
    }

}
