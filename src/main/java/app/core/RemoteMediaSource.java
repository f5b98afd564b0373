/*
 * Media source that serves one item from a single URI through an extractor-based period.
 * prepareSource stores the transfer listener and publishes a first timeline; each createPeriod
 * builds a fresh data source and ExtractorMediaPeriod bound to this source, and releasePeriod
 * tears one down. Duration, seekability and the live flag are held in timeUs, dynamic and
 * placeholder, which updateTimeline changes and refreshSourceInfo turns into a published timeline,
 * wrapped as a placeholder until the first update.
 */
package app.core;

import android.net.Uri;
import android.os.Looper;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class RemoteMediaSource extends MediaSourceBase {
  public final PlaybackInfo mediaItem;
  public final MediaItem timeline;
  public final DataSourceFactory dataSourceFactory;

  public TransferListener transferListener;
  public boolean dynamic;
  public final int continueLoadingIntervalBytes;
  public boolean placeholder;
  public final DrmSessionManager drmProvider;
  public final util.LogUtil drmSessions;
  public boolean isInitialRelease;
  public final extraction.ExtractorSettings loadPolicy;
  public long timeUs;

  @Override
  public final MediaItem getMediaItem() {
    return timeline;
  }

  public RemoteMediaSource(
      MediaItem timeline,
      DataSourceFactory dataSourceFactory,
      extraction.ExtractorSettings loadPolicy,
      util.LogUtil drmSessions,
      int continueLoadingIntervalBytes) {
    super();
    this.drmProvider = DrmSessionManager.DEFAULT;
    PlaybackInfo mediaItem = timeline.playback;
    Objects.requireNonNull(mediaItem);
    this.mediaItem = mediaItem;
    this.timeline = timeline;
    this.dataSourceFactory = dataSourceFactory;
    this.loadPolicy = loadPolicy;
    this.drmSessions = drmSessions;
    this.continueLoadingIntervalBytes = continueLoadingIntervalBytes;
    isInitialRelease = true;
    // Starts at Long.MIN_VALUE + 1, the same value updateTimeline treats as keep the stored
    // duration.
    timeUs = -9223372036854775807L;
  }

  @Override
  public final void checkSourceError() {}

  @Override
  public final void prepareSource(TransferListener transferListener) {
    this.transferListener = transferListener;
    // Throws if the calling thread has no Looper.
    Objects.requireNonNull(Looper.myLooper());
    ensurePrepared();
    refreshSourceInfo();
  }

  @Override
  public final void releaseSource() {}

  @Override
  public final MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
    DataSource dataSource = dataSourceFactory.createDataSource();
    TransferListener transferListener = this.transferListener;
    // Attached only when prepareSource supplied one; each period gets its own data source.
    if (transferListener != null) {
      dataSource.addTransferListener(transferListener);
    }
    Object defaults = ExtractorMediaPeriod.DEFAULTS;
    Uri uri = mediaItem.uri;
    extraction.ExtractorSettings policy = loadPolicy;
    ensurePrepared();
    ExtractorsFactory loaderPool = (ExtractorsFactory) policy.factory;
    ExtractorHolder loadErrorHandlingPolicy = new ExtractorHolder(loaderPool);
    DrmSessionManager drmSessionManager = drmProvider;
    // Both dispatchers are scoped to index 0 and this period id.
    SourceEventDispatcher mediaSourceEventDispatcher = sourceEvents.withPeriod(0, id);
    DrmEventDispatcher drmEventDispatcher = drmEvents.forPeriod(0, id);
    Objects.requireNonNull(mediaItem);
    return new ExtractorMediaPeriod(
        uri,
        dataSource,
        loadErrorHandlingPolicy,
        drmSessionManager,
        mediaSourceEventDispatcher,
        drmEventDispatcher,
        this,
        allocator,
        continueLoadingIntervalBytes);
  }

  @Override
  public final void releasePeriod(MediaPeriod mediaPeriod) {
    ExtractorMediaPeriod extractorMediaPeriod = (ExtractorMediaPeriod) mediaPeriod;
    // Sample queues are reset only for a prepared period; a queue holding a session also drops it
    // and its format.
    if (extractorMediaPeriod.prepared) {
      for (SampleQueue sampleQueue : extractorMediaPeriod.sampleQueues) {
        sampleQueue.reset();
        if (sampleQueue.currentSession != null) {
          sampleQueue.currentSession = null;
          sampleQueue.currentFormat = null;
        }
      }
    }
    Loader loader = extractorMediaPeriod.loader;
    LoadTask currentLoadable = loader.currentTask;
    if (currentLoadable != null) {
      currentLoadable.cancel(true);
    }
    // The release task is queued before shutdown, so it still runs while any later submission to
    // this executor is rejected.
    Runnable loaderReleaser = new IndexedTask(extractorMediaPeriod, 8);
    ExecutorService executorService = loader.executor;
    executorService.execute(loaderReleaser);
    executorService.shutdown();
    // Pending handler messages and the callback are cleared so nothing reaches this period after
    // release.
    extractorMediaPeriod.handler.removeCallbacksAndMessages(null);
    extractorMediaPeriod.callback = null;
    extractorMediaPeriod.released = true;
  }

  public final void updateTimeline(long timeUs, boolean isSeekable, boolean isDynamic) {
    // Example: passing Long.MIN_VALUE + 1 with unchanged flags after the first update keeps the
    // stored duration and returns without publishing.
    if (timeUs == -9223372036854775807L) {
      timeUs = this.timeUs;
    }
    // The first call always publishes, since isInitialRelease is still true; afterwards only a
    // change in duration or either flag does.
    if (!isInitialRelease && this.timeUs == timeUs && dynamic == isSeekable && placeholder == isDynamic) {
      return;
    }
    this.timeUs = timeUs;
    dynamic = isSeekable;
    placeholder = isDynamic;
    isInitialRelease = false;
    refreshSourceInfo();
  }

  public final void refreshSourceInfo() {
    Object tag = FixedTimeline.DEFAULT_TAG;
    MediaItem item = timeline;
    boolean live = placeholder;
    boolean seekable = dynamic;
    long durationUs = timeUs;
    LiveConfig liveConfig = live ? item.liveConfig : null;
    Timeline result = new FixedTimeline(durationUs, durationUs, seekable, item, liveConfig);
    // Until updateTimeline first runs, the timeline is wrapped as a placeholder.
    if (isInitialRelease) {
      result = new PlaceholderTimeline(result);
    }
    publishTimeline(result);
  }
}
