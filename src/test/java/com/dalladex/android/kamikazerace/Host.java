package com.dalladex.android.kamikazerace;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Does the host's part for KamikazeRace under Robolectric: the activity's lifecycle, the GL
 * surface (a GL10 stand-in), frames and touches in layout units.
 */
class Host {

	ActivityController<KamikazeRace> controller;
	KamikazeRace activity;
	final GL10 gl = GLStandIn.create();
	int logsSeen;

	Host() {
		// Long media: Robolectric reschedules a looping player more and more on each loop.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		NewProcess();
		controller = Robolectric.buildActivity(KamikazeRace.class).setup();
		Surface();
	}

	/** Launched and at the start menu. */
	static Host Started() {
		Host host = new Host();
		host.frames(250);
		return host;
	}

	/** A run started with Race and going. */
	static Host Racing() {
		Host host = Started();
		host.tap(160, 235);
		host.frames(60);
		return host;
	}

	/** What a new process starts with: the statics that the app does not set itself on a launch. */
	static void NewProcess() {
		Save.d = new Save();
		Arrays.fill(GameEngine.Bonus, 0);
		GameEngine.numCarSelect = 0;
		GameEngine.recordDistance = 0;
		GameEngine.Music = null;
		GameEngine.builder = null;
		GameEngine.CheckForFirstRun = GameEngine.CheckForFirstRunWithUpdate = GameEngine.ShowDialog = false;
		GameEngine.restoreActiv = false;
		GameEngine.menu = 0;
	}

	void Surface() {
		activity = controller.get();
		activity.render.onSurfaceCreated(gl, null);
		activity.render.onSurfaceChanged(gl, 480, 800);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			activity.render.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x * GameEngine.OrthoW, y * GameEngine.OrthoH, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	void recreate() {
		controller.recreate();
		Surface();
	}

	/** A new activity after the old one is destroyed; the app's files stay. */
	void relaunch() {
		controller.pause().stop().destroy();
		NewProcess();
		controller = Robolectric.buildActivity(KamikazeRace.class).setup();
		Surface();
	}

	/** The stand-ins' log lines since the last call. */
	List<String> calls() {
		List<String> calls = new ArrayList<>();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsSeen < logs.size(); logsSeen++) {
			ShadowLog.LogItem item = logs.get(logsSeen);
			if (item.tag.equals("OpenFeint") || item.tag.equals("AdView")) calls.add(item.tag + ": " + item.msg);
		}
		return calls;
	}

	/** One line of what the screen shows. */
	String state() {
		StringBuilder s = new StringBuilder();
		s.append("menu=").append(GameEngine.menu).append(" boot=").append(GameEngine.boot);
		if (activity.total == 100) {
			s.append(" Pause=").append(GameEngine.Pause).append(" start=").append(GameEngine.start)
					.append(String.format(" VelY=%.1f Distance=%.3f", GameEngine.VelY, GameEngine.Distance))
					.append(" demage=").append(GameEngine.demage).append(" car=").append(GameEngine.numCarSelect)
					.append(String.format(" x=%.1f", GameEngine.player.x)).append(" lane=").append(GameEngine.CurrentLine)
					.append(" explosion=").append(GameEngine.explosion.active ? "on/" + GameEngine.explosion.delay : "off")
					.append(String.format(" BlackColor=%.1f record=%.3f", GameEngine.BlackColor, GameEngine.recordDistance))
					.append(" newRecord=").append(GameEngine.newRecord).append(" bonuses=[");
			for (int i = 1; i <= 10; i++) if (GameEngine.Bonus[i] != 0) s.append(' ').append(i);
			s.append(" ] sound=").append(GameEngine.button_sound.active).append(" music=").append(GameEngine.button_music.active)
					.append(" playing=").append(GameEngine.Music.isPlaying())
					.append(" control=").append(GameEngine.button_twitter.active ? "lane" : "hold");
			if (GameEngine.messg1.activation) s.append(" message1");
			if (GameEngine.messg2.activation) s.append(" message2");
		}
		if (GameEngine.builder != null && GameEngine.builder.isShowing()) s.append(" dialog");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent != null) s.append(" intent=").append(intent.getAction()).append(' ').append(intent.getData());
		for (String call : calls()) s.append(" [").append(call).append(']');
		return s.toString();
	}
}
