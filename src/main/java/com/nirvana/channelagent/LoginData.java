/*
 * Collects the channel's user name, token and account id into one JSON object, whose text is what
 * Accessor.LoginCallBack sends to the game.
 */
package com.nirvana.channelagent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the channel hands to the game after a login; the game gets it as JSON.
 */
public class LoginData {

	private final JSONObject json = new JSONObject();

	public void SetUserName(String userName) {
		put("UserName", userName);
	}

	public void SetToken(String token) {
		put("Token", token);
	}

	public void SetAccountId(String accountId) {
		put("AccountId", accountId);
	}

	private void put(String key, String value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			// put declares the checked JSONException, so it is rethrown as an unchecked exception.
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
