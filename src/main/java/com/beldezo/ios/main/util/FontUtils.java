/*
 * Maps each Font constant to a font file in the app's assets and sets it on a TextView, creating a
 * fresh Typeface on every call.
 */
package com.beldezo.ios.main.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

	public enum Font {
		ROBOTO_LIGHT("fonts/RobotoLight.ttf");

		private final String asset;

		Font(String asset) {
			this.asset = asset;
		}
	}

	public static void applyFont(Context context, TextView textView, Font font) {
		textView.setTypeface(Typeface.createFromAsset(context.getAssets(), font.asset));
	}
}
