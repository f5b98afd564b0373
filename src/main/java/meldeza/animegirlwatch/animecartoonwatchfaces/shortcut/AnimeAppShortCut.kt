/*
 * Keeps four corner touch areas and which shortcut each corner holds, launches apps, and turns
 * shortcut numbers into labels. The constructor builds the areas, opens the preferences, loads the
 * corner slots through currentValue, and then registers each area in mInteractiveAreas under its
 * key string. Reading currentValue again later reloads the slots from preferences.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.shortcut

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import meldeza.animegirlwatch.animecartoonwatchfaces.R
import util.LogUtil.toast

class AnimeAppShortCut {
    var context: Context
    var sharedPreferences: SharedPreferences
    var mType = 0
    /**
     * Keyed by each area's mKeyValue, so adding an area whose key is already present replaces the
     * earlier entry.
     */
    var mInteractiveAreas = HashMap<String, AnimeCheckInteractiveArea>()
    var mShortcutTLeft: AnimeCheckInteractiveArea
    var mShortcutTRight: AnimeCheckInteractiveArea
    var mShortcutBLeft: AnimeCheckInteractiveArea
    var mShortcutBRight: AnimeCheckInteractiveArea
    var mIsRound = false
    var mScale = 0f
    /**
     * Each corner slot holds a shortcut number that getShortCutType turns into a label. The
     * defaults 1 to 4 stay only until currentValue is read.
     */
    var topLeft = 1
    var topRight = 2
    var bottomLeft = 3
    var bottomRight = 4

    constructor(context: Context) {
        mShortcutTLeft = AnimeCheckInteractiveArea(context, "SHORTCUT_TLEFT")
        mShortcutTRight = AnimeCheckInteractiveArea(context, "SHORTCUT_TRIGHT")
        mShortcutBLeft = AnimeCheckInteractiveArea(context, "SHORTCUT_BLEFT")
        mShortcutBRight = AnimeCheckInteractiveArea(context, "SHORTCUT_BRIGHT")
        this.context = context
        // A private preferences file named after the app-name string resource. It must be assigned
        // before currentValue is read below, because the getter reads from it.
        sharedPreferences = context.getSharedPreferences(context.resources.getString(R.string.app_name), Context.MODE_PRIVATE)
        sharedPreferences.edit()
        // Reading this property runs its getter, which fills the four corner slots.
        currentValue
        addShortcutInteractiveArea(mShortcutBLeft)
        addShortcutInteractiveArea(mShortcutBRight)
        addShortcutInteractiveArea(mShortcutTRight)
        addShortcutInteractiveArea(mShortcutTLeft)
    }

    fun addShortcutInteractiveArea(item: AnimeCheckInteractiveArea) {
        mInteractiveAreas[item.mKeyValue] = item
    }

    /**
     * Starts the given component with the main action. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start it. Any exception from startActivity, such as an unknown component, shows a
     * toast instead of crashing.
     */
    fun executeShortcut(packageName: String, packageClassName: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        intent.component = ComponentName(packageName, packageClassName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var isAppInstalled = true
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            isAppInstalled = false
        }
        if (!isAppInstalled)
            toast(context, "app not installed")
    }

    /**
     * Typed as Unit because it is read only for its side effect. Each read reloads all four slots
     * from the keys tl_position, tr_position, bl_position and br_position, and a missing key falls
     * back to 1, 2, 3 or 4.
     */
    val currentValue: Unit
        get() {
            topLeft =
                sharedPreferences.getInt("tl_position", 1)
            topRight =
                sharedPreferences.getInt("tr_position", 2)
            bottomLeft =
                sharedPreferences.getInt("bl_position", 3)
            bottomRight =
                sharedPreferences.getInt("br_position", 4)
        }

    /**
     * Numbers 1 to 10 map to labels padded with leading spaces. Any other number, such as 0 or 11,
     * returns the empty string.
     */
    fun getShortCutType(shortcutType: Int): String {
        var shortCutText = ""
        when (shortcutType) {
            1 -> shortCutText = "     ALARM"
            2 -> shortCutText = "   CALENDAR"
            3 -> shortCutText = " FIND.PHONE"
            4 -> shortCutText = "     FLASH"
            5 -> shortCutText = "     G.MAPS"
            6 -> shortCutText = "     G.PLAY"
            7 -> shortCutText = "   SETTINGS"
            8 -> shortCutText = "  STOPWATCH"
            9 -> shortCutText = "     TIMER"
            10 -> shortCutText = " TRANSLATE"
        }
        return shortCutText
    }
}
