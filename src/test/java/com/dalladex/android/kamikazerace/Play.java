package com.dalladex.android.kamikazerace;

import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and plays the commands of the file -Dplay names, one a line:
 * frames N, tap X Y, down X Y, up X Y (layout units), pause, resume, recreate, relaunch. After
 * each it prints what the screen shows. Left out of the test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		Host host = new Host();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			switch (w[0]) {
			case "frames": host.frames(Integer.parseInt(w[1])); break;
			case "tap": host.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "down": host.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "up": host.touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "pause": host.controller.pause(); break;
			case "resume": host.controller.resume(); break;
			case "recreate": host.recreate(); break;
			case "relaunch": host.relaunch(); break;
			default: throw new IllegalArgumentException("unknown command: " + line);
			}
			System.out.println(line.trim() + "  ->  " + host.state());
		}
	}
}
