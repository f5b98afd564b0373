// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): the event logger built on the analytics connector (TransportHandler.a, kind 9).
package app.core;

public final class x6_2 {
    public final Object connector;
    public final int kind;

    public x6_2(Object connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }
}
