/*
 * Coroutine body that fetches the app configuration through ApiClient.fetchConfig and returns it,
 * or returns null if the call throws.
 */
package app.ui.handlers;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

public final class FetchConfigTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;

   public FetchConfigTask(Continuation completion) {
      super(2, completion);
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
      // Rethrows a failure the coroutine was resumed with; a fresh start passes Unit, which is not
      // a failure.
      kotlin.ResultKt.throwOnFailure(result);
      Object value;
      try {
         value = ApiClient.fetchConfig();
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      // createFailure wraps the caught throwable in a Result.Failure, and this check turns that
      // wrapper into null so that no exception reaches the caller.
      return value instanceof Failure ? null : value;
   }
}
