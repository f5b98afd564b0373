// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the transport's payload encoding.
package transport;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
