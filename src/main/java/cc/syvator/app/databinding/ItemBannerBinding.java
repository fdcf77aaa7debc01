/*
 * Wraps the banner item layout, whose root is itself the only bound view, a single ImageView. bind
 * checks the root for null, casts it, and stores that same object as both the root and img.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cc.syvator.app.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView img;

  private ItemBannerBinding(@NonNull ImageView rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // There is no child lookup here, so this explicit check is what gives a named
    // NullPointerException for a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // img and rootView are one object. The cast throws ClassCastException if the layout root is
    // not an ImageView.
    ImageView img = (ImageView) rootView;

    return new ItemBannerBinding((ImageView) rootView, img);
  }
}
