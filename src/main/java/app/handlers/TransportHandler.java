/*
 * Groups five methods that share one owner field, each casting owner to the type it needs:
 * AnalyticsProxy for analytics registration, InAppUpdate for the update check, UploadTask for
 * rescheduling, CctTransportBackend for the HTTP upload and AnimeSplashActivity after an ad. An
 * instance is therefore usable only through the method matching the object it was built with,
 * because any other method throws ClassCastException on its first cast. handle wires a newly
 * available analytics connector into the proxy, onSuccess starts or cancels an immediate in-app
 * update, execute reschedules stored transport contexts, and sendRequest performs one gzip JSON
 * POST and maps the outcome to an HttpResponse.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSplashActivity;

import com.google.nativetemplates.utils.BaseApplication;

import analytics.AnalyticsBridge;
import analytics.AnalyticsConnector;
import analytics.AnalyticsListener;
import analytics.AnalyticsProxy;
import analytics.EventLogger;
import analytics.EventReceiver;
import crashlytics.CrashLogger;
import deferred.AvailabilityHandler;
import deferred.Provider;
import synchronization.Guard;
import transport.CctTransportBackend;
import transport.EncodingException;
import transport.LogResponse;
import transport.LogResponseReader;
import transport.TransportContext;
import transport.TransportLog;
import transport.UploadTask;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TransportHandler implements BaseApplication.OnShowAdCompleteListener, OnSuccessListener, Guard.Section, AvailabilityHandler {
    public final Object owner;

    public TransportHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsProxy holder = (AnalyticsProxy) this.owner;
        Objects.requireNonNull(holder);
        CrashLogger logger = CrashLogger.DEFAULT;
        logger.info("AnalyticsConnector now available.");
        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        // The EventLogger is created before registration is attempted, and it is kept, inside the
        // AnalyticsBridge, only when a listener handle is obtained.
        EventLogger eventLogger = new EventLogger(connector, 9);
        AnalyticsConnector.Handle listener = connector.register();
        // After a first null, connector.register() is asked a second time. A non-null result there only
        // adds a warning, and registration continues below.
        if (listener == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            listener = connector.register();
            if (listener != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (listener != null) {
            logger.info("Registered Firebase Analytics listener.");
            EventReceiver eventReceiver = new EventReceiver();
            AnalyticsBridge analyticsBridge = new AnalyticsBridge(eventLogger);
            // Listeners queued on the proxy before the connector arrived are copied into the new
            // receiver, and receiver and bridge are set, all under the proxy's monitor, so code
            // that also synchronizes on the proxy sees these steps together.
            synchronized (holder) {
                for (AnalyticsListener eventListener : holder.pendingListeners) {
                    eventReceiver.register(eventListener);
                }
                holder.receiver = eventReceiver;
                holder.bridge = analyticsBridge;
            }
            return;
        }
        // Reached only when both calls to connector.register() return null.
        logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final void onSuccess(Object obj) {
        InAppUpdate updateActivity = (InAppUpdate) this.owner;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(updateActivity);
        // Starts the immediate update flow when an update is available and allowed, or when one is
        // already in progress. Otherwise the activity finishes as cancelled.
        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // On success the activity stays open to receive the flow result under
                // UPDATE_REQUEST_CODE; if the intent cannot be sent, the stack trace is printed
                // and the method returns without setting a result or finishing.
                updateActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, updateActivity, InAppUpdate.UPDATE_REQUEST_CODE);
                return;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                return;
            }
        }
        // Any other availability, such as no update or an immediate update that is not allowed,
        // ends the activity with RESULT_CANCELED and an empty Intent.
        updateActivity.setResult(Activity.RESULT_CANCELED, new Intent());
        updateActivity.finish();
    }

    @Override
    public Object execute() {
        // The loop schedules whatever loadContexts returns, so an empty store schedules nothing.
        UploadTask sendTask = (UploadTask) this.owner;
        // Every stored context is scheduled with attempt 1. Always returns null.
        for (TransportContext transportContext : sendTask.contextStore.loadContexts()) {
            sendTask.scheduler.schedule(transportContext, 1);
        }
        return null;
    }

    public Object sendRequest(Object obj) throws IOException {
        CctTransportBackend cctBackend = (CctTransportBackend) this.owner;
        CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) obj;
        Objects.requireNonNull(cctBackend);
        TransportLog.debug("Making request to: %s", request.url);
        // openConnection only builds the connection object; the network is first contacted when
        // getOutputStream is called inside the try below.
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30 s, while the read timeout comes from cctBackend.readTimeout in
        // milliseconds.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below and is handed back to the caller with its Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is sent only when request.apiKey is non-null.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Only failures while writing the gzip-compressed body map to 500/400 responses
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            cctBackend.encoder.encode(request.payload, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            // This catch comes before the IOException one because both exceptions are IOException
            // subclasses; since getOutputStream opens the connection, failing to reach the host
            // lands here as 500.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctTransportBackend.HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new CctTransportBackend.HttpResponse(400, null, 0L);
        }
        // From here on, IO failures such as a dropped connection while reading the status are not
        // caught and propagate to the caller as IOException.
        int responseCode = httpURLConnection.getResponseCode();
        TransportLog.debug("Status Code: %d", responseCode);
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            // If the Location header is absent, new URL(null) throws MalformedURLException, which
            // leaves the method as an IOException.
            return new CctTransportBackend.HttpResponse(responseCode, new URL(headerField), 0L);
        }
        if (responseCode != 200) {
            // Any other non-200 status, for example 404 or 503, returns that code with no redirect
            // URL and a next-request time of 0.
            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
        }
        // The body is decompressed only when the response Content-Encoding is exactly gzip;
        // otherwise the raw stream is parsed as is.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            // Only nextRequestMillis is taken from the parsed LogResponse, and both streams are
            // closed when the try block exits.
            return new CctTransportBackend.HttpResponse(responseCode, null, ((LogResponse) LogResponseReader.read(new BufferedReader(new InputStreamReader(responseStream)))).nextRequestMillis);
        }
    }

    public final void onShowAdComplete() {
        AnimeSplashActivity splashActivity = (AnimeSplashActivity) this.owner;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // Once the ad finishes, control passes to AnimeSplashActivity.launchInAppUpdate for this
        // activity.
        AnimeSplashActivity.launchInAppUpdate(splashActivity);
    }
}
