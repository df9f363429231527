/*
 * Base renderer that keeps the images to upload and the sprites to draw. It sets a 45 degree
 * perspective once the surface size is known, and each frame advances and draws every sprite in
 * list order. Subclasses fill images in start, before the surface exists, and build sprites in
 * init.
 */
package com.fenrovo.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLEngine implements GLSurfaceView.Renderer {

	public Context context;
	public List<Image> images = new ArrayList<>();
	public List<Sprite> sprites = new ArrayList<>();
	public Random rand = new Random();
	public int width, height;
	/**
	 * tf measures elapsed time in 60 Hz frames; realOffsetX trails offsetX for smooth panning.
	 */
	public float aspect = 1, tf = 1, offsetX, realOffsetX;
	public long millis;

	public void start(Context c) {
		context = c;
	}

	public void init(GL10 gl) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// No depth test is enabled, so later sprites cover earlier ones.
		gl.glClearColor(0.53f, 0.8f, 0.95f, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		for (Image i : images) {
			i.load(gl, context.getResources());
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		width = w;
		height = h;
		aspect = (float) w / h;
		gl.glViewport(0, 0, w, h);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// 45 degrees: the view's half height at depth z is |z| * 0.415
		GLU.gluPerspective(gl, 45, aspect, 0.1f, 1000);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		init(gl);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		// The first frame counts as 1; a frame 33 ms later gives tf of about 2.
		tf = millis == 0 ? 1 : (now - millis) / (1000 / 60f);
		millis = now;
		// Closes 10% of the gap per frame: from 0 toward an offset of 4, one frame gives 0.4. The
		// cap keeps a long pause from overshooting.
		realOffsetX += (offsetX - realOffsetX) * Math.min(1, 0.1f * tf);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// By index: a tick may remove sprites
		for (int i = 0; i < sprites.size(); i++) {
			sprites.get(i).tick();
			sprites.get(i).draw(gl);
		}
	}
}
