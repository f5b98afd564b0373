// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the analytics bridge that forwards to the event logger (TransportHandler.a).
package u8;

import app.core.x6_2;

public final class b_2 {
    public final x6_2 eventLogger;

    public b_2(x6_2 eventLogger) {
        this.eventLogger = eventLogger;
    }
}
