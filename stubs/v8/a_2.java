// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): an analytics event listener (TransportHandler.a).
package v8;

public interface a_2 {
}
