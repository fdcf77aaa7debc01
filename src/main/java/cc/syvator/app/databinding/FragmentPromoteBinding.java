/*
 * Collects the views of the promote layout, which is rooted in a NestedScrollView: six TextViews,
 * an ImageView and a LinearLayout. bind locates these eight children in field order and builds the
 * instance only when all of them are present. The inflate overloads only produce the root view and
 * hand it to bind.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.syvator.app.R;

public final class FragmentPromoteBinding implements ViewBinding {
  /**
   * Typed as the androidx NestedScrollView, so getRoot returns that class and bind's final cast
   * requires the layout root to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView adfreeState;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView copyCode;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView needLogin;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final LinearLayout rulesBox;

  @NonNull
  public final TextView shareBtn;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private FragmentPromoteBinding(@NonNull NestedScrollView rootView, @NonNull TextView adfreeState,
      @NonNull TextView codeText, @NonNull TextView copyCode, @NonNull TextView countText,
      @NonNull TextView needLogin, @NonNull ImageView qr, @NonNull LinearLayout rulesBox,
      @NonNull TextView shareBtn) {
    this.rootView = rootView;
    this.adfreeState = adfreeState;
    this.codeText = codeText;
    this.copyCode = copyCode;
    this.countText = countText;
    this.needLogin = needLogin;
    this.qr = qr;
    this.rulesBox = rulesBox;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root stays detached even when a parent is given; the
    // parent then only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromoteBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the shared error path, and id keeps the ID of the lookup that
    // failed. For example, if codeText is found but copyCode is not, id equals R.id.copyCode.
    missingId: {
      id = R.id.adfreeState;
      TextView adfreeState = ViewBindings.findChildViewById(rootView, id);
      if (adfreeState == null) {
        break missingId;
      }

      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.copyCode;
      TextView copyCode = ViewBindings.findChildViewById(rootView, id);
      if (copyCode == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.needLogin;
      TextView needLogin = ViewBindings.findChildViewById(rootView, id);
      if (needLogin == null) {
        break missingId;
      }

      id = R.id.qr;
      // The local's declared type decides the cast inside findChildViewById, so a qr view that is
      // not an ImageView throws ClassCastException.
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.rulesBox;
      LinearLayout rulesBox = ViewBindings.findChildViewById(rootView, id);
      if (rulesBox == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      return new FragmentPromoteBinding((NestedScrollView) rootView, adfreeState, codeText,
          copyCode, countText, needLogin, qr, rulesBox, shareBtn);
    }
    // The thrown message carries the resource name of the first absent child, which is resolved
    // from id through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
