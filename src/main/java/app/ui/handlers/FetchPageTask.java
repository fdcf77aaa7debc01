package app.ui.handlers;

import G0.Failure;
import G0.Unit;
import K0.Continuation;
import M0.SuspendLambda;
import Z0.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that fetches one chapter read page by its number.
 */
public final class FetchPageTask extends SuspendLambda implements Function2 {
   public Object scope;
   public final int page;

   public FetchPageTask(int page, Continuation completion) {
      super(completion);
      this.page = page;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // Each launch gets a fresh instance carrying the same page, so a relaunch requests that page
      // again.
      FetchPageTask task = new FetchPageTask(page, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchPageTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1.l_2.w(result);
      int page = this.page;
      Object value;
      try {
         value = ApiClient.fetchChapterRead(page);
      } catch (Throwable e) {
         value = r1.l_2.g(e);
      }
      // A Failure outcome comes back as null.
      return value instanceof Failure ? null : value;
   }
}
