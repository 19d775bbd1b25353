/*
 * Stand-in for the HX game SDK's login state (see HXOSApi's stand-in): logged in while the SDK has
 * a user.
 */
package com.hxgameos.layout.main;

import com.hxgameos.gamesdk.api.HXOSApi;

public class HXGame {

	public static boolean isLogin() {
		return HXOSApi.getUserName() != null;
	}
}
