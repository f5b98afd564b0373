// Stand-in for android.support.wearable.watchface.CanvasWatchFaceService (Wearable Support Library,
// not served: see README). A plain host: a Service whose Engine is driven by the caller (a test or the
// start class) instead of the Wear OS system: attachSurface() runs the engine's start-up calls for a
// surface of the given size, drawFrame() draws one frame into a bitmap, invalidate() schedules one
// redraw on the main looper, dispatchVisibilityChanged() shows or hides the face,
// dispatchTap() delivers a tap.
package android.support.wearable.watchface;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.wearable.complications.ComplicationData;
import android.view.SurfaceHolder;
import android.view.WindowInsets;

import java.lang.reflect.Proxy;

/**
 * Extends Service directly, unlike the library's CanvasWatchFaceService, which is a
 * WallpaperService whose engine the system creates and drives.
 */
public abstract class CanvasWatchFaceService extends Service {
    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final String PROPERTY_BURN_IN_PROTECTION = "burn_in_protection";
    public static final int TAP_TYPE_TOUCH = 0;
    public static final int TAP_TYPE_TOUCH_CANCEL = 1;
    public static final int TAP_TYPE_TAP = 2;

    /** A frame drawn after invalidate() waits this long, as for the display's next refresh. */
    private static final long FRAME_DELAY_MS = 16;

    public abstract Engine onCreateEngine();

    @Override
    public IBinder onBind(Intent intent) {
        // Answers no binder, unlike the library's service, where binding gives the system the
        // connection it uses to run the engine.
        return null;
    }

    public class Engine {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Runnable redraw = this::drawFrame;
        private boolean redrawPending;
        private boolean visible;
        private Bitmap frame;
        private WatchFaceStyle watchFaceStyle;

        public Engine() {
        }

        // ---- the host's part ----

        /** Creates the engine on a surface of this size: onCreate, properties, surface, insets. */
        public final void attachSurface(int width, int height, boolean round) {
            SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                    new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> null);
            onCreate(holder);
            onPropertiesChanged(new Bundle());
            onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
            onApplyWindowInsets(new WindowInsets.Builder().setRound(round).build());
        }

        /** Draws one frame now and answers it. */
        public final Bitmap drawFrame() {
            redrawPending = false;
            onDraw(new Canvas(frame), new Rect(0, 0, frame.getWidth(), frame.getHeight()));
            return frame;
        }

        public final void dispatchVisibilityChanged(boolean visible) {
            this.visible = visible;
            onVisibilityChanged(visible);
        }

        /** Delivers a tap, as the system does for a face whose style accepts tap events. */
        public final void dispatchTap(int x, int y) {
            if (watchFaceStyle != null && watchFaceStyle.getAcceptsTapEvents()) {
                // Only a TAP is delivered here, with no TOUCH or TOUCH_CANCEL before it as the
                // system sends.
                onTapCommand(TAP_TYPE_TAP, x, y, System.currentTimeMillis());
            }
        }

        // ---- the library's part ----

        public void onCreate(SurfaceHolder holder) {
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        public void onApplyWindowInsets(WindowInsets insets) {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onVisibilityChanged(boolean visible) {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        public void onTimeTick() {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onComplicationDataUpdate(int watchFaceComplicationId, ComplicationData data) {
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        public void onDestroy() {
        }

        public boolean isVisible() {
            return visible;
        }

        /** Schedules one redraw of the surface; never draws from inside the call. */
        public void invalidate() {
            if (frame != null && !redrawPending) {
                redrawPending = true;
                mainHandler.postDelayed(redraw, FRAME_DELAY_MS);
            }
        }

        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
            this.watchFaceStyle = watchFaceStyle;
        }

        public void setActiveComplications(int... watchFaceComplicationIds) {
        }

        public void setDefaultSystemComplicationProvider(int watchFaceComplicationId, int systemProvider) {
        }
    }
}
