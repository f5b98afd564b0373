// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): a source whose value a guard section loads (PurchaseResultHandler.execute).
package eventstore;

public interface ValueSource {
    Object load();
}
