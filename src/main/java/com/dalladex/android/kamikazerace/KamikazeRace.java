/*
 * Runs the game's activity: a FrameLayout holding a GLSurfaceView rendered by OpenGlRender, with
 * an ad view stacked on top later. Touches are scaled to the 320x480 layout and routed by
 * GameEngine.menu to one handler per screen. Each handler only sets flags on GameEngine's static
 * buttons or on GameEngine.movement and MoveStack, and code outside this file acts on them.
 * hRefresh carries view work onto the main thread by message code. onCreate must run CheckFirstRun
 * before building the renderer, and the save, pause and touch paths do nothing until total reaches
 * 100.
 */
package com.dalladex.android.kamikazerace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.admob.android.ads.AdView;
import com.openfeint.api.ui.Dashboard;

import java.io.IOException;

/**
 * The launcher activity: a GLSurfaceView driven by OpenGlRender, the touches that set the buttons'
 * flags, and what the GL thread asks of the activity through hRefresh.
 */
public class KamikazeRace extends Activity {

	/**
	 * Static, so it outlives one activity; onCreate resets it so each new activity's frame gets
	 * its own ad view.
	 */
	static boolean AdShowed = false;
	/** 100 once the game has loaded on the current surface. */
	int total = 0;
	/** The saved state that LoadSecondBoot restores from. */
	Bundle main_b;
	/**
	 * True from onPause until the next onResume.
	 */
	boolean onPaused = false;
	GLSurfaceView view;
	OpenGlRender render;
	FrameLayout frame;

	/** 1: a fresh ad; 2: the ad view goes up; 3: the first-run dialog. */
	final Handler hRefresh = new Handler(Looper.getMainLooper()) {
		// The handler is bound to the main looper, so these view changes run on the UI thread
		// whichever thread sends the message.
		@Override
		public void handleMessage(Message msg) {
			// AdShowed lets repeated code-2 messages add only one ad view per activity.
			if (msg.what == 2 && !AdShowed) {
				GameEngine.AdViewer = new AdView(KamikazeRace.this);
				// Added after the GL view, so the FrameLayout draws the ad over it, pinned to the
				// top.
				frame.addView(GameEngine.AdViewer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
				AdShowed = true;
			} else if (msg.what == 1 && GameEngine.AdViewer != null) {
				// Code 1 is dropped until a code-2 message has created the ad view.
				GameEngine.AdViewer.requestFreshAd();
			} else if (msg.what == 3 && (GameEngine.CheckForFirstRun || GameEngine.CheckForFirstRunWithUpdate)) {
				// A first run shows first_run_text; otherwise the flag that got us here is the
				// update one, so update_text shows.
				GameEngine.builder = new AlertDialog.Builder(KamikazeRace.this).setTitle(R.string.first_run_title)
						.setMessage(GameEngine.CheckForFirstRun ? R.string.first_run_text : R.string.update_text).create();
				GameEngine.builder.show();
				// Both flags are cleared so a repeated code-3 message cannot open a second dialog.
				GameEngine.ShowDialog = true;
				GameEngine.BuilderTimer = 0;
				GameEngine.CheckForFirstRun = false;
				GameEngine.CheckForFirstRunWithUpdate = false;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameEngine.Kamik = this;
		AdShowed = false;
		// The bundle holds "player" only if onSaveInstanceState ran after loading, so a recreation
		// before that starts a fresh launch.
		GameEngine.restoreActiv = savedInstanceState != null && savedInstanceState.containsKey("player");
		if (GameEngine.restoreActiv) main_b = savedInstanceState;
		// Runs before the renderer exists, so the first-run flags are set before the GL side first
		// reads them.
		CheckFirstRun();
		render = new OpenGlRender(this);
		view = new GLSurfaceView(this);
		view.setRenderer(render);
		frame = new FrameLayout(this);
		frame.addView(view);
		setContentView(frame);
	}

	/** First run: no save and no version stored yet; an update: a newer versionCode than the stored one. */
	void CheckFirstRun() {
		SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		int stored = prefs.getInt("versionCode", 0), current = 0;
		try {
			// If the lookup fails, current stays 0, no update can be detected, and 0 is stored.
			current = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			Log.v("KAMIK", "NO PACKAGE INFO");
		}
		// Example: stored 0 and no save file gives a first run; stored 3 and current 4 gives an
		// update; stored 4 and current 4 gives neither.
		if (stored == 0 && !getFileStreamPath(Save.FILE).exists()) GameEngine.CheckForFirstRun = true;
		else if (stored < current) GameEngine.CheckForFirstRunWithUpdate = true;
		// Always stores the current code, so the next launch of the same build sets neither flag.
		prefs.edit().putInt("versionCode", current).commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPaused = true;
		// Pauses the GL thread, so no frames are drawn while the activity is in the background.
		view.onPause();
		// Before loading, GameEngine has no race to pause.
		if (total == 100) GameEngine.ChoosePause();
		// Only playing music is paused, so onResume decides afresh whether to start it.
		if (GameEngine.Music != null && GameEngine.Music.isPlaying()) GameEngine.Music.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		onPaused = false;
		view.onResume();
		// A new launch starts the music itself once loaded (GameEngine.init).
		if ((total == 100 || GameEngine.restoreActiv) && GameEngine.Music != null && GameEngine.button_music.active)
			GameEngine.Music.start();
	}

	/** The keys that OpenGlRender.LoadSecondBoot reads, once the game has loaded. */
	@Override
	protected void onSaveInstanceState(Bundle b) {
		super.onSaveInstanceState(b);
		// Before loading nothing is written, which keeps restoreActiv false on the next onCreate.
		if (total != 100) return;
		float[] roady = new float[GameEngine.roady.length];
		// Stores the y of each road segment by its index in road.
		for (int i = 0; i < GameEngine.road.length; i++) roady[i] = GameEngine.road[i].y;
		b.putFloatArray("roady", roady);
		// One entry per traffic strip, keys "othercars0" to "othercars11".
		for (int i = 0; i < 12; i++) b.putSerializable("othercars" + i, GameEngine.OtherCarsInStrips[i]);
		b.putSerializable("pause", GameEngine.button_pause);
		b.putSerializable("player", GameEngine.player);
		b.putSerializable("exp", GameEngine.explosion);
		b.putSerializable("bridge", GameEngine.bridge);
		b.putSerializable("line", GameEngine.line);
		// Each index gives two keys, e.g. i = 7 writes "bcur_car17" and "bcur_car27".
		for (int i = 0; i < 30; i++) {
			b.putSerializable("bcur_car1" + i, GameEngine.bcur_car[i]);
			b.putSerializable("bcur_car2" + i, GameEngine.bcur_car2[i]);
		}
	}

	/** Touches in layout units set the flags of the buttons that the current screen draws. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking drops the pointer index, so a second finger's action is not ACTION_DOWN, MOVE or
		// UP and is ignored.
		int action = event.getActionMasked();
		// Touches are consumed but ignored until loading is done and boot reaches 200; a CANCEL
		// leaves the buttons' flags as they were.
		if (total != 100 || GameEngine.boot < 200
				|| (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP))
			return true;
		// Screen pixels become layout units; e.g. a touch at 160 * OrthoW pixels gives x = 160.
		float x = event.getX() / GameEngine.OrthoW, y = event.getY() / GameEngine.OrthoH;
		boolean up = action == MotionEvent.ACTION_UP;
		// Menus other than 0, 1 and 5 ignore touches.
		if (GameEngine.menu == 0) StartMenuTouch(x, y, up);
		else if (GameEngine.menu == 1) RaceTouch(x, y, action, up);
		else if (GameEngine.menu == 5) SettingsTouch(x, y, up);
		return true;
	}

	/** True when x, y is on the drawn cell of a sheet of cols cells centred on bx, by. */
	static boolean On(Texture2D b, float bx, float by, int cols, float x, float y) {
		// One scale_x serves both axes. Example: a 200-wide sheet of 2 cells at scale 1 hits when
		// |x - bx| <= 50.
		return Math.abs(x - bx) <= b.width * b.scale_x / cols / 2 && Math.abs(y - by) <= b.height * b.scale_x / 2;
	}

	/** The button shows pressed while held; true when released on it. */
	static boolean Press(Texture2D b, float bx, float by, float x, float y, boolean up) {
		// Buttons are hit-tested as sheets of 2 cells.
		boolean on = On(b, bx, by, 2, x, y);
		// A release, or a MOVE off the button, clears active, so the pressed look ends either way.
		b.active = on && !up;
		return on && up;
	}

	void StartMenuTouch(float x, float y, boolean up) {
		Texture2D message = GameEngine.messg1.activation ? GameEngine.messg1 : GameEngine.messg2.activation ? GameEngine.messg2 : null;
		// While a message shows, every touch goes to it, and a release closes it only after its
		// delay has reached 0.
		if (message != null) {
			if (up && message.delay == 0) message.activation = false;
			return;
		}
		if (Press(GameEngine.button_r, 160, 235, x, y, up)) GameEngine.button_r.activation = true;
		if (Press(GameEngine.button_h, 160, 300, x, y, up)) Dashboard.openLeaderboards();
		if (Press(GameEngine.button_s, 160, 365, x, y, up)) OpenSettings();
		// The three car cells sit at x = 102, 162 and 222, y = 120, and react to a release only.
		for (int i = 0; i <= 2; i++) {
			if (!up || !On(GameEngine.unselect, 102 + i * 60, 120, 1, x, y)) continue;
			// Car 0 is always free; car 1 needs Bonus[3] and car 2 needs Bonus[4]. A locked car
			// opens its message with a delay of 40.
			if (i == 0 || (i == 1 && GameEngine.Bonus[3] != 0) || (i == 2 && GameEngine.Bonus[4] != 0)) GameEngine.numCarSelect = i;
			else {
				message = i == 1 ? GameEngine.messg1 : GameEngine.messg2;
				message.activation = true;
				message.delay = 40;
			}
		}
	}

	void RaceTouch(float x, float y, int action, boolean up) {
		// The game-over buttons come first, then the pause menu; steering works only while nothing
		// is exploding.
		if (GameEngine.explosion.delay == 100 && GameEngine.BlackColor <= 0) {
			if (Press(GameEngine.button_again, 160, 300, x, y, up)) GameEngine.button_again.activation = true;
			if (Press(GameEngine.button_high, 162, 350, x, y, up)) Dashboard.openLeaderboards();
			if (Press(GameEngine.button_menu, 160, 400, x, y, up)) GameEngine.button_menu.activation = true;
		} else if (GameEngine.button_pause.activation) {
			if (Press(GameEngine.button_continue, 160, 170, x, y, up)) GameEngine.button_continue.activation = true;
			if (Press(GameEngine.button_restart, 160, 230, x, y, up)) GameEngine.button_restart.activation = true;
			if (Press(GameEngine.button_h, 161, 290, x, y, up)) Dashboard.openLeaderboards();
			if (Press(GameEngine.button_menu, 160, 350, x, y, up)) GameEngine.button_menu.activation = true;
			if (Press(GameEngine.button_s, 160, 410, x, y, up)) OpenSettings();
		} else if (!GameEngine.explosion.active) {
			if (Press(GameEngine.button_pause, 37, 18, x, y, up)) GameEngine.ChoosePause();
			Steer(GameEngine.button_left, 80, "1", 1, x, y, action, up);
			Steer(GameEngine.button_right, 240, "2", 2, x, y, action, up);
		}
	}

	/** Hold mode: movement while held, 0 on release. Lane mode: each press queues one lane. */
	static void Steer(Texture2D b, float bx, String way, int move, float x, float y, int action, boolean up) {
		// Both steering buttons sit on the bottom row at y = 457.
		boolean held = On(b, bx, 457, 2, x, y) && !up;
		// button_twitter.active selects lane mode; inactive means hold mode.
		if (!GameEngine.button_twitter.active) {
			// b.active still holds the previous touch's state here. So with right held and then
			// left pressed, releasing left zeroes movement, but releasing right afterwards would
			// not, because movement is no longer 2.
			if (held) GameEngine.movement = move;
			else if (b.active && GameEngine.movement == move) GameEngine.movement = 0;
		} else if (held && action == MotionEvent.ACTION_DOWN) GameEngine.MoveStack.add(way);
		b.active = held;
	}

	void SettingsTouch(float x, float y, boolean up) {
		// All three rows are checked on every touch so that each row's highlight is updated.
		boolean sound = Toggle(GameEngine.button_sound, GameEngine.sound_sel, GameEngine.sound_sel2, 70, x, y, up);
		boolean music = Toggle(GameEngine.button_music, GameEngine.music_sel, GameEngine.music_sel2, 125, x, y, up);
		boolean control = Toggle(GameEngine.button_twitter, GameEngine.twit_sel, GameEngine.twit_sel2, 180, x, y, up);
		// Music turned on starts looping; turned off, it pauses.
		if (music) {
			if (GameEngine.button_music.active) {
				GameEngine.Music.setLooping(true);
				GameEngine.Music.start();
			} else GameEngine.Music.pause();
		}
		// Only a completed toggle writes the file, and it writes all three settings. A failed
		// write is printed, and the settings in memory stay changed.
		if (sound || music || control) {
			Save.d.button_sound = GameEngine.button_sound.active;
			Save.d.button_music = GameEngine.button_music.active;
			Save.d.button_twitter = GameEngine.button_twitter.active;
			try {
				Save.SaveThis();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (Press(GameEngine.button_more, 160, 235, x, y, up))
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_games_uri))));
		if (Press(GameEngine.button_back, 37, 18, x, y, up)) GameEngine.button_back.activation = true;
	}

	/** A settings row: sel shows while held if the setting is on, sel2 if off; release toggles it. */
	static boolean Toggle(Texture2D b, Texture2D sel, Texture2D sel2, float by, float x, float y, boolean up) {
		boolean on = On(b, 160, by, 2, x, y);
		// The highlight shown is picked from the state before the release toggles it.
		sel.active = on && !up && b.active;
		sel2.active = on && !up && !b.active;
		if (on && up) b.active = !b.active;
		return on && up;
	}

	void OpenSettings() {
		// menu 5 sends later touches to SettingsTouch.
		GameEngine.menu = 5;
		GameEngine.buttonDelay = 10;
	}
}
