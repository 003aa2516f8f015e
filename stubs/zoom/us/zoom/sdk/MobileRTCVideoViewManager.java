/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

/** Keeps the video units added to its view, and has the view show them. */
public class MobileRTCVideoViewManager {
    /** One video unit: an attendee's, the active speaker's or my preview. */
    public static class VideoUnit {
        public final String kind;
        public final long userId;
        public final MobileRTCVideoUnitRenderInfo renderInfo;

        VideoUnit(String kind, long userId, MobileRTCVideoUnitRenderInfo renderInfo) {
            this.kind = kind;
            this.userId = userId;
            this.renderInfo = renderInfo;
        }
    }

    private final MobileRTCVideoView view;
    private final List<VideoUnit> units = new ArrayList<>();

    MobileRTCVideoViewManager(MobileRTCVideoView view) {
        this.view = view;
    }

    public List<VideoUnit> getVideoUnits() {
        return new ArrayList<>(units);
    }

    public boolean addAttendeeVideoUnit(long userId, MobileRTCVideoUnitRenderInfo renderInfo) {
        return add(new VideoUnit("attendee", userId, renderInfo));
    }

    public boolean addActiveVideoUnit(MobileRTCVideoUnitRenderInfo renderInfo) {
        return add(new VideoUnit("active", -1, renderInfo));
    }

    public boolean addPreviewVideoUnit(MobileRTCVideoUnitRenderInfo renderInfo) {
        return add(new VideoUnit("preview", -1, renderInfo));
    }

    public void removeAllVideoUnits() {
        units.clear();
        view.showUnits(units);
    }

    public void removeAllAttendeeVideoUnit() {
        units.removeIf(unit -> unit.kind.equals("attendee"));
        view.showUnits(units);
    }

    /**
     * The render info is kept but never used to place anything, while the real SDK lays out each
     * unit at those percentages of the view.
     */
    private boolean add(VideoUnit unit) {
        units.add(unit);
        view.showUnits(units);
        return true;
    }
}
