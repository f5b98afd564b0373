// Stand-in for a type that only library code reaches (a handler branch that nothing in the app calls): the upload
// task with its context store and scheduler (TransportHandler.execute).
package transport;

public final class UploadTask {
    public ContextStore contextStore;
    public Scheduler scheduler;

    public interface ContextStore {
        Iterable<TransportContext> loadContexts();
    }

    public interface Scheduler {
        void schedule(TransportContext transportContext, int attempt);
    }
}
