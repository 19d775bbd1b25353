/*
 * Writes debug-level Logcat lines under the single tag TAG, which the tests filter on.
 */
package com.nirvana.utility;

import android.util.Log;

public class Debugger {

	public static final String TAG = "Nirvana";

	public static void LogD(String msg) {
		Log.d(TAG, msg);
	}
}
