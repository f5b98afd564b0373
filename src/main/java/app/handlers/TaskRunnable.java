package app.handlers;

import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeBaseActivity;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;

import com.google.android.material.sidesheet.SideSheetBehavior;

import dragging.DragHelper;

/**
 * Behaviour depends on kind. With 0 it unblocks clicks and actions on a base activity, and with 1
 * it checks the watch for the background picker. Any other value runs a side sheet settle step.
 * target must be of the type that kind expects, or the cast fails.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable(Object target,int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            case 0:
                AnimeBaseActivity baseActivity = (AnimeBaseActivity) target;
                baseActivity.isClickBlocked = false;
                baseActivity.isActionBlocked = false;
                return;
            case 1:
                AnimeSelectWatchBGActivity animeSelectWatchBGActivity = (AnimeSelectWatchBGActivity) target;
                animeSelectWatchBGActivity.wearHelper().verifyInstallation(new WatchBgInstallCallback(animeSelectWatchBGActivity));
                return;
            default:
                SideSheetBehavior.StateSettlingTracker tracker = (SideSheetBehavior.StateSettlingTracker) target;
                tracker.isContinueSettlingRunnablePosted = false;
                DragHelper dragHelper = tracker.behavior.viewDragHelper;
                // While the drag helper still reports settling, the tracker is stepped again. Once
                // settling stops, only state 2 leads to a further call.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState);
                    return;
                }
                SideSheetBehavior<?> sideSheetBehavior = tracker.behavior;
                if (sideSheetBehavior.state == 2) {
                    sideSheetBehavior.setStateInternal(tracker.targetState);
                    return;
                }
                return;
        }
    }
}
