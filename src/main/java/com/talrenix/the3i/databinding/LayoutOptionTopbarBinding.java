package com.talrenix.the3i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrenix.the3i.R;

/**
 * A view binding for the {@code layout_option_topbar.xml} file.
 */
public final class LayoutOptionTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioStatusImg;

  @NonNull
  public final LinearLayout btnAudio;

  @NonNull
  public final LinearLayout btnGridView;

  @NonNull
  public final LinearLayout btnLeaveMeeting;

  @NonNull
  public final LinearLayout btnNextVideo;

  private LayoutOptionTopbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioStatusImg, @NonNull LinearLayout btnAudio,
      @NonNull LinearLayout btnGridView, @NonNull LinearLayout btnLeaveMeeting,
      @NonNull LinearLayout btnNextVideo) {
    this.rootView = rootView;
    this.audioStatusImg = audioStatusImg;
    this.btnAudio = btnAudio;
    this.btnGridView = btnGridView;
    this.btnLeaveMeeting = btnLeaveMeeting;
    this.btnNextVideo = btnNextVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the given {@link LayoutInflater}.
   *
   * @param inflater The inflater used to inflate the new instance of the layout.
   * @return The newly created instance of the layout.
   */
  @NonNull
  public static LayoutOptionTopbarBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutOptionTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root comes back. The parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.layout_option_topbar, parent, false);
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
  public static LayoutOptionTopbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The five ids are checked in field order, and the first missing one ends the search.
      id = R.id.audioStatusImg;
      // The target type comes from the assignment. An id found on a view of another type throws
      // ClassCastException, not the missing-view exception.
      ImageView audioStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (audioStatusImg == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      LinearLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btnGridView;
      LinearLayout btnGridView = ViewBindings.findChildViewById(rootView, id);
      if (btnGridView == null) {
        break missingId;
      }

      id = R.id.btnLeaveMeeting;
      LinearLayout btnLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.btnNextVideo;
      LinearLayout btnNextVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnNextVideo == null) {
        break missingId;
      }

      // The passed root must be a RelativeLayout, or this cast throws ClassCastException. This
      // also holds when the root comes from LayoutMeetingOptionBinding's top_bar.
      return new LayoutOptionTopbarBinding((RelativeLayout) rootView, audioStatusImg, btnAudio,
          btnGridView, btnLeaveMeeting, btnNextVideo);
    }
    // The message uses the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
