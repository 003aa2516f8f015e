/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    /**
     * The SDK's own AudioStatus also has host-driven states such as Audio_Muted_ByHost, and its
     * RecordingStatus has more states such as Recording_DiskFull; this stub declares only the few
     * constants below.
     */
    enum AudioStatus { Audio_None, Audio_Muted, Audio_UnMuted }

    enum VideoStatus { Video_ON, Video_OFF }

    enum RecordingStatus { Recording_Start, Recording_Stop }

    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    void onWebinarNeedRegister(String registerUrl);

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler);

    void onMeetingNeedCloseOtherMeeting(InMeetingEventHandler handler);

    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMeetingLeaveComplete(long ret);

    void onMeetingUserJoin(List<Long> userList);

    void onMeetingUserLeave(List<Long> userList);

    void onMeetingUserUpdated(long userId);

    void onMeetingHostChanged(long userId);

    void onMeetingCoHostChanged(long userId);

    void onMeetingActiveVideo(long userId);

    void onSinkAttendeeChatPriviledgeChanged(int privilege);

    void onSinkAllowAttendeeChatNotification(int privilege);

    void onUserAudioStatusChanged(long userId, AudioStatus audioStatus);

    void onUserAudioTypeChanged(long userId);

    void onMyAudioSourceTypeChanged(int type);

    void onUserVideoStatusChanged(long userId, VideoStatus videoStatus);

    void onUserNetworkQualityChanged(long userId);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);

    void onHostAskUnMute(long userId);

    void onHostAskStartVideo(long userId);

    void onUserNameChanged(long userId, String userName);

    void onFreeMeetingReminder(boolean isFirstGiftFreeMeetingWillTimeOut, boolean isSecondGiftFreeMeetingWillTimeOut, boolean isFreeMeeting);

    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String giftURL);

    void onFreeMeetingUpgradeToGiftFreeTrialStart();

    void onFreeMeetingUpgradeToGiftFreeTrialStop();

    void onFreeMeetingUpgradeToProMeeting();

    void onActiveVideoUserChanged(long userId);

    void onActiveSpeakerVideoUserChanged(long userId);

    void onSpotlightVideoChanged(boolean on);

    void onLocalRecordingStatus(long userId, RecordingStatus status);

    void onRecordingStatus(RecordingStatus status);

    void onInvalidReclaimHostkey();

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);

    void onChatMessageReceived(InMeetingChatMessage chatMessage);

    void onClosedCaptionReceived(String fulltext, long senderId);

    void onSilentModeChanged(boolean inSilentMode);
}
