/*
 * Inflates or binds the splash layout and exposes the ad container, the placeholder and its text
 * as typed fields. The layout's root is a FrameLayout rather than a LinearLayout. bind finds the
 * three views in order and returns a holder only when all exist; otherwise it throws a
 * NullPointerException naming the first missing id. SplashActivity sets this holder's root as its
 * content and reaches the views through it.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.syvator.app.R;

/**
 * Holds the 3 views of R.layout.activity_splash (the splash ad container and the placeholder over
 * it) under a FrameLayout root.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final TextView splashText;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout placeholder, @NonNull TextView splashText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.placeholder = placeholder;
    this.splashText = splashText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // splashText is resolved from the root like the other views. It therefore only needs to be
      // somewhere below the root, not necessarily inside placeholder.
      id = R.id.splashText;
      TextView splashText = ViewBindings.findChildViewById(rootView, id);
      if (splashText == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, adContainer, placeholder,
          splashText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
