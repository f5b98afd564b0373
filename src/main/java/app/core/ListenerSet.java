/*
 * Forwards each overlay lifecycle callback to the inherited dispatch, passing a call object that
 * invokes the matching method; onEvent wraps its int in a new EventCall, while the others reuse
 * shared call objects.
 */
package app.core;

import java.util.Set;

public final class ListenerSet extends ListenerDispatcher implements overlay.OverlayListener {
  public ListenerSet(Set set) {
    super(set);
  }

  /**
   * Every callback is synchronized on this set, so two threads cannot dispatch through it at once.
   */
  @Override
  public final synchronized void onEvent(int i) {
    dispatch(new EventCall(i));
  }

  @Override
  public final synchronized void onShown() {
    dispatch(util.LogUtil.ON_SHOWN);
  }

  @Override
  public final synchronized void onStarted() {
    dispatch(listener -> ((overlay.OverlayListener) listener).onStarted());
  }

  @Override
  public final synchronized void onStopped() {
    dispatch(events.EventCalls.ON_STOPPED);
  }

  @Override
  public final synchronized void onPaused() {
    dispatch(com.bumptech.glide.manager.f_2.l);
  }

  @Override
  public final synchronized void onResumed() {
    dispatch(callbacks.Callbacks.ON_RESUMED);
  }
}
