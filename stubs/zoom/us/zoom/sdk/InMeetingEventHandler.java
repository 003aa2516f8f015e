/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

public interface InMeetingEventHandler {
}
