/*
 * Base for flower-field sprites: generateRandomPlane gives a plant a random image from its
 * FlowerEngine and a random sway phase in [0, 2π), so the engine must be registered first.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

public abstract class Plant extends Sprite {

	public double swayX, swayZ, swayLevelX, swayLevelZ, swaySpeed, swayOffset;
	public boolean frontPlant;
	public int row;

	public void generateRandomPlane() {
		Image[] images = ((FlowerEngine) engine).flowerImages;
		plane = new Plane(images[engine.rand.nextInt(images.length)]);
		swayOffset = engine.rand.nextDouble() * 2 * Math.PI;
	}
}
