package com.dalladex.android.kamikazerace;

/**
 * A car of the traffic, in one of the 12 strips, moving at its own speed.
 */
public class othercar extends Texture2D {

	private static final long serialVersionUID = 1L;

	int type;
	boolean destroy;
	float OtherCarSpeed;

	/** At the centre of the strip's lane, the same lanes as CheckKeys'. */
	void initWithData(int strip, float y, float speed) {
		x = strip * 25.63f + 12.29166f;
		this.y = y;
		OtherCarSpeed = speed;
	}

	void setType(int code) {
		type = code;
	}

	/** Moves by the player's speed less the car's own. */
	void update(float VelY, float dt) {
		y += (VelY - OtherCarSpeed) * dt;
	}
}
