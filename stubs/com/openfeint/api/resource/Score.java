/*
 * Stand-in for an OpenFeint score: there is no server, so a submit always fails.
 */
package com.openfeint.api.resource;

import android.util.Log;

public class Score {

	public abstract static class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}

	final long score;

	public Score(long score) {
		this.score = score;
	}

	public void submitTo(Leaderboard board, SubmitToCB cb) {
		Log.i("OpenFeint", "submit " + score + " to " + board.id + ": no server");
		cb.onFailure("no server");
	}
}
