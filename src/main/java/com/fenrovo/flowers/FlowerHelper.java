/*
 * Abstract source of flower images and a background image for a given position; the constructor
 * ignores its context.
 */
package com.fenrovo.flowers;

import android.content.Context;

import com.fenrovo.opengl.Image;

public abstract class FlowerHelper {

	public FlowerHelper(Context c) {
	}

	public abstract Image[] getFlowerImages(int pos);

	public abstract Image getBackgroundImage(int pos);
}
