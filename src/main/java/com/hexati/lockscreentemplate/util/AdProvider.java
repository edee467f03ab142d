/*
 * Ad providers that the stored ad provider preference can select.
 */
package com.hexati.lockscreentemplate.util;

public enum AdProvider {
	ADMOB, FACEBOOK
}
