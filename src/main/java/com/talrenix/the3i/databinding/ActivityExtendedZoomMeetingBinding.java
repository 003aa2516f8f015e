package com.talrenix.the3i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrenix.the3i.R;
import com.talrenix.the3i.presentation.screens.customMeeting.MeetingOptionBar;

/**
 * A view binding for the {@code activity_extended_zoom_meeting.xml} file.
 */
public final class ActivityExtendedZoomMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityExtendedZoomMeeting;

  @NonNull
  public final View defaultZoomMeeting;

  @NonNull
  public final MeetingOptionBar meetingOptionBar;

  private ActivityExtendedZoomMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityExtendedZoomMeeting, @NonNull View defaultZoomMeeting,
      @NonNull MeetingOptionBar meetingOptionBar) {
    this.rootView = rootView;
    this.activityExtendedZoomMeeting = activityExtendedZoomMeeting;
    this.defaultZoomMeeting = defaultZoomMeeting;
    this.meetingOptionBar = meetingOptionBar;
  }

  /**
   * This is the same object as activityExtendedZoomMeeting, because the layout's root is that
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the given {@link LayoutInflater}.
   *
   * @param inflater The inflater used to inflate the new instance of the layout.
   * @return The newly created instance of the layout.
   */
  @NonNull
  public static ActivityExtendedZoomMeetingBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ActivityExtendedZoomMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflated root is returned rather than the parent. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_extended_zoom_meeting, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since parent is used here without a check.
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
  public static ActivityExtendedZoomMeetingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is the view itself, so no lookup is made. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout activityExtendedZoomMeeting = (ConstraintLayout) rootView;

      // Ids are checked in field order, and the first one missing is the one reported.
      id = R.id.defaultZoomMeeting;
      View defaultZoomMeeting = ViewBindings.findChildViewById(rootView, id);
      if (defaultZoomMeeting == null) {
        break missingId;
      }

      id = R.id.meeting_option_bar;
      // The result type is taken from the assignment. A view with this id that is not a
      // MeetingOptionBar throws ClassCastException.
      MeetingOptionBar meetingOptionBar = ViewBindings.findChildViewById(rootView, id);
      if (meetingOptionBar == null) {
        break missingId;
      }

      return new ActivityExtendedZoomMeetingBinding((ConstraintLayout) rootView,
          activityExtendedZoomMeeting, defaultZoomMeeting, meetingOptionBar);
    }
    // getResourceName gives the full package:type/entry name for the message. An id unknown to
    // these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
