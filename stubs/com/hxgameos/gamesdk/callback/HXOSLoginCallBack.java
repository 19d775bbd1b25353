/*
 * Stand-in for the HX game SDK's login callback (see HXOSApi's stand-in).
 */
package com.hxgameos.gamesdk.callback;

import com.hxgameos.gamesdk.model.params.HXOSUserInfo;

public interface HXOSLoginCallBack {
	void onLoginSuccess(HXOSUserInfo userInfo);

	void onLoginFailed();

	void onLoginCanceled();
}
