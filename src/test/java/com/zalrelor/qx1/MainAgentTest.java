/*
 * Checks MainAgent against the in-memory HXOSApi. Each test resets the SDK, launches MainActivity
 * so that onCreate builds the agent, and drives the agent through Accessor. It reads what reached
 * the game from the Unity tag's log, what the agent logged from the Debugger tag, and what the SDK
 * recorded from its getters.
 */
package com.zalrelor.qx1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import com.hxgameos.gamesdk.api.HXOSApi;
import com.hxgameos.gamesdk.model.params.HXOSPayParams;
import com.hxgameos.gamesdk.model.params.HXOSUserInfo;
import com.nirvana.MainActivity;
import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.PayRequest;
import com.nirvana.channelagent.UserInfo;
import com.nirvana.utility.Debugger;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainAgentTest {

	/**
	 * Kept so that tests can step the lifecycle and reach the activity after launch.
	 */
	private ActivityController<MainActivity> controller;

	@Before
	public void freshSdk() {
		HXOSApi.reset();
	}

	private Accessor launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Valid only after setup, which runs onCreate and so builds the agent.
		return Accessor.Singleton();
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static List<String> gameReceived() {
		return logs(UnityPlayer.TAG);
	}

	private Accessor launchSignedIn() {
		// The account must be set before Login, because the SDK login reads it then; without an
		// account the login is cancelled.
		HXOSApi.setAccount(new HXOSUserInfo("lin", "tok-1", "acc-9"));
		Accessor agent = launch();
		agent.Login();
		return agent;
	}

	@Test
	public void startCreatesTheAgentAndRegistersTheSdkLogout() {
		Accessor agent = launch();
		assertTrue(agent instanceof MainAgent);
		assertTrue(MainActivity.Get() == controller.get());
		HXOSApi.switchAccount();
		// switchAccount reaches the game only through the logout listener the agent registered
		// after auth.
		assertEquals(Arrays.asList("ChannelAgent.LogoutCallBack(0)"), gameReceived());
	}

	@Test
	public void failedAuthRegistersNothing() {
		HXOSApi.setAuthFails(true);
		launch();
		// A failed auth is logged, and no logout listener is registered, so the switch below
		// reaches nothing.
		assertTrue(logs(Debugger.TAG).contains("初始化失败"));
		HXOSApi.switchAccount();
		assertTrue(gameReceived().isEmpty());
	}

	@Test
	public void loginHandsTheSdkUserToTheGame() {
		launchSignedIn();
		assertEquals(Arrays.asList("ChannelAgent.LoginCallBack({\"UserName\":\"lin\",\"Token\":\"tok-1\",\"AccountId\":\"acc-9\"})"),
				gameReceived());
	}

	@Test
	public void cancelledLoginIsOnlyLogged() {
		launch().Login();
		assertTrue(logs(Debugger.TAG).contains("登录取消"));
		assertTrue(gameReceived().isEmpty());
	}

	@Test
	public void loginWhileLoggedInLogsOut() {
		launchSignedIn().Login();
		// Index 1, because index 0 is the login that launchSignedIn made; a Login while signed in
		// logs out instead of logging in again.
		assertEquals("ChannelAgent.LogoutCallBack(0)", gameReceived().get(1));
		assertNull(HXOSApi.getUserName());
	}

	@Test
	public void logoutFromTheGameReachesTheGame() {
		Accessor agent = launchSignedIn();
		agent.Logout();
		assertEquals("ChannelAgent.LogoutCallBack(0)", gameReceived().get(1));
		agent.Logout();
		// The second Logout finds no user, which the agent only logs, so the game still has just
		// its two messages.
		assertTrue(logs(Debugger.TAG).contains("登出失败"));
		assertEquals(2, gameReceived().size());
	}

	@Test
	public void roleIsReportedForCreateRoleButNotForRoleLogout() {
		Accessor agent = launchSignedIn();
		agent.OnUserInfoGet(new UserInfo(3, "Zone three", 1001L, "Hero", 12));
		agent.OnBehaviourTrigger("RoleLogout");
		// RoleLogout reports nothing to the SDK; CreateRole reports the stored role with the user
		// name first and both ids as strings.
		assertNull(HXOSApi.getGameRole());
		agent.OnBehaviourTrigger("CreateRole");
		assertEquals(Arrays.<Object>asList("lin", "3", "Zone three", "Hero", "1001", 12), HXOSApi.getGameRole());
	}

	@Test
	public void payConvertsTheTierAndLogsTheUnpaidAnswer() {
		Accessor agent = launchSignedIn();
		agent.OnUserInfoGet(new UserInfo(3, "Zone three", 1001L, "Hero", 12));
		long before = System.currentTimeMillis();
		agent.Pay(new PayRequest("order-7", 6480));
		HXOSPayParams params = HXOSApi.getPayParams();
		// 6480 in game currency becomes the SDK amount 648, and the order id is carried in extra.
		assertEquals(648, params.get("amount"));
		assertEquals("com.zalrelor.qx2.yx854.648", params.get("gearMark"));
		assertEquals("6480钻石", params.get("productname"));
		assertEquals("order-7", params.get("extra"));
		assertEquals("lin", params.get("username"));
		// orderTime is a millisecond timestamp string taken during Pay, so it is at least before.
		assertTrue(Long.parseLong((String) params.get("orderTime")) >= before);
		// The SDK's default answer fails the payment, which the agent only logs.
		assertTrue(logs(Debugger.TAG).contains("支付失败..."));
	}

	@Test
	public void channelQueries() {
		Accessor agent = launch();
		assertEquals("qx1", agent.AgentId());
		assertFalse(agent.SDKHasUpdateVoid());
	}

	@Test
	public void backKeyExitsThroughTheSdk() {
		launch();
		Activity activity = controller.get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back goes through the SDK's exit, and the exit callback finishes the activity and kills
		// the process.
		assertTrue(HXOSApi.getCalls().contains("exit"));
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void lifecycleReachesTheSdk() {
		launch();
		MainActivity activity = controller.get();
		Intent settings = new Intent("settings");
		activity.startActivityForResult(settings, 7);
		// Two passes through pause and stop give every hook a call, including restart, before
		// destroy ends the activity.
		controller.pause().stop().restart().start().resume().newIntent(new Intent());
		// The activity result for request code 7 and the permission result for 9 are checked by
		// their codes in the SDK's record.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
		activity.onRequestPermissionsResult(9, new String[0], new int[0]);
		controller.pause().stop().destroy();
		assertTrue(HXOSApi.getCalls().containsAll(Arrays.asList("onStart", "onResume", "onPause", "onStop",
				"onRestart", "onNewIntent", "onActivityResult 7", "onRequestPermissionsResult 9", "onDestroy")));
	}
}
