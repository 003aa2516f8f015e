/*
 * Shows the match schedules held by ScheduleViewModel as a padded, scrolling list of cards, or a
 * centered message when there are none. Tapping a card turns on the host's loading indicator
 * through the callbacks, asks the view model to join that schedule's meeting, and opens the
 * meeting screen when the callback reports success. The forceRefresh flag drives the view model's
 * refresh from a launched effect.
 */
package com.talrenix.the3i.presentation.screens.home.schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.talrenix.the3i.R
import com.talrenix.the3i.network.models.MatchScheduleDto
import com.talrenix.the3i.presentation.components.ScheduleCard
import com.talrenix.the3i.presentation.screens.home.HomeFragment
import com.talrenix.the3i.presentation.theme.quickSandTypography

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalUnitApi
@Composable
fun ScheduleList(
    navController: NavController,
    callbacks: HomeFragment.HomeFragmentEvents,
    forceRefresh: Boolean = false
) {
    // hiltViewModel returns the instance held by the nearest ViewModelStoreOwner, so
    // recompositions reuse the same schedules and loading state.
    val viewModel = hiltViewModel<ScheduleViewModel>()
    // Runs once each time forceRefresh turns true, not on every recomposition.
    LaunchedEffect(forceRefresh) {
        if (forceRefresh) viewModel.refreshData()
    }
    val schedulesList: List<MatchScheduleDto> = viewModel.schedules
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        if (schedulesList.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .padding(15.dp)
                    .padding(bottom = 48.dp)
                    .fillMaxSize()
            ) {
                // The index is ignored, and items have no key, so any per-item state follows list
                // position rather than the schedule itself.
                itemsIndexed(schedulesList) { _, schedule ->
                    ScheduleCard(scheduleInfo = schedule) {
                        // Loading is switched on before the join request and off only inside its
                        // callback, which navigates only when the join was issued.
                        callbacks.setScreenLoading(true)
                        viewModel.joinMeeting(schedule) {
                            callbacks.setScreenLoading(false)
                            // The flag passed to the callback is the join outcome; on false,
                            // loading is cleared and the user stays on this list.
                            if (it) navController.navigate(R.id.customMeetingFragment)
                        }
                    }
                }
            }
        } else if (!viewModel.screenLoading.value) {
            Text(
                text = "Schedules not found! Please try again after sometime.",
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = quickSandTypography.h4
            )
        }
    }
}
