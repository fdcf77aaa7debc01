/*
 * Coroutine body that asks ApiClient to create a payment for a VIP purchase, passing the fixed
 * product type, the chosen item's id and the payment method. Failures never surface as exceptions:
 * any throwable from the call becomes null, so a null result means the payment could not be
 * created.
 */
package app.ui.handlers;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.bootstrap.ApiClient;
import cc.syvator.app.data.PayItem;
import kotlin.jvm.functions.Function2;

public final class BuyVipTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final String productType;
   public final PayItem item;
   public final String payMethod;

   public BuyVipTask(PayItem item, String payMethod, Continuation completion) {
      super(2, completion);
      // Fixed here rather than passed in, so every task of this class, including the copies that
      // create makes, requests the same product type.
      this.productType = "vip";
      this.item = item;
      this.payMethod = payMethod;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      BuyVipTask task = new BuyVipTask(item, payMethod, completion);
      task.scope = scope;
      return task;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((BuyVipTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      String productType = this.productType;
      PayItem item = this.item;
      String payMethod = this.payMethod;
      Object value;
      try {
         value = ApiClient.createPayment(productType, item.getId(), payMethod);
      } catch (Throwable e) {
         value = kotlin.ResultKt.createFailure(e);
      }
      return value instanceof Failure ? null : value;
   }
}
