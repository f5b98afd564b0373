// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the upload task with its context store and scheduler (TransportHandler.c).
package u4;

import o4.p_2;

public final class q_2 {
    public ContextStore b;
    public Scheduler c;

    public interface ContextStore {
        Iterable<p_2> F();
    }

    public interface Scheduler {
        void a(p_2 transportContext, int attempt);
    }
}
