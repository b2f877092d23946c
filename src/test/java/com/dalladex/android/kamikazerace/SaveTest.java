/*
 * Round-trips the save data: Save's fields through SaveThis and LoadThis, and GameEngine's
 * bonuses, car and distances through SavesWrite and SaveRead across a fresh Host.NewProcess.
 */
package com.dalladex.android.kamikazerace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	@Before
	public void fresh() {
		// Each test starts from Host.NewProcess with the Robolectric application as
		// GameEngine.cont, the context the save calls are given.
		Host.NewProcess();
		GameEngine.cont = RuntimeEnvironment.getApplication();
	}

	@Test
	public void saveThenLoadGivesTheSameSave() throws Exception {
		Save.d.recordDistance = 12.5f;
		Save.d.button_music = false;
		Save.d.Bonus[4] = 3;
		Save.SaveThis();
		// A fresh Save drops the written values, so only LoadThis can bring them back.
		Save.d = new Save();
		Save.LoadThis();
		assertEquals(12.5f, Save.d.recordDistance, 0);
		assertFalse(Save.d.button_music);
		assertEquals(3, Save.d.Bonus[4]);
		assertTrue(Save.d.SaveCreated);
	}

	@Test
	public void saveReadAfterSavesWriteRestoresBonusesAndDistances() {
		GameEngine.SaveRead(GameEngine.cont, "");
		assertTrue(GameEngine.SavesNotFound);
		GameEngine.Bonus[3] = 1;
		GameEngine.numCarSelect = 1;
		GameEngine.fullDistance = 2;
		GameEngine.Distance = 3.5f;
		GameEngine.SavesWrite(false, GameEngine.cont);
		assertTrue(GameEngine.newRecord);
		Host.NewProcess();
		GameEngine.SaveRead(GameEngine.cont, "");
		assertEquals(1, GameEngine.Bonus[3]);
		assertEquals(1, GameEngine.numCarSelect);
		assertEquals(3.5f, GameEngine.recordDistance, 0);
		// The race's 3.5 is added to the earlier full distance of 2.
		assertEquals(5.5f, GameEngine.fullDistance, 0);
		assertTrue(GameEngine.newFile);
	}
}
