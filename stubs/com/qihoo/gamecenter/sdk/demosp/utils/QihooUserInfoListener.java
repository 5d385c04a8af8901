// Stand-in for the 360 sample app's user-info answer.
package com.qihoo.gamecenter.sdk.demosp.utils;

public interface QihooUserInfoListener {
	void onGotUserInfo(QihooUserInfo userInfo);
}
