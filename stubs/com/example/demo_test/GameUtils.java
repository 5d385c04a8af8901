// Stand-in for the ad SDK: no ads are shown, each call is logged (tag "GameUtils"); the exit ad
// closes at once.
package com.example.demo_test;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class GameUtils {
	public static void init(Activity activity) {
		Log.i("GameUtils", "init");
	}

	public static void b(Activity activity) {
		Log.i("GameUtils", "b");
	}

	public static void c(Activity activity, View.OnClickListener onClose) {
		Log.i("GameUtils", "c");
		onClose.onClick(null);
	}

	public static void onDestroy() {
		Log.i("GameUtils", "onDestroy");
	}
}
