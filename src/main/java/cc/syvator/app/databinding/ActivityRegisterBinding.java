/*
 * Inflates or binds the register layout and exposes the form's thirteen views as typed fields.
 * Each text field comes as a TextInputEditText plus a TextInputLayout with an id of its own. bind
 * resolves every one of them by id, so the edit text and its layout are separate references,
 * neither found through the other. Lookups run in alphabetical order, and the first missing id
 * aborts the bind with a NullPointerException naming it. Otherwise the private constructor stores
 * all views at once.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Holds the 13 views of R.layout.activity_register (the register form) under a LinearLayout root.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * agree is a CheckBox and agreeText a separate TextView, each resolved from its own id.
   */
  @NonNull
  public final CheckBox agree;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final Button btn;

  /**
   * email and emailLayout are looked up independently; nothing here ties the field to its
   * enclosing layout.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * pass and pass2 are two distinct TextInputEditText views told apart only by id, so swapping
   * those ids in the layout would silently swap the fields.
   */
  @NonNull
  public final TextInputEditText pass;

  @NonNull
  public final TextInputEditText pass2;

  @NonNull
  public final TextInputLayout pass2Layout;

  @NonNull
  public final TextInputLayout passLayout;

  /**
   * progress is a plain ProgressBar; nothing in this class changes its visibility.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView toLogin;

  @NonNull
  public final TextInputEditText user;

  @NonNull
  public final TextInputLayout userLayout;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agree,
      @NonNull TextView agreeText, @NonNull Button btn, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText pass,
      @NonNull TextInputEditText pass2, @NonNull TextInputLayout pass2Layout,
      @NonNull TextInputLayout passLayout, @NonNull ProgressBar progress,
      @NonNull TextView toLogin, @NonNull TextInputEditText user,
      @NonNull TextInputLayout userLayout) {
    this.rootView = rootView;
    this.agree = agree;
    this.agreeText = agreeText;
    this.btn = btn;
    this.email = email;
    this.emailLayout = emailLayout;
    this.pass = pass;
    this.pass2 = pass2;
    this.pass2Layout = pass2Layout;
    this.passLayout = passLayout;
    this.progress = progress;
    this.toLogin = toLogin;
    this.user = user;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so the root is added to parent at most
    // once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The alphabetical lookup order decides which id is reported. For example, with both pass2 and
    // user missing, id stops at R.id.pass2 and user is never searched.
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

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.pass;
      TextInputEditText pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.pass2;
      TextInputEditText pass2 = ViewBindings.findChildViewById(rootView, id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.pass2Layout;
      TextInputLayout pass2Layout = ViewBindings.findChildViewById(rootView, id);
      if (pass2Layout == null) {
        break missingId;
      }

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

      id = R.id.toLogin;
      TextView toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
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

      // The root is cast to LinearLayout only after all thirteen lookups succeed, so a wrong root
      // type shows up after the id checks, as a ClassCastException.
      return new ActivityRegisterBinding((LinearLayout) rootView, agree, agreeText, btn, email,
          emailLayout, pass, pass2, pass2Layout, passLayout, progress, toLogin, user, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
