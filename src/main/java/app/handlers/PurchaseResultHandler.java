/*
 * Another multi-purpose handler whose target type depends on the method. onPurchaseUpdate takes
 * the subscribe activity and acknowledges every purchase in a successful update through its
 * billing client, with a new SubscriptionCallback receiving each outcome. then copies a finished
 * PendingTask's result or exception into a TaskSource. execute simply loads a ValueSource.
 */
package app.handlers;

import android.text.TextUtils;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;

import billing.AcknowledgeCall;
import billing.AcknowledgeParams;
import billing.AcknowledgeTimeout;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.PurchaseUpdateListener;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.Purchase;
import concurrency.TaskUtils;
import eventstore.ValueSource;
import internal.BillingLog;
import synchronization.Guard;
import tasks.PendingTask;
import tasks.TaskContinuation;
import tasks.TaskSource;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class PurchaseResultHandler implements PurchaseUpdateListener, Guard.Section, TaskContinuation {
  public final Object target;

  public PurchaseResultHandler(Object obj) {
    this.target = obj;
  }

  @Override
  public void onPurchaseUpdate(BillingResponse billingResult, List list) {
    AnimeSubscribeActivity billingActivity = (AnimeSubscribeActivity) this.target;
    int i = AnimeSubscribeActivity.DEFAULT_VALUE;
    Intrinsics.checkNotNullParameter(billingActivity, "this$0");
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    // Updates that are not successful, or that carry no purchase list, are dropped without any
    // feedback.
    if (billingResult.responseCode != 0 || list == null) {
      return;
    }
    Iterator it = list.iterator();
    while (it.hasNext()) {
      Purchase purchase = (Purchase) it.next();
      Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
      JSONObject json = purchase.c;
      // Reads "token" and falls back to "purchaseToken". With org.json, a missing key gives an
      // empty string, which the isEmpty check below turns into EMPTY_PURCHASE_TOKEN.
      String token = json.optString("token", json.optString("purchaseToken"));
      if (token == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }
      AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
      acknowledgeParams.purchaseToken = token;
      BillingConnection billingClient = billingActivity.billingClient;
      Intrinsics.checkNotNull(billingClient);
      SubscriptionCallback subscriptionCallback = new SubscriptionCallback(billingActivity);
      BillingResponse billingResult2;
      // Not ready, empty token and unsupported acknowledgement each produce a failure result that
      // is reported directly below.
      if (!billingClient.isReady()) {
        billingResult2 = BillingResponses.SERVICE_DISCONNECTED;
      } else if (TextUtils.isEmpty(acknowledgeParams.purchaseToken)) {
        BillingLog.warn("BillingClient", "Please provide a valid purchase token.");
        billingResult2 = BillingResponses.EMPTY_PURCHASE_TOKEN;
      } else if (!billingClient.acknowledgeSupported) {
        billingResult2 = BillingResponses.ACKNOWLEDGE_NOT_SUPPORTED;
      } else {
        // a started request reports its result through the callback itself
        if (billingClient.runAsync(new AcknowledgeCall(billingClient, acknowledgeParams, subscriptionCallback), 30000L, new AcknowledgeTimeout(subscriptionCallback, 0), billingClient.getMainHandler()) != null) {
          // Moving on to the next purchase here, instead of falling through, gives each purchase
          // exactly one reported result.
          continue;
        }
        // A null return means the request could not be scheduled, so the client's timeout response
        // stands in as the outcome.
        billingResult2 = billingClient.getTimeoutResponse();
      }
      // handleBillingResult only acts on code 0, so these failure results leave the stored
      // purchase flags as they were.
      subscriptionCallback.handleBillingResult(billingResult2);
    }
  }

  @Override
  public Object then(PendingTask task) {
    TaskSource taskCompletionSource = ((TaskSource) this.target);
    ExecutorService executorService = TaskUtils.EXECUTOR;
    // On success the task's result is forwarded. Otherwise its exception is forwarded, and
    // requireNonNull throws if a failed task carries none.
    if (task.isSuccessful()) {
      taskCompletionSource.setResult(task.getResult());
    } else {
      Exception exception = task.getException();
      Objects.requireNonNull(exception);
      taskCompletionSource.setException(exception);
    }
    return null;
  }

  @Override
  public Object execute() {
    return ((ValueSource) this.target).load();
  }
}
