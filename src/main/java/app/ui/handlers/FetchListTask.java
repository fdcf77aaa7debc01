package app.ui.handlers;

import G0.Failure;
import G0.Unit;
import K0.Continuation;
import M0.SuspendLambda;
import Z0.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that passes listId to ApiClient.fetchRelated and returns that result.
 */
public final class FetchListTask extends SuspendLambda implements Function2 {
   public Object scope;
   public final int listId;

   public FetchListTask(int listId, Continuation completion) {
      super(completion);
      this.listId = listId;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // listId is copied into each new instance made for a launch.
      FetchListTask task = new FetchListTask(listId, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchListTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1.l_2.w(result);
      int listId = this.listId;
      Object value;
      try {
         value = ApiClient.fetchRelated(listId);
      } catch (Throwable e) {
         value = r1.l_2.g(e);
      }
      // A Failure outcome comes back as null.
      return value instanceof Failure ? null : value;
   }
}
