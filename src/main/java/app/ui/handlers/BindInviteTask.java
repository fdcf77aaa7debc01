/*
 * Coroutine body that runs InviteBinder.tryBind for the login screen and hands back its value,
 * while any exception from that call escapes to the caller. The scope field and create follow the
 * suspend-lambda pattern: invoke builds a fresh copy bound to the given completion and then runs
 * invokeSuspend once with Unit.
 */
package app.ui.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import cc.syvator.app.data.InviteBinder;
import cc.syvator.app.ui.LoginActivity;
import kotlin.jvm.functions.Function2;

public final class BindInviteTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final LoginActivity activity;

   public BindInviteTask(LoginActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      BindInviteTask task = new BindInviteTask(activity, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((BindInviteTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure; on a fresh start the argument is
      // Unit and this passes.
      kotlin.ResultKt.throwOnFailure(result);
      LoginActivity activity = this.activity;
      Object value;
      try {
         value = InviteBinder.INSTANCE.tryBind(activity);
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      kotlin.ResultKt.throwOnFailure(value); // Java cannot build a kotlin.Result: the caller's runCatching does
      return value;
   }
}
