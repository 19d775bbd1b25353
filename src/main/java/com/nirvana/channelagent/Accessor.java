/*
 * Keeps the most recently built agent in a static field that MainActivity and the game reach
 * through Singleton(). Subclasses implement the channel work and override the empty lifecycle
 * hooks they need. Logins and logouts are reported to Unity as messages sent to GAME_OBJECT.
 */
package com.nirvana.channelagent;

import android.content.Intent;
import android.os.Bundle;

import com.nirvana.utility.Debugger;
import com.unity3d.player.UnityPlayer;

/**
 * The base of every channel agent. The game calls the agent through Singleton(), and the agent
 * answers the game through LoginCallBack and LogoutCallBack.
 */
public abstract class Accessor {

	// The Unity game object that receives the agent's callbacks.
	public static final String GAME_OBJECT = "ChannelAgent";

	private static Accessor instance;

	public static Accessor Singleton() {
		return instance;
	}

	protected Accessor() {
		// Each subclass constructor registers itself here, so building a second agent replaces the
		// first.
		instance = this;
	}

	public abstract String AgentId();

	public abstract void Init();

	public abstract void Login();

	public abstract void Logout();

	public abstract void Charge(String productId, String serialId, int money);

	public abstract void Pay(PayRequest payRequest);

	public abstract void OnUserInfoGet(UserInfo info);

	public abstract boolean SDKHasUpdateVoid();

	public void OnBehaviourTrigger(String action) {
		Debugger.LogD("OnBehaviourTrigger: " + action);
	}

	public void LoginCallBack(LoginData loginData) {
		// The game receives the JSON text built by LoginData, and a null loginData throws here.
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "LoginCallBack", loginData.toString());
	}

	public void LogoutCallBack(String code) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "LogoutCallBack", code);
	}

	// True when the press is taken here.
	protected boolean onExitPressed() {
		return true;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onBackPressed() {
		// The press goes through onExitPressed and its result is dropped, so a subclass changes
		// back handling by overriding either method.
		onExitPressed();
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
