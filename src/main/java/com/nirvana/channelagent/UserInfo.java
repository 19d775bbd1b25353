/*
 * Immutable record of the role the game passes to Accessor.OnUserInfoGet. MainAgentTest expects
 * the agent to keep it and later hand zone and role to the SDK, with both ids as strings.
 */
package com.nirvana.channelagent;

/**
 * The player's role as the game reports it.
 */
public class UserInfo {

	private final int zoneId;
	private final String zoneName;
	private final long roleId;
	private final String roleName;
	private final int roleLevel;

	public UserInfo(int zoneId, String zoneName, long roleId, String roleName, int roleLevel) {
		this.zoneId = zoneId;
		this.zoneName = zoneName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
	}

	public int GetZoneId() {
		return zoneId;
	}

	public String GetZoneName() {
		return zoneName;
	}

	public long GetRoleId() {
		return roleId;
	}

	public String GetRoleName() {
		return roleName;
	}

	public int GeteRoleLevel() {
		return roleLevel;
	}
}
