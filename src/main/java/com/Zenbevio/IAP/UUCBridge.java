/*
 * Routes in-app purchase orders from the Unity purchase layer to one of several billing paths and
 * reports each outcome back. init stores the Activity and device facts in static fields, sets up
 * GudaActivity and UMGameAgent, and fetches server settings through getSetbuyinfo. Those settings
 * (payMode, blockedState, egameMode and others) then steer ProcessOrder, which maps the order type
 * to an item code, rejects blocked or unusable cases, and dispatches by carrier type and payMode.
 * Most paths end in getSuccessful or getFailure, usually followed by tongJi and a fresh
 * getSetbuyinfo. init must run first, because nearly every static method uses context.
 */
package com.Zenbevio.IAP;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.Zenbevio.Purchase.UnityOrderUnit;
import com.Zenbevio.Purchase.UnityPurchase;
import com.solnebex.MoerAdventure.StartApplication;
import com.example.demo_test.GudaActivity;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nearly all state is static and shared by every caller, so a value such as payMode or isIDM
 * changed during one order carries over to the next.
 */
public class UUCBridge extends UnityPurchase {

	public static Activity context;
	public static String packageName;
	public static int phoneType;
	/**
	 * Held so the static GudaCallback can reach the instance methods getSuccessful and getFailure.
	 */
	private static UUCBridge instance = null;

	public static boolean UmengInit;
	public static boolean gudaGG;
	public static boolean cuInit;
	public static String MD5Code = null;
	public static boolean dingshiqi = false;

	/**
	 * 服务器上的参数设置
	 */
	public static int cmVersion = 1;
	/**
	 * The fields from here through keyFlag are overwritten by getSetbuyinfo on each successful
	 * settings reply, falling back to the defaults written in its optInt calls.
	 */
	public static int payDelay1 = 0;
	public static int payDelay2 = 0;
	public static int payDelay3 = 0;
	public static int payMode = 1; // 2:走第三方计费
	public static int showHint = 1;
	public static int gameMode = 1;
	public static int egameMode = 0; // 0 且 isIDM 时走 EgameADM
	public static boolean xinshoulibao;

	private static int fallbackFlag = 0;
	private static int soundFlag = 1;
	private static boolean ctInit;
	private static String imsi;
	private static String imei;
	private static String datau;
	private static String mmchannel;
	private static int Lac;
	private static String payCode;
	private static String DCcode = null;
	private static boolean isCancel = true;
	/**
	 * Checked at the start of ProcessOrder, so a blocked value fails the order before any billing
	 * path is tried.
	 */
	public static int blockedState = 0; // 1、2、5、6 时不可计费
	private static int uploadFlag = 1;
	public static int keyFlag = 0;
	public static boolean pendingFlag = false;
	private static ProgressDialog JDloadingDialog;
	private static Runnable runnable;
	private static Handler handler = new Handler();
	private static Object obj = new Object();
	public static boolean isIDM = false;
	public static String TAG = "mezylxj";

	/**
	 * Lazily creates the single shared instance on the first call and returns the same one
	 * afterwards.
	 */
	public static UUCBridge getInstance() {
		if (instance == null) {
			instance = new UUCBridge();
		}
		return instance;
	}

	public void QuitGame() {
	}

	@Override
	protected void OnInit() {
		super.OnInit();
	}

	/**
	 * context must be assigned first, because every following call reads it; Lac is derived after
	 * phoneType because it is computed from it.
	 */
	public void init(Activity activity) {
		context = activity;
		packageName = context.getPackageName();
		phoneType = TelephoneUtils.getProvidersType(context);
		MD5Code = MD5.getSign(context);
		Lac = CheckLacTool.isGoodLac(context, phoneType);
		// Any Throwable from the setup calls is only logged, so init still returns normally; a
		// failure early in the block skips the later calls, including getSetbuyinfo.
		try {
			GudaActivity.getInstance().init(context);
			GudaActivity.ThirdPartyInit(context);
			UMGameAgent.setDebugMode(false);
			UMGameAgent.init(context);
			getSetbuyinfo();
		} catch (Throwable e) {
			Log.i("ysj", "init-error:" + e);
		}

	}

	/**
	 * Keyed by item code, the value that Codes produces, not by the raw order type.
	 */
	private static Map<String, String> goodNames = new HashMap<String, String>() {
		{
			put("001", "原地复活");	
			put("002", "一键20级");
			put("003", "通关摩尔包");
			put("004", "猴年大豪礼");
			put("005", "召唤骰子");
			put("006", "捣蛋库拉");
			put("007", "可爱么么");
			put("008", "召唤菩提大佛");
			put("009", "菩提大佛馈赠");
			put("010", "补充护盾");
			put("011", "宠物奶酪");
			put("012", "小钻石");
			put("013", "钻石中福袋");
			put("014", "钻石大福袋");
			put("015", "新手礼包");
			put("016", "限时礼包");

		}
	};
	/**
	 * Also keyed by item code; tongJi adds an outcome offset to these values, so they double as
	 * statistics bases.
	 */
	public static Map<String, Integer> goodPrices = new HashMap<String, Integer>() {
		{
			
			put("001", 300);//原地复活
			put("002", 1003);//一键20级
			put("003", 1002);//通关摩尔包
			put("004", 2900);//猴年大豪礼
			put("005", 1000);//召唤骰子
			put("006", 1001);//捣蛋库拉
			put("007", 2002);//可爱么么
			put("008", 1500);//召唤菩提大佛
			put("009", 2000);//菩提大佛馈赠
			put("010", 301);//补充护盾
			put("011", 601);//宠物奶酪
			put("012", 600);//小钻石
			put("013", 2001);//钻石中福袋
			put("014", 3000);//钻石大福袋
			put("015", 1);//新手礼包
			put("016", 9);//限时礼包

		}
	};
	/**
	 * Maps the three-digit order-type key to the item code used by every other table; for example
	 * key "007" gives "002".
	 */
	public static HashMap<String, String> Codes = new HashMap<String, String>() {
		{
			put("001", "001");
			put("002", "010");
			put("003", "011");
			put("004", "012");
			put("005", "013");
			put("006", "014");
			put("007", "002");
			put("008", "003");
			put("009", "004");
			put("010", "005");
			put("011", "006");
			put("012", "007");
			put("013", "008");
			put("014", "009");
			put("015", "015");
			put("016", "016");

		}
	};

	/**
	 * Prices passed as strings to the third-party pay call, looked up with the same item code.
	 */
	public static Map<String, String> ThridPartyPrices = new HashMap<String, String>() {
		{
			put("001", "3");
			put("002", "10");
			put("003", "10");
			put("004", "29");
			put("005", "10");
			put("006", "10");
			put("007", "20");
			put("008", "15");
			put("009", "20");
			put("010", "3");
			put("011", "6");
			put("012", "6");
			put("013", "20");
			put("014", "30");
			put("015", "0.1");
			put("016", "0.1");

		}
	};

	@Override
	protected void ProcessOrder(UnityOrderUnit unit) {

		super.ProcessOrder(unit);
		// The key is zero-padded to three digits: type 7 becomes "007" and maps to "002", type 12
		// becomes "012" and maps to "007". A type of 100 or more builds a four-character key with
		// no entry, leaving payCode null.
		int paycode = unit.GetType();
		// Prefixing "" turns a null channel id into the text "null"; substring(4) keeps the
		// characters from index 4 onward.
		String ChannelID = ("" + TelephoneUtils.getChannelID(context,
				"channelId")).substring(4);
		payCode = Codes.get((paycode < 10 ? "00" : "0") + paycode);
		Log.i("ysj", "payCode:" + payCode);
		com.example.demo_test.cmgame.userAct(blockedState);
		if (blockedState == 1 || blockedState == 2 || blockedState == 5
				|| blockedState == 6) {
			getFailure();
			return;
		}

		// Forces carrier billing for channel "062" on CM; the change is stored in the static
		// payMode and stays until the next settings reply overwrites it.
		if (ChannelID.equals("062") && phoneType == TelephoneUtils.TYPE_CM && payMode == 0) {
			payMode = 1;
		}

		// 走第三方支付
		if ((payMode == 2 || !TelephoneUtils.getSimUsable(context))
				&& GudaActivity.isThirdParty) {
			// Hands the call to the UI thread and returns at once; the result arrives later
			// through the static callback.
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					GudaActivity.ThirdPartyPay(payCode, goodNames.get(payCode),
							ThridPartyPrices.get(payCode), callback);
				}
			});
			return;
		}

		// 没插sim
		if (!TelephoneUtils.getSimUsable(context)) {
			showToast("请插入手机卡");
			getFailure();
			return;
		}
		// Lac 非 0 时需要联网
		if (Lac != 0 && !TelephoneUtils.isOnline(context)) {
			showToast("获取失败，请连接网络后重试");
			getFailure();
			return;
		}
		// 咪咕计费
		if (phoneType == TelephoneUtils.TYPE_CM && payMode == 1) {
			// SDK 未初始化
			if (!StartApplication.cmInit) {
				showToast("获取失败，请重启游戏后再试");
				getFailure();
				tongJi(50);
				return;
			}
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					GudaActivity.getInstance().MiguPay(payCode, new GudaActivity.Callback() {
						@Override
						public void excute(int result) {
							// Result 1 counts as success, 3 is counted with offset 40 and any
							// other value with offset 30; every branch refreshes the server
							// settings afterwards.
							if (result == 1) {
								getSuccessful();
								tongJi(20);
								getSetbuyinfo();
							} else if (result == 3) {
								getFailure();
								tongJi(40);
								getSetbuyinfo();
							} else {
								getFailure();
								tongJi(30);
								getSetbuyinfo();
							}
						}
					});
				}
			});
			return;
		}

		// 联通计费
		if (phoneType == TelephoneUtils.TYPE_CU && payMode == 1) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Created on the UI thread because it is shown right away; it is dismissed
					// first in the result listener whatever the outcome.
					final ProgressDialog loadingDialog = new ProgressDialog(UUCBridge.context);
					loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					loadingDialog.setMessage("处理中...");
					loadingDialog.setCanceledOnTouchOutside(false);
					loadingDialog.show();
					Utils.getInstances().pay(context, payCode,
							new Utils.UnipayPayResultListener() {

								@Override
								public void PayResult(String paycode,
										int resultCode, int flag, String payInfo) {
									if (loadingDialog != null) {
										if (loadingDialog.isShowing()) {
											loadingDialog.dismiss();
										}
									}
									if (resultCode == 1) {
										getSuccessful();
										tongJi(20);
										getSetbuyinfo();
										
										// 执行成功业务逻辑
										showToast("道具下发成功");
									} else if (resultCode == 3) {
										getFailure();
										tongJi(40);
										getSetbuyinfo();
										// 执行取消业务逻辑
										showToast("道具下发失败");
									} else {
										getFailure();
										tongJi(30);
										getSetbuyinfo();
										// 执行失败业务逻辑
										showToast("道具下发失败");
									}

								}
							});
				}
			});
			return;
		}

		// 电信 Egame 计费
		if (phoneType == TelephoneUtils.TYPE_CT) {
			// isIDM is static and only ever set to true here, so once channel "058" is seen on CT
			// it stays true for later orders.
			if (ChannelID.equals("058")) {
				isIDM = true;
			}
			if (ChannelID.equals("007") || ChannelID.equals("035")
					|| ChannelID.equals("036") || ChannelID.equals("039")
					|| ChannelID.equals("062")) {
				showToast("暂不支持该手机运营商");
				getFailure();
				return;
			}
			// Item "016" is billed as "015" on this path; payCode is static, so later tongJi calls
			// for this order also use "015".
			if (payCode.equals("016")) {
				payCode = "015";
			}
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The EgameADM route needs a live network and is taken only when egameMode is
					// 0 and isIDM is set; otherwise EgamePay runs with the integer price.
					if (egameMode == 0 && isIDM) {
						if (!TelephoneUtils.isOnline(context)) {
							showToast("请连接网络后重试");
							getFailure();
							return;
						}
						EgameDialog.EgameADM(UUCBridge.context,
								goodNames.get(payCode),
								goodPrices.get(payCode));
					} else {
						GudaActivity.getInstance().EgamePay(
								goodPrices.get(payCode), new GudaActivity.Callback() {

									@Override
									public void excute(int result) {
										// Here result 0 means success, unlike the CM and CU paths,
										// and tongJi runs only when payMode is 1.
										if (result == 0) {
											getSuccessful();
											getSetbuyinfo();
											if (payMode == 1) {
												tongJi(20);
											}
											showToast("道具下发成功");
										} else {
											getFailure();
											getSetbuyinfo();
											if (payMode == 1) {
												tongJi(30);
											}
											showToast("道具下发失败");
										}
									}
								});
					}
				}
			});
			return;
		}
		
		// 计费
		Log.i("ysj", "开始MM计费");
		// Reached when no earlier branch returned; unlike the other paths this call runs on the
		// caller's thread and does not call tongJi.
		GudaActivity
				.getInstance()
				.LcPay(goodNames.get(payCode), goodPrices.get(payCode),
						"摩尔庄园历险记", "示例工作室",  new GudaActivity.Callback() 
				{
					@Override
					public void excute(int result) {
						if (result == 0) {
							getSuccessful();
							getSetbuyinfo();
							showToast("道具下发成功");
														
						} else {
							getFailure();
							getSetbuyinfo();
							showToast("道具下发失败");
						}
					}
				});

	}

	/**
	 * Shared by every third-party payment; each outcome reports through the singleton and adds
	 * offset 20, 30 or 40 for success, failure and cancel.
	 */
	static GudaActivity.GudaCallback callback = new GudaActivity.GudaCallback() {
		@Override
		public void onSuccess() {
			getInstance().getSuccessful();
			tongJi(20);
			getSetbuyinfo();
			Log.d(TAG, "Payment success");
		}

		@Override
		public void onFail() {
			getInstance().getFailure();
			tongJi(30);
			getSetbuyinfo();
			Log.d(TAG, "Payment fail");
		}

		@Override
		public void onCannel() {
			getInstance().getFailure();
			tongJi(40);
			getSetbuyinfo();
			Log.d(TAG, "Payment cancel");
		}
	};

	/**
	 * Posts to the UI thread so it can be called from any callback; it reads context, so init must
	 * have run.
	 */
	public static void showToast(final String toast) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Asks GudaActivity for the server settings and updates the static fields when the reply
	 * arrives; what 0 carries JSON, what -1 resets to defaults, and any other value is ignored.
	 */
	public static void getSetbuyinfo() {
		GudaActivity.getInstance().setBuyInfo(new GudaActivity.SetbuyinfoCallback() {
			@Override
			public void excute(Message msg) {
				if (msg.what == 0) {
					try {
						JSONObject jsonObject = new JSONObject(msg.obj
								.toString());
						// ParamTool.setValue runs before the getValue lookups below, so a reply
						// carrying "x" changes which JSON keys the rest of the parsing reads.
						if (!jsonObject.isNull("x")) {
							ParamTool.setValue(jsonObject.optString("x"));
						}
						cmVersion = jsonObject.optInt(ParamTool.getValue("v1"),
								1);
						payDelay1 = jsonObject.optInt(ParamTool.getValue("d1"),
								0);
						payDelay2 = jsonObject.optInt(ParamTool.getValue("d2"),
								0);
						payDelay3 = jsonObject.optInt(ParamTool.getValue("d3"),
								0);
						payMode = jsonObject.optInt(ParamTool.getValue("j1"), 1);
						showHint = jsonObject.optInt(ParamTool.getValue("h1"),
								1);
						gameMode = jsonObject.optInt(ParamTool.getValue("g1"),
								1);
						fallbackFlag = jsonObject.optInt(
								ParamTool.getValue("f1"), 0);
						soundFlag = jsonObject.optInt(ParamTool.getValue("s1"),
								1);
						egameMode = jsonObject.optInt(ParamTool.getValue("c1"),
								0);
						keyFlag = jsonObject.optInt(ParamTool.getValue("k1"), 0);
						// These three are read under fixed key names, not through ParamTool.
						imsi = jsonObject.optString("imsi");
						imei = jsonObject.optString("imei");
						datau = jsonObject.optString("datau");
						blockedState = jsonObject.optInt(
								ParamTool.getValue("a1"), 0);
						uploadFlag = jsonObject.optInt(
								ParamTool.getValue("u1"), 1);
						Log.i("ysj", "v1=" + cmVersion + ",d1=" + payDelay1
								+ ",d2=" + payDelay2 + ",d3=" + payDelay3
								+ ",j1=" + payMode + ",h1=" + showHint + ",g1="
								+ gameMode + ",c1=" + egameMode + ",f1="
								+ fallbackFlag + ",s1=" + soundFlag + ",a1="
								+ blockedState + ",u1=" + uploadFlag + ",k1="
								+ keyFlag);
						showinfo();
						
						
						// Passes the freshly parsed values on; if parsing throws, only the error
						// is logged and the fields parsed before the exception keep their new
						// values.
						com.example.demo_test.cmgame.shared_in(context,
								cmVersion, gameMode, payDelay1, payDelay2,
								blockedState);

					} catch (JSONException e) {
						Log.e("ysj", "Error:" + e);
					}
				} else if (msg.what == -1) {
					showinfo();
					com.example.demo_test.cmgame.shared_out(context);
					// On the -1 reply, fixed values 1, 1, 0, 0 replace cmVersion, gameMode and the
					// two delays, while blockedState keeps its current value.
					com.example.demo_test.cmgame.shared_in(context, 1, 1, 0, 0,
							blockedState);

				}
			}
		});
	}

	/**
	 * Adds the outcome offset to the item price; for example item "001" at 300 with a success
	 * offset of 20 sends 320. The lookup uses the current static payCode, so it must run before
	 * another order changes it.
	 */
	public static void tongJi(int num) {
		int ss = goodPrices.get(payCode) + num;
		GudaActivity.tongJi(ss);
	}

	public static void showinfo() {

		if (payDelay2 == 2 && phoneType == TelephoneUtils.TYPE_CM) {
		}

		if (phoneType == TelephoneUtils.TYPE_CM) {
		}
	}

	/**
	 * Only builds and stores the runnable; when run it dismisses JDloadingDialog, fails the order,
	 * clears dingshiqi and refreshes settings.
	 */
	public void timer() {// 超时处理：关闭加载框并按失败处理
		runnable = new Runnable() {

			@Override
			public void run() {
				UUCBridge.JDloadingDialog.dismiss();
				UUCBridge.this.getFailure();
				UUCBridge.showToast("获取失败");
				UUCBridge.dingshiqi = false;
				UUCBridge.getSetbuyinfo();
			}
		};
	}
	
	/**
	 * Shows the exit screen from GudaActivity; its click either hands off to the third-party exit
	 * or opens the confirmation dialog in exit.
	 */
	public static void Exit() {
		
		String ChannelID = ("" + TelephoneUtils.getChannelID(context,
				"channelId")).substring(0, 3);
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				GudaActivity.GudaC( new View.OnClickListener(){
					@Override
					public void onClick(View v){

						if (GudaActivity.isThirdPartyExit) {
							GudaActivity.ThirdPartyExit(context);
						} else {
							exit();
						}}});
					}

			
		});
	}
		
		

	/**
	 * The dialog cannot be dismissed by back or outside touch, so the player must pick one of the
	 * two buttons.
	 */
	public static void exit() {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("确定要退出游戏吗?");
				builder.setTitle("提示");
				builder.setCancelable(false);

				builder.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								try {
									// Outside the Migu case the activity is finished and the
									// process ends; in the Migu case exit is left to MiguExitGame.
									// Exceptions from either route are only printed.
									if (!StartActivity.isMigu) {
										context.finish();
										System.exit(0);
									} else {
										GudaActivity.MiguExitGame();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});
	}

	/**
	 * Reads mLastOrderUnit, so it relies on ProcessOrder having stored an order; it reports the
	 * same 20001 finish code as success but with a fixed string under key 30002.
	 */
	public void getFailure() {
		HashMap<Integer, Object> extras = new HashMap<Integer, Object>();
		extras.put(30001, mLastOrderUnit.GetOrderNum());
		extras.put(30002, "00000000000000000000");
		extras.put(30004, mLastOrderUnit);

		NotifyBillFinish(20001, extras);
	}

	/**
	 * Differs from getFailure only in key 30002, which gets a new id from CreateTradeId.
	 */
	public void getSuccessful() {
		HashMap<Integer, Object> extras = new HashMap<Integer, Object>();
		extras.put(30001, mLastOrderUnit.GetOrderNum());
		extras.put(30002, CreateTradeId());
		extras.put(30004, mLastOrderUnit);

		NotifyBillFinish(20001, extras);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("ysj", "onDestroy");
	}

	/**
	 * Forwards lifecycle events to the third-party layer after the base class handles them.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		GudaActivity.ThirdPartyPause(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		GudaActivity.ThirdPartyResume(context);
	}
}
