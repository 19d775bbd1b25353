/*
 * Stand-in for the HX game SDK's sign-in and billing service, which is not rebuilt here. It keeps
 * its state in memory: the account the player enters at the SDK's login page (none: the player
 * cancels), who is logged in, the logout listener, and what the game hands it, so that a run can
 * show it. Auth succeeds and pay answers unpaid unless the caller of the stand-in says otherwise.
 */
package com.hxgameos.gamesdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.hxgameos.gamesdk.callback.HXOSExitCallBack;
import com.hxgameos.gamesdk.callback.HXOSInitCallBack;
import com.hxgameos.gamesdk.callback.HXOSLoginCallBack;
import com.hxgameos.gamesdk.callback.HXOSLogoutCallBack;
import com.hxgameos.gamesdk.callback.HXOSPayCallBack;
import com.hxgameos.gamesdk.model.params.HXOSPayParams;
import com.hxgameos.gamesdk.model.params.HXOSUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HXOSApi {

	public static final String TAG = "HXOSApi";

	private static boolean authFails;
	private static boolean authorized;
	private static HXOSUserInfo account;
	private static HXOSUserInfo user;
	private static HXOSLogoutCallBack logoutCallBack;
	private static String payAnswer;
	private static List<Object> gameRole;
	private static HXOSPayParams payParams;
	private static final List<String> calls = new ArrayList<>();

	static {
		reset();
	}

	/** Back to a fresh install: nobody signed in, nothing received. */
	public static void reset() {
		authFails = false;
		authorized = false;
		account = null;
		user = null;
		logoutCallBack = null;
		payAnswer = "failed";
		gameRole = null;
		payParams = null;
		calls.clear();
	}

	public static void setAuthFails(boolean fails) {
		authFails = fails;
	}

	/** The account the player enters at the next login page; null: the player cancels. */
	public static void setAccount(HXOSUserInfo info) {
		account = info;
	}

	/** How the next payments end: "success", "failed", "cancel" or "checking". */
	public static void setPayAnswer(String answer) {
		payAnswer = answer;
	}

	/** The SDK's own switch-account button. */
	public static void switchAccount() {
		user = null;
		if (logoutCallBack != null) {
			logoutCallBack.onSwitch();
		}
	}

	public static List<Object> getGameRole() {
		return gameRole;
	}

	public static HXOSPayParams getPayParams() {
		return payParams;
	}

	public static List<String> getCalls() {
		return calls;
	}

	public static void auth(Activity activity, String params, HXOSInitCallBack callBack) {
		note("auth");
		authorized = !authFails;
		if (authorized) {
			callBack.onAuthSuccess();
		} else {
			callBack.onAuthFailed();
		}
	}

	public static void registerLogoutCallBack(HXOSLogoutCallBack callBack) {
		logoutCallBack = callBack;
	}

	public static void login(Activity activity, HXOSLoginCallBack callBack) {
		note("login");
		if (!authorized) {
			callBack.onLoginFailed();
		} else if (account == null) {
			callBack.onLoginCanceled();
		} else {
			user = account;
			callBack.onLoginSuccess(user);
		}
	}

	public static void logoutAccount() {
		note("logoutAccount");
		HXOSUserInfo was = user;
		user = null;
		if (logoutCallBack == null) {
			return;
		}
		if (was == null) {
			logoutCallBack.onLogoutFail();
		} else {
			logoutCallBack.onLogoutSuccess();
		}
	}

	public static String getUserName() {
		return user == null ? null : user.getUserName();
	}

	public static void setUserGameRole(Activity activity, String username, String serverId, String serverName,
			String roleName, String roleId, int level) {
		gameRole = Arrays.<Object>asList(username, serverId, serverName, roleName, roleId, level);
		note("setUserGameRole " + gameRole);
	}

	public static void pay(Activity activity, HXOSPayParams params, HXOSPayCallBack callBack) {
		payParams = params;
		note("pay " + params + " -> " + payAnswer);
		switch (payAnswer) {
			case "success":
				callBack.onPaySuccess();
				break;
			case "cancel":
				callBack.onPayCancel();
				break;
			case "checking":
				callBack.onPayChecking();
				break;
			default:
				callBack.onPayFailed();
		}
	}

	public static void exit(Activity activity, HXOSExitCallBack callBack) {
		note("exit");
		callBack.onExit();
	}

	public static void onStart(Activity activity) {
		note("onStart");
	}

	public static void onRestart(Activity activity) {
		note("onRestart");
	}

	public static void onResume(Activity activity) {
		note("onResume");
	}

	public static void onPause(Activity activity) {
		note("onPause");
	}

	public static void onStop(Activity activity) {
		note("onStop");
	}

	public static void onDestroy(Activity activity) {
		note("onDestroy");
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		note("onNewIntent");
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		note("onActivityResult " + requestCode);
	}

	public static void onBackPressed() {
		note("onBackPressed");
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		note("onRequestPermissionsResult " + requestCode);
	}

	private static void note(String call) {
		calls.add(call);
		Log.i(TAG, call);
	}
}
