/*
 * Runs an OpenGLEngine as a live wallpaper. onCreateEngine calls init, where subclasses set
 * engineClass, and then each wallpaper engine builds its own renderer and a GLSurfaceView bound to
 * the wallpaper's surface holder.
 */
package com.fenrovo.glwallpaper;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.fenrovo.opengl.OpenGLEngine;

public abstract class GLLWPService extends WallpaperService {

	public Class<? extends OpenGLEngine> engineClass;

	public abstract void init();

	@Override
	public GLEngine onCreateEngine() {
		init();
		return new GLEngine();
	}

	public class GLEngine extends Engine {

		public OpenGLEngine e;
		GLSurfaceView view;

		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);
			try {
				e = engineClass.newInstance();
			} catch (Exception x) {
				throw new RuntimeException(x);
			}
			e.start(GLLWPService.this);
			// Draws on the wallpaper's own surface
			view = new GLSurfaceView(GLLWPService.this) {
				@Override
				public SurfaceHolder getHolder() {
					return getSurfaceHolder();
				}
			};
			view.setRenderer(e);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Rendering stops while the wallpaper is hidden and resumes when it shows again.
			if (visible) {
				view.onResume();
			} else {
				view.onPause();
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			// Launchers report xOffset from 0 to 1, which gives a pan of 0 to 4 scene units; 0.5
			// gives 2.
			e.offsetX = xOffset * 4;
		}
	}
}
