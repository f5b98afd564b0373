/*
 * Stateless implementation of three callback interfaces: it passes a registrar's component list
 * through unchanged, ignores purchase updates and turns a Throwable into a LockTimeoutException.
 */
package app.handlers;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.List;

import billing.BillingResponse;
import billing.PurchaseUpdateListener;
import eventstore.LocalEventStore;
import synchronization.LockTimeoutException;

public final class ComponentProvider implements PurchaseUpdateListener, LocalEventStore.Function, ComponentRegistrarProcessor {
    /**
     * The class has no instance state, so INSTANCE and ALTERNATE_INSTANCE behave identically and
     * differ only in object identity.
     */
    public static final ComponentProvider INSTANCE = new ComponentProvider();
    public static final ComponentProvider ALTERNATE_INSTANCE = new ComponentProvider();

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns whatever getComponents() yields, with no filtering here.
        return componentRegistrar.getComponents();
    }

    @Override
    public final void onPurchaseUpdate(BillingResponse billingResult, List list) {
        // The result is ignored.
    }

    /**
     * Always throws LockTimeoutException and never returns. obj must be a Throwable, or the cast fails first.
     */
    @Override
    public final Object apply(Object obj) {
        Throwable cause = (Throwable) obj;
        throw new LockTimeoutException("Timed out while trying to acquire the lock.", cause);
    }
}
