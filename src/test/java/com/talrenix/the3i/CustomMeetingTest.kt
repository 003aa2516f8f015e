/*
 * Drives the in-app meeting screen reached from the Schedules tab, on a TV-sized landscape
 * configuration. joinFromSchedules grants a subscription, signs in, opens Schedules and picks the
 * "Falcons" schedule, which navigates to customMeetingFragment. The meeting SDK's services are
 * then scripted: attendees are added, status changes are forced, and the host flag is set.
 * Assertions read the SDK state alongside the fragment's views. The view helpers all read through
 * app.scenario, so they work only after signIn has launched the activity.
 */
package com.talrenix.the3i

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.MobileRTCVideoView
import us.zoom.sdk.ZoomSDK

/**
 * The schedules list and the custom meeting screen, with the SDK stand-in's meeting and users.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class CustomMeetingTest {
    private val compose = createEmptyComposeRule()
    /**
     * Passing the Compose rule lets AppRule.waitUntil advance the Compose clock while it polls.
     */
    private val app = AppRule(compose = compose)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /**
     * A getter, so each use asks ZoomSDK for its current instance.
     */
    private val sdk get() = ZoomSDK.getInstance()

    private fun joinFromSchedules() {
        // A 30-day subscription, because without one home shows the subscription message instead
        // of the tabs.
        app.backend.grantSubscription("viewer", totalDays = 30)
        app.signIn()
        // Polls fetchSemanticsNodes rather than onNodeWithText, which would fail straight away
        // while the tab is not yet composed.
        app.waitUntil { compose.onAllNodes(hasText("Schedules")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Schedules").performClick()
        app.waitUntil { compose.onAllNodes(hasText("Falcons")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Falcons")).performClick()
        app.waitUntil { app.destination == R.id.customMeetingFragment }
    }

    private fun inMeeting() = app.waitUntil { sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING }

    private fun <T : View> view(id: Int): T {
        lateinit var found: T
        // onActivity runs synchronously, so found is assigned before it is returned.
        app.scenario.onActivity { found = it.findViewById(id) }
        return found
    }

    private fun visible(id: Int) = view<View>(id).visibility == View.VISIBLE

    private fun click(id: Int) = app.scenario.onActivity { it.findViewById<View>(id).performClick() }

    /**
     * The text the video view displays for its current user, in the form "Video: " plus the user
     * name.
     */
    private val shownVideo get() = view<MobileRTCVideoView>(R.id.meetingVideoView).shownText.toString()

    @Test
    fun choosingAScheduleOpensTheMeetingWithItsVideo() {
        // Added before joining, so the attendee is already there when the meeting starts.
        sdk.inMeetingService.addAttendee("Camera 1", true)
        joinFromSchedules()
        // The CONNECTING state is caught before INMEETING, while the connecting text is still on
        // screen.
        app.waitUntil { sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING }
        assertTrue(visible(R.id.connectingTxt))
        inMeeting()
        app.waitUntil { visible(R.id.meetingVideoView) }
        assertFalse(visible(R.id.connectingTxt))
        assertEquals("Video: Camera 1", shownVideo)
        assertTrue(visible(R.id.meeting_option_bar))
    }

    @Test
    fun theLayoutFollowsTheStatusAndTheUsers() {
        joinFromSchedules()
        inMeeting()
        app.waitUntil { visible(R.id.meetingVideoView) }
        // With no attendees added, the single video shows the user's own name.
        assertEquals("Video: " + sdk.inMeetingService.myUserInfo.userName, shownVideo)

        // Each forced status swaps which view is shown: waiting for the host, then the waiting
        // room, then the meeting video, with the others hidden.
        sdk.meetingService.changeStatus(MeetingStatus.MEETING_STATUS_WAITINGFORHOST)
        app.waitUntil { visible(R.id.waitJoinView) }
        assertFalse(visible(R.id.meetingVideoView))
        assertFalse(visible(R.id.waitingRoom))

        sdk.meetingService.changeStatus(MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM)
        app.waitUntil { visible(R.id.waitingRoom) }
        assertFalse(visible(R.id.waitJoinView))

        sdk.meetingService.changeStatus(MeetingStatus.MEETING_STATUS_INMEETING)
        app.waitUntil { visible(R.id.meetingVideoView) }
        assertFalse(visible(R.id.waitingRoom))
    }

    @Test
    fun theOptionBarDrivesAudioVideosAndLeaving() {
        sdk.inMeetingService.addAttendee("Camera 1", true)
        sdk.inMeetingService.addAttendee("Camera 2", true)
        // The user is host here, and the leave dialog below offers End, Leave and Cancel.
        sdk.inMeetingService.setMeetingHost(true)
        joinFromSchedules()
        inMeeting()
        // The first attendee added, Camera 1, is the first shown.
        app.waitUntil { shownVideo == "Video: Camera 1" }

        val audio = sdk.inMeetingService.inMeetingAudioController
        // The first click connects audio and turns the loudspeaker on with the volume-up icon. The
        // second click turns both off and shows the no-volume icon.
        click(R.id.btnAudio)
        assertTrue(audio.isAudioConnected && audio.loudSpeakerStatus)
        assertEquals(R.drawable.ic_volume_up, shadowOf(view<ImageView>(R.id.audioStatusImg).drawable).createdFromResId)
        click(R.id.btnAudio)
        assertFalse(audio.isAudioConnected || audio.loudSpeakerStatus)
        assertEquals(R.drawable.ic_no_volume, shadowOf(view<ImageView>(R.id.audioStatusImg).drawable).createdFromResId)

        // Steps from Camera 1 to the next attendee, Camera 2.
        click(R.id.btnNextVideo)
        assertEquals("Video: Camera 2", shownVideo)

        click(R.id.btnGridView)
        assertTrue(visible(R.id.meetingGridView))
        assertFalse(visible(R.id.meetingVideoView))
        // One tile per camera attendee, so 2 here.
        assertEquals(2, view<GridView>(R.id.meetingGridView).adapter.count)
        click(R.id.btnGridView)
        assertTrue(visible(R.id.meetingVideoView))

        click(R.id.btnLeaveMeeting)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("End or leave meeting", shadowOf(dialog).title)
        assertEquals("End", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("Leave", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text)
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        // The neutral button is Leave: the meeting returns to IDLE and navigation goes back to
        // home.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        app.waitUntil { sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_IDLE }
        app.waitUntil { app.destination == R.id.hilt_HomeFragment }
    }

    @Test
    fun backAsksBeforeLeaving() {
        joinFromSchedules()
        inMeeting()
        // Back in a meeting only opens the "Leave meeting" dialog. Its negative button keeps both
        // the screen and the INMEETING status.
        app.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Leave meeting", shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(R.id.customMeetingFragment, app.destination)
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, sdk.meetingService.meetingStatus)
    }

    @Test
    fun videoUsersJoiningRefreshTheGridAndADoubleTapShowsOneUser() {
        sdk.inMeetingService.addAttendee("Camera 1", true)
        joinFromSchedules()
        inMeeting()
        app.waitUntil { visible(R.id.meetingVideoView) }
        click(R.id.btnGridView)
        val grid = view<GridView>(R.id.meetingGridView)
        assertEquals(1, grid.adapter.count)

        sdk.inMeetingService.addAttendee("Audience", false)
        // The adapter count updates synchronously. The audio-only "Audience" adds no tile, while
        // "Camera 2" takes the count from 1 to 2.
        assertEquals(1, grid.adapter.count)
        sdk.inMeetingService.addAttendee("Camera 2", true)
        assertEquals(2, grid.adapter.count)

        // Child views are laid out later than the adapter changes, so this waits before reading
        // tile 1.
        app.waitUntil { grid.childCount == 2 }
        val tile = grid.getChildAt(1)
        // Tile coordinates are relative to the grid, which matches the events dispatched to the
        // grid itself.
        val x = tile.left + tile.width / 2f
        val y = tile.top + tile.height / 2f
        val start = SystemClock.uptimeMillis()
        // Two taps on the same point: down at 0, up at 50, down at 150, up at 200 ms. The second
        // gesture gets its own down time of start + 150, and the 100 ms gap between the taps makes
        // it a double tap. The result is that tile's user shown alone.
        for ((offset, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 150L to MotionEvent.ACTION_DOWN, 200L to MotionEvent.ACTION_UP)) {
            val downTime = if (offset < 150) start else start + 150
            grid.dispatchTouchEvent(MotionEvent.obtain(downTime, start + offset, action, x, y, 0))
        }
        app.waitUntil { visible(R.id.meetingVideoView) }
        assertFalse(visible(R.id.meetingGridView))
        assertEquals("Video: Camera 2", shownVideo)
    }

    @Test
    fun aScheduleWithoutMeetingIdStaysOnTheList() {
        app.backend.grantSubscription("viewer", totalDays = 30)
        app.signIn()
        app.waitUntil { compose.onAllNodes(hasText("Schedules")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Schedules").performClick()
        app.waitUntil { compose.onAllNodes(hasText("Falcons")).fetchSemanticsNodes().isNotEmpty() }
        // "Hawks" sits below the visible part of the list, so the list is scrolled to it first.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Hawks"))
        compose.onNode(hasText("Hawks")).performClick()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A schedule with no meeting id only toasts meeting_not_started_msg; home stays the
        // destination.
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.meeting_not_started_msg) }
        assertEquals(R.id.hilt_HomeFragment, app.destination)
    }
}
