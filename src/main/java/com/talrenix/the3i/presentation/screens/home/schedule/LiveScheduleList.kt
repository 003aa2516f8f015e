/*
 * Lists the published schedules and lets the user join a live one over Zoom. A tap on a live card
 * turns the screen loader on and asks the view model to join. On success, onJoinCallback stores
 * the meeting pin username and registers meetingListener, which later turns the loader off and
 * reports failures. The listener reads the file-level context and setLoaderStatus that
 * LiveScheduleList assigns on each composition, so the list must have composed before any meeting
 * event arrives.
 */
package com.talrenix.the3i.presentation.screens.home.schedule

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.talrenix.the3i.R
import com.talrenix.the3i.presentation.PresentationConstants
import com.talrenix.the3i.presentation.components.LiveScheduleCard
import com.talrenix.the3i.presentation.screens.home.HomeFragment
import com.talrenix.the3i.presentation.theme.quickSandTypography
import us.zoom.libtools.storage.ZmSharePreferenceHelper
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

/**
 * The statuses IDLE, CONNECTING and FAILED clear the loader, and FAILED also shows the
 * contact-admin toast. Every other status leaves the loader as it is.
 */
private val meetingListener = object : MeetingServiceListener {
    override fun onMeetingStatusChanged(meetingStatus: MeetingStatus?, errorCode: Int, internalErrorCode: Int) {
        meetingStatus?.name?.let { Log.e("LiveScheduleList MS", it) }
        when (meetingStatus) {
            MeetingStatus.MEETING_STATUS_IDLE -> {
                setLoaderStatus(false)
            }
            MeetingStatus.MEETING_STATUS_CONNECTING -> {
                setLoaderStatus(false)
            }
            MeetingStatus.MEETING_STATUS_FAILED -> {
                setLoaderStatus(false)
                Toast.makeText(
                    context,
                    R.string.contact_admin_msg,
                    Toast.LENGTH_LONG
                ).show()
            }
            else -> {
                // Do Nothing.
            }
        }
    }

    override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {

    }

}


@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalUnitApi
@Composable
fun LiveScheduleList(
    navController: NavController,
    callbacks: HomeFragment.HomeFragmentEvents,
    forceRefresh: Boolean = false
) {
    val viewModel = hiltViewModel<ScheduleViewModel>()
    // Runs once each time forceRefresh turns true, not on every composition.
    LaunchedEffect(forceRefresh) {
        if (forceRefresh) viewModel.refreshData()
    }
    // A null published flag counts as unpublished. The filter runs again on every composition.
    val liveScheduleList = viewModel.schedules.filter { it.published == true }
    // Each composition overwrites both file-level values, so the listener always uses the latest
    // context and callbacks.
    context = LocalContext.current
    setLoaderStatus = {
        callbacks.setScreenLoading(it)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (liveScheduleList.isNotEmpty()) {
            LazyColumn {
                items(liveScheduleList.size) { itemIndex ->
                    val item = liveScheduleList[itemIndex]
                    LiveScheduleCard(item) {
                        // A null or false live flag shows the not-live toast instead of joining.
                        if (item.live == true) {
                            callbacks.setScreenLoading(true)
                            // On success the loader stays on until meetingListener sees IDLE,
                            // CONNECTING or FAILED. On failure it is cleared here.
                            viewModel.joinMeeting(item) {
                                if (it) {
                                    onJoinCallback(item.meetingPinUsername)
                                } else {
                                    callbacks.setScreenLoading(false)
                                }
                            }
                        } else {
                            Toast.makeText(
                                context,
                                R.string.schedule_not_live,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        } else {
            // Hiding the message while loading keeps it from flashing during a fetch that has not
            // yet returned schedules.
            if (!viewModel.screenLoading.value) {
                Text(
                    text = "Live Schedules not found! Please try again after sometime.",
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = quickSandTypography.h4,
                )
            }
        }


    }


}

/**
 * Runs after the view model reports a successful join.
 */
fun onJoinCallback(meetingPinUsername: String?) {
    // If the Zoom preference store is null, the pin username is not saved, but the listener is
    // still registered below.
    ZmSharePreferenceHelper.getSharedPreferences(PresentationConstants.PRESENTATION_STORE)?.let { sharedPreferences ->
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(PresentationConstants.MEETING_PIN_USER_NAME, meetingPinUsername)
        // commit writes synchronously, so the value is stored before the listener is attached.
        editor.commit()
    }
    val meetingService = ZoomSDK.getInstance().meetingService
    // Removing before adding keeps repeated joins from stacking several registrations of the same
    // listener.
    meetingService.removeListener(meetingListener)
    ZoomSDK.getInstance().meetingService.addListener(meetingListener)
}

/**
 * Assigned during composition and read by meetingListener for its toast.
 */
private lateinit var context: Context

/**
 * Wraps callbacks.setScreenLoading, so the listener can drive the same loader as the list.
 */
private lateinit var setLoaderStatus: (Boolean) -> Unit
