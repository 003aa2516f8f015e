/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

/** The meeting's parameters, told to MeetingServiceListener; this app reads none. */
public class MeetingParameter {
    public String meeting_number;
}
