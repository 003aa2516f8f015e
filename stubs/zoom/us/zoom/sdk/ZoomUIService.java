/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

/** Keeps which video layout the SDK's meeting screen shows. */
public class ZoomUIService {
    public enum VideoLayout { ACTIVE_SPEAKER, VIDEO_WALL }

    private VideoLayout videoLayout = VideoLayout.ACTIVE_SPEAKER;

    /**
     * Only records the layout in this stub; the real SDK switches its meeting screen.
     */
    public boolean switchToActiveSpeaker() {
        videoLayout = VideoLayout.ACTIVE_SPEAKER;
        return true;
    }

    public boolean switchToVideoWall() {
        videoLayout = VideoLayout.VIDEO_WALL;
        return true;
    }

    public VideoLayout getVideoLayout() {
        return videoLayout;
    }
}
