/*
 * Routes a click to one of two actions, chosen by kind. With 0, target is a complication activity
 * and extra is a dialog: the toggle's state is applied and the dialog is closed. Any other kind
 * treats target as a watch face adapter and extra as one of its row holders. Each field must hold
 * the type its kind expects, or the cast fails.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeComplicationActivity;

import adapters.WatchFaceAdapter;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickHandler(Object target, Object extra,int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AnimeComplicationActivity animeComplicationActivity = (AnimeComplicationActivity) target;
                Dialog dialog = (Dialog) extra;
                animeComplicationActivity.applyComplication(animeComplicationActivity.binding().complicationToggle.isChecked());
                dialog.dismiss();
                return;
            default:
                WatchFaceAdapter adapter = (WatchFaceAdapter) target;
                RecyclerView.ViewHolder holder = (WatchFaceAdapter.WatchFaceHolder) extra;
                WatchFaceAdapter.WatchBgSelectListener listener = adapter.itemClickListener;
                // The holder's current adapter position picks the item. The listener hears of it
                // first, then selectedUrl is stored, and notifyDataSetChanged rebinds every row so
                // the selection highlight can move.
                listener.selectWatchType(adapter.items.get(holder.getBindingAdapterPosition()));
                adapter.selectedUrl = adapter.items.get(holder.getBindingAdapterPosition());
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
