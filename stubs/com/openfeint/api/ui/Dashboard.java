/*
 * Stand-in for OpenFeint's dashboard: there is no server to show leaderboards from, so it logs
 * that it was asked.
 */
package com.openfeint.api.ui;

import android.util.Log;

public class Dashboard {

	public static void openLeaderboards() {
		Log.i("OpenFeint", "open leaderboards");
	}
}
