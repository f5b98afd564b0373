// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the transport's parsed reply (TransportHandler.sendRequest).
package n4;

public final class h_2 {
    public final long a;

    public h_2(long a) {
        this.a = a;
    }
}
