/*
 * Backdrop sprite that, when the setting allows it, recomputes its depth, size and height on every
 * draw and paints with the flower tint.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class Background extends Sprite {

	public float offset = 0;
	
	public FlowerEngine e;
	
	@Override
	public void registerEngine(OpenGLEngine ogle) {
		super.registerEngine(ogle);
		// The cast requires a FlowerEngine; any other engine throws ClassCastException.
		e = (FlowerEngine) ogle;
	}
	
	@Override
	public void draw(GL10 gl) {
		if (e.s.showBackground) {
			init();
			plane.setColor(e.flowerColor);	
			e.fillDraw(gl, this);
		}
	} 
	
	public void init() {
		// Sits behind the farthest planting depth by the configured background distance.
		z = -e.startZ - Math.abs(e.plantMaxDistance) - Math.abs(e.s.backgroundDistance);
		// Size uses a fixed 100 instead of the setting, so changing the background distance moves
		// the image without rescaling it.
		float sz = -e.startZ - Math.abs(e.plantMaxDistance) - 100f;
		// Scale the image to fill the view at the background distance
		float scale = Math.abs(sz) * 0.415f;
		plane.setSize(scale*image.width, scale*image.height);
		y = e.getY(e.horizonLevel, z, plane);		
		// Raises the image by offset times the farthest plant's height.
		if (e.farthestPlant != null) y += offset*e.farthestPlant.plane.height;
	}
	
}
