/*
 * A single class that serves three unrelated callbacks. The type that target is cast to depends on
 * the method called: LocalEventStore for apply, AnimeSubscribeActivity for addProductDetails and
 * DeferredAnalytics for whenAvailable. Calling a method whose cast does not match the stored
 * object fails with ClassCastException. Each instance must therefore only be used through the
 * interface its creator meant; BillingSetupListener, for example, creates it with the subscribe
 * activity.
 */
package app.handlers;

import android.database.Cursor;
import android.widget.TextView;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSubscribeActivity;
import billing.BillingResponse;
import billing.ProductDetailsListener;
import billing.ProductInfo;
import kotlin.jvm.internal.Intrinsics;
import databinding.SubscribeBinding;
import deferred.AvailabilityHandler;
import deferred.DeferredSource;
import deferred.PendingSource;
import events.DeferredAnalytics;
import eventstore.LocalEventStore;
import metrics.DroppedEvent;
import transport.PayloadEncoding;

import java.util.List;
import java.util.Objects;

public final class ProductDetailsCallback implements LocalEventStore.Function, DeferredSource, ProductDetailsListener {
    public final Object target;

    public ProductDetailsCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object object) {
        // Walks every remaining row of the cursor, reading column 0 as an int and column 1 as a
        // string. Each row is recorded as a dropped event with reason MAX_RETRIES_REACHED. With no
        // rows, nothing is recorded. Always returns null.
        LocalEventStore eventStore = (LocalEventStore) this.target;
        Cursor cursor = (Cursor) object;
        PayloadEncoding encoding = LocalEventStore.ENCODING;
        Objects.requireNonNull(eventStore);
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDroppedEvent(i, DroppedEvent.Reason.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    public final void addProductDetails(BillingResponse billingResult, List list) {
        AnimeSubscribeActivity billingActivity = (AnimeSubscribeActivity) this.target;
        int i = AnimeSubscribeActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(billingActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only the list size is checked, not the response code. The empty lists sent on failure
        // paths therefore change nothing.
        if (list.size() > 0) {
            billingActivity.productDetails.addAll(list);
            SubscribeBinding binding = billingActivity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = binding.productPrice;
            // The price shown always comes from index 0 of the accumulated productDetails. If
            // results arrive more than once, the first product ever added keeps supplying the
            // price.
            ProductInfo.OneTimeOffer offer = billingActivity.productDetails.get(0).getOneTimeOffer();
            // Throws if the first product has no one-time offer, so the label is only set for a
            // product that has one.
            Intrinsics.checkNotNull(offer);
            textView.setText(offer.formattedPrice);
        }
    }

    @Override
    public final void whenAvailable(AvailabilityHandler analyticsBase) {
        DeferredAnalytics analyticsHolder = (DeferredAnalytics) this.target;
        synchronized (analyticsHolder) {
            // While the source is still pending, the handler is also kept in pendingHandlers. It
            // is then forwarded to the current source either way. The holder's lock makes the
            // pending check and the forwarding see the same source.
            if (analyticsHolder.source instanceof PendingSource) {
                analyticsHolder.pendingHandlers.add(analyticsBase);
            }
            analyticsHolder.source.whenAvailable(analyticsBase);
        }
    }
}
