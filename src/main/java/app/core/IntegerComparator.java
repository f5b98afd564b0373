/*
 * Singleton Comparator over raw objects; compare casts both arguments to Integer, so any other
 * type throws ClassCastException.
 */
package app.core;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {
    public static final IntegerComparator INSTANCE = new IntegerComparator();

    @Override
    public final int compare(Object left, Object right) {
        Integer leftValue = (Integer) left;
        Integer rightValue = (Integer) right;
        Ordering ordering = Orderings.DEFAULT;
        return 0;
    }
}
