/*
 * Queues one background task per ad unit on the given executor, choosing between a metadata-aware
 * task and a plain one; each task receives this sender, through which it reaches the context and
 * both stores.
 */
package app.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public final class AdRequestSender {
  public final Context context;
  public final Executor executor;
  public final SignalStore signalStore;
  public final ConfigStore configStore;

  public AdRequestSender(Context context, Executor executor, SignalStore signalStore, ConfigStore configStore) {
    this.context = context;
    this.executor = executor;
    this.signalStore = signalStore;
    this.configStore = configStore;
  }

  /**
   * Batch path: every id is sent without per-lookup metadata.
   */
  public final void sendRequests(List<String> adUnitIds) {
    adUnitIds.forEach(adUnitId -> sendRequest(adUnitId, null));
  }

  public final void sendRequest(String adUnitId, LookupMetadata perLookupMetadata) {
    // Both the static config switch and the flag must hold; otherwise any metadata is dropped and
    // a RequestTask with 1 is queued.
    if (ConfigStore.isEnabled() && ((Boolean) FeatureFlags.LOOKUP_METADATA.value()).booleanValue()) {
      executor.execute(
              new MetadataRequestTask(this, adUnitId, perLookupMetadata));
    } else {
      executor.execute(
              new RequestTask(this, adUnitId, 1));
    }
  }
}
