// Stand-in for the 360 sample app's pay order holder.
package com.qihoo.gamecenter.sdk.demosp.payment;

public class QihooPayInfo {
	private String qihooUserId, moneyAmount, exchangeRate, productName, productId, notifyUri, appName,
			appUserName, appUserId, appExt1, appExt2, appOrderId;

	public String getQihooUserId() { return qihooUserId; }
	public void setQihooUserId(String v) { qihooUserId = v; }
	public void setMoneyAmount(String v) { moneyAmount = v; }
	public void setExchangeRate(String v) { exchangeRate = v; }
	public String getProductName() { return productName; }
	public void setProductName(String v) { productName = v; }
	public String getProductId() { return productId; }
	public void setProductId(String v) { productId = v; }
	public void setNotifyUri(String v) { notifyUri = v; }
	public String getAppName() { return appName; }
	public void setAppName(String v) { appName = v; }
	public String getAppUserName() { return appUserName; }
	public void setAppUserName(String v) { appUserName = v; }
	public String getAppUserId() { return appUserId; }
	public void setAppUserId(String v) { appUserId = v; }
	public String getAppExt1() { return appExt1; }
	public void setAppExt1(String v) { appExt1 = v; }
	public String getAppExt2() { return appExt2; }
	public void setAppExt2(String v) { appExt2 = v; }
	public String getAppOrderId() { return appOrderId; }
	public void setAppOrderId(String v) { appOrderId = v; }
}
