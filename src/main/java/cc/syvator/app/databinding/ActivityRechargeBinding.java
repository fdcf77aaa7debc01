/*
 * Inflates or binds the recharge layout and exposes its nine child views as typed fields for the
 * recharge screen. Both inflate overloads funnel into bind, the single place where views are
 * resolved. bind walks the ids alphabetically and either returns a complete holder or throws, so a
 * returned instance never has a null field. The layout's root must be a LinearLayout for the cast
 * in bind to hold.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.syvator.app.R;

/**
 * Holds the 9 views of R.layout.activity_recharge (the recharge screen) under a LinearLayout root.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cionBox and cionList are found independently. The code only checks that both ids exist
   * somewhere under the root, not that the list sits inside the box.
   */
  @NonNull
  public final LinearLayout cionBox;

  @NonNull
  public final RecyclerView cionList;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vipBox;

  @NonNull
  public final RecyclerView vipList;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cionBox,
      @NonNull RecyclerView cionList, @NonNull ProgressBar loading, @NonNull TextView nick,
      @NonNull TextView status, @NonNull TextView tip, @NonNull Toolbar toolbar,
      @NonNull LinearLayout vipBox, @NonNull RecyclerView vipList) {
    this.rootView = rootView;
    this.cionBox = cionBox;
    this.cionList = cionList;
    this.loading = loading;
    this.nick = nick;
    this.status = status;
    this.tip = tip;
    this.toolbar = toolbar;
    this.vipBox = vipBox;
    this.vipList = vipList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to supply layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; it only decides whether the root is added to
    // parent after inflation.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Each view's id is stored before its lookup, so a failed check leaves id naming that view
    // when control breaks out of this block to the throw below.
    missingId: {
      id = R.id.cionBox;
      LinearLayout cionBox = ViewBindings.findChildViewById(rootView, id);
      if (cionBox == null) {
        break missingId;
      }

      id = R.id.cionList;
      RecyclerView cionList = ViewBindings.findChildViewById(rootView, id);
      if (cionList == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vipBox;
      LinearLayout vipBox = ViewBindings.findChildViewById(rootView, id);
      if (vipBox == null) {
        break missingId;
      }

      id = R.id.vipList;
      RecyclerView vipList = ViewBindings.findChildViewById(rootView, id);
      if (vipList == null) {
        break missingId;
      }

      return new ActivityRechargeBinding((LinearLayout) rootView, cionBox, cionList, loading,
          nick, status, tip, toolbar, vipBox, vipList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than a resources error. Only the
    // first missing view is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
