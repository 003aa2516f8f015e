/*
 * Renders a bar of four meeting buttons (audio, grid view, next video, leave) inside a FrameLayout
 * and forwards their clicks to the MeetingOptionBarCallBack given to setCallBack. Every
 * constructor runs init, which inflates the layout, decides once whether the device is a TV, takes
 * the Zoom audio controller and wires the click and focus listeners. hideOrShowToolbar toggles
 * visibility; off TV it also posts the shared autoHidden runnable and reports each change through
 * onHidden. switchSpeaker toggles the Zoom audio connection and loudspeaker and updates the status
 * icon, but onClick does not reach it, so the callback owner must call it.
 */
package com.talrenix.the3i.presentation.screens.customMeeting

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.talrenix.the3i.R
import kotlin.properties.Delegates
import us.zoom.sdk.InMeetingAudioController
import us.zoom.sdk.ZoomSDK

class MeetingOptionBar : FrameLayout, View.OnClickListener {

    private val blue300: Int = Color.argb(255, 100, 181, 246)
    private var mCallBack: MeetingOptionBarCallBack? = null
    private var isTvDevice: Boolean by Delegates.notNull()

    /**
     * Kept as a single instance so removeCallbacks can cancel a pending auto-hide; when it runs it
     * goes through hideOrShowToolbar(true), so onHidden also fires for timed hides.
     */
    private val autoHidden = Runnable { hideOrShowToolbar(true) }

    constructor(context: Context?) : super(context) {
        init(context!!)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private lateinit var mInMeetingAudioController: InMeetingAudioController
    private lateinit var mContext: Context

    fun setCallBack(callBack: MeetingOptionBarCallBack?) {
        mCallBack = callBack
    }

    fun init(context: Context) {
        mContext = context
        // Inflated with attachToRoot false and then added, so the layout becomes a child of this
        // bar and the findViewById calls below search inside it.
        addView(LayoutInflater.from(context).inflate(R.layout.layout_meeting_option, this, false))
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Read only once here; a true value makes hideOrShowToolbar skip both the auto-hide timer
        // and the callback.
        isTvDevice = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        mInMeetingAudioController = ZoomSDK.getInstance().inMeetingService.inMeetingAudioController
        mBtnAudio = findViewById(R.id.btnAudio)
        mBtnAudio.setOnClickListener(this)
        // A focused button gets the blue300 background and goes back to transparent when it loses
        // focus, so focus-based navigation has a visible highlight.
        mBtnAudio.setOnFocusChangeListener { view, isFocus -> mBtnAudio.setBackgroundColor(if (isFocus) blue300 else Color.TRANSPARENT) }

        audioStatusImg = findViewById(R.id.audioStatusImg)

        mBtnGridView = findViewById(R.id.btnGridView)
        mBtnGridView.setOnClickListener(this)
        mBtnGridView.setOnFocusChangeListener { view, isFocus -> mBtnGridView.setBackgroundColor(if (isFocus) blue300 else Color.TRANSPARENT) }

        mBtnNextVideo = findViewById(R.id.btnNextVideo)
        mBtnNextVideo.setOnClickListener(this)
        mBtnNextVideo.setOnFocusChangeListener { _, isFocus -> mBtnNextVideo.setBackgroundColor(if (isFocus) blue300 else Color.TRANSPARENT) }

        mBtnLeaveMeeting = findViewById(R.id.btnLeaveMeeting)
        mBtnLeaveMeeting.setOnClickListener(this)
        mBtnLeaveMeeting.setOnFocusChangeListener { _, isFocus -> mBtnLeaveMeeting.setBackgroundColor(if (isFocus) blue300 else Color.TRANSPARENT) }
    }

    /**
     * Hide or show the toolbar.
     *
     * @param hidden true hides the toolbar, false shows it. On non-TV devices a shown toolbar
     * hides itself again after 8 seconds and the callback is notified.
     */
    fun hideOrShowToolbar(
        hidden: Boolean
    ) {
        if (isTvDevice) {
            visibility = if (hidden) INVISIBLE else VISIBLE
            bringToFront()
            return
        }
        // Clearing the pending hide first restarts the countdown: showing at 0 s and again at 5 s
        // hides the bar at 13 s, not at 8 s.
        removeCallbacks(autoHidden)
        if (hidden) {
            visibility = INVISIBLE
        } else {
            postDelayed(autoHidden, 8000)
            visibility = VISIBLE
            bringToFront()
        }
        if (null != mCallBack) {
            mCallBack!!.onHidden(hidden)
        }
    }

    fun refreshToolbar() {}

    /**
     * Branches on isAudioConnected, and whichever branch runs, the user's own microphone ends up
     * muted, so connecting audio here never leaves it live.
     */
    fun switchSpeaker() {
        if(mInMeetingAudioController.isAudioConnected){
            mInMeetingAudioController.disconnectAudio()
            mInMeetingAudioController.setLoudSpeakerStatus(false)
            audioStatusImg.setImageResource(R.drawable.ic_no_volume)
        } else{
            mInMeetingAudioController.connectAudioWithVoIP()
            mInMeetingAudioController.setLoudSpeakerStatus(true)
            audioStatusImg.setImageResource(R.drawable.ic_volume_up)
        }
        if (!mInMeetingAudioController.isMyAudioMuted) {
            mInMeetingAudioController.muteMyAudio(true)
        }
    }

    /**
     * Get whether the Toolbar is displayed currently .
     *
     * @return the value of visible .
     */
    val isShowing: Boolean
        get() = visibility == VISIBLE

    /*
     * The callback to various onClick of the MeetingOptionBar
     */
    override fun onClick(v: View) {
        // Clicks do nothing when no callback is set or when they come from any other view id.
        when (v.id) {
            R.id.btnAudio -> {
                mCallBack?.onClickSwitchLoudSpeaker()
            }
            R.id.btnGridView -> mCallBack?.onClickGridView()
            R.id.btnLeaveMeeting -> {
                mCallBack?.onClickLeave()
            }
            R.id.btnNextVideo -> mCallBack?.onClickNextVideo()
            else -> {}
        }
    }

    /**
     * onHidden comes from hideOrShowToolbar on non-TV devices; onClick invokes only
     * onClickSwitchLoudSpeaker, onClickGridView, onClickLeave and onClickNextVideo.
     */
    interface MeetingOptionBarCallBack {
        fun onHidden(hidden: Boolean)

        fun onClickLeave()

        fun onClickDisconnectAudio()

        fun onClickSwitchLoudSpeaker()

        fun onClickGridView()

        fun onClickPlist()

        fun onClickNextVideo()
    }

    private lateinit var mBtnAudio: View
    private lateinit var mBtnGridView: View
    private lateinit var mBtnLeaveMeeting: View
    private lateinit var mBtnNextVideo: View

    private lateinit var audioStatusImg: ImageView
}
