/*
 * Base for anything the engine ticks and draws: a position, a plane, a fade level and the owning
 * engine.
 */
package com.fenrovo.opengl;

import javax.microedition.khronos.opengles.GL10;

public abstract class Sprite {

	public float x, y, z, fade = 1, fadeStep;
	public Plane plane;
	public Image image;
	public boolean active = true, visible;
	public OpenGLEngine engine;

	public void registerEngine(OpenGLEngine ogle) {
		engine = ogle;
	}

	public void tick() {
		// fade rises by fadeStep up to 1 and has no lower bound.
		fade = Math.min(1, fade + fadeStep);
	}

	public abstract void draw(GL10 gl);
}
