/*
 * Builds rows of flower sprites that recede from the camera and draws them through the
 * OpenGLEngine loop. start takes the images from the helper so the base class uploads them when
 * the surface is created. init plants the background and every row once the aspect ratio is known.
 * Each frame then refreshes the flower colour and horizon before the base class ticks and draws
 * the sprites in list order.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.graphics.Color;

import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import java.util.Collections;

import javax.microedition.khronos.opengles.GL10;

public class FlowerEngine extends OpenGLEngine {

	public FlowerHelper helper;
	public FlowerSettings s;
	public Image[] flowerImages;
	public Image backgroundImage;
	public boolean initialized, horizonFarthestFlower, flowerFillScreen, travelling, travellingStopping;
	// Screen levels: -1 at the bottom, 1 at the top
	public float maxHorizonLevel = 1, horizonLevel, startZ = 2, plantMaxDistance = 40, plantXDistance = 0.1f, flowerSlideFactor;
	public int flowerColor;
	public Flower farthestPlant;

	public void registerHelper(FlowerHelper h) {
		helper = h;
	}

	public void registerSettings(FlowerSettings settings) {
		s = settings;
	}

	@Override
	public void start(Context c) {
		super.start(c);
		flowerImages = helper.getFlowerImages(0);
		backgroundImage = helper.getBackgroundImage(0);
		// onSurfaceCreated loads only the images listed here, so this must happen before the
		// surface exists.
		Collections.addAll(images, flowerImages);
		images.add(backgroundImage);
	}

	@Override
	public void init(GL10 gl) {
		plantFlowers();
		initialized = true;
	}

	public void customInitBackground(Background b) {
	}

	public void initFlowerDraw() {
		flowerColor = s.silhouette ? Color.BLACK : 0xffc0b090;
	}

	public float getMaxDistance() {
		return Math.abs(plantMaxDistance);
	}

	public void plantFlowers() {
		// The background goes first so it is drawn before every flower and so behind them; with no
		// depth test, list order is draw order.
		Background b = new Background();
		b.image = backgroundImage;
		b.plane = new Plane(b.image);
		b.registerEngine(this);
		customInitBackground(b);
		sprites.add(b);
		int row = 0;
		// With startZ 2 and a maximum distance of 40, d runs 42, 41 ... 2, giving 41 rows: row 0
		// is farthest at z -42 and row 40 is the front row at z -2.
		for (float d = startZ + getMaxDistance(); d >= startZ; d--, row++) {
			// This is half the visible width at depth d plus one flower width, so rows reach past
			// both edges. The spacing of 0.1 * d widens with depth: at aspect 0.6 and d 2, half is
			// 0.498 plus the width and flowers are 0.2 apart.
			float half = d * 0.415f * aspect + flowerImages[0].width;
			for (float x = -half; x <= half; x += plantXDistance * d) {
				Flower f = new Flower();
				f.registerEngine(this);
				f.row = row;
				f.z = -d;
				f.x = s.randomFlowerOrder ? (rand.nextFloat() * 2 - 1) * half : x;
				f.init();
				sprites.add(f);
			}
		}
		// Index 0 is the background, so index 1 is the first flower of the farthest row.
		farthestPlant = (Flower) sprites.get(1);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		initFlowerDraw();
		if (horizonFarthestFlower) {
			float top = getFlowerY(farthestPlant) + farthestPlant.plane.height / 2;
			// Dividing by the half height at the flower's depth turns its top into a screen level,
			// capped at maxHorizonLevel.
			horizonLevel = Math.min(maxHorizonLevel, top / (Math.abs(farthestPlant.z) * 0.415f));
		}
		super.onDrawFrame(gl);
	}

	public void doubleTap(float x, float y) {
	}

	public float getY(float level, float z, Plane plane) {
		// Level times the half height at depth z gives world y; adding half the plane height puts
		// the plane's bottom edge at that level.
		return level * Math.abs(z) * 0.415f + plane.height / 2;
	}

	// The ground meets the bottom of the screen at the front row
	public float getFlowerY(Flower f) {
		// Level -startZ/|z| gives y = -startZ * 0.415 at every depth, a flat ground near -0.83.
		// That is level -1 for the front row at z -2 and about -0.048 at z -42.
		return getY(-startZ / Math.abs(f.z), f.z, f.plane);
	}

	public void fillDraw(GL10 gl, Sprite sprite) {
		// The matrix is reset first because Plane.draw scales it; subtracting realOffsetX pans the
		// whole scene.
		gl.glLoadIdentity();
		gl.glTranslatef(sprite.x - realOffsetX, sprite.y, sprite.z);
		sprite.plane.draw(gl);
	}

	public boolean isVisible(Sprite sprite) {
		return isVisible(sprite.x, sprite.y, sprite.z, sprite.plane.width, sprite.plane.height);
	}

	public boolean isVisible(float x, float y, float z, float w, float h) {
		// Compares the horizontal extent with the view's half width at that depth: at z -2 and
		// aspect 0.6 that is 0.498, so a 0.4-wide sprite at x 0.6 still counts.
		return Math.abs(x - realOffsetX) - w / 2 < Math.abs(z) * 0.415f * aspect;
	}

	public Flower getMostLeft(int row) {
		return getMost(row, -1);
	}

	public Flower getMostRight(int row) {
		return getMost(row, 1);
	}

	/**
	 * Keeps the row's flower with the largest x times side; ties keep the earlier sprite, and a
	 * row with no flowers gives null.
	 */
	private Flower getMost(int row, int side) {
		Flower most = null;
		for (Sprite sprite : sprites) {
			if (sprite instanceof Flower && ((Flower) sprite).row == row && (most == null || (sprite.x - most.x) * side > 0)) {
				most = (Flower) sprite;
			}
		}
		return most;
	}

	public void removeCloseFlowers() {
		sprites.removeIf(sprite -> sprite instanceof Flower && Math.abs(sprite.z) < startZ);
	}

	public void travellingStopped() {
	}
}
