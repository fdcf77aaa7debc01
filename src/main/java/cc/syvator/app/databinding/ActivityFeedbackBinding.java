/*
 * Binds the feedback form's views for activity code. inflate builds R.layout.activity_feedback and
 * passes its root to bind. bind looks up each required view in a fixed order and constructs the
 * binding only when all are present, so every public field is set once and is never null
 * afterwards.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import cc.syvator.app.R;

/**
 * Holds the 6 views of R.layout.activity_feedback (the feedback form) under a LinearLayout root.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Must be a LinearLayout: bind casts the root it is given without checking its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText contact;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView envInfo;

  @NonNull
  public final Button submit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ChipGroup typeGroup;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText contact,
      @NonNull EditText content, @NonNull TextView envInfo, @NonNull Button submit,
      @NonNull Toolbar toolbar, @NonNull ChipGroup typeGroup) {
    this.rootView = rootView;
    this.contact = contact;
    this.content = content;
    this.envInfo = envInfo;
    this.submit = submit;
    this.toolbar = toolbar;
    this.typeGroup = typeGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout_ attributes get no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root, not parent. Attaching,
    // when asked, happens by hand just after and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup: with contact present and content absent, the break
      // leaves id at R.id.content and the message names it.
      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.envInfo;
      TextView envInfo = ViewBindings.findChildViewById(rootView, id);
      if (envInfo == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.typeGroup;
      // If the view with this id is of another class, the assignment's cast throws
      // ClassCastException rather than the missing-view exception.
      ChipGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, contact, content, envInfo,
          submit, toolbar, typeGroup);
    }
    // Reached only through a break, when id is the first view found absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
