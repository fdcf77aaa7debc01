package app.ui.handlers;

import G0.Failure;
import G0.Unit;
import K0.Continuation;
import M0.SuspendLambda;
import Z0.CoroutineScope;
import app.bootstrap.ApiClient;
import bootstrap.PayPackagesType;
import cc.syvator.app.data.ApiResp;
import cc.syvator.app.data.PayPackages;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that requests the pay packages and returns only the data part of the ApiResp.
 */
public final class FetchPayPackagesTask extends SuspendLambda implements Function2 {
   public Object scope;

   public FetchPayPackagesTask(Continuation completion) {
      super(completion);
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
      r1.l_2.w(result);
      Object data;
      try {
         String body = ApiClient.requestWithRetry(H0.w_2.a, "app", "pay", "packages");
         // The type token from PayPackagesType tells Gson what to build; parse and cast errors are
         // thrown inside the try and end like a failed request.
         Type type = new PayPackagesType().getType();
         data = (PayPackages) ((ApiResp) ApiClient.gson.fromJson(body, type)).getData();
      } catch (Throwable e) {
         data = r1.l_2.g(e);
      }
      // A Failure outcome comes back as null.
      return data instanceof Failure ? null : data;
   }
}
