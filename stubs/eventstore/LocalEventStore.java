// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the transport's local event store.
package eventstore;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class LocalEventStore {
    public static final transport.PayloadEncoding ENCODING = new transport.PayloadEncoding("proto");

    /** Dropped events counted by source and reason. */
    public final Map<String, Long> droppedEvents = new HashMap<>();

    public void recordDroppedEvent(long count, metrics.DroppedEvent.Reason reason, String source) {
        droppedEvents.merge(source + "/" + reason, count, Long::sum);
    }

    public interface Function {
        Object apply(Object argument);
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Metadata && Objects.equals(key, ((Metadata) other).key)
                    && Objects.equals(value, ((Metadata) other).value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }
}
