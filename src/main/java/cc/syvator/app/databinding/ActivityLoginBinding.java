/*
 * Holds typed references to the login screen's views so activity code reads fields instead of
 * calling findViewById. The static inflate methods build R.layout.activity_login and pass the root
 * to bind. bind walks the required ids in a fixed order and either returns a complete binding or
 * throws NullPointerException naming the first id it could not find.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cc.syvator.app.R;

/**
 * Holds the 11 views of R.layout.activity_login (the login form) under a LinearLayout root.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; the cast in bind demands that type of whatever view it
   * is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView forget;

  /**
   * pass and user hold the TextInputEditText views, and passLayout and userLayout the
   * TextInputLayout views; each is a separate required lookup.
   */
  @NonNull
  public final TextInputEditText pass;

  @NonNull
  public final TextInputLayout passLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextInputEditText user;

  @NonNull
  public final TextInputLayout userLayout;

  /**
   * Receives only views that bind has already found, so no argument is null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView agreeText, @NonNull ImageView back, @NonNull Button btn,
      @NonNull TextView forget, @NonNull TextInputEditText pass,
      @NonNull TextInputLayout passLayout, @NonNull ProgressBar progress,
      @NonNull TextView register, @NonNull TextInputEditText user,
      @NonNull TextInputLayout userLayout) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreeText = agreeText;
    this.back = back;
    this.btn = btn;
    this.forget = forget;
    this.pass = pass;
    this.passLayout = passLayout;
    this.progress = progress;
    this.register = register;
    this.user = user;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view is not attached, and parent-relative
    // LayoutParams are not created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; bind must get that root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early by break skips the constructor call and falls through to the
    // exception below.
    missingId: {
      id = R.id.agree;
      CheckBox agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.agreeText;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.pass;
      TextInputEditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      // Example of ordering: if pass is found but passLayout is not, id is R.id.passLayout at the
      // break, and progress, register, user and userLayout are never searched.
      id = R.id.passLayout;
      TextInputLayout passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.user;
      TextInputEditText user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.userLayout;
      TextInputLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all eleven lookups
      // succeeded.
      return new ActivityLoginBinding((LinearLayout) rootView, agree, agreeText, back, btn,
          forget, pass, passLayout, progress, register, user, userLayout);
    }
    // Turns the numeric id into its resource name so the message identifies the view; only the
    // first absent id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
