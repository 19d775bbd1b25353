/*
 * Stand-in for the HX game SDK's exit callback (see HXOSApi's stand-in).
 */
package com.hxgameos.gamesdk.callback;

public interface HXOSExitCallBack {
	void onExit();
}
