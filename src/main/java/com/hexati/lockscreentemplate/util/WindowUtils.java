/*
 * Builds full-screen translucent window parameters for an overlay with no flags set, using
 * TYPE_APPLICATION_OVERLAY from Android O, where TYPE_PHONE can no longer be used for overlays.
 */
package com.hexati.lockscreentemplate.util;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager.LayoutParams;

public class WindowUtils {

	public static LayoutParams createOverlayParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? LayoutParams.TYPE_APPLICATION_OVERLAY : LayoutParams.TYPE_PHONE,
				0, PixelFormat.TRANSLUCENT);
	}
}
