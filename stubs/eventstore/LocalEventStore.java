// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the local event store, its row functions and metadata (SubscriptionCallback.apply,
// ProductDetailsCallback.apply).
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
