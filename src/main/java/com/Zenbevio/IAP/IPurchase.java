package com.Zenbevio.IAP;

public interface IPurchase {
	public void OnInitFinish(int initCode);

	/**
	 * ordername and ordernum carry extras 30001 and 30002, as passed by
	 * UnityPurchase.NotifyBillFinish.
	 */
	public void onBillingFinish(int code, String ordername, String ordernum);
}
