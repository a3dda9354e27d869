/*
 * Listens for shared-preference changes, logging each changed key under the cache's tag and
 * stopping early when the key is null or empty.
 */
package com.drarario.daily.cache;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarario.daily.util.Logger;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final ConfigCache cache;

    PreferenceChangeListener(ConfigCache cache) {
        this.cache = cache;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Logger.debug(ConfigCache.TAG, "onSharedPreferenceChanged -> " + key);
        // TextUtils.isEmpty treats a null key and an empty key alike, so both end handling here.
        if (TextUtils.isEmpty(key)) {
            return;
        }
    }
}
