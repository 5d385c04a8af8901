package com.Zenbevio.Purchase;

import com.Zenbevio.IAP.IPurchase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public abstract class UnityPurchase {
	protected UnityOrderUnit mLastOrderUnit;
	private IPurchase mCallback;

	public void SetCallback(IPurchase callback) {
		mCallback = callback;
	}

	protected void OnInit() {
		// Always reports init code 0. SetCallback must run first, or mCallback is null here.
		mCallback.OnInitFinish(0);
	}

	protected void ProcessOrder(UnityOrderUnit unit) {
		// Keeps only the latest order. A new order replaces it before its result arrives.
		mLastOrderUnit = unit;
	}

	/**
	 * extras: 30001 订单号, 30002 交易号
	 */
	protected void NotifyBillFinish(int code, HashMap<Integer, Object> extras) {
		// extras must be non-null. Values that are not Strings throw ClassCastException, and a
		// missing key passes null.
		mCallback.onBillingFinish(code, (String) extras.get(30001), (String) extras.get(30002));
	}

	/**
	 * 20 位交易号: 时间 14 位加随机 6 位
	 */
	protected String CreateTradeId() {
		// The random part is zero-padded to 6 digits. For example, 42 becomes "000042", so the id
		// is always 20 digits.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", new Random().nextInt(1000000));
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
