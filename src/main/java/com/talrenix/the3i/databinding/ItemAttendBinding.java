package com.talrenix.the3i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrenix.the3i.R;

import us.zoom.sdk.MobileRTCVideoView;

/**
 * A view binding for the {@code item_attend.xml} file.
 */
public final class ItemAttendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MobileRTCVideoView itemVideoView;

  private ItemAttendBinding(@NonNull LinearLayout rootView,
      @NonNull MobileRTCVideoView itemVideoView) {
    this.rootView = rootView;
    this.itemVideoView = itemVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of this layout from the given {@link LayoutInflater}.
   *
   * @param inflater The inflater used to inflate the new instance of the layout.
   * @return The newly created instance of the layout.
   */
  @NonNull
  public static ItemAttendBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemAttendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the item's own root comes back. A parent still gives it
    // matching layout params, which list and grid rows rely on when the container adds the view
    // itself.
    View root = inflater.inflate(R.layout.item_attend, parent, false);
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
  public static ItemAttendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.itemVideoView;
      // The search covers the root's descendants only. A MobileRTCVideoView set as the root itself
      // would not be found.
      MobileRTCVideoView itemVideoView = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoView == null) {
        break missingId;
      }

      // The item's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemAttendBinding((LinearLayout) rootView, itemVideoView);
    }
    // The message uses the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
