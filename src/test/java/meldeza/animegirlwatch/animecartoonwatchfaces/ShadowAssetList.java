/*
 * Replaces the native listing call that AssetManager.list uses. It takes the inherited recursive
 * result and keeps only the part of each name before its first slash.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The host's part: Robolectric's AssetManager.list(path) names every file below path ("digital1/bg.png"),
 * where a device names only the entries directly in it ("digital1"). This shadow gives the device's answer,
 * so the app lists its face folders as on a watch's phone.
 */
@Implements(AssetManager.class)
public class ShadowAssetList extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager10.nativeList(ptr, path);
        if (names == null) {
            // A null listing is passed on unchanged.
            return null;
        }
        // LinkedHashSet drops repeats and keeps first-seen order. For example, ["digital1/bg.png",
        // "digital1/anime_data.json", "digital2/bg.png"] becomes ["digital1", "digital2"].
        Set<String> entries = new LinkedHashSet<>();
        for (String name : names) {
            int slash = name.indexOf('/');
            entries.add(slash < 0 ? name : name.substring(0, slash));
        }
        return entries.toArray(new String[0]);
    }
}
