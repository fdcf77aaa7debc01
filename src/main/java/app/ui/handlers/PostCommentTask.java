/*
 * Posts comment text for one comic as a suspend body. postCommentCoroutine builds it with a null
 * completion and calls it through task(). That call reaches invoke, whose create makes a second
 * instance holding the real continuation. invokeSuspend on that copy sends comicId and content to
 * ApiClient.postComment.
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
 * Coroutine body that posts a comment with the given content on one comic through
 * ApiClient.postComment.
 */
public final class PostCommentTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final int comicId;
   public final String content;

   /**
    * A null completion is accepted because this instance only seeds create.
    */
   public PostCommentTask(int comicId, String content, Continuation completion) {
      super(2, completion);
      this.comicId = comicId;
      this.content = content;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      PostCommentTask task = new PostCommentTask(comicId, content, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PostCommentTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      int comicId = this.comicId;
      String content = this.content;
      Object value;
      try {
         // content is sent unchanged; an empty string is not filtered here.
         value = ApiClient.postComment(comicId, content);
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      // Failure becomes null, so a post that returned null looks the same as a failed post.
      return value instanceof Failure ? null : value;
   }
}
