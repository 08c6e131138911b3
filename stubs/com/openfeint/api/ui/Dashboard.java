/* Stand-in for OpenFeint's dashboard: there is no service to show, so opening it only logs. */
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard {
	public static void open() {
		Log.i("OpenFeint", "dashboard requested");
	}
}
