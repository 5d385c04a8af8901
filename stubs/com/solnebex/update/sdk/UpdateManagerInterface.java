// Stand-in for the maker's update SDK: there is never an update.
package com.solnebex.update.sdk;

import android.app.Activity;

public class UpdateManagerInterface {
	public static void checkAppUpdate(Activity activity) {
	}
}
