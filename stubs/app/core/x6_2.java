// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the analytics event logger (obfuscated name).
package app.core;

public final class x6_2 {
    public final o8.a_2 connector;
    public final int kind;

    public x6_2(o8.a_2 connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }
}
