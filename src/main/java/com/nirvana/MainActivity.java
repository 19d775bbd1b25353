/*
 * Hosts the game and builds the channel agent in onCreate, then hands every lifecycle, intent,
 * result, back and permission event to Accessor.Singleton() after Activity has handled it. The
 * static instance lets code without a Context, such as Helper, reach the running activity.
 */
package com.nirvana;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nirvana.channelagent.Accessor;
import com.zalrelor.qx1.MainAgent;

/**
 * The game's activity. It creates the channel agent and forwards its lifecycle to it.
 */
public class MainActivity extends Activity {

	/**
	 * Set on each onCreate and never cleared, so it stays null until the first onCreate and keeps
	 * pointing at the last activity after onDestroy.
	 */
	private static MainActivity instance;

	public static MainActivity Get() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the agent is built, so Get() already returns this activity while MainAgent's
		// constructor and onCreate run.
		instance = this;
		// The channel agent becomes Accessor.Singleton() as it is built.
		new MainAgent();
		Accessor.Singleton().onCreate(savedInstanceState);
	}

	/**
	 * Android calls onCreate before every callback below, so Singleton() already holds the agent
	 * built there.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Accessor.Singleton().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Accessor.Singleton().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Accessor.Singleton().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Accessor.Singleton().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Accessor.Singleton().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Accessor.Singleton().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Accessor.Singleton().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Accessor.Singleton().onActivityResult(requestCode, resultCode, data);
	}

	// No super: the channel's exit decides whether the game closes.
	@Override
	public void onBackPressed() {
		Accessor.Singleton().onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Accessor.Singleton().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
