package app.handlers;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSplashActivity;

import com.google.nativetemplates.utils.BaseApplication;

import app.core.x6_2;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;
import checks.NullChecks;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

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
import java.util.ArrayList;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Each method casts owner to a different type, so an instance only serves the method that matches
 * the object it was built with.
 */
public final class TransportHandler implements BaseApplication.b_2, OnSuccessListener, w4.b_2.a_2, m9.a_2.a_3 {
    public final Object owner;

    public TransportHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void a(m9.b_2 provider) {
        s8.a_2 holder = (s8.a_2) this.owner;
        Objects.requireNonNull(holder);
        a4.f_2 logger = a4.f_2.o;
        logger.h("AnalyticsConnector now available.");
        o8.a_2 connector = (o8.a_2) provider.get();
        x6_2 eventLogger = new x6_2(connector, 9);
        o8.a_2.a_3 listener = connector.b();
        // After a first null, connector.b() is asked a second time. A non-null result there only
        // adds a warning, and registration continues below.
        if (listener == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            listener = connector.b();
            if (listener != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (listener != null) {
            logger.h("Registered Firebase Analytics listener.");
            d3.d_2 eventReceiver = new d3.d_2();
            u8.b_2 analyticsBridge = new u8.b_2(eventLogger);
            synchronized (holder) {
                for (v8.a_2 eventListener : (ArrayList<v8.a_2>) holder.c) {
                    eventReceiver.m(eventListener);
                }
                holder.b = eventReceiver;
                holder.a = analyticsBridge;
            }
            return;
        }
        // Reached only when both calls to connector.b() return null.
        logger.k("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public final void onSuccess(Object obj) {
        InAppUpdate updateActivity = (InAppUpdate) this.owner;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        Objects.requireNonNull(updateActivity);
        // Starts the update flow (type 1, request code 123456) when a is 2 and the type-1 check is
        // non-null, or when a is 3. Otherwise the activity finishes with result code 0.
        if ((appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) || appUpdateInfo.updateAvailability() == 3) {
            try {
                updateActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, updateActivity, 123456);
                return;
            } catch (IntentSender.SendIntentException e) {
                // A failed launch only prints the stack trace, and the activity stays open.
                e.printStackTrace();
                return;
            }
        }
        updateActivity.setResult(0, new Intent());
        updateActivity.finish();
    }

    @Override
    public Object c() {
        u4.q_2 sendTask = (u4.q_2) this.owner;
        // Every context from sendTask.b.F() is passed to sendTask.c.a with 1. Always returns null.
        for (o4.p_2 transportContext : sendTask.b.F()) {
            sendTask.c.a(transportContext, 1);
        }
        return null;
    }

    public Object sendRequest(Object obj) throws IOException {
        m4.c_2 cctBackend = (m4.c_2) this.owner;
        m4.c_2.a_2 request = (m4.c_2.a_2) obj;
        Objects.requireNonNull(cctBackend);
        s4.a_2.e("Making request to: %s", request.a);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
        // The connect timeout is fixed at 30 s, while the read timeout comes from cctBackend.g in
        // milliseconds.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctBackend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is returned with its Location URL for
        // the caller to handle.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        // The API key header is sent only when request.c is non-null.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Only failures while writing the gzip-compressed body map to 500/400 responses
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            cctBackend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            s4.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new m4.c_2.b_2(500, null, 0L);
        } catch (g9.b_2 | IOException e) {
            s4.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new m4.c_2.b_2(400, null, 0L);
        }
        // From here on, failures including getResponseCode propagate to the caller as IOException.
        int responseCode = httpURLConnection.getResponseCode();
        s4.a_2.e("Status Code: %d", responseCode);
        s4.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        s4.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new m4.c_2.b_2(responseCode, new URL(headerField), 0L);
        }
        // Any other non-200 code, such as 404 or 503, is returned with no URL and 0.
        if (responseCode != 200) {
            return new m4.c_2.b_2(responseCode, null, 0L);
        }
        // The body is gunzipped only when the reply's Content-Encoding is exactly "gzip".
        // Otherwise it is read as is.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            return new m4.c_2.b_2(responseCode, null, ((n4.h_2) n4.n.a(new BufferedReader(new InputStreamReader(responseStream)))).a);
        }
    }

    /**
     * Starts the splash screen's update flow.
     */
    public final void e() {
        AnimeSplashActivity splashActivity = (AnimeSplashActivity) this.owner;
        NullChecks.checkParameterNotNull(splashActivity, "this$0");
        AnimeSplashActivity.launchInAppUpdate(splashActivity);
    }
}
