/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

public class InMeetingUserInfo {
    /** Whether the user sends video. */
    public static class VideoStatus {
        private boolean sending;

        VideoStatus(boolean sending) {
            this.sending = sending;
        }

        public boolean isSending() {
            return sending;
        }

        void setSending(boolean sending) {
            this.sending = sending;
        }
    }

    private final long userId;
    private final String userName;
    private final VideoStatus videoStatus;

    InMeetingUserInfo(long userId, String userName, boolean sendingVideo) {
        this.userId = userId;
        this.userName = userName;
        this.videoStatus = new VideoStatus(sendingVideo);
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }
}
