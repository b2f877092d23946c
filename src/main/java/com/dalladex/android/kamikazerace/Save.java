package com.dalladex.android.kamikazerace;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * What is kept between launches: distances, bonuses, the chosen car, the settings and the scores
 * not yet submitted. d is written to and read from the app's private files.
 */
public class Save implements Serializable {

	private static final long serialVersionUID = 1L;

	static final String FILE = "save";
	static Save d = new Save();

	boolean button_twitter = true, button_sound = true, button_music = true;
	boolean SaveCreated;
	int numCar;
	float recordDistance, fullDistance;
	float[] NotSubmited = new float[3];
	boolean stinger, vulcan, banshee;
	int[] Bonus = new int[11];

	static void LoadThis() throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(GameEngine.cont.openFileInput(FILE));
		try {
			d = (Save) in.readObject();
		} finally {
			in.close();
		}
	}

	static void SaveThis() throws IOException, ClassNotFoundException {
		d.SaveCreated = true;
		ObjectOutputStream out = new ObjectOutputStream(GameEngine.cont.openFileOutput(FILE, Context.MODE_PRIVATE));
		try {
			out.writeObject(d);
		} finally {
			out.close();
		}
	}
}
