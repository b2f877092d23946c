/*
 * Stand-in for a device's OpenGL ES 1.0 context, for the runner and the tests (Robolectric gives
 * no GL surface): every call is taken and does nothing, but glGenTextures hands out fresh ids.
 */
package com.dalladex.android.kamikazerace;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GLStandIn {

	public static GL10 create() {
		final int[] next = { 0 };
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glGenTextures"))
				for (int i = 0; i < (Integer) args[0]; i++) ((int[]) args[1])[(Integer) args[2] + i] = ++next[0];
			if (method.getReturnType() == int.class) return 0;
			if (method.getReturnType() == boolean.class) return false;
			return null;
		});
	}
}
