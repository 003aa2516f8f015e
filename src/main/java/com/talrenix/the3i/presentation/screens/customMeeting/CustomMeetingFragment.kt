/*
 * Hosts a Zoom SDK meeting inside a fragment and switches its screen among wait-for-host,
 * waiting-room, preview, self-only, single-video and gallery layouts. onCreate takes the meeting
 * services from ZoomSDK and registers this fragment with the user and common callback singletons,
 * whose events drive checkShowVideoLayout and updateAttendeeVideos. currentLayoutType records the
 * layout on screen; checkShowVideoLayout tears down the old one and builds the new one, and
 * clearSubscribe resets it to -1 so the next check always rebuilds. Option bar, gesture and grid
 * callbacks change isGalleryView and activeViewUserId, then force a layout refresh.
 */
package com.talrenix.the3i.presentation.screens.customMeeting

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.talrenix.the3i.R
import com.talrenix.the3i.presentation.screens.customMeeting.callbacks.MeetingCommonCallback
import com.talrenix.the3i.presentation.screens.customMeeting.callbacks.MeetingUserCallback

import us.zoom.sdk.InMeetingService
import us.zoom.sdk.MeetingService
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo
import us.zoom.sdk.MobileRTCVideoView
import us.zoom.sdk.MobileRTCVideoViewManager
import us.zoom.sdk.ZoomSDK

/**
 * Bundle key under which the gallery or single-view choice is saved across fragment recreation.
 */
const val IS_GALLER_VIEW_KEY = "IS_GALLER_VIEW_KEY"

class CustomMeetingFragment : Fragment(), MeetingUserCallback.UserEvent,
    MeetingCommonCallback.CommonEvent{
    /**
     * Both services are read from ZoomSDK in onCreate; if either is null, the resume, pause and
     * stop handlers return early.
     */
    private var mMeetingService: MeetingService? = null
    private var mInMeetingService: InMeetingService? = null
    /**
     * Layout now on screen, one of the LAYOUT_TYPE values below, or -1 when none is built or after
     * clearSubscribe.
     */
    private var currentLayoutType = -1
    private var mWaitJoinView: View? = null
    private var mWaitRoomView: View? = null
    private var mConnectingText: TextView? = null
    var meetingOptionBar: MeetingOptionBar? = null
    private var mSingleVideoView: MobileRTCVideoView? = null
    private var mSingleVideoViewMgr: MobileRTCVideoViewManager? = null
    private var mMeetingGalleryView: GridView? = null
    /**
     * Layout codes returned by getNewVideoMeetingLayout and matched by removeOldLayout and
     * addNewLayout; -1 stands for no layout.
     */
    private val LAYOUT_TYPE_PREVIEW = 0
    private val LAYOUT_TYPE_WAITHOST = 1
    private val LAYOUT_TYPE_IN_WAIT_ROOM = 2
    private val LAYOUT_TYPE_ONLY_MYSELF = 3
    private val LAYOUT_TYPE_SINGLE_VIDEO = 4
    private val LAYOUT_TYPE_GALLERY_VIDEO = 5
    private val meetingGesture = MeetingGestureDetector(null)
    /**
     * Shared by the fragment root and the gallery grid touch listeners, so a long press or double
     * tap on either reaches meetingGesture.
     */
    private val gestureDetector = GestureDetector(context, meetingGesture)
    private var mMeetingGridViewAdapter: MeetingGridViewAdapter? = null
    /**
     * True shows the gallery grid when two or more users are in the meeting, false the single
     * video view; saved in onSaveInstanceState.
     */
    private var isGalleryView: Boolean = false
    /**
     * User shown in the single-video layout; null makes updateAttendeeVideos pick the first user
     * who is sending video.
     */
    private var activeViewUserId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the gallery choice only when the fragment is recreated; a fresh start keeps the
        // single view.
        if(savedInstanceState != null){
            isGalleryView = savedInstanceState.getBoolean(IS_GALLER_VIEW_KEY, false);
        }
        mMeetingService =  ZoomSDK.getInstance().meetingService;
        mInMeetingService = ZoomSDK.getInstance().inMeetingService;

        // Without both services no meeting can be shown, so the fragment leaves the back stack;
        // registerListener still runs below.
        if (mMeetingService == null || mInMeetingService == null) {
            findNavController().popBackStack();
        }
        registerListener();
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hides the system bars and keeps the screen on while the meeting screen is shown;
        // onDestroy brings the bars back.
        setFullscreen()

        val mView = inflater.inflate(R.layout.fragment_custom_meeting, container, false)
        meetingOptionBar = mView.findViewById(R.id.meeting_option_bar)
        meetingOptionBar!!.setCallBack(meetingOptionCallback)

        mWaitJoinView = mView.findViewById(R.id.waitJoinView)
        mWaitRoomView = mView.findViewById(R.id.waitingRoom)
        mConnectingText = mView.findViewById(R.id.connectingTxt)

        mSingleVideoView = mView.findViewById(R.id.meetingVideoView)
        mMeetingGalleryView = mView.findViewById(R.id.meetingGridView)
        // Video units for the single view are added and removed through this manager.
        mSingleVideoViewMgr = mSingleVideoView!!.videoViewManager

        // The grid adapter sizes its tiles from the full display width and height, not from the
        // grid view's own size; it stays null if the fragment has no context.
        mMeetingGridViewAdapter =
            context?.let {
                MeetingGridViewAdapter(
                    it,
                    activity!!.windowManager!!.defaultDisplay!!.width,
                    activity!!.windowManager!!.defaultDisplay!!.height,
                    gridViewCallback
                )
            }
        mMeetingGalleryView?.adapter = mMeetingGridViewAdapter

        // Touches on the root and on the grid both feed the one gesture detector, and its result
        // tells the view whether the event was consumed.
        mView.setOnTouchListener { v, event -> gestureDetector.onTouchEvent(event) }
        mMeetingGalleryView?.setOnTouchListener { v, event -> gestureDetector.onTouchEvent(event) }
        return mView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_GALLER_VIEW_KEY,isGalleryView )
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        if(mMeetingService == null || mInMeetingService == null){
            return
        }
        // No forced refresh is needed here: after onStop set currentLayoutType to -1, any real
        // layout differs from it, so the layout is rebuilt on return.
        checkShowVideoLayout(false)
        // Matches my outgoing video to the current display rotation.
        checkVideoRotation()
        mSingleVideoView!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        if(mMeetingService == null || mInMeetingService == null){
            return
        }
        mSingleVideoView!!.onPause();
        // Releases the landscape lock that showGalleryVideoLayout sets.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    override fun onStop() {
        super.onStop()
        if(mMeetingService == null || mInMeetingService == null){
            return
        }
        // Drops all video units and resets the layout marker so onResume rebuilds the layout from
        // scratch.
        clearSubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops meeting events from reaching this fragment once it is destroyed, then brings back
        // the system bars.
        unRegisterListener()
        exitFullscreen()
    }

    private fun setFullscreen() {
        // API 11 and above hides the bars with system UI visibility flags; older versions fall
        // back to the window's full-screen flag.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            var flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
            // From API 19 the sticky immersive flags also hide the navigation bar and keep the
            // layout stable while the bars briefly reappear on a swipe.
            if (isImmersiveAvailable()) {
                flag = flag or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                flag = flag or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                flag = flag or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            activity?.window?.decorView?.systemUiVisibility = flag
        } else {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // Keeps the display awake while the meeting is on screen; this flag is set on both paths.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-rotates my outgoing video after a device rotation so it matches the new display
        // rotation.
        checkVideoRotation();
    }

    private fun isImmersiveAvailable(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
    }

    private fun exitFullscreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Clearing the visibility flags shows the status and navigation bars again.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
        }
    }

    /*
    * - check if any of the users in the list has video on
    * */
    private fun shouldRefreshAttendeeList(users: List<Long>?): Boolean {
        // Returns true as soon as one listed user is sending video; a null list, users with no
        // info, or any thrown exception give false.
        try {
            users?.forEach {
                val info = mInMeetingService?.getUserInfoById(it ?: return@forEach)
                if (info != null && info.videoStatus!!.isSending) return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /*
    * - update the attendee videos when a joining user has video on
    * */
    override fun onMeetingUserJoin(userList: MutableList<Long>?) {
        // Video tiles are rebuilt only when a joining user is already sending video; audio-only
        // joins leave the layout as it is.
        if(shouldRefreshAttendeeList(userList)) {
            updateAttendeeVideos()
        }
    }

    /*
    * - update the attendee videos when a leaving user has video on
    * */
    override fun onMeetingUserLeave(userList: MutableList<Long>?) {
        // Same check for leaving users; a user whose info can no longer be found counts as not
        // sending.
        if(shouldRefreshAttendeeList(userList)) {
            updateAttendeeVideos()
        }
    }

    override fun onMeetingLeaveComplete(ret: Long) {

    }

    override fun onMeetingFail(errorCode: Int, internalErrorCode: Int) {

    }

    override fun onMeetingStatusChanged(
        meetingStatus: MeetingStatus?,
        errorCode: Int,
        internalErrorCode: Int
    ) {
        // While disconnecting, all video units are dropped and the layout marker reset before the
        // layout is recomputed.
        if (meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            clearSubscribe()
        }
        Log.e("MEETING_STATUS", meetingStatus.toString());
        // Forced, so the layout is rebuilt on every status change even when its type stays the
        // same.
        checkShowVideoLayout(true)

        refreshToolbar()
    }

    override fun onSpotlightVideoChanged(b: Boolean) {
        Log.e("SV", b.toString())
    }

    private fun checkShowVideoLayout(forceRefresh : Boolean) {
        val newLayout = getNewVideoMeetingLayout()
        // Rebuilds only when the layout type changes, unless forced; forcing is how the gallery
        // toggle and the double-tap switch take effect.
        if (currentLayoutType != newLayout || forceRefresh) {
            removeOldLayout(currentLayoutType)
            currentLayoutType = newLayout
            addNewLayout(newLayout)
        }
    }

    private fun getNewVideoMeetingLayout(): Int {
        // Waiting states are checked first; in a meeting the user count picks the layout, e.g. 1
        // user gives ONLY_MYSELF and 4 users with isGalleryView false give SINGLE_VIDEO. Any other
        // status gives -1.
        if (mMeetingService!!.meetingStatus == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
            return LAYOUT_TYPE_WAITHOST
        }
        if (mMeetingService!!.meetingStatus == MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM) {
            return LAYOUT_TYPE_IN_WAIT_ROOM
        }
        if (mMeetingService!!.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            // A null user list falls to the else branch below, as does any count of two or more.
            val userCount = mInMeetingService?.inMeetingUserList?.size
            when(userCount){
                0 -> return LAYOUT_TYPE_PREVIEW
                1 -> return LAYOUT_TYPE_ONLY_MYSELF
                else -> {
                    return if(isGalleryView) LAYOUT_TYPE_GALLERY_VIDEO else LAYOUT_TYPE_SINGLE_VIDEO
                }
            }
        }
        return -1
    }

    /**
     * Undoes only what the given layout set up: for the three single-view layouts it drops all
     * video units and turns the view's gesture detector off; -1 matches no branch.
     */
    private fun removeOldLayout(nOldLayoutType: Int) {
        if (nOldLayoutType == LAYOUT_TYPE_WAITHOST) {
            mWaitJoinView?.visibility = View.GONE
        } else if (nOldLayoutType == LAYOUT_TYPE_IN_WAIT_ROOM) {
            mWaitRoomView?.visibility = View.GONE
        } else if (nOldLayoutType == LAYOUT_TYPE_PREVIEW) {
            mSingleVideoViewMgr!!.removeAllVideoUnits()
            mSingleVideoView?.visibility = View.GONE
            mSingleVideoView!!.setGestureDetectorEnabled(false)
        } else if (nOldLayoutType == LAYOUT_TYPE_ONLY_MYSELF) {
            mSingleVideoViewMgr!!.removeAllVideoUnits()
            mSingleVideoView?.visibility = View.GONE
            mSingleVideoView!!.setGestureDetectorEnabled(false)
        } else if (nOldLayoutType == LAYOUT_TYPE_SINGLE_VIDEO) {
            mSingleVideoViewMgr!!.removeAllVideoUnits()
            mSingleVideoView?.visibility = View.GONE
            mSingleVideoView!!.setGestureDetectorEnabled(false)
        } else if (nOldLayoutType == LAYOUT_TYPE_GALLERY_VIDEO) {
            mMeetingGalleryView?.visibility = View.GONE
        }
    }

    private fun addNewLayout(nNewLayout: Int) {
        // Hides every container first so at most one is visible after the branch below; -1 leaves
        // them all hidden.
        mWaitJoinView?.visibility = View.GONE
        mWaitRoomView?.visibility = View.GONE
        mSingleVideoView?.visibility = View.GONE
        mMeetingGalleryView?.visibility = View.GONE
        if (nNewLayout == LAYOUT_TYPE_WAITHOST) {
            mWaitJoinView?.visibility = View.VISIBLE
        } else if (nNewLayout == LAYOUT_TYPE_IN_WAIT_ROOM) {
            mWaitRoomView?.visibility = View.VISIBLE
        } else if (nNewLayout == LAYOUT_TYPE_PREVIEW) {
            showPreviewLayout()
        } else if (nNewLayout == LAYOUT_TYPE_ONLY_MYSELF) {
            showOnlyMeLayout()
        } else if (nNewLayout == LAYOUT_TYPE_SINGLE_VIDEO) {
            showSingleVideoLayout()
        } else if (nNewLayout == LAYOUT_TYPE_GALLERY_VIDEO) {
            showGalleryVideoLayout();
        }
    }

    private fun showPreviewLayout() {
        // Render rectangle 0, 0, 100, 100; the same values are used for every video unit in this
        // fragment.
        val renderInfo = MobileRTCVideoUnitRenderInfo(0, 0, 100, 100)
        mSingleVideoView!!.visibility = View.VISIBLE
        // With no users in the meeting yet, only the local camera preview is shown.
        mSingleVideoViewMgr!!.addPreviewVideoUnit(renderInfo)
    }

    private fun showOnlyMeLayout() {
        val renderInfo = MobileRTCVideoUnitRenderInfo(0, 0, 100, 100)
        // If my user info is not available yet, nothing is added and the view stays hidden until
        // the next layout check.
        val userInfo = mInMeetingService!!.myUserInfo
        if (userInfo != null) {
            mSingleVideoView!!.visibility = View.VISIBLE
            mSingleVideoViewMgr!!.removeAllVideoUnits()
            mSingleVideoViewMgr!!.addAttendeeVideoUnit(userInfo.userId, renderInfo)
        }
    }

    private fun showSingleVideoLayout() {
        val renderInfo = MobileRTCVideoUnitRenderInfo(0, 0, 100, 100)
        // An active-video unit is added first; updateAttendeeVideos then replaces it with
        // activeViewUserId's video when anyone is sending video, otherwise the active unit stays.
        mSingleVideoViewMgr!!.addActiveVideoUnit(renderInfo)
        mSingleVideoView?.visibility = View.VISIBLE
        updateAttendeeVideos()
    }

    private fun showGalleryVideoLayout(){
        mMeetingGalleryView?.visibility = View.VISIBLE
        // Gallery forces landscape; onPause releases it.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        updateAttendeeVideos()
    }

    private fun registerListener() {
        // Both callback singletons must exist when this fragment is created, or the !! throws.
        MeetingUserCallback.instance!!.addListener(this);
        MeetingCommonCallback.instance!!.addListener(this);
        // A back press opens the leave dialog instead of popping the fragment; the callback is
        // tied to this fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this , object :
            OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                showLeaveMeetingDialog()
            }
        })
    }

    private fun unRegisterListener() {
        MeetingUserCallback.instance!!.removeListener(this);
        MeetingCommonCallback.instance!!.removeListener(this);
    }

    private fun clearSubscribe() {
        if (mSingleVideoViewMgr != null) {
            // Drops both the general and the attendee units held by the single view manager; the
            // grid tiles live in the adapter and are not touched here.
            mSingleVideoViewMgr!!.removeAllVideoUnits()
            mSingleVideoViewMgr!!.removeAllAttendeeVideoUnit()
        }
        // -1 makes the next checkShowVideoLayout rebuild whatever layout applies.
        currentLayoutType = -1
    }

    private fun checkVideoRotation() {
        // The display's rotation value is passed straight to rotateMyVideo.
        val rotation = (context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        mInMeetingService?.inMeetingVideoController?.rotateMyVideo(rotation)
    }


    /**
     * Refreshes the toolbar buttons status.
     */
    private fun refreshToolbar() {
        // In a meeting the connecting label is hidden and the option bar gets
        // hideOrShowToolbar(false) plus a refresh; otherwise the label shows only while connecting
        // and the bar gets hideOrShowToolbar(true).
        if (mMeetingService!!.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            mConnectingText!!.visibility = View.GONE
            meetingOptionBar?.hideOrShowToolbar(false)
            meetingOptionBar?.refreshToolbar()
        } else {
            if (mMeetingService!!.meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING) {
                mConnectingText!!.visibility = View.VISIBLE
            } else {
                mConnectingText!!.visibility = View.GONE
            }
            meetingOptionBar?.hideOrShowToolbar(true)
        }
    }

    /** Returns only users that have their videos on **/
    private fun getVideoAttendeesOnly(): List<Long>{
        // Keeps the meeting's user ids in order, dropping those whose video status is not sending.
        return mInMeetingService!!.inMeetingUserList.filter {
            mInMeetingService!!.getUserInfoById(it).videoStatus.isSending
        }
    }

    /*
    * Updates the visible layouts with the list of user video's available
    * */
    private fun updateAttendeeVideos(){
        // With nobody sending video, the units already on screen are left untouched.
        val videoAttendees = getVideoAttendeesOnly()
        if(videoAttendees.isEmpty()) return

        // Cleared in both layouts, so switching to gallery also empties the single view.
        mSingleVideoViewMgr!!.removeAllVideoUnits()
        when (currentLayoutType){
            LAYOUT_TYPE_GALLERY_VIDEO -> {
                // The adapter only appends ids it does not hold yet, so tiles already in the grid
                // keep their place.
                mMeetingGridViewAdapter?.addUserList(videoAttendees)
                mMeetingGridViewAdapter?.notifyDataSetChanged()
            }
            LAYOUT_TYPE_SINGLE_VIDEO -> {
                val renderInfo = MobileRTCVideoUnitRenderInfo(0, 0, 100, 100)
                // On first entry to single view, or after onClickNextVideo ran past the end, the
                // first sending user is chosen, e.g. list [7, 9] with null gives 7.
                if (activeViewUserId == null) {
                    activeViewUserId = videoAttendees[0]
                }
                mSingleVideoViewMgr!!.addAttendeeVideoUnit(activeViewUserId!!, renderInfo)
            }
        }
    }

    private fun showLeaveMeetingDialog() {
        val builder = AlertDialog.Builder(context)
        // Only a connected host gets End, which calls leave(true); everyone else, and a host not
        // yet connected, only gets Leave.
        if (mInMeetingService!!.isMeetingConnected) {
            if (mInMeetingService!!.isMeetingHost) {
                builder.setTitle("End or leave meeting")
                    .setPositiveButton(
                        "End"
                    ) { dialog: DialogInterface?, which: Int ->
                        leave(true)
                    }
                    .setNeutralButton(
                        "Leave"
                    ) { dialog: DialogInterface?, which: Int ->
                        leave(false)
                    }
            } else {
                builder.setTitle("Leave meeting")
                    .setPositiveButton(
                        "Leave"
                    ) { dialog: DialogInterface?, which: Int ->
                        leave(false)
                    }
            }
        } else {
            builder.setTitle("Leave meeting")
                .setPositiveButton(
                    "Leave"
                ) { dialog: DialogInterface?, which: Int ->
                    leave(false)
                }
        }
        // Cancel only closes the dialog.
        builder.setNegativeButton("Cancel", null)
        builder.create().show()
    }

    /**
     * end is passed to leaveCurrentMeeting, then the bars come back and the fragment pops itself;
     * a thrown exception skips the remaining steps and is only printed.
     */
    private fun leave(end: Boolean) {
        try {
            mInMeetingService?.leaveCurrentMeeting(end)
            exitFullscreen()
            findNavController().popBackStack()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the option bar buttons; it is handed to the bar in onCreateView.
     */
    val meetingOptionCallback: MeetingOptionBar.MeetingOptionBarCallBack =
        object : MeetingOptionBar.MeetingOptionBarCallBack {

            override fun onClickLeave() {
                showLeaveMeetingDialog()
            }

            override fun onClickSwitchLoudSpeaker() {
                meetingOptionBar?.switchSpeaker();
            }

            override fun onClickDisconnectAudio() {

            }

            override fun onClickNextVideo() {
                val userList = getVideoAttendeesOnly()
                // Advances to the next sending user: with [7, 9, 12] and 9 shown, index 2 gives
                // 12; from 12, index 3 is out of range, and the null makes updateAttendeeVideos
                // wrap to 7. An id not in the list gives index 0.
                val nextIndex = userList.indexOf(activeViewUserId)+1
                activeViewUserId = userList.getOrNull(nextIndex)
                updateAttendeeVideos()
            }

            override fun onClickGridView() {
                // Forced refresh, since with two or more users the layout type flips between
                // GALLERY_VIDEO and SINGLE_VIDEO.
                isGalleryView = !isGalleryView
                checkShowVideoLayout(true)
            }

            override fun onClickPlist() {

            }

            override fun onHidden(isHidden: Boolean) {

            }
        }

    /**
     * Receives gestures from the fragment root and the grid through the shared gestureDetector.
     */
    private inner class MeetingGestureDetector(private var view: View?) : GestureDetector.SimpleOnGestureListener() {
        fun setCurrentView(view: View) {
            this.view = view
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return super.onSingleTapUp(e)
        }

        override fun onLongPress(e: MotionEvent) {
            // A long press during the meeting passes false to hideOrShowToolbar on the option bar.
            if (mMeetingService!!.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
                meetingOptionBar!!.hideOrShowToolbar(false);
            }
            super.onLongPress(e);
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            Log.e("CMF","Double Clicked")
            // The adapter records the last touched tile in selectedView, and getView tags each
            // tile root with its user id, so a double tap opens that user in single view.
            if(mMeetingGridViewAdapter?.selectedView != null && mMeetingGridViewAdapter?.selectedView!!.tag != null ){
                isGalleryView = false
                activeViewUserId = mMeetingGridViewAdapter!!.selectedView!!.tag as Long
                checkShowVideoLayout(true)
            }
            return super.onDoubleTap(e)
        }
    }

    /**
     * Receives a tile's user id; a double tap switches to single view on that user, and single
     * taps do nothing.
     */
    val gridViewCallback : MeetingGridViewAdapter.Events = object : MeetingGridViewAdapter.Events{
        override fun onItemClick(view: View, position: Int, userId: Long) {

        }
        override fun onItemDoubleTap(view: View, position: Int, userId: Long) {
            isGalleryView = false
            activeViewUserId = userId
            checkShowVideoLayout(true)
        }

    }

}
