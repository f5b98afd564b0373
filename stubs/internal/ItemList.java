// Stand-in for the Play Billing library's internal immutable list factory.
package internal;

import java.util.Collection;
import java.util.NoSuchElementException;

public final class ItemList {
    /** The cursor of an empty list. */
    public static final ItemCursor<Object> EMPTY_CURSOR = new ItemCursor<Object>() {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }
    };

    private ItemList() {
    }

    /** An immutable copy of the given items, in their order. */
    public static <E> ArrayItemList<E> copyOf(Collection<? extends E> items) {
        return new ArrayItemList<>(items.toArray());
    }
}
