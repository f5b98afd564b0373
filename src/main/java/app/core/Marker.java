/*
 * Interface with no members; implementing it adds no methods.
 */
package app.core;

public interface Marker {
}
