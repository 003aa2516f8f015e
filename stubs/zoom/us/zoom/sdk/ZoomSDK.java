/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

import android.content.Context;

/**
 * Holds the stand-in's services. initialize() succeeds with a non-empty JWT only, and tells the
 * listener the result at once (success, or invalid arguments).
 */
public final class ZoomSDK {
    private static final ZoomSDK INSTANCE = new ZoomSDK();

    private Context context;
    private boolean initialized;
    private final MeetingSettingsHelper meetingSettingsHelper = new MeetingSettingsHelper();
    private final ZoomUIService zoomUIService = new ZoomUIService();
    private final InMeetingService inMeetingService = new InMeetingService();
    private final MeetingService meetingService = new MeetingService(this);

    private ZoomSDK() {
    }

    public static ZoomSDK getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        this.context = context.getApplicationContext();
        // Any non-empty token succeeds here at once, with no check of its content, unlike the real
        // SDK, which verifies the JWT.
        initialized = params.jwtToken != null && !params.jwtToken.isEmpty();
        if (listener != null) {
            listener.onZoomSDKInitializeResult(initialized ? ZoomError.ZOOM_ERROR_SUCCESS : ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS, 0);
        }
    }

    /** A test's own call: back to the state before initialize(). */
    public void uninitialize() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The application context given to initialize(), or null before it. */
    public Context getContext() {
        return context;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public InMeetingService getInMeetingService() {
        return inMeetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }

    public ZoomUIService getZoomUIService() {
        return zoomUIService;
    }
}
