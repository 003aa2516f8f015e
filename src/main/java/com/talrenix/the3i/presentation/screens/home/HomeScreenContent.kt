/*
 * Builds the home screen from the coin info call's result. On success with a current subscription
 * it composes a Scaffold: the three factory functions below supply its top bar, bottom bar and
 * snackbar host, and its body lets the fragment host the inner navigation. An expired
 * subscription, or a success with no data, shows the fragment's invalid subscription view instead,
 * and a failure only shows a toast. The bottom bar and the fragment's navigation share one
 * NavHostController, so the selected item follows the inner back stack.
 */
package com.talrenix.the3i.presentation.screens.home

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.talrenix.the3i.network.models.ApiCallStage
import com.talrenix.the3i.network.models.ApiCallState
import com.talrenix.the3i.network.models.MyCoinInfoDto
import com.talrenix.the3i.presentation.components.DefaultSnackbar
import com.talrenix.the3i.presentation.constants.NavigationItem
import com.talrenix.the3i.presentation.theme.neutral0
import com.talrenix.the3i.presentation.theme.quickSandTypography

/**
 * Holds one snapshot of the call state; a new instance is needed to show a new state.
 */
class HomeScreenContent(
    private val myCoinInfo: ApiCallState<MyCoinInfoDto>,
    private val fragment: HomeFragment,
    private val scaffoldState: ScaffoldState,
    private val navController: NavHostController
) {
    /**
     * As an operator, an instance is composed by calling it directly, as in
     * HomeScreenContent(...)().
     */
    @Composable
    operator fun invoke() {
        // Only SUCCESS and FAILED are handled; any other stage composes nothing at all.
        if (myCoinInfo.stage == ApiCallStage.SUCCESS) {
            myCoinInfo.data?.let {
                // An expired subscription replaces the whole screen, so neither bars nor
                // navigation are composed.
                if (it.isExpired) {
                    fragment.InValidSubscriptionView(it.message)
                } else {
                    // Each slot gets the lambda returned by a factory function, not a composable
                    // call.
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

                        // Uses the same navController as the bottom bar, so a tap there changes
                        // what this hosts.
                        fragment.HandleNavigation(navHost = navController)
                    }
                }

            } ?: run {
                // Reached when the call succeeded but carried no data; shows the state's own
                // message.
                fragment.InValidSubscriptionView(myCoinInfo.message.toString())
            }


        } else if (myCoinInfo.stage == ApiCallStage.FAILED) {
            // A failure only shows a toast, once per refresh; no content is composed.
            LaunchedEffect(fragment.viewModel.refreshViewReqId.value) {
                Toast.makeText(fragment.context, myCoinInfo.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

}

/**
 * The top bar: the subscription's sub message and its buttons.
 */
internal fun homeTopBarContent(fragment: HomeFragment, coinInfo: MyCoinInfoDto): @Composable () -> Unit = {
    TopNavBarContent(
        fragment.viewModel.getDateRemSubMsg(ApiCallState(ApiCallStage.SUCCESS, coinInfo.message, coinInfo)),
        fragment
    )()
}

/**
 * The inner graph's screens: each item opens its route, keeping one copy of it on the stack.
 */
fun homeBottomBarContent(navController: NavHostController): @Composable () -> Unit = {
    val backStackEntry by navController.currentBackStackEntryAsState()
    BottomNavigation {
        // The list order is the order of the items along the bar.
        listOf(
            NavigationItem.LiveTv,
            NavigationItem.Schedules,
            NavigationItem.Profile,
            NavigationItem.Notifications
        ).forEach { item ->
            BottomNavigationItem(
                selected = backStackEntry?.destination?.route == item.route,
                onClick = {
                    navController.navigate(item.route) {
                        // Pops everything above the graph's start before each push, so switching
                        // between items never grows the stack; for example, Live TV then Profile
                        // then Schedules leaves only start and Schedules.
                        popUpTo(navController.graph.findStartDestination().id)
                        // Tapping the item already on top reuses that entry instead of pushing a
                        // duplicate.
                        launchSingleTop = true
                    }
                },
                icon = { Icon(imageVector = item.icon, contentDescription = item.title) },
                label = { Text(text = item.title) }
            )
        }
    }
}

/**
 * The dismiss acts on scaffoldState's host, the same host the Scaffold passes in as it.
 */
fun homeSnackbarHostContent(scaffoldState: ScaffoldState): @Composable (SnackbarHostState) -> Unit = {
    DefaultSnackbar(
        snackbarHostState = it,
        onDismiss = { scaffoldState.snackbarHostState.currentSnackbarData?.dismiss() }
    )
}
