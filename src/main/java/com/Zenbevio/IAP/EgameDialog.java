package com.Zenbevio.IAP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.example.demo_test.GudaActivity;

import java.util.HashMap;
import java.util.Map;

public class EgameDialog {
	/**
	 * Keyed by the int price passed to EgameADM. An unknown price shows "null" in the dialog
	 * title.
	 */
	static Map<Integer, String> giftPrices = new HashMap<Integer, String>()
	{
		{
			put(300, "30");
			put(1003, "10");
			put(1002, "10");
			put(2900, "29");
			put(1000, "10");
			put(1001, "10");
			put(2002, "20");
			put(1500, "15");
			put(2000, "20");
			put(301, "3");
			put(601, "6");
			put(600, "6");
			put(2001, "20");
			put(3000, "30");
			put(1, "0.01");
			put(9, "0.1");
		}
	};
	
	/**
	 * Posts to the UI thread so the caller may be on any thread. The dialog can only be closed
	 * through its two buttons.
	 */
	public static void EgameADM(final Activity act, final String payName, final int price) {
		act.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {									
					LinearLayout phone_Layout = new LinearLayout(act);
					
				 	TextView newTV = new TextView(act);
					newTV.setText("");

					LinearLayout phone_LayoutAccount = new LinearLayout(act);
					LayoutParams lparamsAccount = new LayoutParams(LayoutParams.FILL_PARENT,	
							LayoutParams.FILL_PARENT);
					phone_LayoutAccount.setGravity(Gravity.CENTER_HORIZONTAL);
					lparamsAccount.setMargins(10, 10, 10, 10);
					phone_LayoutAccount.setLayoutParams(lparamsAccount);
					phone_LayoutAccount.addView(newTV);				
					AlertDialog.Builder builder = new AlertDialog.Builder(act);
					builder.setView(phone_LayoutAccount);
					builder.setTitle("尊敬的玩家，您即将购买" + payName + "道具,资费" + giftPrices.get(price) +"元");
					builder.setCancelable(false);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

							act.runOnUiThread(new Runnable() {

								@Override
								public void run() {

									GudaActivity.getInstance().EgamePay(price,
											new GudaActivity.Callback() {
												@Override
												public void excute(int result) {
													// Result 0 means success; any other value is treated
													// as failure. Both paths call getSetbuyinfo, and
													// when payMode is 1 they report 20 or 30.
													if (result == 0) {

														UUCBridge.getInstance()
																.getSuccessful();
														
														UUCBridge.getSetbuyinfo();
														
														if (UUCBridge.payMode == 1)
														UUCBridge.tongJi(20);
														
														UUCBridge.showToast("道具下发成功");

													} else {

                                                        UUCBridge.getInstance().getFailure();
														
														UUCBridge.getSetbuyinfo();
														
														if (UUCBridge.payMode == 1)
														UUCBridge.tongJi(30);
														
														UUCBridge.showToast("道具下发失败");
													}
												}
											});

								}

							});

						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 点击了取消按钮
							dialog.dismiss();
							// Cancelling is reported as a failure, the same as a failed payment.
							UUCBridge.getInstance().getFailure();
							
							UUCBridge.getSetbuyinfo();
						}
					});
					builder.show();
					
				} catch (Throwable e) {
					e.printStackTrace();
					fail();
				}
			}
		});
	}
	
	public static void success()
	{
		Log.e("liny", "success");
		UUCBridge.getInstance().getSuccessful();
	}
	public static void fail()
	{
		Log.e("liny", "fail");
		UUCBridge.getInstance().getFailure();
	}
	public static void cancel()
	{
		Log.e("liny", "cancel");
		UUCBridge.getInstance().getFailure();
	}
}
