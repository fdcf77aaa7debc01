/*
 * Logs in with an account and secret as a suspend body. Unlike the fetch bodies here, errors are
 * not swallowed. The catch wraps a Throwable from ApiClient.login in a Failure, and throwOnFailure
 * immediately rethrows that original Throwable. The caller's coroutine therefore sees the
 * exception, while a normal return carries the client's value.
 */
package app.ui.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that logs in with account and secret through ApiClient.login.
 */
public final class LoginTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   /**
    * Both strings are passed to ApiClient.login exactly as given, with no trimming or null check.
    */
   public final String account;
   public final String secret;

   public LoginTask(String account, String secret, Continuation completion) {
      super(2, completion);
      this.account = account;
      this.secret = secret;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      LoginTask task = new LoginTask(account, secret, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LoginTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      String account = this.account;
      String secret = this.secret;
      Object value;
      try {
         value = ApiClient.login(account, secret);
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      // Result carries whatever the catch produced, so a failure is not collapsed to null as in
      // the fetch tasks.
      kotlin.ResultKt.throwOnFailure(value); // Java cannot build a kotlin.Result: the caller's runCatching does
      // Reached only when login returned normally; value may still be null if the client returned
      // null.
      return value;
   }
}
