/*
 * Stand-in for the HX game SDK's payment parameters (see HXOSApi's stand-in): it keeps each value
 * under its setter's name, so that a run can show what the SDK got.
 */
package com.hxgameos.gamesdk.model.params;

import java.util.LinkedHashMap;
import java.util.Map;

public class HXOSPayParams {

	private final Map<String, Object> values = new LinkedHashMap<>();

	public Object get(String name) {
		return values.get(name);
	}

	public void setUsername(String username) {
		values.put("username", username);
	}

	public void setGameServerId(String gameServerId) {
		values.put("gameServerId", gameServerId);
	}

	public void setGameServerName(String gameServerName) {
		values.put("gameServerName", gameServerName);
	}

	public void setAmount(int amount) {
		values.put("amount", amount);
	}

	public void setRolename(String rolename) {
		values.put("rolename", rolename);
	}

	public void setRolenid(String rolenid) {
		values.put("rolenid", rolenid);
	}

	public void setOrderid(String orderid) {
		values.put("orderid", orderid);
	}

	public void setProductname(String productname) {
		values.put("productname", productname);
	}

	public void setProductDesc(String productDesc) {
		values.put("productDesc", productDesc);
	}

	public void setOrderTime(String orderTime) {
		values.put("orderTime", orderTime);
	}

	public void setExtra(String extra) {
		values.put("extra", extra);
	}

	public void setGearMark(String gearMark) {
		values.put("gearMark", gearMark);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
