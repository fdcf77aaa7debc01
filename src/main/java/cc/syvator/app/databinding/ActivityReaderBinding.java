/*
 * Inflates or binds the reader layout and hands its views to the reader screen as typed, non-null
 * fields. bind checks the eleven ids in alphabetical order and stops at the first miss. A layout
 * missing several views therefore reports only the earliest one in that order. The constructor
 * only stores references and sets up no listener or state, so all wiring is left to whoever holds
 * the binding.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Holds the 11 views of R.layout.activity_reader (the reader: page list, bottom bar, ad-free bar
 * and banner slot) under a LinearLayout root.
 */
public final class ActivityReaderBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so callers reach the root only via the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adFreeBar;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView barCatalog;

  @NonNull
  public final TextView barNext;

  /**
   * barNight is a LinearLayout and barNightText a separate TextView; each has its own id and its
   * own lookup, so both ids must exist.
   */
  @NonNull
  public final LinearLayout barNight;

  @NonNull
  public final TextView barNightText;

  @NonNull
  public final TextView barPrev;

  /**
   * Nothing in this class sets a layout manager or adapter on list, so it shows nothing until the
   * holder's owner does.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout readerBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityReaderBinding(@NonNull LinearLayout rootView, @NonNull TextView adFreeBar,
      @NonNull FrameLayout bannerContainer, @NonNull TextView barCatalog,
      @NonNull TextView barNext, @NonNull LinearLayout barNight, @NonNull TextView barNightText,
      @NonNull TextView barPrev, @NonNull RecyclerView list, @NonNull ProgressBar progress,
      @NonNull LinearLayout readerBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adFreeBar = adFreeBar;
    this.bannerContainer = bannerContainer;
    this.barCatalog = barCatalog;
    this.barNext = barNext;
    this.barNight = barNight;
    this.barNightText = barNightText;
    this.barPrev = barPrev;
    this.list = list;
    this.progress = progress;
    this.readerBar = readerBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true, the root is added to
    // parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    int id;
    // Example: if readerBar is absent, every lookup before it succeeds and id is left at
    // R.id.readerBar. The break then skips the constructor, and the exception text ends with that
    // id's resource name.
    missingId: {
      id = R.id.adFreeBar;
      TextView adFreeBar = ViewBindings.findChildViewById(rootView, id);
      if (adFreeBar == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.barCatalog;
      TextView barCatalog = ViewBindings.findChildViewById(rootView, id);
      if (barCatalog == null) {
        break missingId;
      }

      id = R.id.barNext;
      TextView barNext = ViewBindings.findChildViewById(rootView, id);
      if (barNext == null) {
        break missingId;
      }

      id = R.id.barNight;
      LinearLayout barNight = ViewBindings.findChildViewById(rootView, id);
      if (barNight == null) {
        break missingId;
      }

      id = R.id.barNightText;
      TextView barNightText = ViewBindings.findChildViewById(rootView, id);
      if (barNightText == null) {
        break missingId;
      }

      id = R.id.barPrev;
      TextView barPrev = ViewBindings.findChildViewById(rootView, id);
      if (barPrev == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.readerBar;
      LinearLayout readerBar = ViewBindings.findChildViewById(rootView, id);
      if (readerBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityReaderBinding((LinearLayout) rootView, adFreeBar, bannerContainer,
          barCatalog, barNext, barNight, barNightText, barPrev, list, progress, readerBar, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name. It throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
