package com.Zenbevio.IAP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solnebex.MoerAdventure.UnityPlayerActivity;
import com.example.demo_test.GudaActivity;

public class StartActivity extends Activity {
    public static boolean isMigu = false;
    public static String sign = "e625c777ab20002dada4ae5ca6f5199d";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int phone_operator = TelephoneUtils.getProvidersType(this);
		String mSign = MD5.getSign(this);
		// Takes the Migu path only when the operator is TYPE_CM and the computed signature differs
		// from sign. Every other case launches UnityPlayerActivity.
		if (phone_operator == TelephoneUtils.TYPE_CM && !mSign.equals(sign)) {
			isMigu = true;
			GudaActivity.isMigu = true;
			GudaActivity.MiguActivity(this);
		} else {
			Intent intent = new Intent(this, UnityPlayerActivity.class);
			startActivity(intent);
		}
		
		// Finishes this launcher 2 seconds later on a background thread, which gives the next
		// screen time to start.
		new Thread( new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (Exception e) {
					e.printStackTrace();				
				}
				
				finish();	
			}
		}).start();
		
	}
	
}
