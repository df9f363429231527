/*
 * Configures the base flower activity before its onCreate runs, choosing the cornfield engine,
 * stock settings and a store link. It then reapplies values after the base controls are built.
 */
package com.fenrovo.cornfield;

import android.os.Bundle;

import com.fenrovo.flowers.FlowerActivity;
import com.fenrovo.flowers.FlowerSettings;

public class GLActivity extends FlowerActivity {
	
	public FinalEngine engine;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// These fields are assigned before super.onCreate is called.
		engineClass = FinalEngine.class; 
		settingsClass = FlowerSettings.class;
		
	    fullVersionURL = "market://details?id=com.fenrovo.cornfieldfull";
	    
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public void initControls() {		
		super.initControls();		
		setValues();
	}	
	  
}
