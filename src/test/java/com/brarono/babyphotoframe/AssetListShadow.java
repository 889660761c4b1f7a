package com.brarono.babyphotoframe;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Robolectric's AssetManager.list gives every file below a folder ("cute/heart.png"); Android
 * gives the folder's own entries ("cute"). This shadow keeps the host to Android's answer.
 */
@Implements(value = AssetManager.class, minSdk = 35, isInAndroidSdk = false)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] below = ShadowArscAssetManager14.nativeList(ptr, path);
        if (below == null) {
            return null;
        }
        Set<String> entries = new LinkedHashSet<>();
        for (String name : below) {
            entries.add(name.contains("/") ? name.substring(0, name.indexOf('/')) : name);
        }
        return entries.toArray(new String[0]);
    }
}
