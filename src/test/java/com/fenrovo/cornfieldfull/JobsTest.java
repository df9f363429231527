/*
 * Robolectric tests that drive the flower engine, the activities and the wallpaper service through
 * a GL10 proxy that draws nothing. The proxy records the z of every translation, so the tests read
 * draw order and depth from it.
 */
package com.fenrovo.cornfieldfull;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.*;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.fenrovo.cornfield.*;
import com.fenrovo.flowers.Flower;
import com.fenrovo.glwallpaper.GLLWPService;

import java.lang.reflect.Proxy;
import java.util.*;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	// Records the depth of each translation
	final List<Float> depths = new ArrayList<>();
	/**
	 * Calls that return int get 0 and all others get null, which void methods ignore.
	 */
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> {
		if (m.getName().equals("glTranslatef")) {
			depths.add((Float) a[2]);
		}
		return m.getReturnType() == int.class ? 0 : null;
	});
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	FinalEngine e;

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Sleeping moves the clock that onDrawFrame reads, so each frame sees about 16 ms;
			// clearing the list first keeps only the last frame's depths.
			SystemClock.sleep(16);
			depths.clear();
			e.onDrawFrame(gl);
		}
	}

	@Test
	public void sceneSwaysPansAndFollowsTheSettings() {
		e = (FinalEngine) Robolectric.setupActivity(GLActivity.class).e;
		e.onSurfaceCreated(gl, null);
		// 480 by 800 gives an aspect of 0.6 and, through init, plants the flowers.
		e.onSurfaceChanged(gl, 480, 800);
		frames(3);
		Flower front = e.getMostLeft(40), last = e.farthestPlant;
		// Row 40 is the front row at z -2, and the farthest row sits 40 units behind it.
		assertTrue(front.z == -e.startZ && front.swayX == 0 && last.z == -e.startZ - 40 && last.swaySpeed > e.getMostLeft(39).swaySpeed);
		// The first translation belongs to the background and lies behind the farthest flower.
		assertTrue(depths.get(0) < last.z && e.flowerColor == 0xffcdc0a6);

		float rightEnd = e.getMostRight(40).x;
		e.offsetX = 4;
		// Sixty frames bring realOffsetX within about 0.2% of 4, since 0.9 to the 60th power is
		// about 0.002.
		frames(60);
		assertTrue(front.x > rightEnd);

		// These are set on the fields directly, and no preference change follows to reload them.
		e.s.silhouette = true;
		e.s.showBackground = false;
		frames(1);
		assertEquals(0xff000000, e.flowerColor);
		// Nothing is now drawn behind the farthest flower.
		assertEquals(last.z, Collections.min(depths), 0);
	}

	@Test
	public void freeScreenShowsSavedValuesSavesChangesAndOpensFullVersion() {
		prefs.edit().putInt("swayLevel", 30).commit();
		GLActivity a = Robolectric.setupActivity(GLActivity.class);
		assertEquals(30, a.swayLevel.getProgress());
		a.showBackground.performClick();
		assertFalse(prefs.getBoolean("showBackground", true) || a.e.s.showBackground);

		// The free activity's button is expected to open fullVersionURL.
		a.button.performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(a.fullVersionURL, i.getDataString());
	}

	@Test
	public void fullScreenButtonOpensTheWallpaperChooser() {
		LWPActivity a = Robolectric.setupActivity(LWPActivity.class);
		a.button.performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.getAction());
		assertEquals(new ComponentName(a, LWPService.class), i.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void wallpaperRunsTheEnginePansAndSeesSavedSettings() {
		GLLWPService.GLEngine w = Robolectric.buildService(LWPService.class).create().get().onCreateEngine();
		w.onCreate(w.getSurfaceHolder());
		// An xOffset of 0.5 times 4 gives the asserted pan of 2.
		w.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(2, w.e.offsetX, 0);
		prefs.edit().putBoolean("silhouette", true).apply();
		assertTrue(((FinalEngine) w.e).s.silhouette);
	}
}
