/*
 * Binds the settings layout: inflate builds the tree from R.layout.setting_fragment and always
 * passes it to bind, which resolves the save button, the toolbar and the old, new and confirm
 * password fields by ID and wraps them with the LinearLayout root. All six fields are set once in
 * the private constructor and are never null, because bind throws rather than build a partial
 * binding. toolBar is typed as android.widget.Toolbar, so the view in the layout must be of that
 * class.
 */
package com.talrenix.the3i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrenix.the3i.R;

/**
 * A view binding for the {@code setting_fragment.xml} file.
 */
public final class SettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveSetting;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final EditText txtFieldConfirmPassword;

  @NonNull
  public final EditText txtFieldNewPassword;

  @NonNull
  public final EditText txtFieldOldPassword;

  private SettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSaveSetting,
      @NonNull Toolbar toolBar,
      @NonNull EditText txtFieldConfirmPassword,
      @NonNull EditText txtFieldNewPassword,
      @NonNull EditText txtFieldOldPassword) {
    this.rootView = rootView;
    this.btnSaveSetting = btnSaveSetting;
    this.toolBar = toolBar;
    this.txtFieldConfirmPassword = txtFieldConfirmPassword;
    this.txtFieldNewPassword = txtFieldNewPassword;
    this.txtFieldOldPassword = txtFieldOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: parent only lends layout params, and the addView below
    // attaches once, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btnSaveSetting to txtFieldOldPassword and id always holds the ID being
    // searched, so the first missing view is the one reported; e.g. a layout without toolBar
    // reports toolBar, and the three password fields are never searched.
    missingId: {
      id = R.id.btnSaveSetting;
      Button btnSaveSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSetting == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.txtFieldConfirmPassword;
      EditText txtFieldConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txtFieldNewPassword;
      EditText txtFieldNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldNewPassword == null) {
        break missingId;
      }

      id = R.id.txtFieldOldPassword;
      EditText txtFieldOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldOldPassword == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws if the layout's root is not a
      // LinearLayout.
      return new SettingFragmentBinding((LinearLayout) rootView, btnSaveSetting, toolBar, txtFieldConfirmPassword, txtFieldNewPassword, txtFieldOldPassword);
    }
    // Only a break lands here, with id still naming the missing view, whose resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
