/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

/** Keeps what is set: connected, loudspeaker, muted. */
public class InMeetingAudioController {
    public enum MobileRTCMicrophoneError { MICROPHONE_ERROR_NONE, MICROPHONE_ERROR_MUTED }

    private boolean audioConnected;
    private boolean loudSpeaker;
    private boolean myAudioMuted = true;

    public boolean isAudioConnected() {
        return audioConnected;
    }

    /**
     * Only sets a flag and returns true in this stub; the real SDK connects meeting audio over
     * VoIP.
     */
    public boolean connectAudioWithVoIP() {
        audioConnected = true;
        return true;
    }

    public boolean disconnectAudio() {
        audioConnected = false;
        return true;
    }

    public void setLoudSpeakerStatus(boolean on) {
        loudSpeaker = on;
    }

    public boolean getLoudSpeakerStatus() {
        return loudSpeaker;
    }

    public boolean isMyAudioMuted() {
        return myAudioMuted;
    }

    public void muteMyAudio(boolean mute) {
        myAudioMuted = mute;
    }
}
