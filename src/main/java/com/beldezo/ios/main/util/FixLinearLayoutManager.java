/*
 * LinearLayoutManager that catches an IndexOutOfBoundsException thrown while laying out children
 * and logs it, so that layout pass is dropped instead of crashing the app.
 */
package com.beldezo.ios.main.util;

import android.content.Context;
import android.support.v7.widget.*;
import android.util.Log;

public class FixLinearLayoutManager extends LinearLayoutManager {
	public FixLinearLayoutManager(Context context) {
		super(context);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			Log.e("FixLLM", "Inconsistency", e);
		}
	}
}
