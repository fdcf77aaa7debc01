package app.ui.handlers;

import G0.Failure;
import G0.Unit;
import K0.Continuation;
import M0.SuspendLambda;
import Z0.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that calls ApiClient.fetchConfig once and returns its value.
 */
public final class FetchHomeTask extends SuspendLambda implements Function2 {
   public Object scope;

   public FetchHomeTask(Continuation completion) {
      super(completion);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      FetchHomeTask task = new FetchHomeTask(completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchHomeTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1.l_2.w(result);
      Object value;
      try {
         // There is no suspension point here, so the call runs synchronously on whichever thread
         // resumes this lambda.
         value = ApiClient.fetchConfig();
      } catch (Throwable e) {
         value = r1.l_2.g(e);
      }
      // Failure becomes null, so callers cannot tell a failed call from one that returned null.
      return value instanceof Failure ? null : value;
   }
}
