/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The users of the current meeting: myself, under the display name joined with, and the attendees
 * a test adds with addAttendee (before or during the meeting; all leave with myself). Listeners are
 * told of users joining and leaving, and of video changes.
 */
public class InMeetingService {
    private final List<InMeetingServiceListener> listeners = new ArrayList<>();
    private final Map<Long, InMeetingUserInfo> users = new LinkedHashMap<>();
    private final InMeetingAudioController audioController = new InMeetingAudioController();
    private final InMeetingVideoController videoController = new InMeetingVideoController();
    /**
     * Here user ids are handed out in order from a fixed start, including myself, while the real
     * SDK gets them from the meeting.
     */
    private long nextUserId = 16778240L;
    private Long myUserId;
    private boolean host;

    public void addListener(InMeetingServiceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public List<Long> getInMeetingUserList() {
        return new ArrayList<>(users.keySet());
    }

    public InMeetingUserInfo getUserInfoById(long userId) {
        return users.get(userId);
    }

    public InMeetingUserInfo getMyUserInfo() {
        return myUserId == null ? null : users.get(myUserId);
    }

    public boolean isMeetingHost() {
        return host;
    }

    public boolean isMeetingConnected() {
        return ZoomSDK.getInstance().getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    public void leaveCurrentMeeting(boolean end) {
        ZoomSDK.getInstance().getMeetingService().leaveCurrentMeeting(end);
    }

    public InMeetingAudioController getInMeetingAudioController() {
        return audioController;
    }

    public InMeetingVideoController getInMeetingVideoController() {
        return videoController;
    }

    /** A test's own call: an attendee joins the current meeting. Returns its user id. */
    public long addAttendee(String name, boolean sendingVideo) {
        long id = nextUserId++;
        users.put(id, new InMeetingUserInfo(id, name, sendingVideo));
        for (InMeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingUserJoin(Collections.singletonList(id));
        }
        return id;
    }

    /** A test's own call: an attendee leaves the current meeting. */
    public void removeAttendee(long userId) {
        users.remove(userId);
        for (InMeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingUserLeave(Collections.singletonList(userId));
        }
    }

    /** A test's own call: a user starts or stops sending video. */
    public void setVideoSending(long userId, boolean sending) {
        users.get(userId).getVideoStatus().setSending(sending);
        InMeetingServiceListener.VideoStatus status = sending
                ? InMeetingServiceListener.VideoStatus.Video_ON : InMeetingServiceListener.VideoStatus.Video_OFF;
        for (InMeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onUserVideoStatusChanged(userId, status);
        }
    }

    /** A test's own call: whether myself hosts the meeting. */
    public void setMeetingHost(boolean host) {
        this.host = host;
    }

    void joined(String displayName) {
        myUserId = nextUserId++;
        users.put(myUserId, new InMeetingUserInfo(myUserId, displayName, false));
    }

    void left() {
        users.clear();
        myUserId = null;
        host = false;
        for (InMeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingLeaveComplete(0);
        }
    }

    void meetingFailed(int errorCode) {
        for (InMeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingFail(errorCode, 0);
        }
    }
}
