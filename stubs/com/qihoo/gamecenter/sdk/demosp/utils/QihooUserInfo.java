// Stand-in for the 360 sample app's user: valid when it has an id.
package com.qihoo.gamecenter.sdk.demosp.utils;

public class QihooUserInfo {
	private String id;

	public QihooUserInfo(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public boolean isValid() {
		return id != null && id.length() > 0;
	}
}
