package com.dalladex.android.kamikazerace;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A sprite: a texture, a sheet of cells or a series of frames, drawn as a quad centred on x, y in
 * the 320x480 layout. Its size is the bitmap's. Only plain fields are serialized; the GL buffers
 * are static.
 */
public class Texture2D implements Serializable {

	private static final long serialVersionUID = 1L;

	float x, y;
	float width, height, orig_width, orig_height;
	/** The part of the power-of-two texture that the bitmap fills. */
	float tex_w = 1, tex_h = 1;
	int[] textures = new int[1];
	float scale_x = 1;
	boolean radi, active, activation;
	int kadr, delay, delay2, refresh;
	float angel, speed_cur;
	/** Collision half-extents, relative to x, y. */
	float[] min = new float[2], max = new float[2];
	float[] dmg_side = new float[2];

	private static final FloatBuffer vertexBuffer = Buffer(), texBuffer = Buffer();

	private static FloatBuffer Buffer() {
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	void loadGLTexture(GL10 gl, Context context, int id) {
		textures = new int[] { LoadFrame(gl, context, id) };
	}

	/** Frames 1..n are the drawables named like firstId's with 1..n; frame 0 is none. */
	void loadGlTextureArray(GL10 gl, Context context, int n, int firstId) {
		String name = context.getResources().getResourceEntryName(firstId).replaceAll("\\d+$", "");
		textures = new int[n + 1];
		for (int k = 1; k <= n; k++)
			textures[k] = LoadFrame(gl, context, context.getResources().getIdentifier(name + k, "drawable", context.getPackageName()));
	}

	private int LoadFrame(GL10 gl, Context context, int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id, opts);
		int[] tex = new int[1];
		gl.glGenTextures(1, tex, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		// GL ES 1.0 takes power-of-two sizes: the bitmap fills the corner of one.
		int pw = Integer.highestOneBit(bitmap.getWidth() * 2 - 1), ph = Integer.highestOneBit(bitmap.getHeight() * 2 - 1);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, pw, ph, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
		GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bitmap);
		width = orig_width = bitmap.getWidth();
		height = orig_height = bitmap.getHeight();
		tex_w = width / pw;
		tex_h = height / ph;
		bitmap.recycle();
		return tex[0];
	}

	void move_object(float x, float y) {
		this.x = x;
		this.y = y;
	}

	void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		draw_withoutTexture(gl);
	}

	/** Frame k of a series; frame 0 draws nothing. */
	void drawN(GL10 gl, int k) {
		if (textures[k] == 0) return;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[k]);
		draw_withoutTexture(gl);
	}

	/** Cell (col, row), both from 1, of a sheet of cols x rows cells. */
	void draw2(GL10 gl, int col, int row, int cols, int rows) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		Quad(gl, width / cols, height / rows, (col - 1) * tex_w / cols, (row - 1) * tex_h / rows, col * tex_w / cols, row * tex_h / rows);
	}

	/** Draws with the texture that is bound already. */
	void draw_withoutTexture(GL10 gl) {
		Quad(gl, width, height, 0, 0, tex_w, tex_h);
	}

	private void Quad(GL10 gl, float w, float h, float u0, float v0, float u1, float v1) {
		w = w * scale_x / 2;
		h = h * scale_x / 2;
		vertexBuffer.clear();
		vertexBuffer.put(new float[] { -w, -h, w, -h, -w, h, w, h }).position(0);
		texBuffer.clear();
		texBuffer.put(new float[] { u0, v0, u1, v0, u0, v1, u1, v1 }).position(0);
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angel, 0, 0, 1);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}

	/** True when the sprite overlaps the 320x480 screen. */
	boolean CheckScreenIntersect() {
		return x + width / 2 > 0 && x - width / 2 < 320 && y + height / 2 > 0 && y - height / 2 < 480;
	}

	/**
	 * -1 when this sprite's box misses the box l, t, r, b; else how deep they overlap, the smaller
	 * of the overlap's width and height, with dmg_side set to the overlap's middle.
	 */
	float CheckObjIntersect(float l, float t, float r, float b) {
		float left = Math.max(l, x + min[0]), right = Math.min(r, x + max[0]);
		float top = Math.max(t, y + min[1]), bottom = Math.min(b, y + max[1]);
		if (right <= left || bottom <= top) return -1;
		dmg_side[0] = (left + right) / 2;
		dmg_side[1] = (top + bottom) / 2;
		return Math.min(right - left, bottom - top);
	}

	/** Takes src's texture and size, a box of half its size and the refresh code. */
	void TexturT(Texture2D src, int code) {
		textures = src.textures;
		tex_w = src.tex_w;
		tex_h = src.tex_h;
		width = orig_width = src.width;
		height = orig_height = src.height;
		min[0] = -width / 2;
		min[1] = -height / 2;
		max[0] = width / 2;
		max[1] = height / 2;
		refresh = code;
	}
}
