/*
 * Maps the shelf layout, which has a LinearLayout root, onto six typed fields: four TextViews, a
 * RecyclerView and a ProgressBar. bind is the only path to an instance; it is called directly for
 * an existing view or through inflate for a new one. It checks the children in the order
 * clearHistory, empty, list, loading, tabFav, tabHistory and throws on the first one that is
 * missing.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.syvator.app.R;

public final class FragmentShelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tabFav;

  @NonNull
  public final TextView tabHistory;

  /**
   * Takes the root plus six children in field order. Several neighbouring parameters are
   * TextViews, so if bind passed them in a different order it would still compile but would bind
   * the wrong views.
   */
  private FragmentShelfBinding(@NonNull LinearLayout rootView, @NonNull TextView clearHistory,
      @NonNull TextView empty, @NonNull RecyclerView list, @NonNull ProgressBar loading,
      @NonNull TextView tabFav, @NonNull TextView tabHistory) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.empty = empty;
    this.list = list;
    this.loading = loading;
    this.tabFav = tabFav;
    this.tabHistory = tabHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params. The
    // root is added only when attachToParent is true, and that case then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShelfBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id left at the failing view's ID, so the error names
    // exactly one view.
    missingId: {
      id = R.id.clearHistory;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tabFav;
      TextView tabFav = ViewBindings.findChildViewById(rootView, id);
      if (tabFav == null) {
        break missingId;
      }

      id = R.id.tabHistory;
      TextView tabHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentShelfBinding((LinearLayout) rootView, clearHistory, empty, list, loading,
          tabFav, tabHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
