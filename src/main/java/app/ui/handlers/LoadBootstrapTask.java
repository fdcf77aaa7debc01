/*
 * Coroutine body that sets up the server lines at startup. It first tries
 * BootstrapManager.loadFromSeeds, and only when that yields false or throws does it fetch a line
 * config from the base url and apply it. Errors from these loading calls are caught here and
 * invoke returns Unit regardless, so callers learn nothing about success and must read
 * BootstrapManager's state instead.
 */
package app.ui.handlers;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.bootstrap.BootstrapManager;
import cc.syvator.app.data.BootstrapConfig;
import kotlin.jvm.functions.Function2;

public final class LoadBootstrapTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;

   public LoadBootstrapTask(Continuation completion) {
      super(2, completion);
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      LoadBootstrapTask task = new LoadBootstrapTask(completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      LoadBootstrapTask task = (LoadBootstrapTask) create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      Object loaded;
      try {
         loaded = BootstrapManager.INSTANCE.loadFromSeeds();
      } catch (Throwable e) {
         loaded = kotlin.ResultKt.createFailure(e);
      }
      Boolean fallback = Boolean.FALSE;
      // when the seeds give nothing, fetch the line list from the base url instead
      if (!(Boolean) (loaded instanceof Failure ? fallback : loaded)) {
         try {
            BootstrapManager manager = BootstrapManager.INSTANCE;
            // Trailing slashes are stripped before the path is appended, so a base of "host/"
            // becomes "host/api/app/lines/index" rather than having a doubled slash.
            String baseUrl = kotlin.text.StringsKt.trimEnd(BootstrapManager.getBaseUrl(), new char[]{'/'});
            Object fetched;
            try {
               fetched = BootstrapManager.fetchConfig(baseUrl + "/api/app/lines/index");
            } catch (Throwable e) {
               fetched = kotlin.ResultKt.createFailure(e);
            }
            // A null or failed fetch leaves the current bootstrap untouched.
            BootstrapConfig config = (BootstrapConfig) (fetched instanceof Failure ? null : fetched);
            if (config != null) {
               manager.applyBootstrap(config);
            }
         } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
         }
      }
      return Unit.INSTANCE;
   }
}
