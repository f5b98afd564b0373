// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the event store's function (obfuscated name).
package v4;

public final class x_2 {
    private x_2() {
    }

    public interface a_2 {
        Object a(Object argument);
    }
}
