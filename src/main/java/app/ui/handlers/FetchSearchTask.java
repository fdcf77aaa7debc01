package app.ui.handlers;

import G0.Failure;
import G0.Unit;
import K0.Continuation;
import M0.SuspendLambda;
import Z0.CoroutineScope;
import app.bootstrap.ApiClient;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that posts a comment with the given content on one comic through
 * ApiClient.postComment.
 */
public final class FetchSearchTask extends SuspendLambda implements Function2 {
   public Object scope;
   public final int comicId;
   public final String content;

   public FetchSearchTask(int comicId, String content, Continuation completion) {
      super(completion);
      this.comicId = comicId;
      this.content = content;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      FetchSearchTask task = new FetchSearchTask(comicId, content, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchSearchTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1.l_2.w(result);
      int comicId = this.comicId;
      String content = this.content;
      Object value;
      try {
         value = ApiClient.postComment(comicId, content);
      } catch (Throwable e) {
         value = r1.l_2.g(e);
      }
      // Failure becomes null, so a post that returned null looks the same as a failed post.
      return value instanceof Failure ? null : value;
   }
}
