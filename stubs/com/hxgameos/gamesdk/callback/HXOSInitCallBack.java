/*
 * Stand-in for the HX game SDK's auth callback (see HXOSApi's stand-in).
 */
package com.hxgameos.gamesdk.callback;

public interface HXOSInitCallBack {
	void onAuthSuccess();

	void onAuthFailed();
}
