/*
 * Immutable pair of a clock string and its am/pm marker, as returned by
 * TimeFormatter.getTimeWithAmPm.
 */
package com.hexati.lockscreentemplate.util;

public class TimeParts {

	private final String time;
	private final String amPm;

	public TimeParts(String time, String amPm) {
		this.time = time;
		this.amPm = amPm;
	}

	public String getTime() {
		return this.time;
	}

	public String getAmPm() {
		return this.amPm;
	}
}
