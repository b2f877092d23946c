/*
 * Drives the screens' buttons through Host, tapping in layout units and stepping frames, then
 * checks GameEngine's static state and the calls Host records. The start menu's 160,235 starts the
 * race, menu 1, where 37,18 pauses.
 */
package com.dalladex.android.kamikazerace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each screen's buttons, through the activity's touches and the renderer's frames. */
@RunWith(RobolectricTestRunner.class)
public class TouchTest {

	@Test
	public void lockedCarShowsItsMessageUntilATapAfterTheDelay() {
		Host host = Host.Started();
		// Car 2 at 222,120 is locked while Bonus[4] is 0, so the tap leaves car 0 selected and
		// shows messg2.
		host.tap(222, 120);
		assertEquals(0, GameEngine.numCarSelect);
		assertTrue(GameEngine.messg2.activation);
		// Right after the message opens, even the play button is held back.
		host.tap(160, 235);
		assertTrue(GameEngine.messg2.activation);
		assertFalse(GameEngine.button_r.activation);
		host.frames(60);
		// After 60 frames any tap, here on no button, closes the message.
		host.tap(20, 460);
		assertFalse(GameEngine.messg2.activation);
		GameEngine.Bonus[4] = 1;
		host.tap(222, 120);
		assertEquals(2, GameEngine.numCarSelect);
		assertFalse(GameEngine.messg2.activation);
	}

	@Test
	public void tapOutsideEveryButtonOrOnAnotherScreensButtonDoesNothing() {
		Host host = Host.Started();
		host.tap(20, 460);
		// 160,170 is the pause menu's continue and does nothing on the start menu; 160,365 below
		// is settings, which does nothing in the race.
		host.tap(160, 170);
		assertEquals(0, GameEngine.menu);
		assertEquals(0, GameEngine.numCarSelect);
		assertFalse(GameEngine.messg1.activation || GameEngine.messg2.activation);
		host.tap(160, 235);
		host.frames(60);
		host.tap(160, 170);
		host.tap(160, 365);
		assertFalse(GameEngine.Pause);
		assertEquals(1, GameEngine.menu);
		assertFalse(GameEngine.button_continue.activation);
		assertFalse(host.calls().contains("OpenFeint: open leaderboards"));
	}

	@Test
	public void highButtonsOpenTheLeaderboards() {
		Host host = Host.Started();
		// Drains what startup recorded, so the check after the tap sees only its own call.
		host.calls();
		host.tap(160, 300);
		assertEquals("[OpenFeint: open leaderboards]", host.calls().toString());
		host.tap(160, 235);
		host.frames(60);
		host.tap(37, 18);
		host.frames(45);
		host.tap(161, 290);
		assertEquals("[OpenFeint: open leaderboards]", host.calls().toString());
	}

	@Test
	public void pauseMenuContinueRestartSettingsAndMenu() {
		Host host = Host.Racing();
		float speed = GameEngine.VelY;
		// A press only highlights the pause button; the release pauses and zeroes VelY.
		host.touch(MotionEvent.ACTION_DOWN, 37, 18);
		assertTrue(GameEngine.button_pause.active);
		host.touch(MotionEvent.ACTION_UP, 37, 18);
		assertTrue(GameEngine.Pause);
		assertEquals(0, GameEngine.VelY, 0);
		host.frames(45);
		host.tap(160, 170);
		assertFalse(GameEngine.Pause);
		assertEquals(speed, GameEngine.VelY, 2);
		host.frames(10);
		host.tap(37, 18);
		host.frames(45);
		// 160,410 opens settings, menu 5, and its back button at 37,18 returns to the race, still
		// paused.
		host.tap(160, 410);
		assertEquals(5, GameEngine.menu);
		host.frames(15);
		host.tap(37, 18);
		assertEquals(1, GameEngine.menu);
		assertTrue(GameEngine.Pause);
		host.tap(160, 230);
		assertFalse(GameEngine.Pause);
		assertEquals(0, GameEngine.start);
		host.frames(20);
		host.tap(37, 18);
		host.frames(45);
		host.tap(160, 350);
		assertEquals(0, GameEngine.menu);
		assertFalse(GameEngine.Pause);
	}

	@Test
	public void resultsMenuGoesBackToTheStartMenu() {
		Host host = Host.Racing();
		// Puts a car on the player so it crashes; 150 frames bring the results menu, where 162,350
		// opens the leaderboards and 160,400 leads home.
		GameTest.CarOnPlayer(0);
		host.frames(150);
		host.tap(162, 350);
		assertTrue(host.calls().contains("OpenFeint: open leaderboards"));
		host.tap(160, 400);
		assertEquals(0, GameEngine.menu);
		assertFalse(GameEngine.explosion.active);
	}

	@Test
	public void settingsToggleSaveAndSurviveARelaunch() {
		Host host = Host.Started();
		host.tap(160, 365);
		host.frames(15);
		// Holding the sound button lights sound_sel; releasing on it turns sound off.
		host.touch(MotionEvent.ACTION_DOWN, 160, 70);
		assertTrue(GameEngine.sound_sel.active);
		host.touch(MotionEvent.ACTION_UP, 160, 70);
		assertFalse(GameEngine.button_sound.active || GameEngine.sound_sel.active);
		host.tap(160, 125);
		assertFalse(GameEngine.Music.isPlaying());
		host.tap(160, 180);
		// Pressed again, the off button lights sound_sel2, and releasing at 20,460, off every
		// button, leaves sound off.
		host.touch(MotionEvent.ACTION_DOWN, 160, 70);
		assertTrue(GameEngine.sound_sel2.active);
		host.touch(MotionEvent.ACTION_UP, 20, 460);
		assertFalse(GameEngine.button_sound.active || GameEngine.sound_sel2.active);
		host.tap(160, 235);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		host.tap(37, 18);
		assertEquals(0, GameEngine.menu);
		// After a relaunch and 250 frames the toggles are still off, so the settings were saved.
		host.relaunch();
		host.frames(250);
		assertFalse(GameEngine.button_sound.active);
		assertFalse(GameEngine.button_music.active);
		assertFalse(GameEngine.button_twitter.active);
		assertFalse(GameEngine.Music.isPlaying());
		host.tap(160, 365);
		host.frames(15);
		host.tap(160, 125);
		assertTrue(GameEngine.Music.isPlaying());
	}
}
