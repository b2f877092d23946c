/*
 * Holds one queued touch: action, coordinates and pointer id.
 */
package com.dalladex.android.kamikazerace;

class touch
{
	int act, x, y, id;
	public touch(int _act, int _x, int _y, int _id) {
		act = _act;
		x = _x;
		y = _y;
		id = _id;
	}
}
