// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the event
// logger built on the analytics connector (TransportHandler.a, kind 9).
package app.core;

public final class x6_2 {
    public final Object connector;
    public final int kind;

    public x6_2(Object connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }
}
