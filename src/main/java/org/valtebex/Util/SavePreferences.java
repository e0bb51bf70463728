/*
 * Stores one string under a key in the app's default SharedPreferences.
 */
package org.valtebex.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SavePreferences {

	public void SavePreferencesString(String key, String value, Context context) {
		SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putString(key, value);
		// commit, unlike apply, writes synchronously, so the value is saved by the time the method
		// returns.
		editor.commit();
	}
}
