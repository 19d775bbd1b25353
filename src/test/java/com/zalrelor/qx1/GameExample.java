/*
 * Plays one session against the agent that MainActivity builds. It signs an account in, reports a
 * role, triggers CreateRole, pays, logs out and presses back. It then prints, in order, the log
 * lines under the Unity, SDK and Debugger tags, and whether the back press finished the activity
 * and killed the process.
 */
package com.zalrelor.qx1;

import android.app.Activity;
import android.view.KeyEvent;

import com.hxgameos.gamesdk.api.HXOSApi;
import com.hxgameos.gamesdk.model.params.HXOSUserInfo;
import com.nirvana.MainActivity;
import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.PayRequest;
import com.nirvana.channelagent.UserInfo;
import com.nirvana.utility.Debugger;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;

/**
 * Example: Android (Robolectric) launches MainActivity and this class plays the Unity game's part.
 * It prints what the game received (Unity), what the SDK got (HXOSApi) and the agent's own log.
 * Run: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void playTheGame() {
		// HXOSApi keeps static state that outlives one test in the same JVM, so it is cleared
		// first.
		HXOSApi.reset();
		// The player's account at the SDK's login page.
		HXOSApi.setAccount(new HXOSUserInfo("player-one", "token-8f2c", "100245"));
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The agent that MainActivity's onCreate built.
		Accessor game = Accessor.Singleton();
		System.out.println("AgentId: " + game.AgentId() + ", SDKHasUpdateVoid: " + game.SDKHasUpdateVoid());
		game.Login();
		game.OnUserInfoGet(new UserInfo(7, "Dawn Coast", 7000123L, "Ashen", 25));
		game.OnBehaviourTrigger("CreateRole");
		game.Pay(new PayRequest("G20261215-0001", 3280));
		game.Logout();
		// Activity turns a back key-up that follows a key-down into onBackPressed, so both events
		// are sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		List<String> tags = Arrays.asList(UnityPlayer.TAG, HXOSApi.TAG, Debugger.TAG);
		// ShadowLog holds every Logcat line of the run; only the three tags are printed.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (tags.contains(item.tag)) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
		System.out.println("activity finishing: " + activity.isFinishing()
				+ ", process killed: " + ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
