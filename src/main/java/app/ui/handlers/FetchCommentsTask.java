/*
 * Requests comments for one comic id as a suspend body. The id given at construction is carried
 * through create into each run, and invokeSuspend forwards it to ApiClient.fetchComments. The
 * client's value is returned as is, while a thrown Throwable ends as null, so null stands for both
 * a failed fetch and a null answer.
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
 * Coroutine body that passes comicId to ApiClient.fetchComments and returns that result.
 */
public final class FetchCommentsTask extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Holds the receiver handed to create; the request itself uses only comicId.
    */
   public Object scope;
   public final int comicId;

   public FetchCommentsTask(int comicId, Continuation completion) {
      super(2, completion);
      this.comicId = comicId;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // comicId is copied into each new instance made for a launch.
      FetchCommentsTask task = new FetchCommentsTask(comicId, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchCommentsTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      int comicId = this.comicId;
      Object value;
      try {
         value = ApiClient.fetchComments(comicId);
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      // A Failure outcome comes back as null.
      return value instanceof Failure ? null : value;
   }
}
