/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/** Shows, in place of video, whose video each of its units is. */
public class MobileRTCVideoView extends FrameLayout {
    private final MobileRTCVideoViewManager manager = new MobileRTCVideoViewManager(this);
    private final TextView label;
    private boolean gestureDetectorEnabled;
    private boolean zOrderMediaOverlay;
    private boolean running = true;

    public MobileRTCVideoView(Context context) {
        this(context, null);
    }

    public MobileRTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MobileRTCVideoViewManager getVideoViewManager() {
        return manager;
    }

    /**
     * This method, onResume and onPause only store flags that nothing in this stub reads; the real
     * view orders its video surface and pauses or resumes rendering.
     */
    public void setZOrderMediaOverlay(boolean overlay) {
        zOrderMediaOverlay = overlay;
    }

    public void setGestureDetectorEnabled(boolean enabled) {
        gestureDetectorEnabled = enabled;
    }

    public boolean isGestureDetectorEnabled() {
        return gestureDetectorEnabled;
    }

    public void onResume() {
        running = true;
    }

    public void onPause() {
        running = false;
    }

    /** The text shown: one line a unit. */
    public CharSequence getShownText() {
        return label.getText();
    }

    void showUnits(List<MobileRTCVideoViewManager.VideoUnit> units) {
        List<String> lines = new ArrayList<>();
        InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
        for (MobileRTCVideoViewManager.VideoUnit unit : units) {
            if (unit.kind.equals("attendee")) {
                InMeetingUserInfo user = meeting.getUserInfoById(unit.userId);
                lines.add("Video: " + (user == null ? unit.userId : user.getUserName()));
            } else {
                lines.add(unit.kind.equals("active") ? "Video: active speaker" : "Video: my preview");
            }
        }
        label.setText(String.join("\n", lines));
    }
}
