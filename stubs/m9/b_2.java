// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): a component provider (TransportHandler.a).
package m9;

public interface b_2 {
    Object get();
}
