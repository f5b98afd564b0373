/*
 * Binds the picker's strip of watch faces, each item an asset folder path or the literal string
 * "null" for the see-all tile. setWatchList and setSelectedWatch replace the adapter's state and
 * rebind every tile. onBindViewHolder resets each recycled holder, loads the folder's background
 * image, shows the PRO badge and the selected state, and wires the tap. Set itemClickListener
 * before the see-all tile can be tapped, because its tap calls the listener without a check.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.handlers.ClickHandler;
import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.customviews.AnimeWatchView;

/**
 * Watch faces as asset folder paths, each shown by its background image. The picker's strip ends
 * with a "null" entry, the "see all" tile. A tap goes to the see-all callback when one is set,
 * otherwise to itemClickListener through ClickHandler.
 */
public final class WatchFaceAdapter extends RecyclerView.Adapter<WatchFaceAdapter.WatchFaceHolder> {

    /**
     * Callback for the picker's own taps; its openSeeAll is what the see-all tile calls.
     */
    public interface WatchBgSelectListener {
        void selectWatchType(String url);

        void openSeeAll();
    }

    /**
     * When this callback is set, face taps report their position here and do not go through
     * ClickHandler.
     */
    public interface WatchFaceSelectedCallback {
        void onWatchFaceSelected(int position);
    }

    public final Context context;
    /**
     * Paths in display order; the string "null" marks the see-all tile, not a null reference.
     */
    public List<String> items = new ArrayList<>();
    /**
     * Matched against each path with equals, so a null value leaves every tile unselected.
     */
    public String selectedUrl;
    public WatchBgSelectListener itemClickListener;
    public WatchFaceSelectedCallback watchFaceSelectedCallback;
    /** When false, faces from a "pro" folder carry a PRO badge. */
    public boolean isRemoveAd;

    public WatchFaceAdapter(Context context) {
        this.context = context;
    }

    // A copy is kept: the caller goes on clearing and refilling its own list.
    public final void setWatchList(List<String> list) {
        this.items = new ArrayList<>(list);
        // Every tile is rebound, because any position may have changed.
        notifyDataSetChanged();
    }

    public final void setSelectedWatch(String url) {
        this.selectedUrl = url;
        // A full rebind is what clears the selected state on the tile that held it before.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final WatchFaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WatchFaceHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_face, parent, false));
    }

    @Override
    public final void onBindViewHolder(WatchFaceHolder holder, int position) {
        String path = items.get(position);
        if ("null".equals(path)) {
            // Holders are reused, so every view state the face branch sets is reset here as well.
            holder.image.setImageDrawable(null);
            holder.seeAll.setVisibility(View.VISIBLE);
            holder.proBadge.setVisibility(View.GONE);
            holder.itemView.setSelected(false);
            holder.itemView.setOnClickListener(view -> itemClickListener.openSeeAll());
            return;
        }
        holder.seeAll.setVisibility(View.GONE);
        // The old bitmap is cleared first, so a recycled tile whose folder has no background, or
        // whose read fails, shows nothing rather than the previous face.
        holder.image.setImageBitmap(null);
        String file = AnimeWatchView.findFile(context.getAssets(), path, "bg");
        if (file != null) {
            try (InputStream in = context.getAssets().open(file)) {
                // The image is decoded synchronously during the bind, straight from the asset
                // stream.
                holder.image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // The tile stays empty.
            }
        }
        // For example, "Digital watch/pro/x" gets the badge while isRemoveAd is false, and
        // "Digital watch/free/x" never gets it.
        holder.proBadge.setVisibility(!isRemoveAd && path.contains("/pro/") ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(path.equals(selectedUrl));
        if (watchFaceSelectedCallback != null) {
            // The position is read when the tile is tapped, not when it is bound, so it follows
            // later moves; it is RecyclerView.NO_POSITION (-1) while the item is being removed.
            holder.itemView.setOnClickListener(view -> watchFaceSelectedCallback.onWatchFaceSelected(holder.getBindingAdapterPosition()));
        } else {
            holder.itemView.setOnClickListener(new ClickHandler(this, holder, 1));
        }
    }

    public static final class WatchFaceHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView seeAll;
        public final TextView proBadge;

        public WatchFaceHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.watch_face_image);
            this.seeAll = itemView.findViewById(R.id.see_all_text);
            this.proBadge = itemView.findViewById(R.id.pro_badge);
        }
    }
}
