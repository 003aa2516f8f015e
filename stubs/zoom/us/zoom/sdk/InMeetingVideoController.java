/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

/** Keeps what is set: the pinned user and the rotation of my video. */
public class InMeetingVideoController {
    private long pinnedUserId = -1;
    private int rotation;

    /**
     * Only records the id in this stub; the real SDK pins that user's video.
     */
    public boolean pinVideo(boolean on, long userId) {
        pinnedUserId = on ? userId : -1;
        return true;
    }

    /** The user whose video is pinned, -1 for none. */
    public long getPinnedUserId() {
        return pinnedUserId;
    }

    public boolean rotateMyVideo(int rotation) {
        this.rotation = rotation;
        return true;
    }

    public int getRotation() {
        return rotation;
    }
}
