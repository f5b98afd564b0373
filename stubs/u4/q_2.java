// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the transport upload task (obfuscated name).
package u4;

public final class q_2 {
    public Store b;
    public Scheduler c;

    public interface Store {
        Iterable<o4.p_2> F();
    }

    public interface Scheduler {
        void a(o4.p_2 context, int attempt);
    }
}
