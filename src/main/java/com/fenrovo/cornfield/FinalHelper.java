/*
 * Supplies the cornfield artwork. It returns one corn image for every position, since pos is
 * ignored, and a mountains backdrop.
 */
package com.fenrovo.cornfield;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrovo.flowers.FlowerHelper;
import com.fenrovo.flowers.FlowerImage;
import com.fenrovo.opengl.Image;

public class FinalHelper extends FlowerHelper {

	public FinalHelper(Context c) {
		super(c);
	}

	@Override
	public Image[] getFlowerImages(int pos) {
		// The same size is passed as the first value, and half of it as the second.
		float size = 1.6f;
		return new Image[] { 
			new FlowerImage(R.drawable.corn3, size, size*0.5f, Bitmap.Config.ARGB_4444, 10.0, 40.0, 0.0015f)
		};
	}
	
	@Override
	public Image getBackgroundImage(int pos) {
		return new Image(R.drawable.mountains, 1f, 0.25f, Bitmap.Config.ARGB_4444);
	}
	
}
