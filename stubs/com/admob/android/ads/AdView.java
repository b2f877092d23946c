/*
 * Stand-in for AdMob's ad view (an ad service that can't be had here): a plain, empty View; a
 * request for a fresh ad only logs.
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void requestFreshAd() {
		Log.i("AdView", "fresh ad requested");
	}
}
