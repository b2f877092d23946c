/*
 * Stand-in for the OpenFeint client (a sign-in and leaderboard service that can't be had here).
 * No one is ever signed in.
 */
package com.openfeint.api;

public class OpenFeint {

	public static boolean isUserLoggedIn() {
		return false;
	}
}
