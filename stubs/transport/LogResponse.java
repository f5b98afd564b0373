// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the
// transport's parsed reply (TransportHandler.sendRequest).
package transport;

public final class LogResponse {
    public final long nextRequestMillis;

    public LogResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }
}
