/*
 * Wallpaper service whose init picks the cornfield engine class.
 */
package com.fenrovo.cornfieldfull;

import com.fenrovo.cornfield.FinalEngine;
import com.fenrovo.glwallpaper.GLLWPService;

public class LWPService extends GLLWPService {
	
	@Override
	public void init() {
		engineClass = FinalEngine.class;
	}
	
}
