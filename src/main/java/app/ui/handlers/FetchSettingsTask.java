/*
 * Coroutine body that fetches the configuration from ApiClient and returns it, with a null result
 * standing for any throwable the call raised.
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
 * Coroutine body that calls ApiClient.fetchConfig, the same call FetchConfigTask makes.
 */
public final class FetchSettingsTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;

   public FetchSettingsTask(Continuation completion) {
      super(2, completion);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // create binds a new task to the given completion and stores the scope on it; invoke relies
      // on this and runs the copy, never the receiver.
      FetchSettingsTask task = new FetchSettingsTask(completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchSettingsTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      Object value;
      try {
         value = ApiClient.fetchConfig();
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      // Null is the only failure signal that callers get here.
      return value instanceof Failure ? null : value;
   }
}
