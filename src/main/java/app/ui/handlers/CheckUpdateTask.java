/*
 * Wraps a single ApiClient.checkUpdate call as a suspend body. invoke builds a fresh copy bound to
 * the caller's continuation through create and runs invokeSuspend on it at once. With no
 * parameters to carry, every copy differs only in its continuation and stored scope.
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
 * Coroutine body that calls ApiClient.checkUpdate once and returns its value.
 */
public final class CheckUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;

   public CheckUpdateTask(Continuation completion) {
      // Arity 2 matches Function2: the scope receiver plus the continuation.
      super(2, completion);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      CheckUpdateTask task = new CheckUpdateTask(completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // A scope that is not a CoroutineScope throws ClassCastException here, before any request is
      // made.
      return ((CheckUpdateTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      Object value;
      try {
         // The call runs inside invokeSuspend without suspending, so it holds the calling thread
         // until it returns or throws.
         value = ApiClient.checkUpdate();
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      // Any Failure is handed back as null.
      return value instanceof Failure ? null : value;
   }
}
