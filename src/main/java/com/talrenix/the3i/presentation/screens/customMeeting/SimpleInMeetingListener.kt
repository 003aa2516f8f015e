/*
 * Adapts the Zoom InMeetingServiceListener so that a listener can override only the events it
 * cares about: each override here has an empty body that ignores its arguments. Because the class
 * is abstract, it is used through a subclass or an anonymous object.
 */
package com.talrenix.the3i.presentation.screens.customMeeting

import us.zoom.sdk.FreeMeetingNeedUpgradeType
import us.zoom.sdk.InMeetingAudioController
import us.zoom.sdk.InMeetingChatMessage
import us.zoom.sdk.InMeetingEventHandler
import us.zoom.sdk.InMeetingServiceListener

abstract class SimpleInMeetingListener: InMeetingServiceListener {
    override fun onMeetingCoHostChanged(userId: Long) {}
    override fun onMeetingActiveVideo(userId: Long) {}
    override fun onSinkAttendeeChatPriviledgeChanged(privilege: Int) {}
    override fun onSinkAllowAttendeeChatNotification(privilege: Int) {}
    /**
     * The status arguments are nullable, so overriding code must handle a null AudioStatus or
     * VideoStatus.
     */
    override fun onUserAudioStatusChanged(userId: Long, audioStatus: InMeetingServiceListener.AudioStatus?) {}
    override fun onUserVideoStatusChanged(userId: Long, videoStatus: InMeetingServiceListener.VideoStatus?) {}
    override fun onHostAskUnMute(userId: Long){}
    override fun onHostAskStartVideo(userId: Long) {}
    override fun onUserNameChanged(userId: Long, userName: String) {}
    override fun onFreeMeetingReminder(isFirstGiftFreeMeetingWillTimeOut: Boolean, isSecondGiftFreeMeetingWillTimeOut: Boolean, isFreeMeeting: Boolean) {}
    override fun onFreeMeetingUpgradeToGiftFreeTrialStop() {}
    override fun onFreeMeetingUpgradeToGiftFreeTrialStart() {}
    override fun onFreeMeetingUpgradeToProMeeting() {}
    override fun onMicrophoneStatusError(error: InMeetingAudioController.MobileRTCMicrophoneError?) {}
    override fun onUserNetworkQualityChanged(userId: Long) {}
    override fun onActiveVideoUserChanged(userId: Long) {}
    override fun onActiveSpeakerVideoUserChanged(userId: Long) {}
    override fun onSpotlightVideoChanged(on: Boolean) {}
    override fun onLocalRecordingStatus(userId: Long, status: InMeetingServiceListener.RecordingStatus?) {}
    override fun onRecordingStatus(status: InMeetingServiceListener.RecordingStatus?) {}
    override fun onInvalidReclaimHostkey() {}
    override fun onLowOrRaiseHandStatusChanged(userId: Long, isRaiseHand: Boolean) {}
    override fun onChatMessageReceived(chatMessage: InMeetingChatMessage?) {}
    /**
     * By default a meeting failure and both of its codes are dropped; a subclass must override
     * this to surface errors.
     */
    override fun onMeetingFail(errorCode: Int, internalErrorCode: Int) {}
    override fun onMeetingLeaveComplete(ret: Long) {}
    override fun onClosedCaptionReceived(fulltext: String?, senderId: Long) {}
    override fun onFreeMeetingNeedToUpgrade(type: FreeMeetingNeedUpgradeType?, giftURL: String?) {}
    /**
     * The default drops the InMeetingEventHandler, so nothing answers the password or display-name
     * request unless a subclass overrides this and uses the handler.
     */
    override fun onMeetingNeedPasswordOrDisplayName(
        needPassword: Boolean,
        needDisplayName: Boolean,
        handler: InMeetingEventHandler?
    ) {}
    override fun onSilentModeChanged(inSilentMode: Boolean) {}
    override fun onMyAudioSourceTypeChanged(type: Int) {}
    override fun onUserAudioTypeChanged(userId: Long) {}
    override fun onMeetingHostChanged(userId: Long) {}
    /**
     * User-id lists arrive as a nullable MutableList, so overrides should handle null as well as
     * an empty list.
     */
    override fun onMeetingUserLeave(lstUserId: MutableList<Long>?) {}
    override fun onWebinarNeedRegister(registerUrl: String) {}
    /**
     * Like the other events that carry a handler, the default ignores joinMeetingHandler, leaving
     * any choice about the other meeting unmade.
     */
    override fun onMeetingNeedCloseOtherMeeting(joinMeetingHandler: InMeetingEventHandler?) {}

    override fun onMeetingUserJoin(lstUserId: MutableList<Long>?) {}

    override fun onMeetingUserUpdated(userId: Long) {}

    /**
     * The default neither reads nor uses joinMeetingHandler; a subclass that must supply a name
     * and email for a webinar has to override this.
     */
    override fun onJoinWebinarNeedUserNameAndEmail(joinMeetingHandler: InMeetingEventHandler?) {}
}
