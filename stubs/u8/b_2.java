// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the analytics
// bridge that forwards to the event logger (TransportHandler.a).
package u8;

import app.core.x6_2;

public final class b_2 {
    public final x6_2 eventLogger;

    public b_2(x6_2 eventLogger) {
        this.eventLogger = eventLogger;
    }
}
