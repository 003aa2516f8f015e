/*
 * The first read of instance makes the lazy build the only MeetingCommonCallback, whose init
 * registers one meeting-service listener and one in-meeting listener with ZoomSDK. Later reads
 * reuse it, so the SDK listeners are added once per process and instance is never null. Each SDK
 * event is then forwarded, with its arguments unchanged, to every CommonEvent listener added
 * through BaseCallback. Status changes come from the meeting service, while leave completion,
 * failure and spotlight changes come from the in-meeting service.
 */
package com.talrenix.the3i.presentation.screens.customMeeting.callbacks

import com.talrenix.the3i.presentation.screens.customMeeting.BaseEvent
import com.talrenix.the3i.presentation.screens.customMeeting.SimpleInMeetingListener
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

/**
 * Hands the meeting's status, its end or failure and spotlight changes to its listeners.
 */
class MeetingCommonCallback private constructor() : BaseCallback<MeetingCommonCallback.CommonEvent>() {

    interface CommonEvent : BaseEvent {
        fun onMeetingStatusChanged(meetingStatus: MeetingStatus?, errorCode: Int, internalErrorCode: Int)

        fun onMeetingLeaveComplete(ret: Long)

        fun onMeetingFail(errorCode: Int, internalErrorCode: Int)

        fun onSpotlightVideoChanged(b: Boolean)
    }

    private val meetingListener = object : MeetingServiceListener {
        override fun onMeetingStatusChanged(meetingStatus: MeetingStatus?, errorCode: Int, internalErrorCode: Int) {
            // Looping over a copy lets a listener add or remove listeners inside its own callback
            // without a ConcurrentModificationException.
            callbacks.toList().forEach { it.onMeetingStatusChanged(meetingStatus, errorCode, internalErrorCode) }
        }

        // Parameter notifications are dropped.
        override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {}
    }

    private val inMeetingListener = object : SimpleInMeetingListener() {
        override fun onMeetingLeaveComplete(ret: Long) {
            callbacks.toList().forEach { it.onMeetingLeaveComplete(ret) }
        }

        override fun onMeetingFail(errorCode: Int, internalErrorCode: Int) {
            callbacks.toList().forEach { it.onMeetingFail(errorCode, internalErrorCode) }
        }

        override fun onSpotlightVideoChanged(on: Boolean) {
            callbacks.toList().forEach { it.onSpotlightVideoChanged(on) }
        }
    }

    init {
        ZoomSDK.getInstance().meetingService.addListener(meetingListener)
        ZoomSDK.getInstance().inMeetingService.addListener(inMeetingListener)
    }

    companion object {
        val instance: MeetingCommonCallback? by lazy { MeetingCommonCallback() }
    }
}
