/*
 * Drives KamikazeRace under Robolectric through Host, where each frame calls the renderer's
 * onDrawFrame and idles the main looper for 16 ms, and taps go through dispatchTouchEvent in
 * layout units. It checks loading, car choice, both steering modes, collisions, game over with
 * saving, bonuses, and the CountDown timer. GameEngine's state is static, so each Host resets the
 * statics a new process would start with.
 */
package com.dalladex.android.kamikazerace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Launch, race, steering, collisions, game over and bonuses, through the activity and the renderer. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Lane centres as in othercar.initWithData; e.g. lane 10 is at 10 * 25.63 + 12.29166 =
	 * 268.59166.
	 */
	static final float LANE = 25.63f, LANE0 = 12.29166f;

	@Test
	public void launchShowsTheStartMenuWithEveryTextureLoadedAndMusicPlaying() throws Exception {
		Host host = new Host();
		// After 150 frames loading is done (total 100); 100 more bring boot to 200, the point
		// where onTouchEvent starts accepting touches.
		host.frames(150);
		assertEquals(150, GameEngine.boot);
		assertEquals(100, host.activity.total);
		host.frames(100);
		assertEquals(0, GameEngine.menu);
		assertEquals(200, GameEngine.boot);
		// A nonzero last texture id means every frame of that sprite was loaded.
		for (Field f : GameEngine.class.getDeclaredFields())
			if (Modifier.isStatic(f.getModifiers()) && Texture2D.class.isAssignableFrom(f.getType()) && f.get(null) != null) {
				int[] textures = ((Texture2D) f.get(null)).textures;
				assertNotEquals(f.getName(), 0, textures[textures.length - 1]);
			}
		// 52 explosion frames plus the empty slot 0 that loadGlTextureArray reserves.
		assertEquals(52, GameEngine.explosion.textures.length - 1);
		assertEquals(320, GameEngine.road[0].width, 0);
		assertTrue(GameEngine.Music.isPlaying());
		assertEquals(1, GameEngine.button_r.scale_x, 0);
	}

	@Test
	public void raceRunsWithTheChosenCarsStatsAndSpeedsUp() {
		Host host = Host.Started();
		// Bonus[3] unlocks car 1, picked at x = 102 + 60 = 162, and then Race is tapped.
		GameEngine.Bonus[3] = 1;
		host.tap(162, 120);
		host.tap(160, 235);
		assertEquals(1, GameEngine.menu);
		assertEquals(400, GameEngine.max_speed, 0);
		assertEquals(150, GameEngine.demage);
		assertEquals(992, GameEngine.player.refresh);
		host.frames(60);
		assertEquals(2, GameEngine.start);
		assertTrue(GameEngine.VelY > 50);
		assertTrue(GameEngine.Distance > 0);
		for (int i = 0; i < 12; i++) assertFalse(GameEngine.OtherCarsInStrips[i].isEmpty());
	}

	@Test
	public void laneModeMovesExactlyOneLanePerPress() {
		Host host = Host.Racing();
		// Lane mode is on by default; one press must queue exactly one lane change.
		host.touch(MotionEvent.ACTION_DOWN, 80, 457);
		assertTrue(GameEngine.button_left.active);
		host.touch(MotionEvent.ACTION_UP, 80, 457);
		assertFalse(GameEngine.button_left.active);
		host.frames(60);
		assertEquals(10, GameEngine.CurrentLine);
		assertEquals(10 * LANE + LANE0, GameEngine.player.x, 0.01);
		assertTrue(GameEngine.MoveStack.isEmpty());
	}

	@Test
	public void holdModeSteersWhileHeldAndStopsOnRelease() {
		Host host = Host.Racing();
		GameEngine.button_twitter.active = false;
		host.touch(MotionEvent.ACTION_DOWN, 240, 457);
		host.frames(1);
		assertEquals(2, GameEngine.movement);
		// Pressing left while right is still held takes over the steering.
		host.touch(MotionEvent.ACTION_DOWN, 80, 457);
		host.frames(20);
		assertEquals(1, GameEngine.movement);
		assertTrue(GameEngine.player.x < 290);
		host.touch(MotionEvent.ACTION_UP, 80, 457);
		assertEquals(0, GameEngine.movement);
		float x = GameEngine.player.x;
		host.frames(5);
		assertEquals(x, GameEngine.player.x, 0);
	}

	/**
	 * Matching VelY makes the car's relative motion (VelY - OtherCarSpeed) * dt zero, so it stays
	 * where it is placed.
	 */
	static othercar CarOnPlayer(float dx) {
		othercar car = GameEngine.OtherCarsInStrips[5].get(0);
		car.x = GameEngine.player.x + dx;
		car.y = GameEngine.player.y;
		car.OtherCarSpeed = GameEngine.VelY;
		return car;
	}

	@Test
	public void grazeCostsDamageAndDeepHitExplodes() {
		Host host = Host.Racing();
		othercar car = CarOnPlayer(0);
		// The boxes overlap by 3 units: a graze.
		car.x = GameEngine.player.x + GameEngine.player.max[0] + car.max[0] - 3;
		host.frames(1);
		assertEquals(95, GameEngine.demage);
		assertFalse(GameEngine.explosion.active);
		// Placed exactly on the player, the overlap is deep enough to explode.
		CarOnPlayer(0);
		host.frames(1);
		assertTrue(GameEngine.explosion.active);
		assertEquals(0, GameEngine.demage);
		assertEquals(1, GameEngine.Bonus[1]);
	}

	@Test
	public void gameOverFadesShowsResultsAndSavesOnce() {
		Host host = Host.Racing();
		float distance = GameEngine.Distance;
		CarOnPlayer(0);
		// 150 frames take the explosion delay to 100 and the fade to black past 0, so the results
		// screen is up.
		host.frames(150);
		assertEquals(100, GameEngine.explosion.delay);
		assertTrue(GameEngine.BlackColor <= 0);
		assertEquals(distance, GameEngine.recordDistance, 0.01);
		assertTrue(GameEngine.newRecord);
		assertEquals(GameEngine.recordDistance, Save.d.fullDistance, 0);
		assertTrue(host.activity.getFileStreamPath(Save.FILE).exists());
		// 160,300 is button_again, which restarts the race.
		host.tap(160, 300);
		assertFalse(GameEngine.explosion.active);
		assertEquals(1, GameEngine.menu);
		assertEquals(0, GameEngine.Distance, 0);
	}

	@Test
	public void speedBonusIsAwardedOnceAndUnlocksCarOne() {
		Host host = Host.Racing();
		GameEngine.VelY = 360;
		// A speed of 360 earns bonus 3; the second pair of frames checks that it is not awarded
		// twice.
		host.frames(2);
		assertEquals(1, GameEngine.Bonus[3]);
		assertEquals(1, GameEngine.Bonus_[3]);
		assertEquals(1, GameEngine.curNumBonus);
		host.frames(2);
		assertEquals(1, GameEngine.curNumBonus);
		// Pause, then Menu at 160,350 on the pause screen, then car 1, which the bonus unlocked.
		host.tap(37, 18);
		host.frames(45);
		host.tap(160, 350);
		host.frames(30);
		host.tap(162, 120);
		assertEquals(1, GameEngine.numCarSelect);
	}

	@Test
	public void bonusTimerKeepsTheTimeLeftAcrossPauseAndResetsToItsLength() {
		CountDown timer = new CountDown();
		timer.PushTimer(5000);
		timer.timerList.get(0).start();
		// After 2 s of a 5 s timer, pausing stores 3 s left; 1 s more after resuming leaves about
		// 2000 ms.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		timer.PausedProcessUp();
		timer.timerList.get(0).cancel();
		timer.PausedProcessDown();
		MyCount resumed = timer.timerList.get(0);
		resumed.start();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		timer.PausedProcessUp();
		assertEquals(2000, resumed.PausedTime, 150);
		resumed.cancel();
		// The reset timer gets its full 5 s back, so it has not finished after 4 s.
		timer.ReturnTimeToStart();
		timer.timerList.get(0).start();
		ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
		assertFalse(timer.timerList.get(0).finished);
	}
}
