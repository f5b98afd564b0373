// Library-only branch type (PROJECT.md: handler branches that only library code reaches get their types here,
// plainest form): a transport context (TransportHandler.c).
package o4;

public interface p_2 {
}
