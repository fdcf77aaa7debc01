package app.ui.handlers;

import G0.Failure;
import G0.Unit;
import K0.Continuation;
import M0.SuspendLambda;
import Z0.CoroutineScope;
import app.bootstrap.BootstrapManager;
import cc.syvator.app.data.BootstrapConfig;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that loads the bootstrap from seeds and, if that yields false, from the line list
 * on the base url.
 */
public final class LoadBootstrapTask extends SuspendLambda implements Function2 {
   public Object scope;

   public LoadBootstrapTask(Continuation completion) {
      super(completion);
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
      // invokeSuspend always returns Unit here, so its value is dropped and Unit returned
      // directly.
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      r1.l_2.w(result);
      Object loaded;
      try {
         loaded = BootstrapManager.instance.loadFromSeeds();
      } catch (Throwable e) {
         loaded = r1.l_2.g(e);
      }
      // A Failure from loadFromSeeds counts as false, so a seed load that throws also triggers the
      // fallback.
      Boolean fallback = Boolean.FALSE;
      // when the seeds give nothing, fetch the line list from the base url instead
      if (!(Boolean) (loaded instanceof Failure ? fallback : loaded)) {
         try {
            BootstrapManager manager = BootstrapManager.instance;
            String baseUrl = Y0.e.w0(BootstrapManager.getBaseUrl(), '/');
            Object fetched;
            try {
               fetched = BootstrapManager.fetchConfig(baseUrl + "/api/app/lines/index");
            } catch (Throwable e) {
               fetched = r1.l_2.g(e);
            }
            // A Failure or null config leaves the current bootstrap untouched.
            BootstrapConfig config = (BootstrapConfig) (fetched instanceof Failure ? null : fetched);
            if (config != null) {
               manager.applyBootstrap(config);
            }
         } catch (Throwable e) {
            // The result of this call is ignored; the task ends with Unit whatever happened.
            r1.l_2.g(e);
         }
      }
      return Unit.INSTANCE;
   }
}
