// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the local
// event store, its row functions and metadata (SubscriptionCallback.apply, ProductDetailsCallback.apply, ComponentProvider.apply).
package eventstore;

import metrics.DroppedEvent;
import transport.PayloadEncoding;

public abstract class LocalEventStore {
    public static final PayloadEncoding ENCODING = new PayloadEncoding();

    public abstract void recordDroppedEvent(long count, DroppedEvent.Reason reason, String source);

    public interface Function {
        Object apply(Object object);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
