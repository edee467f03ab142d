/*
 * Returns the display width in pixels, as reported by Display.getSize.
 */
package com.hexati.lockscreentemplate.util;

import android.graphics.Point;
import android.view.Display;

public class DisplayUtils {

	public static int getScreenWidth(Display display) {
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}
}
