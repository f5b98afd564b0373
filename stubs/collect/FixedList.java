// Stand-in for the immutable fixed-size list of the Play Billing library's shaded collections.
package collect;

import internal.ArrayItemList;

public final class FixedList<E> extends ArrayItemList<E> {
    private FixedList(Object[] items) {
        super(items);
    }

    @SafeVarargs
    public static <E> FixedList<E> fromArray(E... items) {
        return new FixedList<>(items.clone());
    }
}
