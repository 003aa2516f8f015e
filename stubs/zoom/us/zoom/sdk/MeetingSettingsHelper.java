/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

import java.util.HashMap;
import java.util.Map;

/** Keeps each setting as it was last set, under the name of its setter. */
public class MeetingSettingsHelper {
    /**
     * In this stub the settings are only recorded, and only the customized meeting UI switch,
     * which MeetingService reads, changes anything; in the real SDK the setters alter the meeting
     * screen and join behaviour.
     */
    private final Map<String, Object> settings = new HashMap<>();

    /** Whether the setting named after its setter was last set to true. */
    public boolean isSet(String setter) {
        return Boolean.TRUE.equals(settings.get(setter));
    }

    public void setSwitchVideoLayoutUserCountThreshold(int count) {
        settings.put("setSwitchVideoLayoutUserCountThreshold", count);
    }

    public void disableShowMeetingNotification(boolean value) {
        settings.put("disableShowMeetingNotification", value);
    }

    public void setHideNoVideoUsersEnabled(boolean value) {
        settings.put("setHideNoVideoUsersEnabled", value);
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean value) {
        settings.put("setTurnOffMyVideoWhenJoinMeeting", value);
    }

    public void setAutoConnectVoIPWhenJoinMeeting(boolean value) {
        settings.put("setAutoConnectVoIPWhenJoinMeeting", value);
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean value) {
        settings.put("setMuteMyMicrophoneWhenJoinMeeting", value);
    }

    public void setGalleryVideoViewDisabled(boolean value) {
        settings.put("setGalleryVideoViewDisabled", value);
    }

    public void setCustomizedMeetingUIEnabled(boolean value) {
        settings.put("setCustomizedMeetingUIEnabled", value);
    }

    public void setKubiDeviceEnabled(boolean value) {
        settings.put("setKubiDeviceEnabled", value);
    }

    public void disableChatUI(boolean value) {
        settings.put("disableChatUI", value);
    }

    public void disableConfidentialWatermark(boolean value) {
        settings.put("disableConfidentialWatermark", value);
    }

    public void disableShowVideoPreviewWhenJoinMeeting(boolean value) {
        settings.put("disableShowVideoPreviewWhenJoinMeeting", value);
    }

    public void setClosedCaptionHidden(boolean value) {
        settings.put("setClosedCaptionHidden", value);
    }

    public void setNoUserJoinOrLeaveTipEnabled(boolean value) {
        settings.put("setNoUserJoinOrLeaveTipEnabled", value);
    }

    public void setAlwaysShowMeetingToolbarEnabled(boolean value) {
        settings.put("setAlwaysShowMeetingToolbarEnabled", value);
    }

    public void hiddenPoll(boolean value) {
        settings.put("hiddenPoll", value);
    }

    public void hiddenQA(boolean value) {
        settings.put("hiddenQA", value);
    }

    public boolean isCustomizedMeetingUIEnabled() {
        return isSet("setCustomizedMeetingUIEnabled");
    }

    public boolean isKubiDeviceEnabled() {
        return isSet("setKubiDeviceEnabled");
    }

    public boolean isClosedCaptionHidden() {
        return isSet("setClosedCaptionHidden");
    }

    public boolean isNoUserJoinOrLeaveTipEnabled() {
        return isSet("setNoUserJoinOrLeaveTipEnabled");
    }
}
