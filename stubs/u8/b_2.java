// Stand-in (handler branch that only library code reaches; nothing in the app calls it): the analytics bridge (obfuscated name).
package u8;

public final class b_2 {
    public final app.core.x6_2 logger;

    public b_2(app.core.x6_2 logger) {
        this.logger = logger;
    }
}
