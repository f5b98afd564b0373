/*
 * Opens the "more" popup menu anchored to the clicked view. The menu is inflated from menu_more
 * into a MenuBuilder inside a context themed with the PopupMenu style. Item taps are handled by
 * MenuItemHandler bound to the same activity.
 */
package app.handlers;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import meldeza.animegirlwatch.animecartoonwatchfaces.R;
import meldeza.animegirlwatch.animecartoonwatchfaces.activity.AnimeSelectWatchBGActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.view.ContextThemeWrapper;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final AnimeSelectWatchBGActivity activity;

    public MoreMenuClickListener(AnimeSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity = activity;
        int i = AnimeSelectWatchBGActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(animeSelectWatchBGActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The activity's context field must already be set when a click arrives. If it is null,
        // the Kotlin uninitialized-property exception is thrown, and the throw null after it is
        // never reached.
        AnimeSelectWatchBGActivity animeSelectWatchBGActivity2 = animeSelectWatchBGActivity.context;
        if (animeSelectWatchBGActivity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(animeSelectWatchBGActivity2, R.style.PopupMenu);
        MenuBuilder menuBuilder = new MenuBuilder(themedContext);
        new MenuInflater(themedContext).inflate(R.menu.menu_more, menuBuilder);
        // Wrapping the MenuBuilder in a MenuPopupHelper is what makes the setForceShowIcon call
        // below available. The false argument and popupMenuStyle choose how the popup is built and
        // styled.
        MenuPopupHelper popupHelper = new MenuPopupHelper(themedContext, menuBuilder, view, false,
                R.attr.popupMenuStyle, 0);
        popupHelper.setForceShowIcon(true);
        // The callback is attached before show, so a tap on the first item displayed is already
        // routed to MenuItemHandler.
        menuBuilder.setCallback(new MenuItemHandler(animeSelectWatchBGActivity));
        popupHelper.show();
    }
}
