// Stand-in for the maker's SDK (billing, statistics, settings server). No payment is made:
// order and orderView answer `result` (1, failed) unless a test sets it; the settings server
// is not there: getShowBuyInfo answers what -1 with "{}" unless a test sets `buyInfo` (what 0).
package com.gu.game.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class SolnebexInterface {
	public static int result = 1;
	public static String buyInfo = null;

	public static void init(Activity activity, boolean debug) {
		Log.i("Solnebex", "init");
	}

	public static void payReg(Activity activity, Object listener) {
		Log.i("Solnebex", "payReg");
	}

	public static void order(Activity activity, int price, Handler handler, Object extra) {
		Log.i("Solnebex", "order " + price);
		Message.obtain(handler, result).sendToTarget();
	}

	public static void orderView(Activity activity, String name, int price, String game, String company,
			String tel, Handler handler, int a, int b, int c, int d, int e, int f) {
		Log.i("Solnebex", "orderView " + name + " " + price);
		Message.obtain(handler, result).sendToTarget();
	}

	public static void getShowBuyInfo(Activity activity, Handler handler, String info) {
		Log.i("Solnebex", "getShowBuyInfo " + info);
		if (buyInfo == null) {
			Message.obtain(handler, -1, "{}").sendToTarget();
		} else {
			Message.obtain(handler, 0, buyInfo).sendToTarget();
		}
	}
}
