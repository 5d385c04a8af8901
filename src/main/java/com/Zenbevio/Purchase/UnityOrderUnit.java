package com.Zenbevio.Purchase;

/**
 * Holds the game's order type and the order number built in GamePurchase.order. There are no
 * setters.
 */
public class UnityOrderUnit {
	private int mType;
	private String mOrderNum;

	public UnityOrderUnit(int type, String orderNum) {
		mType = type;
		mOrderNum = orderNum;
	}

	public int GetType() {
		return mType;
	}

	public String GetOrderNum() {
		return mOrderNum;
	}
}
