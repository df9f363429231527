/*
 * Animated plant that picks an image suited to its depth, sways, and slides vertically. While the
 * engine is travelling, it advances toward the camera and respawns far away. When drawn, it is
 * pivoted at its base. A flower that leaves the view is moved to the opposite side, either next to
 * its row's end flower or just past the screen edge.
 */
package com.fenrovo.flowers;

import javax.microedition.khronos.opengles.GL10;

public class Flower extends Plant {
	
	public FlowerEngine e;
	
	public float slide; 
	public float slideDir;

	public float yOffset;
		
	public void registerEngine(FlowerEngine fengine) {
		super.registerEngine(fengine);
		e = fengine;
	}
	
	public void init() {
		
		// Pick again while the image is not meant for this distance
		generateRandomPlane();
		// Only a FlowerImage with a non-empty depth band is checked, and it is re-picked while the
		// depth falls outside startZ..endZ scaled by max distance. For example, a band of 0.5..1
		// with max 20 accepts 10..20.
		while (plane.image instanceof FlowerImage && z < 0
				&& ((FlowerImage)plane.image).endZ > ((FlowerImage)plane.image).startZ
				&& (((FlowerImage)plane.image).startZ * e.getMaxDistance() > -z - e.startZ
				|| ((FlowerImage)plane.image).endZ * e.getMaxDistance() < -z - e.startZ)) {
			generateRandomPlane();
		}
		
		if (!(plane.image instanceof FlowerImage)) {
			swayLevelX = 30;
			swayLevelZ = 10;
			swaySpeed = 0.002;
		} else {
			swayLevelX = ((FlowerImage)plane.image).swayLevelX;
			swayLevelZ = ((FlowerImage)plane.image).swayLevelZ;
			swaySpeed = ((FlowerImage)plane.image).swaySpeed;
			// Jitters the speed by up to ±10%, so 0.0015 lands in 0.00135..0.00165.
			swaySpeed += (e.rand.nextDouble() - 0.5) * (swaySpeed * 0.2);			
		}
	} 

	@Override
	public void tick() {
		super.tick();
		
		// Slide moves toward 1 or 0, is clamped there, and then stops.
		if (slideDir != 0) {
			slide += slideDir * e.tf;
			if (slideDir > 0 && slide >= 1) {
				slide = 1;
				slideDir = 0;
			} else if (slideDir < 0 && slide <= 0) {
				slide = 0;
				slideDir = 0;
			}
		}
		
		// Both axes share one phase and differ only in amplitude.
		swayZ = Math.sin(e.millis * swaySpeed + swayOffset) * swayLevelZ;
		swayX = Math.sin(e.millis * swaySpeed + swayOffset) * swayLevelX;
		if (e.travelling) {
			z+=0.1f;
			// The marked front plant reaching the start depth ends the journey: it snaps, clears
			// the flags, prunes close flowers and notifies the engine.
			if (frontPlant && Math.abs(z) <= Math.abs(e.startZ)) {
				z = -Math.abs(e.startZ);
				e.travelling = false;
				e.travellingStopping = false;
				e.removeCloseFlowers();
				frontPlant = false;
				e.travellingStopped();
			} else if (Math.abs(z) < Math.abs(e.startZ) || !e.isVisible(this)) {
				// Respawn at the far end and fade in
				z = -(Math.abs(e.startZ)+Math.abs(e.plantMaxDistance));
				x = e.realOffsetX + (e.rand.nextFloat() - 0.5f)*z*e.aspect * 0.415f * 2f;
				fade = 0;
				fadeStep = 0.1f;
			}
		}
	}
	
	@Override
	public void draw(GL10 gl) {

		if (active) {
			// Make model view matrix
			gl.glLoadIdentity();
			// Moves to the plant's base so the rotations pivot there.
			gl.glTranslatef(x - e.realOffsetX,
					e.getFlowerY(this) + slide * (e.flowerSlideFactor-plane.height*0.5f) + yOffset * plane.height - plane.height*0.5f,
					z);
			// Rotate around the bottom
			if (e.width>e.height) {
				// The setting acts as a percentage, so swayX 30 at level 10 gives 3° in portrait
				// and 1.5° in landscape.
				gl.glRotatef( (float) (swayX*0.5*(e.s.swayLevel/100.0)), 1, 0, 0);
				gl.glRotatef( (float) (swayZ*0.5*(e.s.swayLevel/100.0)), 0, 0, 1);
			} else {
				gl.glRotatef( (float) (swayX*(e.s.swayLevel/100.0)), 1, 0, 0);
				gl.glRotatef( (float) (swayZ*(e.s.swayLevel/100.0)), 0, 0, 1);
			}			
			// Translate up to the centre of the Flower
			gl.glTranslatef(0, plane.height*0.5f, 0);

			if (!e.s.randomFlowerOrder) {
				if (e.isVisible(x, y, z, plane.width*1.5f, plane.height)) {
					visible = true;
					plane.setColor(e.flowerColor);
					plane.alpha = fade;				
					plane.draw(gl);
				} else if (e.flowerFillScreen) {
					// Wrap the flower around to the other end of its row
					if (e.realOffsetX < e.offsetX) {
								
						if (x - e.realOffsetX < 0) {									
							
							Flower f2 = e.getMostRight(row);
							// The identity check keeps a one-flower row from offsetting against
							// itself.
							if (f2 != this) {
								x = f2.x + plane.width * e.plantXDistance;
							}									
						}						
					} else if (e.realOffsetX > e.offsetX && x - e.realOffsetX > 0) {
						
						Flower f2 = e.getMostLeft(row);
						if (f2 != this) {
							x = f2.x - plane.width * e.plantXDistance;
						}							
					}
						
				} else {
					
					if (e.realOffsetX < e.offsetX) {				
						if (x - e.realOffsetX < 0) {
							Flower f2 = e.getMostRight(row);
							if (f2 != this) {
								x = f2.x + e.plantXDistance * -z;
							}									
						} 
					} else if (e.realOffsetX > e.offsetX && x - e.realOffsetX > 0) {
						Flower f2 = e.getMostLeft(row);
						if (f2 != this) {
							x = f2.x - e.plantXDistance * -z;
						}							
					}
				}
			
			} else {										
				// Random order uses a wider margin and parks hidden flowers past the opposite
				// edge, except while travelling.
				if (e.isVisible(x, y, z, plane.width*2f, plane.height)) {
					visible = true;
					plane.setColor(e.flowerColor);
					plane.alpha = fade;				
					plane.draw(gl);
				} else if (!e.travelling) {
					// Move the flower just outside the opposite screen edge
					if (e.realOffsetX < e.offsetX) {
					    x = e.realOffsetX + Math.abs(z)*e.aspect*0.415f + plane.width;
					} else {
						x = (e.realOffsetX - Math.abs(z)*e.aspect*0.415f) - plane.width;
					}
				}
			}
		}
	}	
}
