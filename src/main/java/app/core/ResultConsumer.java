/*
 * Single-method callback receiving a result as an untyped Object.
 */
package app.core;

public interface ResultConsumer {

  void onResult(Object result);
}
