/*
 * Holds the one instance, created lazily on first access to instance, whose init registers an
 * in-meeting listener with ZoomSDK. Each join or leave passes its user ID list, which may be null,
 * unchanged to every UserEvent listener. The loop runs over a copy of callbacks, so a listener may
 * unregister while it is being called.
 */
package com.talrenix.the3i.presentation.screens.customMeeting.callbacks

import com.talrenix.the3i.presentation.screens.customMeeting.BaseEvent
import com.talrenix.the3i.presentation.screens.customMeeting.SimpleInMeetingListener
import us.zoom.sdk.ZoomSDK

/**
 * Hands the users joining and leaving the meeting to its listeners.
 */
class MeetingUserCallback private constructor() : BaseCallback<MeetingUserCallback.UserEvent>() {

    interface UserEvent : BaseEvent {
        fun onMeetingUserJoin(userList: MutableList<Long>?)

        fun onMeetingUserLeave(userList: MutableList<Long>?)
    }

    private val inMeetingListener = object : SimpleInMeetingListener() {
        override fun onMeetingUserJoin(lstUserId: MutableList<Long>?) {
            callbacks.toList().forEach { it.onMeetingUserJoin(lstUserId) }
        }

        override fun onMeetingUserLeave(lstUserId: MutableList<Long>?) {
            callbacks.toList().forEach { it.onMeetingUserLeave(lstUserId) }
        }
    }

    init {
        ZoomSDK.getInstance().inMeetingService.addListener(inMeetingListener)
    }

    companion object {
        val instance: MeetingUserCallback? by lazy { MeetingUserCallback() }
    }
}
