/*
 * Hosts a flower scene on a GLSurfaceView with a column of setting controls laid over it. onCreate
 * builds the engine and settings from the class fields, which must be set before it runs, starts
 * the engine and makes it the view's renderer. Each control writes its value straight to the
 * shared preferences, which the settings object reloads. The button opens the live wallpaper
 * chooser for serviceName, or opens fullVersionURL when serviceName is null.
 */
package com.fenrovo.flowers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class FlowerActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

	public Class<? extends FlowerEngine> engineClass;
	public Class<? extends FlowerSettings> settingsClass;
	public String fullVersionURL, serviceName;
	public FlowerEngine e;
	public FlowerSettings s;
	public GLSurfaceView view;
	public LinearLayout controls;
	public CheckBox silhouette, showBackground, randomFlowerOrder;
	public SeekBar swayLevel, backgroundDistance;
	public Button button;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The settings class needs a public constructor taking a Context; any failure,
			// including a null class field, is rethrown unchecked and stops the activity.
			e = engineClass.newInstance();
			s = settingsClass.getConstructor(Context.class).newInstance(this);
		} catch (Exception x) {
			throw new RuntimeException(x);
		}
		// FlowerEngine.start reads its images from helper, so the engine must already hold a
		// helper here; settings are registered afterwards but before setRenderer starts any
		// drawing.
		e.start(this);
		e.registerSettings(s);
		view = new GLSurfaceView(this);
		view.setRenderer(e);
		setContentView(view);
		initControls();
	}

	/**
	 * Must run after setContentView, because the controls are added to the GL view's parent and so
	 * sit on top of the scene.
	 */
	public void initControls() {
		controls = new LinearLayout(this);
		controls.setOrientation(LinearLayout.VERTICAL);
		silhouette = addCheckBox("silhouette", "Silhouette");
		showBackground = addCheckBox("showBackground", "Mountains");
		randomFlowerOrder = addCheckBox("randomFlowerOrder", "Random order");
		swayLevel = addSeekBar();
		backgroundDistance = addSeekBar();
		button = new Button(this);
		// The label is chosen once here, while the click handler reads serviceName again at click
		// time.
		button.setText(serviceName != null ? "Set wallpaper" : "Full version");
		button.setOnClickListener(v -> startActivity(serviceName != null
				? new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
						WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, serviceName))
				: new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL))));
		controls.addView(button);
		((ViewGroup) view.getParent()).addView(controls);
	}

	private CheckBox addCheckBox(String key, String label) {
		CheckBox box = new CheckBox(this);
		box.setText(label);
		// Applying the edit makes FlowerSettings reload its fields, so the engine's settings
		// follow the box.
		box.setOnCheckedChangeListener((b, checked) -> s.prefs.edit().putBoolean(key, checked).apply());
		controls.addView(box);
		return box;
	}

	private SeekBar addSeekBar() {
		SeekBar bar = new SeekBar(this);
		bar.setOnSeekBarChangeListener(this);
		controls.addView(bar);
		return bar;
	}

	/**
	 * Any bar other than swayLevel is saved as backgroundDistance. fromUser is ignored, so
	 * setProgress calls from setValues also write to preferences; progress stays within the
	 * SeekBar's default 0 to 100.
	 */
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		s.prefs.edit().putInt(bar == swayLevel ? "swayLevel" : "backgroundDistance", progress).apply();
	}

	public void onStartTrackingTouch(SeekBar bar) {
	}

	public void onStopTrackingTouch(SeekBar bar) {
	}

	/**
	 * The listeners are already attached, so each control this changes writes the same value back
	 * to preferences, which leaves the settings as they were.
	 */
	public void setValues() {
		silhouette.setChecked(s.silhouette);
		showBackground.setChecked(s.showBackground);
		randomFlowerOrder.setChecked(s.randomFlowerOrder);
		swayLevel.setProgress(s.swayLevel);
		backgroundDistance.setProgress(s.backgroundDistance);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// GLSurfaceView needs these calls to pause and resume its render thread along with the
		// activity.
		view.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
	}
}
