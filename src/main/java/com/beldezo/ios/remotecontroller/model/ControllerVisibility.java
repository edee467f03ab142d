/*
 * Whether the music controller is shown or hidden, as reported to its listener.
 */
package com.beldezo.ios.remotecontroller.model;

public enum ControllerVisibility {
	VISIBLE, GONE
}
