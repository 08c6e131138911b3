/*
 * Stand-in for AndEngine's SimplePreferences, written from the game's callers: the app's default
 * SharedPreferences, and an access counter kept as an int under exactly the given key.
 */
package org.anddev.andengine.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SimplePreferences {
	public static SharedPreferences getInstance(final Context pContext) {
		return PreferenceManager.getDefaultSharedPreferences(pContext);
	}

	public static SharedPreferences.Editor getEditorInstance(final Context pContext) {
		return getInstance(pContext).edit();
	}

	public static int getAccessCount(final Context pContext, final String pKey) {
		return getInstance(pContext).getInt(pKey, 0);
	}

	public static int incrementAccessCount(final Context pContext, final String pKey) {
		final int count = getAccessCount(pContext, pKey) + 1;
		getEditorInstance(pContext).putInt(pKey, count).commit();
		return count;
	}
}
