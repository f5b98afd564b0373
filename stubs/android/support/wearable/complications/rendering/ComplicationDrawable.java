// Stand-in for android.support.wearable.complications.rendering.ComplicationDrawable (Wearable Support
// Library, not served: see README). Inflated from XML (root tag = this class name). It draws a slot
// that has data as a ring in the active text colour inside its bounds; empty bounds draw nothing.
package android.support.wearable.complications.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.wearable.complications.ComplicationData;

public class ComplicationDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ComplicationData complicationData;
    private int textColorActive = 0xFFFFFFFF;

    public ComplicationDrawable() {
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setContext(Context context) {
    }

    public void setComplicationData(ComplicationData complicationData) {
        this.complicationData = complicationData;
    }

    public void setTextTypefaceActive(Typeface typeface) {
    }

    public void setTitleTypefaceActive(Typeface typeface) {
    }

    public void setTextTypefaceAmbient(Typeface typeface) {
    }

    public void setTitleTypefaceAmbient(Typeface typeface) {
    }

    public void setTextColorActive(int color) {
        textColorActive = color;
    }

    public void setTitleColorActive(int color) {
    }

    public void setIconColorActive(int color) {
    }

    public void setRangedValuePrimaryColorActive(int color) {
    }

    public void setTextColorAmbient(int color) {
    }

    public void setTitleColorAmbient(int color) {
    }

    public void setIconColorAmbient(int color) {
    }

    public void setRangedValuePrimaryColorAmbient(int color) {
    }

    /**
     * Draws only a ring in the active text colour, unlike the library's ComplicationDrawable,
     * which renders the complication's text, title, icon and ranged value; every typeface and
     * colour setter here except setTextColorActive is ignored.
     */
    public void draw(Canvas canvas, long currentTimeMillis) {
        Rect bounds = getBounds();
        if (complicationData == null || bounds.isEmpty() || !complicationData.isActive(currentTimeMillis)
                || complicationData.getType() == ComplicationData.TYPE_NOT_CONFIGURED
                || complicationData.getType() == ComplicationData.TYPE_EMPTY) {
            return;
        }
        paint.setColor(textColorActive);
        paint.setStrokeWidth(Math.max(2f, bounds.width() / 20f));
        float radius = Math.min(bounds.width(), bounds.height()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, System.currentTimeMillis());
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
