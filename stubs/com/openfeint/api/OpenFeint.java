/*
 * Stand-in for the OpenFeint score and sign-in service, written from the game's callers: an
 * offline service with nobody signed in. Initialising only logs.
 */
package com.openfeint.api;

import android.content.Context;
import android.util.Log;

public class OpenFeint {
	public static void initializeWithoutLoggingIn(final Context pContext, final OpenFeintSettings pSettings, final OpenFeintDelegate pDelegate) {
		Log.i("OpenFeint", "initialised offline for " + pSettings.name);
	}

	public static boolean isUserLoggedIn() {
		return false;
	}

	public static boolean isNetworkConnected() {
		return false;
	}
}
