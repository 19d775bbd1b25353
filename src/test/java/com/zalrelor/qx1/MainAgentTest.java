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

	private ActivityController<MainActivity> controller;

	@Before
	public void freshSdk() {
		HXOSApi.reset();
	}

	private Accessor launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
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
		assertEquals(Arrays.asList("ChannelAgent.LogoutCallBack(0)"), gameReceived());
	}
}
