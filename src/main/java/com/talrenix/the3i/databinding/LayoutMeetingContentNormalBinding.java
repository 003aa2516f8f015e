package com.talrenix.the3i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrenix.the3i.R;

import us.zoom.sdk.MobileRTCVideoView;

/**
 * A view binding for the {@code layout_meeting_content_normal.xml} file.
 */
public final class LayoutMeetingContentNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MobileRTCVideoView videoView;

  private LayoutMeetingContentNormalBinding(@NonNull FrameLayout rootView,
      @NonNull MobileRTCVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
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
  public static LayoutMeetingContentNormalBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static LayoutMeetingContentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root comes back. The parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.layout_meeting_content_normal, parent, false);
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
  public static LayoutMeetingContentNormalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.videoView;
      // The view is looked up below the root, not on it. A view with this id that is not a
      // MobileRTCVideoView throws ClassCastException.
      MobileRTCVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutMeetingContentNormalBinding((FrameLayout) rootView, videoView);
    }
    // The message uses the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
