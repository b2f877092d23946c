package com.dalladex.android.kamikazerace;

/**
 * A car on the bridge, driving along the lane from pos1 to pos2 (vel is the lane's unit vector).
 */
public class bridgecar extends othercar {

	private static final long serialVersionUID = 1L;

	float[] pos1 = new float[2], pos2 = new float[2], vel = new float[2];

	/** Moves down with the bridge; pos1 stays, for Breset. */
	void animateY(float speed) {
		y += speed;
	}

	/** Drives step units along the lane; past pos2 it goes back by the lane's length. */
	void animate(float step) {
		x += vel[0] * step;
		y += vel[1] * step;
		if ((vel[0] < 0 && x < pos2[0]) || (vel[0] > 0 && x > pos2[0])) {
			float length = (float) Math.hypot(pos2[0] - pos1[0], pos2[1] - pos1[1]);
			x -= vel[0] * length;
			y -= vel[1] * length;
		}
	}
}
