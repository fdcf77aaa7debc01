/*
 * Click handler for the comic detail screen that does one of two things, chosen at construction:
 * it either opens the comic's first chapter through BookNavigator or starts a coroutine that adds
 * a bookmark. The two constructors differ only in argument order, and that order alone picks the
 * mode.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import cc.syvator.app.data.ComicInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import cc.syvator.app.ui.DetailActivity;
import navigation.BookNavigator;

public final class ComicClickListener implements View.OnClickListener {
   // 0 opens the first chapter, 1 launches addBookmarkCoroutine (adds a bookmark)
   public final int mode;
   public final ComicInfo comic;
   public final DetailActivity activity;

   public ComicClickListener(ComicInfo comic, DetailActivity activity) {
      this.mode = 0;
      this.comic = comic;
      this.activity = activity;
   }

   public ComicClickListener(DetailActivity activity, ComicInfo comic) {
      this.mode = 1;
      this.activity = activity;
      this.comic = comic;
   }

   @Override
   public final void onClick(View view) {
      ComicInfo comic = this.comic;
      DetailActivity activity = this.activity;
      switch (mode) {
         case 0: {
            int cid = comic.getFirstCid();
            // A first chapter id of zero or less counts as no chapter, so a short toast is shown
            // instead of navigating.
            if (cid > 0) {
               int id = comic.getId();
               BookNavigator.visit(activity, comic.getName(), id, cid, comic.getCover());
            } else {
               Toast.makeText(activity, "暂无章节", Toast.LENGTH_SHORT).show();
            }
            return;
         }
         default: {
            // Runs in the activity's lifecycle scope, so the coroutine is cancelled when that
            // activity is destroyed; any mode other than 0 lands here.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> AddBookmarkCoroutineKt.addBookmarkCoroutine(comic, activity, c));
            return;
         }
      }
   }
}
