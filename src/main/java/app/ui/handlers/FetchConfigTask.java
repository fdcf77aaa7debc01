package app.ui.handlers;

import G0.Failure;
import G0.Unit;
import K0.Continuation;
import M0.SuspendLambda;
import Z0.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that calls ApiClient.INSTANCE.fetchUserInfo once and returns its value.
 */
public final class FetchConfigTask extends SuspendLambda implements Function2 {
   public Object scope;

   public FetchConfigTask(Continuation completion) {
      super(completion);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      FetchConfigTask task = new FetchConfigTask(completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchConfigTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1.l_2.w(result);
      Object value;
      try {
         // Runs synchronously, with no suspension point in this body.
         value = ApiClient.INSTANCE.fetchUserInfo();
      } catch (Throwable e) {
         value = r1.l_2.g(e);
      }
      // A Failure outcome comes back as null.
      return value instanceof Failure ? null : value;
   }
}
