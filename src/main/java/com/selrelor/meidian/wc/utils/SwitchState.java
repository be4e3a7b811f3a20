/*
 * Holds one process-wide on/off flag, false at start and not persisted, behind a single eagerly
 * created instance.
 */
package com.selrelor.meidian.wc.utils;

public class SwitchState {
	private static SwitchState instance = new SwitchState();
	private boolean enabled = false;

	public static SwitchState getInstance() {
		return instance;
	}

	private SwitchState() {
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
