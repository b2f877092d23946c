/*
 * Checks sprite rules on bare objects with no renderer: box overlap depth and contact point,
 * sizing from a source texture, lane placement with speed-relative motion, and a bridge car's
 * wrap-around.
 */
package com.dalladex.android.kamikazerace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the sprite classes carry. */
public class RulesTest {

	/**
	 * The box spans x-half..x+half and y-half..y+half, so Box(100, 100, 10) covers 90..110 on both
	 * axes.
	 */
	static Texture2D Box(float x, float y, float half) {
		Texture2D t = new Texture2D();
		t.move_object(x, y);
		t.min[0] = t.min[1] = -half;
		t.max[0] = t.max[1] = half;
		return t;
	}

	@Test
	public void intersectGivesMissGrazeOrCrashDepthAndTheContactPoint() {
		Texture2D player = Box(100, 100, 10);
		assertEquals(-1, player.CheckObjIntersect(111, 90, 131, 110), 0);
		// A rectangle that only touches the box edge at 110 still counts as a miss.
		assertEquals(-1, player.CheckObjIntersect(110, 90, 130, 110), 0);
		// Overlap is 4 on x (106..110) and 20 on y, and the smaller gives the depth; the contact
		// point is the middle of the x overlap, 108, at the box's y.
		assertEquals(4, player.CheckObjIntersect(106, 80, 126, 120), 0.001);
		assertArrayEquals(new float[] { 108, 100 }, player.dmg_side, 0.001f);
		assertEquals(20, player.CheckObjIntersect(90, 90, 110, 110), 0.001);
		assertEquals(3, player.CheckObjIntersect(50, 107, 150, 150), 0.001);
	}

	@Test
	public void texturTTakesTheSourceSizeAndAHalfSizeBox() {
		Texture2D src = new Texture2D();
		src.textures = new int[] { 7 };
		src.width = 18;
		src.height = 34;
		othercar car = new othercar();
		car.TexturT(src, 12);
		assertEquals(7, car.textures[0]);
		assertEquals(12, car.refresh);
		assertArrayEquals(new float[] { -9, -17 }, car.min, 0);
		assertArrayEquals(new float[] { 9, 17 }, car.max, 0);
	}

	@Test
	public void otherCarSitsOnItsLaneAndMovesByTheSpeedDifference() {
		othercar car = new othercar();
		car.initWithData(3, -40, 250);
		assertEquals(3 * 25.63f + 12.29166f, car.x, 0.001);
		// y moves by (300 - 250) * 0.02 = 1, then by (200 - 250) * 0.02 = -1.
		car.update(300, 0.02f);
		assertEquals(-39, car.y, 0.001);
		car.update(200, 0.02f);
		assertEquals(-40, car.y, 0.001);
	}

	@Test
	public void bridgeCarWrapsBackByTheLaneLengthOncePastPos2() {
		bridgecar car = new bridgecar();
		car.pos1[0] = 850;
		car.pos2[0] = 0;
		car.vel[0] = -1;
		car.move_object(2, 50);
		// x goes 2 - 4 = -2, past pos2 at 0, so it wraps 850 on to 848.
		car.animate(4);
		assertEquals(848, car.x, 0.001);
		car.animateY(10);
		assertEquals(60, car.y, 0.001);
		assertEquals(850, car.pos1[0], 0);
		car.move_object(6, 50);
		car.animate(4);
		assertEquals(2, car.x, 0.001);
		assertTrue(car.CheckScreenIntersect());
		car.move_object(400, 50);
		assertTrue(!car.CheckScreenIntersect());
	}
}
