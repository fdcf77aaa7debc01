/*
 * Holds typed references to the home screen layout's LinearLayout root and its four children: a
 * RecyclerView, a ProgressBar, an EditText and a LinearLayout. Callers get an instance from an
 * inflate overload, or by passing an already inflated root to bind. Either way every child is
 * looked up once in bind, and a failed lookup throws instead of yielding a partial object.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.syvator.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout tabBar;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull ProgressBar loading, @NonNull EditText search, @NonNull LinearLayout tabBar) {
    this.rootView = rootView;
    this.list = list;
    this.loading = loading;
    this.search = search;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the throw below with id still holding that view's ID. For
    // example, a layout that has list and loading but lacks search reports search.
    missingId: {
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

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, list, loading, search, tabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers need no null check on the
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
