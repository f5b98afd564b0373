package app.handlers;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

import billing.BillingResponse;
import billing.PurchaseUpdateListener;

/**
 * Holds no state, so INSTANCE and ALTERNATE_INSTANCE behave the same.
 */
public final class ComponentProvider implements PurchaseUpdateListener, v4.x_2.a_2, q8.f_2 {
    public static final ComponentProvider INSTANCE = new ComponentProvider();
    public static final ComponentProvider ALTERNATE_INSTANCE = new ComponentProvider();

    @Override
    public final List b(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final void onPurchaseUpdate(BillingResponse billingResult, List list) {
        // The result is ignored.
    }

    /**
     * Always throws w4.a_2 and never returns. obj must be a Throwable, or the cast fails first.
     */
    @Override
    public final Object a(Object obj) {
        Throwable cause = (Throwable) obj;
        throw new w4.a_2("Timed out while trying to acquire the lock.", cause);
    }
}
