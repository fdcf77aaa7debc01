/*
 * Coroutine body that registers an account through ApiClient.register. It sends the account,
 * password and email it was built with, plus a value from InviteBinder.consumeForRegister and a
 * device id taken from the register screen. Exceptions are not turned into null: any throwable
 * from the call is rethrown, so the caller must catch it.
 */
package app.ui.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.bootstrap.ApiClient;
import cc.syvator.app.data.InviteBinder;
import cc.syvator.app.ui.RegisterActivity;
import kotlin.jvm.functions.Function2;

public final class RegisterTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final String account;
   public final String password;
   public final String email;
   public final RegisterActivity activity;

   public RegisterTask(Continuation completion, RegisterActivity activity, String account, String password, String email) {
      super(2, completion);
      this.account = account;
      this.password = password;
      this.email = email;
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // Copies all four captured values into the new task, since invokeSuspend reads only fields
      // and never the arguments to invoke.
      RegisterTask task = new RegisterTask(completion, activity, account, password, email);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RegisterTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      String account = this.account;
      String password = this.password;
      String email = this.email;
      RegisterActivity activity = this.activity;
      Object value;
      try {
         InviteBinder binder = InviteBinder.INSTANCE;
         // Java evaluates arguments left to right, so consumeForRegister runs before deviceId, and
         // both run before the request is sent.
         value = ApiClient.register(account, password, email, binder.consumeForRegister(), binder.deviceId(activity));
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      kotlin.ResultKt.throwOnFailure(value); // Java cannot build a kotlin.Result: the caller's runCatching does
      return value;
   }
}
