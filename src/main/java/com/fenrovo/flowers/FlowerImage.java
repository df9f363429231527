/*
 * An Image that also carries sway amounts along x and z and a sway speed; the constructor leaves
 * startZ and endZ at 0.
 */
package com.fenrovo.flowers;

import android.graphics.Bitmap;

import com.fenrovo.opengl.Image;

public class FlowerImage extends Image {

	public double swayLevelX, swayLevelZ;
	public float swaySpeed;
	public float startZ, endZ;

	public FlowerImage(int resId, float width, float height, Bitmap.Config config, double swayLevelX, double swayLevelZ, float swaySpeed) {
		super(resId, width, height, config);
		this.swayLevelX = swayLevelX;
		this.swayLevelZ = swayLevelZ;
		this.swaySpeed = swaySpeed;
	}
}
