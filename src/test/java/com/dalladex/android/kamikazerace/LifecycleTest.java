/*
 * Exercises KamikazeRace's lifecycle through Host. Recreation mid-race restores the run from the
 * saved bundle and brings it back paused. Pause and resume stop the music and restart it only when
 * it is on. The ad goes up once, and the first-run dialog shows on the first launch only.
 */
package com.dalladex.android.kamikazerace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leaving and coming back, restoring after recreation, the ad and the first-run dialog. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	@Test
	public void recreateMidRaceKeepsPlayerTrafficAndDistance() {
		Host host = Host.Racing();
		// Steering left first moves the player off the lane it started in, so the restored x
		// proves something.
		host.tap(80, 457);
		host.frames(40);
		float x = GameEngine.player.x, distance = GameEngine.Distance, road = GameEngine.road[2].y;
		othercar car = GameEngine.OtherCarsInStrips[7].get(0);
		KamikazeRace old = host.activity;
		// Goes through onSaveInstanceState and then onCreate with a bundle holding "player".
		host.recreate();
		assertNotSame(old, host.activity);
		host.frames(15);
		assertTrue(GameEngine.restoreActiv);
		assertEquals(x, GameEngine.player.x, 0);
		assertEquals(distance, GameEngine.Distance, 0);
		assertEquals(road, GameEngine.road[2].y, 0);
		assertEquals(car.y, GameEngine.OtherCarsInStrips[7].get(0).y, 0);
		assertEquals(GameEngine.car_1.textures.length, GameEngine.player.textures.length);
		// A restored run comes back paused and goes on after Continue at 160,170.
		assertTrue(GameEngine.Pause);
		host.frames(200);
		host.tap(160, 170);
		host.frames(10);
		assertFalse(GameEngine.Pause);
		assertTrue(GameEngine.Distance > distance);
	}

	@Test
	public void pauseStopsRunAndMusicAndResumeRestartsMusicOnlyWhenOn() {
		Host host = Host.Racing();
		host.controller.pause();
		assertTrue(host.activity.onPaused);
		assertTrue(GameEngine.Pause);
		assertFalse(GameEngine.Music.isPlaying());
		host.controller.resume();
		assertTrue(GameEngine.Music.isPlaying());
		assertTrue(GameEngine.Pause);
		GameEngine.button_music.active = false;
		host.controller.pause();
		host.controller.resume();
		assertFalse(GameEngine.Music.isPlaying());
	}

	@Test
	public void adGoesUpOnceAndIsAskedForFreshAds() {
		Host host = Host.Started();
		assertTrue(KamikazeRace.AdShowed);
		// The GL view plus the one ad view.
		assertEquals(2, host.activity.frame.getChildCount());
		assertEquals("[AdView: fresh ad requested]", host.calls().toString());
		host.frames(50);
		assertEquals(2, host.activity.frame.getChildCount());
	}

	@Test
	public void firstRunDialogShowsOnTheFirstLaunchOnlyAndCloses() {
		Host host = Host.Started();
		assertTrue(GameEngine.builder.isShowing());
		assertFalse(GameEngine.CheckForFirstRun);
		host.frames(160);
		assertFalse(GameEngine.builder.isShowing());
		// The versionCode stored in prefs and the save file both survive a relaunch, so neither
		// first-run flag is set and no dialog is built.
		host.relaunch();
		host.frames(250);
		assertEquals(null, GameEngine.builder);
		assertFalse(GameEngine.CheckForFirstRunWithUpdate);
	}
}
