/*
 * Static exit routine that reaches the activity through MainActivity.Get().
 */
package com.nirvana.utility;

import android.os.Process;

import com.nirvana.MainActivity;

public class Helper {

	// Closes the game: the activity finishes, then the process ends.
	public static void ExitApplicationi() {
		// Throws if called before any MainActivity.onCreate, while Get() is still null.
		MainActivity.Get().finish();
		Process.killProcess(Process.myPid());
	}
}
