// Stand-in for the Play Billing library's internal immutable list backed by an array.
package internal;

import java.util.AbstractList;

public class ArrayItemList<E> extends AbstractList<E> {
    public static final ArrayItemList<Object> EMPTY = new ArrayItemList<>(new Object[0]);

    private final Object[] items;

    protected ArrayItemList(Object[] items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
