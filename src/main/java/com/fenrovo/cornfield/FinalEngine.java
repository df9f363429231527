/*
 * Tunes the shared flower engine for the cornfield scene. The helper and settings are registered
 * before the base start runs. The first init sets a low sway level and the farthest-flower horizon
 * flag. Unless silhouette mode is on, the flower tint is pushed toward white. After planting,
 * front-row flowers are frozen and farther ones get faster sway. Double tap does nothing.
 */
package com.fenrovo.cornfield;

import android.content.Context;
import android.graphics.Color;

import com.fenrovo.flowers.Background;
import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.flowers.FlowerSettings;
import com.fenrovo.opengl.Sprite;
import com.kaleghis.game.Util;

import javax.microedition.khronos.opengles.GL10;

public class FinalEngine extends FlowerEngine {

	public FinalEngine() {
		super();		
		maxHorizonLevel = 0.8f;
	}

	@Override
	public void start(Context c) {
		registerHelper(new FinalHelper(c));  
		registerSettings(new FlowerSettings(c));
		super.start(c);
	}
	
	@Override
	public void init(GL10 gl) {		
		// The initialized flag makes this body run only once, even if init is called again after
		// the GL context is recreated.
		if (!initialized) {
			super.init(gl);
			s.swayLevel = 10;
			horizonFarthestFlower = true;
		}
	}
	
	@Override
	public void customInitBackground(Background b) {		
		b.offset = 1.2f;
	}	

	@Override
	public void initFlowerDraw() {
		super.initFlowerDraw();
		if (!s.silhouette) {
			flowerColor = Util.colorTransition(flowerColor, Color.WHITE, 0.2f);
		}
	}	
	
	@Override
	public void plantFlowers() {
		super.plantFlowers();
		for (Sprite sprite : sprites) {
			if (sprite instanceof Flower) {
				Flower f = (Flower)sprite;
				// Front row flowers stand still; farther ones sway faster with distance
				if (Math.abs(f.z) == Math.abs(startZ)) {
					f.swayLevelX = 0;
					f.swayLevelZ = 0;				
					f.swaySpeed = 0;
				} else {					
					// Extra speed grows linearly with depth past the front row. For example,
					// startZ -5, z -15 and plantMaxDistance 20 add (15-5)/20*0.002 = 0.001.
					f.swaySpeed +=  (Math.abs(f.z) - Math.abs(startZ)) / Math.abs(plantMaxDistance) * 0.002;
				}
			}
		}
	}
	
	@Override
	public void doubleTap(float x, float y) {	
	}
}
