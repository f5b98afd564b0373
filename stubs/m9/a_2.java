// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): told when a deferred component is available (TransportHandler.a).
package m9;

public final class a_2 {
    private a_2() {
    }

    public interface a_3 {
        void a(b_2 provider);
    }
}
