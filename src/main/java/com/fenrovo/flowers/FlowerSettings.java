/*
 * Mirrors five preferences into public fields that the engine and the settings screen read.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Reloads whenever a screen saves a setting
public class FlowerSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

	public int swayLevel, backgroundDistance;
	public boolean silhouette, showBackground, randomFlowerOrder;
	public SharedPreferences prefs;

	public FlowerSettings(Context c) {
		prefs = PreferenceManager.getDefaultSharedPreferences(c);
		prefs.registerOnSharedPreferenceChangeListener(this);
		// The null key loads everything once, so the fields hold saved values or defaults before
		// any change arrives.
		onSharedPreferenceChanged(prefs, null);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences p, String key) {
		// Every change reloads all five fields whatever the key, so values written directly to the
		// fields last only until the next preference change.
		swayLevel = p.getInt("swayLevel", 10);
		backgroundDistance = p.getInt("backgroundDistance", 50);
		silhouette = p.getBoolean("silhouette", false);
		showBackground = p.getBoolean("showBackground", true);
		randomFlowerOrder = p.getBoolean("randomFlowerOrder", false);
	}
}
