package app.ui.handlers;

import G0.Failure;
import G0.Unit;
import K0.Continuation;
import M0.SuspendLambda;
import Z0.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that searches comics by keyword through ApiClient.searchComics.
 */
public final class FetchByNameTask extends SuspendLambda implements Function2 {
   public Object scope;
   public final String keyword;

   public FetchByNameTask(String keyword, Continuation completion) {
      super(completion);
      this.keyword = keyword;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // The keyword is copied into each new instance made for a launch.
      FetchByNameTask task = new FetchByNameTask(keyword, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchByNameTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1.l_2.w(result);
      String keyword = this.keyword;
      Object value;
      try {
         value = ApiClient.searchComics(keyword);
      } catch (Throwable e) {
         value = r1.l_2.g(e);
      }
      // A Failure outcome comes back as null.
      return value instanceof Failure ? null : value;
   }
}
