/*
 * Joins matches from the home screen's live list with the meeting SDK's own meeting screen, on a
 * TV configuration. chooseLive grants a subscription, switches the UI mode to television, signs in
 * and clicks a league card. meetingScreen catches the activity the SDK asked Android to start and
 * launches it, because Robolectric only records started activities. The tests then press keys and
 * buttons and read back the SDK state: pinned user, audio, video layout and meeting status.
 */
package com.talrenix.the3i

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.talrenix.the3i.presentation.screens.extendedZoom.ExtendedZoomMeetingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomUIService

/**
 * The live list and joining a match's meeting, through the SDK stand-in, on a TV.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MeetingTest {
    private val compose = createEmptyComposeRule()
    /**
     * Passing the Compose rule lets AppRule.waitUntil advance the Compose clock while it polls.
     */
    private val app = AppRule(compose = compose)

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    private val sdk get() = ZoomSDK.getInstance()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun chooseLive(league: String) {
        app.backend.grantSubscription("viewer", totalDays = 30)
        val tv = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Set before sign-in, so the app sees a television UI mode from the start.
        shadowOf(tv).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        app.signIn()
        app.waitUntil { compose.onAllNodes(hasText(league)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(league).performClick()
    }

    /** The meeting screen the SDK asked Android to open, started as Android would. */
    private fun meetingScreen(): ActivityScenario<ExtendedZoomMeetingActivity> {
        var intent: Intent? = null
        // Passes over the permission request that the home screen starts.
        app.waitUntil {
            // Each call removes one recorded intent; those without a component are skipped, and
            // the first with one is kept.
            shadowOf(context).nextStartedActivity?.takeIf { it.component != null }?.let { intent = it }
            intent != null
        }
        // Fails unless the SDK asked for ExtendedZoomMeetingActivity.
        assertEquals(ExtendedZoomMeetingActivity::class.java.name, intent!!.component!!.className)
        // Waits for INMEETING before returning, so callers can act on a joined meeting.
        return ActivityScenario.launch<ExtendedZoomMeetingActivity>(intent).also {
            app.waitUntil { sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING }
        }
    }

    /**
     * Sends a full press, down then up, through the activity.
     */
    private fun ActivityScenario<ExtendedZoomMeetingActivity>.key(code: Int) = onActivity {
        it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        it.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    private fun ActivityScenario<ExtendedZoomMeetingActivity>.click(id: Int) = onActivity { it.findViewById<View>(id).performClick() }

    private val pinned get() = sdk.inMeetingService.inMeetingVideoController.pinnedUserId

    @Test
    fun joiningALiveMatchPinsTheKeptAttendeeAndTheBarDrivesTheMeeting() {
        // addAttendee returns the user id that pinnedUserId is compared with.
        val camera1 = sdk.inMeetingService.addAttendee("Camera 1", true)
        val camera2 = sdk.inMeetingService.addAttendee("Camera 2", true)
        sdk.inMeetingService.addAttendee("Audience", false)
        chooseLive("PREMIER CUP")
        val meeting = meetingScreen()
        assertTrue(sdk.isInitialized)
        // The SDK's own meeting UI is used here, unlike the custom meeting screen of
        // CustomMeetingTest.
        assertFalse(sdk.meetingSettingsHelper.isCustomizedMeetingUIEnabled)
        assertEquals(camera1, pinned)
        meeting.onActivity { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.meeting_option_bar).visibility) }

        // Up hides the option bar, right and left move the pin between the two cameras, and down
        // shows the bar again.
        meeting.key(KeyEvent.KEYCODE_DPAD_UP)
        meeting.onActivity { assertEquals(View.INVISIBLE, it.findViewById<View>(R.id.meeting_option_bar).visibility) }
        meeting.key(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(camera2, pinned)
        meeting.key(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(camera1, pinned)
        meeting.key(KeyEvent.KEYCODE_DPAD_DOWN)
        meeting.onActivity { assertEquals(View.VISIBLE, it.findViewById<View>(R.id.meeting_option_bar).visibility) }

        meeting.click(R.id.btnAudio)
        assertTrue(sdk.inMeetingService.inMeetingAudioController.isAudioConnected)
        assertTrue(sdk.inMeetingService.inMeetingAudioController.loudSpeakerStatus)
        // The grid button switches the SDK's layout to the video wall.
        meeting.click(R.id.btnGridView)
        assertEquals(ZoomUIService.VideoLayout.VIDEO_WALL, sdk.zoomUIService.videoLayout)

        // Back leaves the meeting and finishes the activity.
        meeting.key(KeyEvent.KEYCODE_BACK)
        app.waitUntil { sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_IDLE }
        meeting.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun withoutTheKeptNameTheFirstVideoIsPinned() {
        sdk.inMeetingService.addAttendee("Audience", false)
        // With no "Camera 1" present, the first attendee with video is pinned and the audio-only
        // one is skipped.
        val camera = sdk.inMeetingService.addAttendee("Side camera", true)
        chooseLive("PREMIER CUP")
        meetingScreen()
        assertEquals(camera, pinned)
    }

    @Test
    fun aScheduleNotLiveIsNotJoined() {
        chooseLive("CITY LEAGUE")
        // A schedule that is not live only toasts, and the SDK never leaves IDLE.
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.schedule_not_live) }
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, sdk.meetingService.meetingStatus)
    }

    @Test
    fun aScheduleWithoutMeetingIdIsNotJoined() {
        chooseLive("YOUTH TROPHY")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.meeting_not_started_msg) }
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, sdk.meetingService.meetingStatus)
        // The live list stays on screen after the toast.
        compose.onNodeWithText("PREMIER CUP").assertExists()
    }

    @Test
    fun aFailedMeetingToastsContactAdmin() {
        chooseLive("CUP QUALIFIER")
        // A failed join toasts contact_admin_msg, and the list is shown again afterwards.
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.contact_admin_msg) }
        app.waitUntil { compose.onAllNodes(hasText("PREMIER CUP")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aSecondJoinInOneRunStillEndsItsLoader() {
        chooseLive("YOUTH TROPHY")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.meeting_not_started_msg) }
        // The first join's loader must be gone before a second card in the same run can be chosen
        // and end in its own toast.
        app.waitUntil { compose.onAllNodes(hasText("CUP QUALIFIER")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("CUP QUALIFIER").performClick()
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.contact_admin_msg) }
        app.waitUntil { compose.onAllNodes(hasText("PREMIER CUP")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun dpadCentreOnACardChoosesItOnce() {
        chooseLive("CITY LEAGUE")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.schedule_not_live) }
        // Counts toasts so the check below proves that one D-pad centre press gives exactly one
        // more, not two.
        val shown = ShadowToast.shownToastCount()
        compose.onNodeWithText("CITY LEAGUE").requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }
        app.waitUntil { ShadowToast.shownToastCount() > shown }
        assertEquals(context.getString(R.string.schedule_not_live), ShadowToast.getTextOfLatestToast())
        assertEquals(shown + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun joiningOfflineClearsTheLoaderAndToastsContactAdmin() {
        app.backend.grantSubscription("viewer", totalDays = 30)
        app.signIn()
        app.waitUntil { compose.onAllNodes(hasText("PREMIER CUP")).fetchSemanticsNodes().isNotEmpty() }
        // Stopped after the list has loaded, so only the join request fails.
        app.backend.stop()
        compose.onNodeWithText("PREMIER CUP").performClick()
        app.waitUntil { ShadowToast.getTextOfLatestToast() == context.getString(R.string.contact_admin_msg) }
        // No dialog remains, so the loader was dismissed, and the SDK was never initialised.
        app.waitUntil { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
        assertFalse(sdk.isInitialized)
    }

    @Test
    fun aSignInElsewhereSendsToLoginOnlyOnce() {
        chooseLive("PREMIER CUP")
        // Leaves the first meeting before the other sign-in, so the redirect happens from home.
        meetingScreen().key(KeyEvent.KEYCODE_BACK)
        app.waitUntil { sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_IDLE }
        app.signInElsewhere()
        app.waitUntil(20_000) { app.destination == R.id.hilt_LoginFragment }

        app.submitLogin("viewer", "viewer123")
        app.waitUntil { app.destination == R.id.hilt_HomeFragment }
        app.waitUntil { compose.onAllNodes(hasText("PREMIER CUP")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("PREMIER CUP").performClick()
        meetingScreen().key(KeyEvent.KEYCODE_BACK)
        app.waitUntil { sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_IDLE }
        // After the second meeting ends, half a second passes with home still the destination, so
        // the earlier sign-in elsewhere redirected only once.
        app.runFor(500)
        assertEquals(R.id.hilt_HomeFragment, app.destination)
    }
}
