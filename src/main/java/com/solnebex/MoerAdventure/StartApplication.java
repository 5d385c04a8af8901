/*
 * At process start, picks native libraries and init steps by the carrier type TelephoneUtils
 * reports, then passes the application to GudaActivity.ThirdPartyAppInit.
 */
package com.solnebex.MoerAdventure;

import android.content.Context;

import com.Zenbevio.IAP.ParamTool;
import com.Zenbevio.IAP.TelephoneUtils;
import com.example.demo_test.GudaActivity;
import com.secneo.mmb.Helper;
import com.unicom.shield.UnicomApplicationWrapper;

public class StartApplication extends UnicomApplicationWrapper {
	private static int phoneType;
	public static Context mContext;
	public static boolean cuInit = false;
	public static boolean cmInit = false;
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Helper.install(StartApplication.this);
	}

	@Override
	public void onCreate() {
		// The parent onCreate runs only on TYPE_CU; "gugame112" loads for every type, "megjb" only
		// on TYPE_CM when ParamTool.imp is true, while cmInit is set on every TYPE_CM device.
		phoneType = TelephoneUtils.getProvidersType(this);
		if (phoneType == TelephoneUtils.TYPE_CU) {
			super.onCreate();
		}
		System.loadLibrary("gugame112");
		if (phoneType == TelephoneUtils.TYPE_CM) {
			if (ParamTool.imp(this)){
				System.loadLibrary("megjb");
			}
			cmInit = true;
		}

		GudaActivity.ThirdPartyAppInit(this);
	}
}
