/*
 * Blends two ARGB colours byte by byte, moving fraction f from from toward to: 0xff000000 to
 * 0xffffffff at 0.5 gives 0xff808080.
 */
package com.kaleghis.game;

public class Util {

	public static int colorTransition(int from, int to, float f) {
		int c = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int a = from >>> shift & 0xff;
			c |= Math.round(a + ((to >>> shift & 0xff) - a) * f) << shift;
		}
		return c;
	}
}
