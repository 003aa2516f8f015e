/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * A join goes CONNECTING after a fifth of a second, then a second after the join INMEETING (a meeting number that is not all digits
 * goes FAILED), each step on the main thread and told to every listener. With the customized
 * meeting UI off, the meeting screen opened while connecting is the app's own activity that
 * extends MeetingActivity, found in its manifest. A leave goes DISCONNECTING, then IDLE.
 */
public class MeetingService {
    /** How long a join stays CONNECTING. */
    private static final long CONNECTING_MILLIS = 1000;

    private final ZoomSDK sdk;
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MeetingStatus status = MeetingStatus.MEETING_STATUS_IDLE;

    MeetingService(ZoomSDK sdk) {
        this.sdk = sdk;
    }

    public void addListener(MeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return status;
    }

    /**
     * In this stub no server is reached, the password and options are ignored, and only the form
     * of the meeting number decides the outcome; the real SDK joins the meeting on the service and
     * reports its errors.
     */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (!sdk.isInitialized()) {
            return 1;
        }
        main.postDelayed(() -> setStatus(MeetingStatus.MEETING_STATUS_CONNECTING, 0), CONNECTING_MILLIS / 5);
        if (params.meetingNo == null || !params.meetingNo.matches("\\d+")) {
            main.postDelayed(() -> {
                setStatus(MeetingStatus.MEETING_STATUS_FAILED, 1);
                sdk.getInMeetingService().meetingFailed(1);
                setStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
            }, CONNECTING_MILLIS);
            return 0;
        }
        if (!sdk.getMeetingSettingsHelper().isCustomizedMeetingUIEnabled()) {
            main.post(() -> openMeetingActivity(context));
        }
        main.postDelayed(() -> {
            sdk.getInMeetingService().joined(params.displayName);
            setStatus(MeetingStatus.MEETING_STATUS_INMEETING, 0);
        }, CONNECTING_MILLIS);
        return 0;
    }

    public void leaveCurrentMeeting(boolean end) {
        if (status == MeetingStatus.MEETING_STATUS_IDLE || status == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            return;
        }
        setStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING, 0);
        main.post(() -> {
            sdk.getInMeetingService().left();
            setStatus(MeetingStatus.MEETING_STATUS_IDLE, 0);
        });
    }

    /** A test's own call: the host moves the meeting to this status (waiting for the host, waiting room, in meeting). */
    public void changeStatus(MeetingStatus newStatus) {
        setStatus(newStatus, 0);
    }

    private void setStatus(MeetingStatus newStatus, int errorCode) {
        status = newStatus;
        for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingStatusChanged(newStatus, errorCode, 0);
        }
    }

    private void openMeetingActivity(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ActivityInfo[] activities = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> type = Class.forName(info.name);
                if (MeetingActivity.class.isAssignableFrom(type)) {
                    Intent intent = new Intent(context, type);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
