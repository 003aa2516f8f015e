/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;
import us.zoom.sdk.ZoomSDK;

/** The app's own SharedPreferences of that name, once the SDK has been initialized. */
public final class ZmSharePreferenceHelper {
    private ZmSharePreferenceHelper() {
    }

    public static SharedPreferences getSharedPreferences(String name) {
        Context context = ZoomSDK.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
