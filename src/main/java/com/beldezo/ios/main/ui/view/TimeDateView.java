/*
 * Shows the lock screen clock and date in three text views, with an AM/PM label only in 12-hour
 * mode. Setup reads the 24-hour preference first, because both text sizing and later updates
 * branch on that flag. Fonts come from the settings' custom typeface, or fall back to bundled
 * Roboto assets. Time and date text are set only when onTimeUpdate and onDateUpdate are called
 * from outside. In 12-hour mode the first time update also pads the AM/PM label once, by measuring
 * both labels.
 */
package com.beldezo.ios.main.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.hexati.lockscreentemplate.listener.TimeUpdateListener;
import com.hexati.lockscreentemplate.util.DisplayUtils;
import com.hexati.lockscreentemplate.util.PreferencesUtils;
import com.hexati.lockscreentemplate.util.TimeFormatter;
import com.hexati.lockscreentemplate.util.TimeParts;
import com.beldezo.ios.main.ui.settings.manager.SettingsManager;
import com.beldezo.ios.main.util.LockScreenUtils;
import com.lockscreen.ios11.locker.R;

public class TimeDateView extends RelativeLayout implements TimeUpdateListener {

	private TextViewWithFont hourText;
	private TextViewWithFont dateText;
	private TextViewWithFont amPmText;

	private Display display;

	private boolean paddingApplied = false;
	private boolean is24Hour;

	public TimeDateView(Context context) {
		super(context);

		initialize();
	}

	public TimeDateView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initialize();
	}

	public TimeDateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initialize();
	}

	private void inflateViews() {
		View.inflate(getContext(), R.layout.view_time_date, this);
		this.hourText = findViewById(R.id.v_time_date_hour_text);
		this.dateText = findViewById(R.id.v_time_date_date_text);
		this.amPmText = findViewById(R.id.v_time_date_pmam_text);
	}

	private void initialize() {
		inflateViews();
		// Must run before applyTextSizes, which reads the is24Hour flag set here.
		updateAmPmVisibility();
		applyFonts();
		applyTextSizes();

		// Kept for measureHeight, which limits measuring to the screen width.
		this.display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

	private void applyFonts() {
		Typeface customFont = SettingsManager.getInstance().getCustomTypeface();

		if (customFont != null) {
			this.hourText.setTypeface(customFont);
			this.dateText.setTypeface(customFont);
			this.amPmText.setTypeface(customFont);
		} else {
			Typeface lightTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoLight.ttf");
			Typeface regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoRegular.ttf");

			this.hourText.setTypeface(lightTypeface);
			this.dateText.setTypeface(regularTypeface);
			this.amPmText.setTypeface(regularTypeface);
		}
	}

	private void updateAmPmVisibility() {
		this.is24Hour = PreferencesUtils.is24HourFormat(getContext());

		if (this.is24Hour) {
			this.amPmText.setVisibility(GONE);
		} else {
			this.amPmText.setVisibility(VISIBLE);
		}
	}

	/**
	 * Sizes are in pixels. In 12-hour mode hour and date shrink to 90% and AM/PM is a fifth of the
	 * reduced hour: 200 px gives 180 and 36. In 24-hour mode AM/PM is 40 px but hidden.
	 */
	private void applyTextSizes() {
		float hourTextSize = LockScreenUtils.getHourTextSize(getContext());
		float dateTextSize = LockScreenUtils.getDateTextSize(getContext());
		float amPmTextSize;

		if (this.is24Hour) {
			amPmTextSize = hourTextSize / 5;
		} else {
			hourTextSize *= 0.9f;
			dateTextSize *= 0.9f;
			amPmTextSize = hourTextSize / 5;
		}

		this.hourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hourTextSize);
		this.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTextSize);
		this.amPmText.setTextSize(TypedValue.COMPLEX_UNIT_PX, amPmTextSize);
	}

	private void showSimpleTime() {
		String hourString = TimeFormatter.getTime();
		if (this.hourText != null) {
			this.hourText.setText(hourString);
		}
	}

	private void showTimeAndAmPm() {
		TimeParts timeObject = TimeFormatter.getTimeWithAmPm();

		if (this.hourText != null) {
			this.hourText.setText(timeObject.getTime());
			this.amPmText.setText(timeObject.getAmPm());
		}
	}

	/**
	 * Aligns the AM/PM text vertically with the hour text; done only once.
	 */
	private void applyTopPadding() {
		if (!this.paddingApplied) {
			int amPmHeightIncPadding = measureHeight(this.amPmText);
			int amPmHeightExcPadding = getTextHeight(this.amPmText);
			int amPmTextPadding = amPmHeightIncPadding - amPmHeightExcPadding;

			int hourHeightIncPadding = measureHeight(this.hourText);
			int hourHeightExcPadding = getTextHeight(this.hourText);
			int hourTextPadding = hourHeightIncPadding - hourHeightExcPadding;

			// Worked example: an hour label measuring 200 with 140 of glyphs has 60 padding; an
			// AM/PM label measuring 50 with 30 of glyphs has 20; the top padding is 30 - 10 = 20.
			this.amPmText.setPaddingRelative(0, (hourTextPadding / 2) - (amPmTextPadding / 2), 0, 0);

			this.paddingApplied = true;
		}
	}

	private int measureHeight(TextViewWithFont textView) {
		// Width is capped at the screen width and height is unspecified, so the result is the
		// label's natural height, including font padding.
		textView.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenWidth(this.display), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return textView.getMeasuredHeight();
	}

	private int getTextHeight(TextViewWithFont textView) {
		Rect bounds = new Rect();
		Paint textPaint = textView.getPaint();
		String text = (String) textView.getText();
		// Bounds cover only the drawn glyphs of the current text, so the label must already hold
		// its text.
		textPaint.getTextBounds(text, 0, text.length(), bounds);

		return bounds.height();
	}

	@Override
	public void onTimeUpdate() {
		if (this.is24Hour) {
			showSimpleTime();
		} else {
			showTimeAndAmPm();
			// Runs after the text is set because the padding is measured from the current text;
			// the flag limits it to the first update.
			applyTopPadding();
		}
	}

	@Override
	public void onDateUpdate() {
		String dateString = TimeFormatter.getDate();
		if (this.dateText != null) {
			this.dateText.setText(dateString);
		}
	}

}
