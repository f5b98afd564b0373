/*
 * Session publisher backed by a WebView: initialize creates the view, enables JavaScript, wraps it
 * in webViewRef and stamps the start time; startSession turns the bundle's entries into JSON for
 * publishStart; finish clears webViewRef, drops the view and schedules a DelayedRelease.
 */
package app.core;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/** Implementation of {@link SessionPublisher} that runs in a WebView with JavaScript enabled. */
public final class WebViewJsBridge extends SessionPublisher {
  public final Map<String, ScriptResource> pendingMap;

  public Long startTimeNanos;
  public WebView webView;

  public WebViewJsBridge(Map<String, ScriptResource> pendingMap) {
    this.startTimeNanos = null;
    this.pendingMap = pendingMap;
  }

  @Override
  public final void finish() {
    webViewRef.clear();
    long elapsedMillis = 4000L;
    if (startTimeNanos != null) {
      elapsedMillis = TimeUnit.MILLISECONDS.convert(System.nanoTime() - startTimeNanos.longValue(), TimeUnit.NANOSECONDS);
    }
    // Delay is 4000 ms minus the time since initialize, floored at 2000: 1500 ms elapsed gives
    // 2500, 3000 elapsed gives 2000, and no start time gives 2000.
    long timeoutMillis = Math.max(4000L - elapsedMillis, 2000L);
    // new Handler() binds to the calling thread's Looper, so finish must run on a Looper thread.
    new Handler().postDelayed(new DelayedRelease(this), timeoutMillis);
    this.webView = null;
  }

  @Override
  public final void startSession(SessionRequest request, ParamsBundle messageParametersBundle) {
    JSONObject jsonObj = new JSONObject();
    Map map = Collections.unmodifiableMap(messageParametersBundle.entries);
    for (String key : (Set<String>) map.keySet()) {
      JsonHelper.putEntry(jsonObj, key, (ScriptResource) map.get(key));
    }
    publishStart(request, messageParametersBundle, jsonObj);
  }

  @Override
  public final void initialize() {
    WebView webView = new WebView(AppContextHolder.INSTANCE.context);
    this.webView = webView;
    webView.getSettings().setJavaScriptEnabled(true);
    WebView referenced = this.webView;
    webViewRef = new WebViewReference(referenced);
    WebView target = this.webView;
    if (target != null && !TextUtils.isEmpty(null)) {
      target.loadUrl("javascript: null");
    }
    // Any pending entry makes this fail with a NullPointerException.
    for (String key : this.pendingMap.keySet()) {
      ScriptResource resource = this.pendingMap.get(key);
      throw null;
    }
    // Recorded last, so finish measures from the end of setup.
    this.startTimeNanos = Long.valueOf(System.nanoTime());
  }
}
