/*
 * Thin ItemTouchHelper whose callback is a SimpleCallback; subclasses of SwipeCallback supply the
 * drag and swipe directions and the handling.
 */
package com.beldezo.ios.main.ui.view.touch;

import android.support.v7.widget.helper.ItemTouchHelper;

public class SwipeTouchHelper extends ItemTouchHelper {
	public SwipeTouchHelper(SwipeCallback callback) {
		super(callback);
	}

	public static abstract class SwipeCallback extends ItemTouchHelper.SimpleCallback {
		public SwipeCallback(int dragDirs, int swipeDirs) {
			super(dragDirs, swipeDirs);
		}
	}
}
