// Stand-in for android.support.wearable.complications.ComplicationData (Wearable Support Library, not
// served: see README): the data of one complication slot.
package android.support.wearable.complications;

import android.app.PendingIntent;

public class ComplicationData {
    public static final int TYPE_NOT_CONFIGURED = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_SHORT_TEXT = 3;
    public static final int TYPE_NO_PERMISSION = 9;

    private final int type;
    private final PendingIntent tapAction;
    private final long startTime;
    private final long endTime;

    private ComplicationData(Builder builder) {
        this.type = builder.type;
        this.tapAction = builder.tapAction;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
    }

    public int getType() {
        return type;
    }

    public PendingIntent getTapAction() {
        return tapAction;
    }

    public boolean isActive(long currentTimeMillis) {
        return currentTimeMillis >= startTime && currentTimeMillis <= endTime;
    }

    public static final class Builder {
        private final int type;
        private PendingIntent tapAction;
        private long startTime = 0;
        private long endTime = Long.MAX_VALUE;

        public Builder(int type) {
            this.type = type;
        }

        public Builder setTapAction(PendingIntent tapAction) {
            this.tapAction = tapAction;
            return this;
        }

        /**
         * Builds with no check of the fields a type needs, so a TYPE_SHORT_TEXT with no text is
         * accepted here. The support library's build() throws IllegalStateException for such a
         * missing field.
         */
        public ComplicationData build() {
            return new ComplicationData(this);
        }
    }
}
