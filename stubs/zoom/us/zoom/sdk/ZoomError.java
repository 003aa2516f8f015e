/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

/** Result codes told to ZoomSDKInitializeListener. */
public final class ZoomError {
    public static final int ZOOM_ERROR_SUCCESS = 0;
    public static final int ZOOM_ERROR_INVALID_ARGUMENTS = 1;
    public static final int ZOOM_ERROR_NETWORK_UNAVAILABLE = 3;

    private ZoomError() {
    }
}
