/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

import android.app.Activity;
import android.os.Bundle;

/** The SDK's meeting screen: it shows the layout getLayout() names. */
public abstract class MeetingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
    }

    protected abstract int getLayout();

    protected boolean isAlwaysFullScreen() {
        return false;
    }

    protected boolean isSensorOrientationEnabled() {
        return false;
    }

    /** Closes the tips the SDK shows over the meeting; the stand-in shows none. */
    protected void dismissAllTips() {
    }
}
