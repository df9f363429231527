/*
 * Describes a drawable resource and its size in scene units, and decodes it into a GL texture on
 * demand.
 */
package com.fenrovo.opengl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class Image {

	public int resId, texture;
	public float width, height;
	public Bitmap.Config config;

	public Image(int resId, float width, float height, Bitmap.Config config) {
		this.resId = resId;
		this.width = width;
		this.height = height;
		this.config = config;
	}

	/**
	 * Must run on the GL thread with a current context, as onSurfaceCreated does; each new context
	 * needs a fresh load.
	 */
	public void load(GL10 gl, Resources r) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = config;
		Bitmap b = BitmapFactory.decodeResource(r, resId, o);
		int[] t = new int[1];
		gl.glGenTextures(1, t, 0);
		texture = t[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		// The default minifying filter expects mipmaps, which are never built, so without linear
		// filtering the texture would be incomplete.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, b, 0);
		// Once uploaded, GL holds its own copy, so the bitmap can be freed.
		b.recycle();
	}
}
