/*
 * Fetches one chapter read page by number inside a coroutine. The number is fixed at construction,
 * carried into the instance that create makes for each invoke, and handed unchanged to
 * ApiClient.fetchChapterRead. No range check is made, so zero or negative numbers reach the client
 * as given, and any Throwable it raises ends as a null return.
 */
package app.ui.handlers;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that fetches one chapter read page by its number.
 */
public final class FetchChapterReadTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final int page;

   public FetchChapterReadTask(int page, Continuation completion) {
      super(2, completion);
      this.page = page;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // Each launch gets a fresh instance carrying the same page, so a relaunch requests that page
      // again.
      FetchChapterReadTask task = new FetchChapterReadTask(page, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchChapterReadTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // invoke begins the body with Unit.INSTANCE, so this check passes on that path.
      kotlin.ResultKt.throwOnFailure(result);
      int page = this.page;
      Object value;
      try {
         value = ApiClient.fetchChapterRead(page);
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      // A Failure outcome comes back as null.
      return value instanceof Failure ? null : value;
   }
}
