/*
 * Runs one bookmark request as a suspend body with a scope receiver. invoke clones the task
 * through create so the running copy holds the caller's continuation. invokeSuspend then reads the
 * comic's id and name and the optional chapter, and hands all four values to
 * ApiClient.addBookmark. Every Throwable from that stretch is caught and wrapped as a Failure, so
 * the body ends with either the client's value or null.
 */
package app.ui.handlers;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.bootstrap.ApiClient;
import cc.syvator.app.data.ChapterItem;
import cc.syvator.app.data.ComicInfo;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that adds a bookmark for a comic, at an optional chapter, through
 * ApiClient.addBookmark.
 */
public final class AddBookmarkTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final ComicInfo comic;
   public final ChapterItem item;

   public AddBookmarkTask(ComicInfo comic, ChapterItem item, Continuation completion) {
      super(2, completion);
      this.comic = comic;
      this.item = item;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      AddBookmarkTask task = new AddBookmarkTask(comic, item, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((AddBookmarkTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      ComicInfo comic = this.comic;
      Object value;
      try {
         // A null comic fails here, inside the try, and so also ends as a null return.
         int id = comic.getId();
         String name = comic.getName();
         ChapterItem item = this.item;
         // With no item, chapter id 0 and an empty name are sent; an item with a null name also
         // sends "".
         int chapterId = item != null ? item.getId() : 0;
         String chapterName;
         if (item == null || (chapterName = item.getName()) == null) {
            chapterName = "";
         }
         // Arguments go in the order comic id, chapter id, comic name, chapter name.
         value = ApiClient.addBookmark(id, chapterId, name, chapterName);
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      // A Failure outcome comes back as null.
      return value instanceof Failure ? null : value;
   }
}
