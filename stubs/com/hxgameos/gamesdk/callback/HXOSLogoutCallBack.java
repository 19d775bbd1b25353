/*
 * Stand-in for the HX game SDK's logout listener (see HXOSApi's stand-in).
 */
package com.hxgameos.gamesdk.callback;

public interface HXOSLogoutCallBack {
	void onSwitch();

	void onLogoutSuccess();

	void onLogoutFail();
}
