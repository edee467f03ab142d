/*
 * TextView that applies the bundled Roboto Light asset font when created from layout, replacing
 * any typeface set in XML.
 */
package com.beldezo.ios.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beldezo.ios.main.util.FontUtils;

public class TextViewWithFont extends TextView {

	public TextViewWithFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		FontUtils.applyFont(context, this, FontUtils.Font.ROBOTO_LIGHT);
	}
}
