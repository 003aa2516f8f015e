/*
 * Binds the login layout: inflate builds the tree from R.layout.login_fragment and always hands it
 * to bind, which looks up the login button and the username and password fields by ID and returns
 * them with the LinearLayout root. Each field is set once in the private constructor, so a binding
 * never holds a null view. A missing view makes bind throw instead of returning a partial binding.
 */
package com.talrenix.the3i.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrenix.the3i.R;

/**
 * A view binding for the {@code login_fragment.xml} file.
 */
public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText txtFieldPassword;

  @NonNull
  public final EditText txtFieldUsername;

  private LoginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLogin,
      @NonNull EditText txtFieldPassword,
      @NonNull EditText txtFieldUsername) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.txtFieldPassword = txtFieldPassword;
    this.txtFieldUsername = txtFieldUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so parent only supplies layout params; the addView below
    // attaches exactly once, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view: if
    // txtFieldPassword is absent, the error names it and txtFieldUsername is never searched.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.txtFieldPassword;
      EditText txtFieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldPassword == null) {
        break missingId;
      }

      id = R.id.txtFieldUsername;
      EditText txtFieldUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtFieldUsername == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LoginFragmentBinding((LinearLayout) rootView, btnLogin, txtFieldPassword, txtFieldUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
