/*
 * Told when the shown time and date should refresh.
 */
package com.hexati.lockscreentemplate.listener;

public interface TimeUpdateListener {

	void onTimeUpdate();

	void onDateUpdate();
}
