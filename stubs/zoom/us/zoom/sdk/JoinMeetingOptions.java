/* Stand-in for the Zoom meeting SDK, which can't be had here: written from the calls in this app only. */
package us.zoom.sdk;

public class JoinMeetingOptions {
    public String custom_meeting_id;
    public String customer_key;
    public boolean no_video;
    public boolean no_chat_msg_toast;
    public boolean no_disconnect_audio;
    public boolean no_driving_mode;
    public boolean no_dial_in_via_phone;
    public boolean no_record;
    public boolean no_share;
    public boolean no_invite;
    public boolean no_webinar_register_dialog;
    public boolean no_unmute_confirm_dialog;
    public boolean no_dial_out_to_phone;
    public boolean no_bottom_toolbar;
    public boolean no_titlebar;
    public int meeting_views_options;
}
