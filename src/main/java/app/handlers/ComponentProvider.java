package app.handlers;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Holds no state, so INSTANCE and ALTERNATE_INSTANCE behave the same.
 */
public final class ComponentProvider implements i3.i_2, v4.x_2.a_2, q8.f_2 {
    public static final ComponentProvider INSTANCE = new ComponentProvider();
    public static final ComponentProvider ALTERNATE_INSTANCE = new ComponentProvider();

    @Override
    public final List b(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final void d(i3.e_2 billingResult, List list) {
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
