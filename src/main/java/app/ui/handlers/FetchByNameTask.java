/*
 * Coroutine body that searches comics by keyword through ApiClient.searchComics and returns what
 * it finds. The body has no suspension point, so it finishes in a single invokeSuspend call. Any
 * throwable becomes a null result, so callers must treat null as a failed search, not as an empty
 * one.
 */
package app.ui.handlers;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

public final class FetchByNameTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final String keyword;

   public FetchByNameTask(String keyword, Continuation completion) {
      super(2, completion);
      this.keyword = keyword;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      FetchByNameTask task = new FetchByNameTask(keyword, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchByNameTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      String keyword = this.keyword;
      Object value;
      try {
         // The keyword is passed through unchanged; no trimming or empty check happens here.
         value = ApiClient.searchComics(keyword);
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      return value instanceof Failure ? null : value;
   }
}
