// Stand-in for the Play Billing library's internal read-only iterator over an ItemList.
package internal;

import java.util.Iterator;

public interface ItemCursor<E> extends Iterator<E> {
}
