/*
 * Forwards in-meeting video events from ZoomSDK to every VideoEvent listener as a user ID alone;
 * the SDK's VideoStatus is not passed on. The listener is registered once, in init, when the
 * private lazy first creates the instance, and dispatch loops over a copy of callbacks.
 */
package com.talrenix.the3i.presentation.screens.customMeeting.callbacks

import com.talrenix.the3i.presentation.screens.customMeeting.BaseEvent
import com.talrenix.the3i.presentation.screens.customMeeting.SimpleInMeetingListener
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.ZoomSDK

/**
 * Hands the users' video changes to its listeners.
 */
class MeetingVideoCallback private constructor() : BaseCallback<MeetingVideoCallback.VideoEvent>() {

    interface VideoEvent : BaseEvent {
        fun onUserVideoStatusChanged(userId: Long)

        fun onMeetingActiveVideo(userId: Long)
    }

    private val inMeetingListener = object : SimpleInMeetingListener() {
        override fun onUserVideoStatusChanged(userId: Long, videoStatus: InMeetingServiceListener.VideoStatus?) {
            callbacks.toList().forEach { it.onUserVideoStatusChanged(userId) }
        }

        override fun onMeetingActiveVideo(userId: Long) {
            callbacks.toList().forEach { it.onMeetingActiveVideo(userId) }
        }
    }

    init {
        ZoomSDK.getInstance().inMeetingService.addListener(inMeetingListener)
    }

    companion object {
        private val callback: MeetingVideoCallback by lazy { MeetingVideoCallback() }

        /**
         * Always returns the same lazily built instance; it is never null.
         */
        fun getInstance(): MeetingVideoCallback? = callback
    }
}
