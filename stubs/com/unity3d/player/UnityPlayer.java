/*
 * Stand-in for Unity's player, which is not rebuilt here: UnitySendMessage only logs, under the
 * tag "Unity", the message that the game object would receive.
 */
package com.unity3d.player;

import android.util.Log;

/**
 * Unity would invoke the named method on that game object, but nothing here is delivered.
 */
public class UnityPlayer {

	public static final String TAG = "Unity";

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
