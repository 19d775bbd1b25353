/*
 * Stand-in for the HX game SDK's payment callback (see HXOSApi's stand-in).
 */
package com.hxgameos.gamesdk.callback;

public interface HXOSPayCallBack {
	void onPaySuccess();

	void onPayFailed();

	void onPayCancel();

	void onPayChecking();
}
