/*
 * Stand-in for the HX game SDK's signed-in user (see HXOSApi's stand-in).
 */
package com.hxgameos.gamesdk.model.params;

public class HXOSUserInfo {

	private final String userName;
	private final String token;
	private final String account;

	public HXOSUserInfo(String userName, String token, String account) {
		this.userName = userName;
		this.token = token;
		this.account = account;
	}

	public String getUserName() {
		return userName;
	}

	public String getToken() {
		return token;
	}

	public String getAccount() {
		return account;
	}
}
