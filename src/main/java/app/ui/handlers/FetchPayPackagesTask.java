/*
 * Coroutine body that loads the payment packages. It requests the app/pay/packages endpoint with
 * no parameters through ApiClient's retrying request, parses the JSON body with ApiClient's Gson
 * into an ApiResp, and returns that response's data as PayPackages. Any throwable along the way
 * yields null.
 */
package app.ui.handlers;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.bootstrap.ApiClient;
import bootstrap.PayPackagesType;
import cc.syvator.app.data.ApiResp;
import cc.syvator.app.data.PayPackages;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function2;

public final class FetchPayPackagesTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;

   public FetchPayPackagesTask(Continuation completion) {
      super(2, completion);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      FetchPayPackagesTask task = new FetchPayPackagesTask(completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FetchPayPackagesTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      Object data;
      try {
         String body = ApiClient.requestWithRetry(java.util.Collections.emptyMap(), "app", "pay", "packages");
         // The parse target type comes from PayPackagesType, and getData is then cast to
         // PayPackages, so a payload of the wrong shape fails the cast and also ends in null.
         Type type = new PayPackagesType().getType();
         data = (PayPackages) ((ApiResp) ApiClient.gson.fromJson(body, type)).getData();
      } catch (Throwable e) {
         data = kotlin.ResultKt.createFailure(e);
      }
      return data instanceof Failure ? null : data;
   }
}
