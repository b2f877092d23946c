/*
 * Stand-in for an OpenFeint leaderboard: only its id.
 */
package com.openfeint.api.resource;

public class Leaderboard {

	final String id;

	public Leaderboard(String id) {
		this.id = id;
	}
}
