/*
 * Turns the Zoom SDK meeting screen into a full-screen view that pins one video at a time and can
 * be driven by a remote on TVs. onCreate gets the SDK services, registers this activity for
 * meeting-status and video callbacks, and goes full screen. Each time a status change finds the
 * meeting in progress, inMeetingInitialSetup applies the SDK settings, takes a snapshot of the
 * users sending video into videoUserList, and restores the pinned user from shared preferences.
 * D-pad left and right and the option bar's next button move pinVideoUserId through that snapshot.
 * leave() exits the meeting and closes the activity.
 */
package com.talrenix.the3i.presentation.screens.extendedZoom

import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.flexbox.FlexboxLayout
import com.talrenix.the3i.R
import com.talrenix.the3i.presentation.PresentationConstants
import com.talrenix.the3i.presentation.screens.customMeeting.MeetingOptionBar
import com.talrenix.the3i.presentation.screens.customMeeting.callbacks.MeetingVideoCallback
import kotlin.properties.Delegates
import us.zoom.libtools.storage.ZmSharePreferenceHelper
import us.zoom.sdk.InMeetingService
import us.zoom.sdk.MeetingActivity
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingService
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingSettingsHelper
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomUIService

class ExtendedZoomMeetingActivity : MeetingActivity(), MeetingServiceListener, MeetingVideoCallback.VideoEvent {
    private lateinit var mMeetingService: MeetingService
    private lateinit var mInMeetingService: InMeetingService
    private lateinit var mZoomUIService: ZoomUIService
    private lateinit var meetingOptionBar: MeetingOptionBar
    private var gestureDetector: GestureDetector? = null
    /**
     * Set once in onCreate; the notNull delegate throws if onKeyDown reads it before that.
     */
    private var isTvDevice by Delegates.notNull<Boolean>()
    /**
     * Null until restored by name or defaulted by refreshPinVideo; showNextOrPreviousVideo moves
     * it by its position in videoUserList.
     */
    private var pinVideoUserId: Long? = null
    /**
     * Filled only by filterVideoUserList, so cycling uses the users who were sending video at the
     * last setup.
     */
    private var videoUserList: List<Long> = emptyList()

    override fun getLayout(): Int {
        return R.layout.activity_extended_zoom_meeting
    }

    override fun isAlwaysFullScreen(): Boolean {
        return true
    }

    override fun isSensorOrientationEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get the reference to MeetingService
        mMeetingService = ZoomSDK.getInstance().meetingService
        // Get the reference to InMeetingService
        mInMeetingService = ZoomSDK.getInstance().inMeetingService
        // Get the reference to ZoomUIService
        mZoomUIService = ZoomSDK.getInstance().zoomUIService
        val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
        // A television UI mode is what turns on the D-pad handling in onKeyDown.
        isTvDevice = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        // Register meeting service listener
        mMeetingService.addListener(this)
        // Get the reference to MeetingOptionBar
        meetingOptionBar = findViewById(R.id.meeting_option_bar)
        // Set the listener
        meetingOptionBar.setCallBack(meetingOptionCallback)
        // MeetingGestureDetector overrides nothing, so touches get only SimpleOnGestureListener's
        // default handling.
        gestureDetector = GestureDetector(this, MeetingGestureDetector())
        // If getInstance returns null, the activity is not registered for video events, and
        // onDestroy's removal is skipped the same way.
        MeetingVideoCallback.getInstance()?.addListener(this)
        setFullscreen()
    }

    override fun onDestroy() {
        // Unregister the meeting service and video listeners
        ZoomSDK.getInstance().meetingService.removeListener(this)
        MeetingVideoCallback.getInstance()?.removeListener(this)
        super.onDestroy()
    }

    override fun onMeetingStatusChanged(
        meetingStatus: MeetingStatus?,
        errorCode: Int,
        internalErrorCode: Int
    ) {
        // Checks the service's current status, not the parameter, and reruns the whole setup on
        // every status callback that finds the meeting in progress.
        if (mMeetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            inMeetingInitialSetup()
        }
        // These views are hidden again on every status change, whatever the status.
        hideSelfView()
        hideAAN()
    }

    override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {
    }

    private fun filterVideoUserList() {
        // Keeps, in the SDK's user-list order, only the IDs whose video status reports sending.
        videoUserList = mInMeetingService.inMeetingUserList.filter { userId ->
            mInMeetingService.getUserInfoById(userId).videoStatus.isSending
        }
    }

    private fun refreshPinVideo() {
        // With no video users, nothing is pinned and pinVideoUserId is left as it was.
        if (videoUserList.isNotEmpty()) {
            // Defaults to the first video sender, e.g. list [7, 9] pins 7.
            if (pinVideoUserId == null) {
                pinVideoUserId = videoUserList[0]
            }
            // The non-null assertion rests on the assignment just above; a null video controller
            // skips the pin.
            mInMeetingService.inMeetingVideoController?.pinVideo(true, pinVideoUserId!!)
        }
    }

    private fun inMeetingInitialSetup() {
        filterVideoUserList()
        val meetingSettingHelper: MeetingSettingsHelper =
            ZoomSDK.getInstance().meetingSettingsHelper
        // A threshold of 1 is passed so the SDK's layout switch applies from a single user upward.
        meetingSettingHelper.setSwitchVideoLayoutUserCountThreshold(1)
        meetingSettingHelper.isKubiDeviceEnabled = true
        meetingSettingHelper.disableChatUI(true)
        meetingSettingHelper.disableConfidentialWatermark(true)
        meetingSettingHelper.disableShowMeetingNotification(true)
        meetingSettingHelper.disableShowVideoPreviewWhenJoinMeeting(true)
        meetingSettingHelper.setAutoConnectVoIPWhenJoinMeeting(true)
        meetingSettingHelper.isClosedCaptionHidden = true
        meetingSettingHelper.setMuteMyMicrophoneWhenJoinMeeting(true)
        meetingSettingHelper.setTurnOffMyVideoWhenJoinMeeting(true)
        meetingSettingHelper.isNoUserJoinOrLeaveTipEnabled = true
        // disable always show meeting control toolbar option
        meetingSettingHelper.setAlwaysShowMeetingToolbarEnabled(false)
        meetingSettingHelper.setHideNoVideoUsersEnabled(true)
        // hidden notice for polling function
        meetingSettingHelper.hiddenPoll(true)
        // hidden notice for Q&A
        meetingSettingHelper.hiddenQA(true)
        // Restores the pinned user saved under MEETING_PIN_USER_NAME; a null preferences object
        // skips the restore.
        val sharedPreferences = ZmSharePreferenceHelper.getSharedPreferences(
            PresentationConstants.PRESENTATION_STORE
        )
        if (sharedPreferences != null) {
            val savedPinVideoUserName = sharedPreferences.getString(
                PresentationConstants.MEETING_PIN_USER_NAME,
                ""
            )
            // Names are compared ignoring case, and the first match wins. The search covers every
            // meeting user, not only video senders. With no match, pinVideoUserId becomes null and
            // refreshPinVideo falls back to the first video sender.
            if (savedPinVideoUserName.isNullOrEmpty().not()) {
                pinVideoUserId = mInMeetingService.inMeetingUserList.find { userId ->
                    mInMeetingService.getUserInfoById(userId).userName.equals(
                        savedPinVideoUserName,
                        true
                    )
                }
                refreshPinVideo()
            }
        }
        // The same call is made on each in-meeting touch and on D-pad down.
        meetingOptionBar.hideOrShowToolbar(false)
    }

    private fun hideSelfView() {
        // The panel is looked up by ID on each call, and the null-safe call skips it when the
        // layout has no such view.
        val panelThumbnail = findViewById<FrameLayout>(R.id.panelThumbnail)
        panelThumbnail?.visibility = View.GONE
    }

    private fun hideAAN() {
        // Clears the tips first, then hides the floating button panel if it is present.
        dismissAllTips()
        val floatBtnPanel = findViewById<FlexboxLayout>(R.id.zmFloatBtnPanel)
        floatBtnPanel?.visibility = View.GONE
    }

    private fun hideSwitchScenePanel() {
        val sceneBottomButtonPanel =
            findViewById<LinearLayout>(R.id.panelSwitchSceneButtons)
        if (sceneBottomButtonPanel != null) {
            // Clearing focus as well as hiding keeps D-pad focus from staying on a panel that is
            // gone.
            sceneBottomButtonPanel.visibility = View.GONE
            sceneBottomButtonPanel.clearFocus()
        }
    }

    override fun onUserVideoStatusChanged(userId: Long) {
    }

    private fun showNextOrPreviousVideo(previous: Boolean = false) {
        // Switches to the active-speaker view before pinning the next user.
        mZoomUIService.switchToActiveSpeaker()
        // With [A, B, C] and B pinned, next gives index 2 (C); from C, index 3 wraps to 0 (A);
        // previous from A gives -1, which wraps to 2. An unlisted pin gives -1, so next picks
        // index 0 and previous picks the last index. On an empty list getOrNull returns null and
        // refreshPinVideo does nothing.
        val currentIndex = videoUserList.indexOf(pinVideoUserId)
        var nextIndex: Int
        if (previous) {
            nextIndex = currentIndex - 1
            if (nextIndex < 0) {
                nextIndex = videoUserList.size - 1
            }
        } else {
            nextIndex = currentIndex + 1
            if (nextIndex > videoUserList.size - 1) {
                nextIndex = 0
            }
        }
        pinVideoUserId = videoUserList.getOrNull(nextIndex)
        refreshPinVideo()
    }

    /**
     * When the local user becomes the active video and is not pinned, the view switches to active
     * speaker.
     */
    override fun onMeetingActiveVideo(userId: Long) {
        if (pinVideoUserId != userId) {
            val myUserInfo = mInMeetingService.myUserInfo
            if (myUserInfo != null) {
                if (myUserInfo.userId == userId) {
                    mZoomUIService.switchToActiveSpeaker()
                }
            }
        }
    }

    private fun isImmersiveAvailable(): Boolean {
        // Immersive sticky flags need KitKat or later; older versions get only the fullscreen
        // flags.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    private fun setFullscreen() {
        // Newer versions use decor-view system UI flags; older ones fall back to the window
        // fullscreen flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            var flags: Int = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (isImmersiveAvailable()) {
                flags = (flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
            window.decorView?.systemUiVisibility = flags
        } else {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // Keeps the screen on for the whole meeting on every version.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun exitFullscreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Clearing the flags brings the status and navigation bars back before finish.
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
        }
    }

    /**
     * Every touch is consumed. During a meeting each touch also calls hideOrShowToolbar(false)
     * before the gesture detector sees the event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (mMeetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            meetingOptionBar.hideOrShowToolbar(false)
        }
        if (event != null) {
            gestureDetector?.onTouchEvent(event)
        }
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back starts leave() but does not return here. It falls through and returns false, so the
        // system also handles back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave()
        }
        // Off TV, every key goes to the default handling.
        if (!isTvDevice) {
            return false
        }
        var handled = false
        if (mMeetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            // Down gives focus to the option bar and up clears it, which moves D-pad focus between
            // the bar and the video.
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    meetingOptionBar.hideOrShowToolbar(false)
                    meetingOptionBar.requestFocus()
                    handled = true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    meetingOptionBar.hideOrShowToolbar(true)
                    meetingOptionBar.clearFocus()
                    handled = true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left and right cycle videos only while the bar is not showing, so the keys
                    // move through the bar's buttons while it is open.
                    if (!meetingOptionBar.isShowing) {
                        showNextOrPreviousVideo(true)
                        handled = true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (!meetingOptionBar.isShowing) {
                        showNextOrPreviousVideo()
                        handled = true
                    }
                }
            }
        }
        return handled
    }

    private inner class MeetingGestureDetector : GestureDetector.SimpleOnGestureListener() {
        // You can add code to handle various events that you like
    }

    /**
     * Attached to the option bar in onCreate; the empty overrides ignore those buttons.
     */
    private val meetingOptionCallback = object : MeetingOptionBar.MeetingOptionBarCallBack {
        override fun onClickLeave() {
            leave()
        }

        override fun onClickDisconnectAudio() {
        }

        override fun onClickSwitchLoudSpeaker() {
            meetingOptionBar.switchSpeaker()
        }

        override fun onClickNextVideo() {
            showNextOrPreviousVideo()
        }

        override fun onClickGridView() {
            mZoomUIService.switchToVideoWall()
        }

        override fun onClickPlist() {
        }

        override fun onHidden(hidden: Boolean) {
        }
    }

    private fun leave() {
        // Both services are asked to leave, in this order. If either call throws, the exception is
        // only printed, and exitFullscreen and finish are skipped.
        try {
            mInMeetingService.leaveCurrentMeeting(true)
            mMeetingService.leaveCurrentMeeting(true)
            exitFullscreen()
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
