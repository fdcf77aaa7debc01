/*
 * Keeps typed references to the views of the comic detail screen so callers read fields instead of
 * calling findViewById. inflate builds R.layout.activity_detail and hands the root to bind. bind
 * checks each required id in a fixed order and constructs the binding only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.syvator.app.R;

/**
 * Holds the 14 views of R.layout.activity_detail (the comic detail screen) under a NestedScrollView
 * root.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts whatever view it receives to NestedScrollView, so the
   * layout's top element must be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is non-null once built: the private constructor is only called from bind,
   * after each lookup returned a view.
   */
  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView btnFav;

  @NonNull
  public final TextView btnRead;

  @NonNull
  public final RecyclerView chapters;

  @NonNull
  public final TextView commentEmpty;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout relatedBox;

  @NonNull
  public final RecyclerView relatedList;

  @NonNull
  public final TextView writeComment;

  private ActivityDetailBinding(@NonNull NestedScrollView rootView, @NonNull ImageView banner,
      @NonNull TextView btnFav, @NonNull TextView btnRead, @NonNull RecyclerView chapters,
      @NonNull TextView commentEmpty, @NonNull RecyclerView commentList,
      @NonNull TextView commentTitle, @NonNull ImageView cover, @NonNull TextView intro,
      @NonNull TextView meta, @NonNull TextView name, @NonNull LinearLayout relatedBox,
      @NonNull RecyclerView relatedList, @NonNull TextView writeComment) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnFav = btnFav;
    this.btnRead = btnRead;
    this.chapters = chapters;
    this.commentEmpty = commentEmpty;
    this.commentList = commentList;
    this.commentTitle = commentTitle;
    this.cover = cover;
    this.intro = intro;
    this.meta = meta;
    this.name = name;
    this.relatedBox = relatedBox;
    this.relatedList = relatedList;
    this.writeComment = writeComment;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes do not become LayoutParams until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent. The parent, when given, only supplies LayoutParams, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; the code after it runs only when a view is
    // absent.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Order decides the report: if banner exists but btnFav does not, the error names btnFav,
      // and btnRead and every later id are never searched.
      id = R.id.btnFav;
      TextView btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btnRead;
      TextView btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.chapters;
      RecyclerView chapters = ViewBindings.findChildViewById(rootView, id);
      if (chapters == null) {
        break missingId;
      }

      id = R.id.commentEmpty;
      TextView commentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commentEmpty == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.commentTitle;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.relatedBox;
      LinearLayout relatedBox = ViewBindings.findChildViewById(rootView, id);
      if (relatedBox == null) {
        break missingId;
      }

      id = R.id.relatedList;
      RecyclerView relatedList = ViewBindings.findChildViewById(rootView, id);
      if (relatedList == null) {
        break missingId;
      }

      id = R.id.writeComment;
      TextView writeComment = ViewBindings.findChildViewById(rootView, id);
      if (writeComment == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, even after all
      // children were found.
      return new ActivityDetailBinding((NestedScrollView) rootView, banner, btnFav, btnRead,
          chapters, commentEmpty, commentList, commentTitle, cover, intro, meta, name, relatedBox,
          relatedList, writeComment);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
