package com.Zenbevio.IAP;

import android.app.Activity;

import com.Zenbevio.Purchase.UnityOrderUnit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Single shared instance, created on first call.
 */
public class GamePurchase {
	private static GamePurchase instance = null;
	private static int orderSeq = 0;

	public static GamePurchase Instance() {
		if (instance == null) {
			instance = new GamePurchase();
		}
		return instance;
	}

	public void RegisterContext(IPurchase purchase) {
		UUCBridge.getInstance().SetCallback(purchase);
	}

	public void Init(Activity activity) {
		UUCBridge.getInstance().OnInit();
	}

	public void order(int type) {
		// The sequence wraps from 9999 back to 0000, so one process repeats an order number only
		// if 10000 orders fall in the same second.
		orderSeq = (orderSeq + 1) % 10000;
		// The order number is 18 digits: a 14-digit timestamp, then the 4-digit sequence. For
		// example, sequence 7 adds "0007".
		String orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orderSeq);
		UUCBridge.getInstance().ProcessOrder(new UnityOrderUnit(type, orderNum));
	}

	public void onPause() {
		UUCBridge.getInstance().onPause();
	}

	public void onResume() {
		UUCBridge.getInstance().onResume();
	}

	public void onDestroy() {
		UUCBridge.getInstance().onDestroy();
	}
}
