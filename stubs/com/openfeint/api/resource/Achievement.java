/*
 * Stand-in for OpenFeint's achievements: there is no server, so an unlock always fails.
 */
package com.openfeint.api.resource;

import android.util.Log;

public class Achievement {

	public abstract static class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public abstract void onFailure(String exceptionMessage);
	}

	final String id;

	public Achievement(String id) {
		this.id = id;
	}

	public void unlock(UnlockCB cb) {
		Log.i("OpenFeint", "unlock achievement " + id + ": no server");
		cb.onFailure("no server");
	}
}
