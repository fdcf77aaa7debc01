/*
 * Inflates or binds the search layout and exposes its input field, its button and its result list
 * as typed fields. bind looks up btn, input and list in that order and returns a holder only when
 * all three are found. The first missing one is reported by resource name in a
 * NullPointerException.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.syvator.app.R;

/**
 * Holds the 3 views of R.layout.activity_search (the search box and the result grid) under a
 * LinearLayout root.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn is typed as a TextView, not a Button, so only TextView members are available through this
   * field.
   */
  @NonNull
  public final TextView btn;

  @NonNull
  public final EditText input;

  /**
   * list is handed over with no adapter or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView list;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull EditText input, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.btn = btn;
    this.input = input;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take LayoutParams from it, while the false flag keeps the
    // inflater from attaching; attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, btn, input, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
