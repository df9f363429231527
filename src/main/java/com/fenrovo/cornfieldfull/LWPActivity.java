/*
 * Runs the cornfield activity with a wallpaper service name set before the base onCreate.
 */
package com.fenrovo.cornfieldfull;

import android.os.Bundle;

import com.fenrovo.cornfield.GLActivity;

public class LWPActivity extends GLActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		serviceName = "com.fenrovo.cornfieldfull.LWPService";
		super.onCreate(savedInstanceState);
	}


}
