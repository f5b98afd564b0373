/*
 * Bundles four callbacks, and target's type depends on the method called. apply groups cursor rows
 * into a Map, onEvent forwards to a DeferredAnalytics receiver, then counts down a CountDownLatch,
 * and handleBillingResult updates an activity's purchase flags. PurchaseResultHandler creates one
 * instance per purchase for the acknowledgement outcome.
 */
package app.handlers;

import android.database.Cursor;
import android.os.Bundle;

import analytics.AnalyticsReceiver;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;
import billing.AcknowledgeListener;
import billing.BillingResponse;
import kotlin.jvm.internal.Intrinsics;
import concurrency.TaskUtils;
import events.DeferredAnalytics;
import eventstore.LocalEventStore;
import helpers.BillingPreferences;
import tasks.PendingTask;
import tasks.TaskContinuation;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class SubscriptionCallback implements AnalyticsReceiver, LocalEventStore.Function, TaskContinuation, AcknowledgeListener {
    public final Object target;

    public SubscriptionCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public Object apply(Object object) {
        // Groups rows by the long id in column 0, creating a HashSet the first time an id appears.
        // Each set gets a Metadata built from columns 1 and 2. For example, rows (5,a,b), (5,c,d)
        // and (7,e,f) leave 5 mapped to two entries and 7 to one. Always returns null.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) object;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(id));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
            set.add(new LocalEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /**
     * Forwards the bundle unchanged to the holder's receiver.
     */
    @Override
    public void onEvent(Bundle bundle) {
        ((DeferredAnalytics) target).receiver.onEvent(bundle);
    }

    @Override
    public Object then(PendingTask task) {
        // Counts down whether the task succeeded or failed, so a thread waiting on the latch is
        // released in both cases.
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        ExecutorService executorService = TaskUtils.EXECUTOR;
        countDownLatch.countDown();
        return null;
    }

    public void handleBillingResult(BillingResponse billingResult) {
        AnimeSubscribeActivity billingActivity = (AnimeSubscribeActivity) this.target;
        int i = AnimeSubscribeActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(billingActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only code 0 stores anything, setting purchased=true and state 1. Failure codes from
        // PurchaseResultHandler leave the preferences unchanged and show no message.
        if (billingResult.responseCode == 0) {
            BillingPreferences prefs = billingActivity.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("AnimePreferenceBilling");
                throw null;
            } else {
                prefs.setPurchased(true);
                BillingPreferences prefs2 = billingActivity.prefs;
                if (prefs2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("AnimePreferenceBilling");
                    throw null;
                } else {
                    prefs2.setPurchaseState(1);
                }
            }
        }
    }
}
