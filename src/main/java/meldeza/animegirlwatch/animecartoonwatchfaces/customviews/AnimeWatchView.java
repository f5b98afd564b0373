/*
 * Draws a phone-side copy of the selected watch face so settings can be seen before they are sent.
 * setWatchFace loads a face folder's images, font and, for digital faces, its layout JSON into
 * fields. The setters store labels, icon ids and flags and call invalidate, and onDraw reads all
 * of them on each draw. Layout positions use a 1024-unit square, scaled by the view's width for x
 * and text size and by its height for y. Nothing here redraws on a timer, so the time shown is the
 * time of the latest draw.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.customviews;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;

/**
 * Phone-side preview of the watch face: the selected face's background from assets, the time
 * (digital text at the face's layout JSON positions, or analog hands), the four shortcut labels and
 * the two complication icons. Positions and sizes use the watch's 1024-unit design space, scaled to
 * the view's width and height.
 */
public class AnimeWatchView extends View {
    /** Digital time format. Callers set it and then call invalidate(). */
    public boolean is24Hour = true;

    private boolean digital = true;
    private Bitmap background;
    private Bitmap hourHand;
    private Bitmap minuteHand;
    private Bitmap secondHand;
    // Digital layout from the face's anime_data.json, in the watch's 1024-unit design space.
    private int timeSize;
    private int dateSize;
    /**
     * Top-left points in design units: hours or the full time at (x1, y1), minutes at (x2, y2)
     * when isBottom is false, and the date at (x3, y3).
     */
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    private float x3;
    private float y3;
    /**
     * True draws the time as one string at (x1, y1); false splits hours and minutes.
     */
    private boolean isBottom;

    private boolean shortcutsVisible;
    private String topLeft = "";
    private String topRight = "";
    private String bottomLeft = "";
    private String bottomRight = "";
    private boolean complicationsVisible;
    private int leftIconRes;
    private int rightIconRes;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One rectangle reused by every bitmap draw, so onDraw allocates none for them.
     */
    private final RectF rect = new RectF();

    /**
     * This two-argument constructor is the one used when the view is inflated from XML. The
     * default layout is applied so a view without a face still has sizes and colours.
     */
    public AnimeWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setShadowLayer(2f, 0f, 0f, Color.BLACK);
        useDefaultLayout();
    }

    // The watch's own layout for a digital face that brings none.
    private void useDefaultLayout() {
        timeSize = 200;
        dateSize = 52;
        x1 = 298;
        y1 = 635;
        // x2 and y2 are read only when isBottom is false, so the default's zeros are never drawn.
        x2 = 0;
        y2 = 0;
        x3 = 387;
        y3 = 841;
        isBottom = true;
        timePaint.setColor(Color.parseColor("#FDD6FB"));
        datePaint.setColor(Color.parseColor("#FDD6FB"));
    }

    /**
     * Shows the face in an asset folder such as "Digital watch/free/digital1". Files are picked by
     * name as the watch picks them: "bg" is the background, "anime_myttf" the digital font,
     * "hour", "minute" and "second" the analog hands; anime_data.json holds the digital layout.
     */
    public void setWatchFace(String path) {
        AssetManager assets = getContext().getAssets();
        // The match is case-sensitive: only a path starting with Digital is drawn as text, and
        // every other path gets hands.
        digital = path.startsWith("Digital");
        // Each part is looked up on its own. A file that is missing or cannot be decoded leaves
        // that bitmap null, and onDraw then skips it.
        background = decode(assets, findFile(assets, path, "bg"));
        hourHand = decode(assets, findFile(assets, path, "hour"));
        minuteHand = decode(assets, findFile(assets, path, "minute"));
        secondHand = decode(assets, findFile(assets, path, "second"));
        // Without a font file both paints go back to the default typeface, so a previous face's
        // font is not kept.
        Typeface typeface = Typeface.DEFAULT;
        String font = findFile(assets, path, "anime_myttf");
        if (font != null) {
            typeface = Typeface.createFromAsset(assets, font);
        }
        timePaint.setTypeface(typeface);
        datePaint.setTypeface(typeface);
        // Analog faces skip the JSON, so the previous digital layout stays in place but is not
        // drawn.
        if (digital) {
            readLayout(assets, path + "/anime_data.json");
        }
        invalidate();
    }

    /** The first file in folder whose name contains part, or null. */
    public static String findFile(AssetManager assets, String folder, String part) {
        try {
            // Matching is by substring in listing order, so the first name containing the part
            // wins; hour, for example, matches any name that contains it.
            String[] names = assets.list(folder);
            if (names != null) {
                for (String name : names) {
                    if (name.contains(part)) {
                        return folder + "/" + name;
                    }
                }
            }
        } catch (IOException e) {
            // An unreadable folder shows nothing, as an empty one does.
        }
        return null;
    }

    private static Bitmap decode(AssetManager assets, String file) {
        if (file == null) {
            return null;
        }
        try (InputStream in = assets.open(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    // Every value is a string in the JSON, as the watch reads it. A missing or broken file leaves
    // the default layout.
    private void readLayout(AssetManager assets, String file) {
        useDefaultLayout();
        // The \A delimiter makes the whole stream one token, so next() returns the entire file. An
        // empty file gives an empty string, which JSONObject rejects.
        try (InputStream in = assets.open(file); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            JSONObject json = new JSONObject(scanner.hasNext() ? scanner.next() : "");
            // toString lets each value be a JSON string or number. A decimal here throws
            // NumberFormatException, which the IllegalArgumentException catch covers.
            timeSize = Integer.parseInt(json.get("time").toString());
            dateSize = Integer.parseInt(json.get("date").toString());
            x1 = Float.parseFloat(json.get("x1").toString());
            y1 = Float.parseFloat(json.get("y1").toString());
            x2 = Float.parseFloat(json.get("x2").toString());
            y2 = Float.parseFloat(json.get("y2").toString());
            x3 = Float.parseFloat(json.get("x3").toString());
            y3 = Float.parseFloat(json.get("y3").toString());
            isBottom = Boolean.parseBoolean(json.get("is_bottom").toString());
            // parseColor throws IllegalArgumentException for a colour it cannot parse.
            int color = Color.parseColor(json.get("color").toString());
            timePaint.setColor(color);
            datePaint.setColor(color);
        } catch (IOException | JSONException | IllegalArgumentException e) {
            // Resetting here makes the layout all-or-nothing: a failure on any key discards the
            // values parsed before it.
            useDefaultLayout();
        }
    }

    /** Shows (true) or hides the four shortcut labels. */
    public void setShortCutVisible(boolean visible) {
        shortcutsVisible = visible;
        invalidate();
    }

    public void setTopLeft(String label) {
        topLeft = label;
        invalidate();
    }

    public void setTopRight(String label) {
        topRight = label;
        invalidate();
    }

    public void setBottomLeft(String label) {
        bottomLeft = label;
        invalidate();
    }

    public void setBottomRight(String label) {
        bottomRight = label;
        invalidate();
    }

    /**
     * Takes the complication switch's checked state, which the watch stores as
     * toggle_button_complication_status: true draws the two icons, false leaves them out.
     */
    public void setComplicationHidden(boolean checked) {
        complicationsVisible = checked;
        invalidate();
    }

    /**
     * Draws leftIconRes and rightIconRes (drawable ids from R.array.complication_icon; 0 is none).
     * isFirst and index tell which slot changed; this plain preview draws no style, theme or
     * format of its own, so those arguments are only taken as the complication screen passes them.
     */
    public void updateComplication(int leftIconRes, int rightIconRes, int style, boolean isFirst, int index, int theme, int format) {
        this.leftIconRes = leftIconRes;
        this.rightIconRes = rightIconRes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The background is stretched to the whole view whatever the bitmap's own size.
        if (background != null) {
            rect.set(0, 0, width, height);
            canvas.drawBitmap(background, null, rect, bitmapPaint);
        }
        Calendar now = Calendar.getInstance();
        if (digital) {
            // Text size scales with width: timeSize 200 on a 512-pixel-wide view gives 100 pixels.
            timePaint.setTextSize(width * timeSize / 1024f);
            datePaint.setTextSize(width * dateSize / 1024f);
            // As on the watch: the bottom layout draws "hh:mm" at (x1, y1); the other draws the
            // hours there and the minutes at (x2, y2). Each point is the text's top left.
            if (isBottom) {
                drawText(canvas, format(is24Hour ? "HH:mm" : "hh:mm", now), x1, y1, timePaint);
            } else {
                drawText(canvas, format(is24Hour ? "HH" : "hh", now), x1, y1, timePaint);
                drawText(canvas, format("mm", now), x2, y2, timePaint);
            }
            drawText(canvas, format("EEE MMM dd", now), x3, y3, datePaint);
        } else {
            // Minutes include the seconds, so the minute hand moves between marks. At 3:30:00
            // minutes is 30, the hour hand turns (3 + 0.5) x 30 = 105 degrees, the minute hand 180
            // and the second hand 0. Calendar.HOUR runs 0 to 11, so noon and midnight both give 0.
            float minutes = now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
            drawHand(canvas, hourHand, (now.get(Calendar.HOUR) + minutes / 60f) * 30f);
            drawHand(canvas, minuteHand, minutes * 6f);
            // The second hand steps in whole seconds, 6 degrees each.
            drawHand(canvas, secondHand, now.get(Calendar.SECOND) * 6f);
        }
        if (complicationsVisible) {
            // Icons are centred at 30% and 70% of the width, on the vertical middle.
            drawIcon(canvas, leftIconRes, width * 0.3f, height * 0.5f);
            drawIcon(canvas, rightIconRes, width * 0.7f, height * 0.5f);
        }
        if (shortcutsVisible) {
            labelPaint.setTextSize(width * 0.06f);
            // Labels are trimmed and centred horizontally on x, with y as the baseline; their size
            // is 6% of the width.
            canvas.drawText(topLeft.trim(), width * 0.28f, height * 0.2f, labelPaint);
            canvas.drawText(topRight.trim(), width * 0.72f, height * 0.2f, labelPaint);
            canvas.drawText(bottomLeft.trim(), width * 0.28f, height * 0.86f, labelPaint);
            canvas.drawText(bottomRight.trim(), width * 0.72f, height * 0.86f, labelPaint);
        }
    }

    private static String format(String pattern, Calendar now) {
        // A new formatter for each call in the default locale, so day and month names follow the
        // phone's language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(now.getTime());
    }

    private void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        // ascent is negative, so subtracting it moves the baseline down by the text's ascent and
        // makes y the top of the text. x1 of 298 on a 512-pixel view lands at 149 pixels.
        canvas.drawText(text, getWidth() * x / 1024f, getHeight() * y / 1024f - paint.ascent(), paint);
    }

    // A hand image is drawn at the watch's scale, standing on the centre and turned by degrees.
    private void drawHand(Canvas canvas, Bitmap hand, float degrees) {
        if (hand == null) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The image keeps its design-space size: a 40 x 400 bitmap on a 512-pixel view is drawn 20
        // x 200.
        float handWidth = hand.getWidth() * getWidth() / 1024f;
        float handHeight = hand.getHeight() * getHeight() / 1024f;
        // save and restore keep the rotation from reaching later draws.
        canvas.save();
        canvas.rotate(degrees, centerX, centerY);
        // The rectangle runs upward from the centre with the hand's bottom edge there, and the
        // rotation about the centre turns it clockwise from twelve.
        rect.set(centerX - handWidth / 2f, centerY - handHeight, centerX + handWidth / 2f, centerY);
        canvas.drawBitmap(hand, null, rect, bitmapPaint);
        canvas.restore();
    }

    private void drawIcon(Canvas canvas, int iconRes, float centerX, float centerY) {
        if (iconRes == 0) {
            return;
        }
        // The drawable is looked up on every draw, and a missing one is skipped.
        Drawable icon = AppCompatResources.getDrawable(getContext(), iconRes);
        if (icon == null) {
            return;
        }
        // Each icon is a square one sixth of the width: on a 480-pixel view half is 40 and the
        // icon spans 80 pixels.
        int half = getWidth() / 12;
        icon.setBounds((int) centerX - half, (int) centerY - half, (int) centerX + half, (int) centerY + half);
        icon.draw(canvas);
    }
}
