package com.talrenix.the3i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrenix.the3i.R;
import com.talrenix.the3i.presentation.screens.customMeeting.MeetingOptionBar;

import us.zoom.sdk.MobileRTCVideoView;

/**
 * A view binding for the {@code fragment_custom_meeting.xml} file.
 */
public final class FragmentCustomMeetingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView connectingTxt;

  @NonNull
  public final GridView meetingGridView;

  @NonNull
  public final MeetingOptionBar meetingOptionBar;

  @NonNull
  public final MobileRTCVideoView meetingVideoView;

  @NonNull
  public final TextView waitJoinView;

  @NonNull
  public final TextView waitingRoom;

  private FragmentCustomMeetingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView connectingTxt, @NonNull GridView meetingGridView,
      @NonNull MeetingOptionBar meetingOptionBar, @NonNull MobileRTCVideoView meetingVideoView,
      @NonNull TextView waitJoinView, @NonNull TextView waitingRoom) {
    this.rootView = rootView;
    this.connectingTxt = connectingTxt;
    this.meetingGridView = meetingGridView;
    this.meetingOptionBar = meetingOptionBar;
    this.meetingVideoView = meetingVideoView;
    this.waitJoinView = waitJoinView;
    this.waitingRoom = waitingRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the given {@link LayoutInflater}.
   *
   * @param inflater The inflater used to inflate the new instance of the layout.
   * @return The newly created instance of the layout.
   */
  @NonNull
  public static FragmentCustomMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of this layout from the given {@link LayoutInflater} and optionally
   * attach it as a root to the specified {@link ViewGroup}.
   *
   * @param inflater The inflater used to inflate the new instance of the layout.
   * @param parent If not {@code null}, the root of the inflated layout will be attached to this
   *     specified parent.
   * @param attachToParent If true and parent is non-null, the root of the inflated layout will be
   *     attached to parent.
   * @return The newly created instance of the layout.
   */
  @NonNull
  public static FragmentCustomMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root comes back. The parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_custom_meeting, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind {@link View} object to the inflated layout by finding required child views in the provided
   * root view.
   *
   * @param rootView The root {@link View} object.
   * @return The newly created instance of the inflated layout.
   * @throws NullPointerException If a required view was not found in the laid provided {@link View}
   *     object.
   */
  @NonNull
  public static FragmentCustomMeetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The six ids are checked in field order. Only the first missing one is reported, and later
      // ones are not looked up.
      id = R.id.connectingTxt;
      TextView connectingTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectingTxt == null) {
        break missingId;
      }

      id = R.id.meetingGridView;
      GridView meetingGridView = ViewBindings.findChildViewById(rootView, id);
      if (meetingGridView == null) {
        break missingId;
      }

      id = R.id.meeting_option_bar;
      MeetingOptionBar meetingOptionBar = ViewBindings.findChildViewById(rootView, id);
      if (meetingOptionBar == null) {
        break missingId;
      }

      id = R.id.meetingVideoView;
      // The target type comes from the assignment. A view with this id of another type throws
      // ClassCastException rather than the missing-view exception.
      MobileRTCVideoView meetingVideoView = ViewBindings.findChildViewById(rootView, id);
      if (meetingVideoView == null) {
        break missingId;
      }

      id = R.id.waitJoinView;
      TextView waitJoinView = ViewBindings.findChildViewById(rootView, id);
      if (waitJoinView == null) {
        break missingId;
      }

      id = R.id.waitingRoom;
      TextView waitingRoom = ViewBindings.findChildViewById(rootView, id);
      if (waitingRoom == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentCustomMeetingBinding((FrameLayout) rootView, connectingTxt, meetingGridView,
          meetingOptionBar, meetingVideoView, waitJoinView, waitingRoom);
    }
    // The message uses the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
