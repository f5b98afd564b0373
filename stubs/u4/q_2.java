// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the upload
// task with its context store and scheduler (TransportHandler.c).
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
