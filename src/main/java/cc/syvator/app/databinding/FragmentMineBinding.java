/*
 * Binds the layout whose root is a ScrollView, exposing 24 child views as public final fields:
 * TextViews, LinearLayouts, an ImageView, a SwitchCompat and a RecyclerView. inflate turns the
 * layout into views and delegates to bind. bind resolves the children in alphabetical field order
 * and passes them, root first, to the private constructor. Because the constructor is reached only
 * on bind's success path, every field refers to a found view and callers can use the fields
 * without null checks.
 */
package cc.syvator.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.syvator.app.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as ScrollView rather than
   * as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView adFreeAction;

  @NonNull
  public final LinearLayout adFreeCard;

  @NonNull
  public final TextView adFreeTitle;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView favCount;

  @NonNull
  public final LinearLayout gridFav;

  @NonNull
  public final LinearLayout gridHistory;

  @NonNull
  public final LinearLayout gridPromote;

  @NonNull
  public final LinearLayout gridRecharge;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView historyCount;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final TextView nick;

  /**
   * Looked up as the appcompat SwitchCompat, so a framework Switch with this ID in the layout
   * would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat nightSwitch;

  @NonNull
  public final LinearLayout recentBox;

  /**
   * Binding only locates this RecyclerView; nothing here sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final TextView recentMore;

  @NonNull
  public final TextView rowClearCache;

  @NonNull
  public final LinearLayout rowFav;

  @NonNull
  public final TextView rowFeedback;

  @NonNull
  public final LinearLayout rowHistory;

  @NonNull
  public final TextView rowVersion;

  @NonNull
  public final TextView sub;

  /**
   * Arguments are positional and many share a type, so this order must match the call in bind
   * exactly. Swapping two TextViews would still compile but would bind the wrong widgets.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull TextView adFreeAction,
      @NonNull LinearLayout adFreeCard, @NonNull TextView adFreeTitle, @NonNull ImageView avatar,
      @NonNull TextView favCount, @NonNull LinearLayout gridFav, @NonNull LinearLayout gridHistory,
      @NonNull LinearLayout gridPromote, @NonNull LinearLayout gridRecharge,
      @NonNull LinearLayout header, @NonNull TextView historyCount, @NonNull TextView loginBtn,
      @NonNull TextView logoutBtn, @NonNull TextView nick, @NonNull SwitchCompat nightSwitch,
      @NonNull LinearLayout recentBox, @NonNull RecyclerView recentList,
      @NonNull TextView recentMore, @NonNull TextView rowClearCache, @NonNull LinearLayout rowFav,
      @NonNull TextView rowFeedback, @NonNull LinearLayout rowHistory,
      @NonNull TextView rowVersion, @NonNull TextView sub) {
    this.rootView = rootView;
    this.adFreeAction = adFreeAction;
    this.adFreeCard = adFreeCard;
    this.adFreeTitle = adFreeTitle;
    this.avatar = avatar;
    this.favCount = favCount;
    this.gridFav = gridFav;
    this.gridHistory = gridHistory;
    this.gridPromote = gridPromote;
    this.gridRecharge = gridRecharge;
    this.header = header;
    this.historyCount = historyCount;
    this.loginBtn = loginBtn;
    this.logoutBtn = logoutBtn;
    this.nick = nick;
    this.nightSwitch = nightSwitch;
    this.recentBox = recentBox;
    this.recentList = recentList;
    this.recentMore = recentMore;
    this.rowClearCache = rowClearCache;
    this.rowFav = rowFav;
    this.rowFeedback = rowFeedback;
    this.rowHistory = rowHistory;
    this.rowVersion = rowVersion;
    this.sub = sub;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root keeps no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root. Because addView below runs when
    // attachToParent is true, that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the 24 failed lookups jump straight to the error path below.
    // id is overwritten before each lookup, so it always names the view being searched for.
    missingId: {
      id = R.id.adFreeAction;
      // findChildViewById is generic, so the local's declared type sets the cast. A view with this
      // ID of another class throws ClassCastException here rather than returning null.
      TextView adFreeAction = ViewBindings.findChildViewById(rootView, id);
      if (adFreeAction == null) {
        break missingId;
      }

      id = R.id.adFreeCard;
      LinearLayout adFreeCard = ViewBindings.findChildViewById(rootView, id);
      if (adFreeCard == null) {
        break missingId;
      }

      id = R.id.adFreeTitle;
      TextView adFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (adFreeTitle == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.favCount;
      TextView favCount = ViewBindings.findChildViewById(rootView, id);
      if (favCount == null) {
        break missingId;
      }

      id = R.id.gridFav;
      LinearLayout gridFav = ViewBindings.findChildViewById(rootView, id);
      if (gridFav == null) {
        break missingId;
      }

      id = R.id.gridHistory;
      LinearLayout gridHistory = ViewBindings.findChildViewById(rootView, id);
      if (gridHistory == null) {
        break missingId;
      }

      id = R.id.gridPromote;
      LinearLayout gridPromote = ViewBindings.findChildViewById(rootView, id);
      if (gridPromote == null) {
        break missingId;
      }

      id = R.id.gridRecharge;
      LinearLayout gridRecharge = ViewBindings.findChildViewById(rootView, id);
      if (gridRecharge == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.historyCount;
      TextView historyCount = ViewBindings.findChildViewById(rootView, id);
      if (historyCount == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.nightSwitch;
      // Lookups run one after another and stop at the first null. With both nick and sub absent,
      // only nick is reported, and the views after it are never searched.
      SwitchCompat nightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightSwitch == null) {
        break missingId;
      }

      id = R.id.recentBox;
      LinearLayout recentBox = ViewBindings.findChildViewById(rootView, id);
      if (recentBox == null) {
        break missingId;
      }

      id = R.id.recentList;
      RecyclerView recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      id = R.id.recentMore;
      TextView recentMore = ViewBindings.findChildViewById(rootView, id);
      if (recentMore == null) {
        break missingId;
      }

      id = R.id.rowClearCache;
      TextView rowClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rowClearCache == null) {
        break missingId;
      }

      id = R.id.rowFav;
      LinearLayout rowFav = ViewBindings.findChildViewById(rootView, id);
      if (rowFav == null) {
        break missingId;
      }

      id = R.id.rowFeedback;
      TextView rowFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rowFeedback == null) {
        break missingId;
      }

      id = R.id.rowHistory;
      LinearLayout rowHistory = ViewBindings.findChildViewById(rootView, id);
      if (rowHistory == null) {
        break missingId;
      }

      id = R.id.rowVersion;
      TextView rowVersion = ViewBindings.findChildViewById(rootView, id);
      if (rowVersion == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      // Reached only when all 24 lookups have succeeded. The root cast requires the layout's top
      // element to be a ScrollView.
      return new FragmentMineBinding((ScrollView) rootView, adFreeAction, adFreeCard, adFreeTitle,
          avatar, favCount, gridFav, gridHistory, gridPromote, gridRecharge, header, historyCount,
          loginBtn, logoutBtn, nick, nightSwitch, recentBox, recentList, recentMore, rowClearCache,
          rowFav, rowFeedback, rowHistory, rowVersion, sub);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, so the message
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at once with the view's name points to the layout that lacks that ID, instead of
    // letting a null surface later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
