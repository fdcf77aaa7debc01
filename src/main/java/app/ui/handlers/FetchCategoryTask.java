package app.ui.handlers;

import G0.Failure;
import G0.Unit;
import K0.Continuation;
import M0.SuspendLambda;
import Z0.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that calls ApiClient.checkUpdate once and returns its value.
 */
public final class FetchCategoryTask extends SuspendLambda implements Function2 {
   public Object scope;

   public FetchCategoryTask(Continuation completion) {
      super(completion);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      FetchCategoryTask task = new FetchCategoryTask(completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // A scope that is not a CoroutineScope throws ClassCastException here, before any request is
      // made.
      return ((FetchCategoryTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1.l_2.w(result);
      Object value;
      try {
         value = ApiClient.checkUpdate();
      } catch (Throwable e) {
         value = r1.l_2.g(e);
      }
      // Any Failure is handed back as null.
      return value instanceof Failure ? null : value;
   }
}
