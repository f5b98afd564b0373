/*
 * Callbacks reporting readiness, delivered app-start signals, or an error.
 */
package app.core;

public interface Listener {
  void onReady();

  void onSignals(AppStartSignals appStartSignals);

  void onError(errors.ErrorInfo adError);
}
