/*
 * Shares one unit quad and one set of texture coordinates across all planes, and draws an image's
 * texture scaled to the plane's size.
 */
package com.fenrovo.opengl;

import android.graphics.Color;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

// A tinted, textured quad centred on the current matrix
public class Plane {

	/**
	 * A unit square around the origin in triangle-strip order: bottom left, bottom right, top
	 * left, top right.
	 */
	private static final FloatBuffer QUAD = buffer(-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f);
	/**
	 * Bottom vertices take t 1 and top vertices t 0, so bitmap rows, which are stored top first,
	 * appear upright.
	 */
	private static final FloatBuffer TEXTURE = buffer(0, 1, 1, 1, 0, 0, 1, 0);

	public Image image;
	public float width, height, alpha = 1;
	public int color;

	public Plane(Image image) {
		this.image = image;
		setSize(image.width, image.height);
	}

	private static FloatBuffer buffer(float... v) {
		// GL pointer calls need direct, native-order buffers; 32 bytes hold the 8 floats, and
		// absolute puts leave the position at 0.
		FloatBuffer b = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
		for (int i = 0; i < 8; i++) {
			b.put(i, v[i]);
		}
		return b;
	}

	public void setColor(int c) {
		color = c;
	}

	public void setSize(float w, float h) {
		width = w;
		height = h;
	}

	public void draw(GL10 gl) {
		// Scales the current matrix, so callers must reset it for each sprite. The tint takes RGB
		// from color and alpha from the alpha field; color stays 0, a black tint, until setColor
		// is called.
		gl.glScalef(width, height, 1);
		gl.glColor4f(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, alpha);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, image.texture);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, QUAD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, TEXTURE);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
