/*
 * Wraps several carrier and third-party billing SDKs behind one mostly static facade that a game
 * calls for payment, login, ads, analytics and exit. init or ThirdPartyInit must run first,
 * because nearly every method dereferences the static context they set. Carrier payments hop to
 * the UI thread, show a spinner and pass the SDK's raw result code to a Callback. The Matrix path
 * instead launches ContainerActivity intents and handles results in IDispatcherCallback fields.
 * Those callbacks update shared static state such as mAccessToken, mQihooUserInfo and the
 * token-validity flags, and later pay requests read that state.
 */
package com.example.demo_test;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameOpenActivity;

import com.solnebex.update.sdk.UpdateManagerInterface;
import com.gu.game.sdk.SolnebexInterface;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.demosp.payment.QihooPayInfo;
import com.qihoo.gamecenter.sdk.demosp.utils.ProgressUtil;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfo;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfoListener;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfoTask;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.belvator.MoleOfWorld.egame.R;
import com.Zenbevio.IAP.CheckLacTool;
import com.Zenbevio.IAP.MD5;
import com.Zenbevio.IAP.MyProgressDialog;
import com.Zenbevio.IAP.ParamTool;
import com.Zenbevio.IAP.TelephoneUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Almost all state is static, so every instance shares it; getInstance lazily creates the one
 * instance that getUserInfo uses to deliver onGotUserInfo.
 */
public class GudaActivity {
	public static String Level_num;
	public static GudaActivity instance;
	public String codeType;
	public static int versionFlag=1;
	public static int debugFlagOne=0;
	/**
	 * When 2, MiguPay shows a custom toast through ParamTool and cancels it when the result
	 * arrives; setBuyInfo can overwrite this from the server response.
	 */
	public static int toastMode=0;//提示模式(2---为自定义提示)
	public static int debugFlagThree=0;
	public static int jumpFlag=1;
	/**
	 * When 0, MiguPay also constructs a MyProgressDialog; setBuyInfo resets it from the response,
	 * defaulting to 1.
	 */
	public static int progressStyle=1;//进度环样式（0--移动样式）
	public static int gameFlag=1;
	private static int fieldFlagOne=0;
	private static int statusFlag=1;
	public static int countFlag=0;
	private static String DCcode=null;
	private static boolean isCancel = true;
	public static int actionFlag=0;
	private static int userFlag=1;
	private static int keyFlag=0;
	/**
	 * MiguPay sets this true before billing and its result handler forwards only while it is true,
	 * then clears it, so a repeated onResult for the same request is dropped.
	 */
	public static boolean isCallback=false;
	private static int Lac;
	private static TelephonyManager tm;
	public static int phoneType;
	private static ProgressDialog JDloadingDialog;
	/**
	 * Set by init or ThirdPartyInit; calling other methods before either throws
	 * NullPointerException on this field.
	 */
	public static Activity context;
	public static String packageName;
	public static String MD5Code;
	public static Toast toast;
	private static String cpparam;
	private static String datau;
	private static String imei;
	private static String imsi;
	private static Runnable runnable;
	
	public static boolean dingshiqi=false;
	/**
	 * Created without an explicit Looper, so it binds to the Looper of the thread that first
	 * initializes this class; delayed tasks posted here run on that thread.
	 */
	static Handler handler = new Handler();
	private static Object obj = new Object();
	public static boolean db = false;
	public static boolean xinshoulibao = false;
	public static boolean UmengInit = false;
	
	public static boolean isLandScape;
	public static boolean isThirdParty=true;
	public static boolean isThirdPartyExit=true;
	public static boolean gudaGG=false;//广告是否已初始化
	public static boolean cuInit = false;
	private static boolean mIsInOffline = false;
	/**
	 * Filled only by onGotUserInfo after a successful login or account switch; getQihooPay reads
	 * it for the user id, which stays null until then.
	 */
	protected static QihooUserInfo mQihooUserInfo = null;
	protected static String mAccessToken = null;
	/**
	 * Cleared by the 4010201 and 4009911 pay error codes and restored by getUserInfo or pay error
	 * code -2.
	 */
	protected static boolean isAccessTokenValid = true;
	protected static boolean isQTValid = true;
	private static String payCode;
	private static String payCode1;
	/**
	 * Sent as notify_uri both inside QihooPayInfo and directly in the pay intent bundle.
	 */
	private static String NOTIFY_URI = "http://203.0.113.10:8890/sync/s60.php";
	private static String APP_SERVER_URL_GET_USER = "https://openapi.360.cn/user/me.json?access.token=";
	private static boolean ctInit=false;
	public static String Name;
	public static String Price;
	public static String AppName;


	/**
	 * Registered through Matrix.init; only event 258 is handled, starting the account-switch
	 * screen in the current orientation.
	 */
	protected static CPCallBackMgr.MatrixCallBack mSDKCallback = new CPCallBackMgr.MatrixCallBack() {

		@Override
		public void execute(Context arg0, int what, String arg1) {
			switch (what) {
				case 258: // 切换账号
					doSdkSwitchAccount(getOrientation());
					break;
				default:
					break;
			}

		}

	};
	/**
	 * Ignores cancelled results, shows the raw result text, then follows the same token and
	 * user-info path as login, but without clearing the stored user or the offline flag first.
	 */
	private static IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if (isCancelLogin(data)) {
				return;
			}
			Toast.makeText(context, data, Toast.LENGTH_LONG)
					.show();
			mAccessToken = parseAccessTokenFromLoginResult(data);
			if (!TextUtils.isEmpty(mAccessToken)) {
				getUserInfo();

			} else {
				Toast.makeText(context, "get access_token failed!",
						Toast.LENGTH_LONG).show();

			}
		}
	};
	/**
	 * Clears the previous user before parsing, so a failed token parse leaves no stale user behind
	 * for later payments.
	 */
	private static IDispatcherCallback mLoginCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			if (isCancelLogin(data)) {
				return;
			}
			mIsInOffline = false;
			mQihooUserInfo = null;
			mAccessToken = parseAccessTokenFromLoginResult(data);
			Log.i("demo", "mAccessToken:"+mAccessToken);
			if (!TextUtils.isEmpty(mAccessToken)) {
				getUserInfo();
			} else {
				Toast.makeText(context, "get access_token failed!",
						Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * Assigned by ThirdPartyPay before each Matrix payment; mPayCallback and checkLoginInfo call
	 * it without a null check, so a pay result arriving before any ThirdPartyPay would throw.
	 */
	public static GudaCallback payCallback;
	protected static IDispatcherCallback mPayCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			// An empty result is dropped without notifying payCallback or showing any message.
			if (TextUtils.isEmpty(data)) {
				return;
			}

			JSONObject jsonRes;
			boolean isCallbackParseOk = false; // 回调解析是否成功
			try {
				jsonRes = new JSONObject(data);

				// error_code 状态码： 0 支付成功， -1 支付取消， 1 支付失败
				int error_code = jsonRes.optInt("error_code");
				// Set as soon as the JSON parses, so the error toast below appears only when the
				// data is not a JSON object.
				isCallbackParseOk = true;
				switch (error_code) {
				// Resets both validity flags and does not call payCallback.
				case -2:
					isAccessTokenValid = true;
					isQTValid = true;
					break;
				case -1:
					payCallback.onFail();
					showToast("支付取消");
					break;
				case 0:
					payCallback.onSuccess();
					showToast("支付成功");
					break;
				case 1:
					payCallback.onFail();
					showToast("支付失败");
					break;
				// Only records that one flag is invalid and shows a message; payCallback is not
				// told, so the caller sees no success or failure for this code.
				case 4009911:
					isQTValid = false;
					Toast.makeText(context,
							context.getString(R.string.qt_invalid) + "@@",
							Toast.LENGTH_SHORT).show();
					break;
				case 4010201:
					isAccessTokenValid = false;
					Toast.makeText(context, R.string.access_token_invalid,
							Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (!isCallbackParseOk) {
				Toast.makeText(context, "严重错误！！接口返回数据格式错误！！", Toast.LENGTH_LONG)
						.show();
			}
		} 
	};
	/**
	 * Reads only the first line of the named asset; returns null when the asset is empty or cannot
	 * be opened or read.
	 */
	public String getAssets(String name){
		try {
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(name));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String myLine = "";
			String Result=null;
			while ((myLine = bufReader.readLine()) != null) { 
				Result=myLine;
				break;
			}
			bufReader.close();
			if(Result!=null){
				return Result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private static String mmchannel;
	/**
	 * Order matters: carrier type and signature are captured first because setBuyInfo and MiguPay
	 * use MD5Code and phoneType later. Any Throwable from the SDK setup is only logged, and the
	 * remaining steps after it are skipped.
	 */
	public void init(Activity context) {
		this.context = context;
		phoneType = TelephoneUtils.getProvidersType(this.context);
		packageName = this.context.getPackageName();
		MD5Code = MD5.getSign(this.context);
		Lac = CheckLacTool.isGoodLac(this.context, phoneType);
		try {
			SolnebexInterface.init(this.context, true);
			SolnebexInterface.payReg(this.context, null);
			if(phoneType==TelephoneUtils.TYPE_CM){
				// GameInterface initialization for TYPE_CM is deferred 500 ms on the shared
				// handler instead of running inline.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						GameInterface.initializeApp(GudaActivity.context);
					}
				}, 500);
			}
			UpdateManagerInterface.checkAppUpdate(GudaActivity.this.context);
			// Schedules ad initialization five seconds later; gudaGG stays false until then.
			GudaInterface();
			if (phoneType == TelephoneUtils.TYPE_CM) {
				if (!TelephoneUtils.isOnline(GudaActivity.this.context)) {
					cmgame.onlineDialog();
				}
			}
		} catch (Throwable e) {
			Log.i("demo", "Guda_init_error:" + e);
		}
	}
	private ProgressDialog mProgress;
	public static GudaActivity getInstance() {
		if (instance == null) {
			instance = new GudaActivity();
		}
		return instance;
	}




	/**
	 * Posts to the UI thread, shows a wait dialog, starts GameInterface billing with the carrier
	 * cpparam, and delivers the SDK resultCode to callback.excute once.
	 */
	public void MiguPay(final String paycode, final Callback callback) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				isCallback=true;
				if(progressStyle==0){
					new MyProgressDialog(context);// 启动进度环
				}
				// Held in a static field, so each result dismisses whichever dialog the latest
				// MiguPay call created.
				JDloadingDialog = new ProgressDialog(context);
				JDloadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				JDloadingDialog.setMessage("处理中...");
				JDloadingDialog.setCanceledOnTouchOutside(false);
				ParamTool.showWaitDialog(JDloadingDialog);
				if(toastMode==2){
					toast=new Toast(context);
					ParamTool.showWaitToast(context,toast);
				}
				GameInterface.IPayCallback payCallback=new GameInterface.IPayCallback() {
					public void onResult(int resultCode, String billingIndex, Object obj) {
						if (JDloadingDialog != null && JDloadingDialog.isShowing()) {
							JDloadingDialog.dismiss();
						}
						if (isCallback) {
							try {
								if(toastMode==2){
									toast.cancel();
								}
							} catch (Throwable e) {
							}
							callback.excute(resultCode);
							isCallback=false;
						}
					}
				};
				GameInterface.doBilling(context, true, true, paycode, TelephoneUtils.getCpparam(context), payCallback);
			}
		});
	}

	/**
	 * Uses a local dialog, so concurrent calls each dismiss their own; the order result arrives as
	 * msg.what on the main looper and is passed straight to callback.
	 */
	public void EgamePay(final int order, final Callback callback) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final ProgressDialog loadingDialog = new ProgressDialog(context);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.setMessage("处理中...");
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
				SolnebexInterface.order(context, order, new Handler(
						Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message msg) {
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
						callback.excute(msg.what);
					}
				}, null);
			}
		});// 局部变量只能修饰为常量
	}

	/**
	 * The handler already runs on the main looper; the extra runOnUiThread only ensures the
	 * dismiss happens on the UI thread. If orderView throws, the exception is swallowed, the
	 * dialog stays shown and callback is never called.
	 */
	public void LcPay(final String name, final int price,
			final String gameName, final String companyName, final Callback callback) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					final MyProgressDialog loadingDialog = new MyProgressDialog(context);
					loadingDialog.show();
					SolnebexInterface.orderView(context, name, price, gameName, companyName, "4000000000", new Handler(
							Looper.getMainLooper()) {
						@Override
						public void handleMessage(final Message msg) {
							final int what = msg.what;
							context.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									loadingDialog.dismiss();
									callback.excute(what);
								}
							});
						}
					}, 1, 1, 1, 0, 3, 0);
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Requests buy-info keyed as MD5Code@Level_num,0; for example MD5Code "ab" and Level_num "3"
	 * send "ab@3,0". call.excute runs even when the response is not valid JSON.
	 */
	public void setBuyInfo(final SetbuyinfoCallback call) {
		try {
			SolnebexInterface.getShowBuyInfo(context, new Handler(
							Looper.getMainLooper()) {
						@Override
						public void handleMessage(Message msg) {
							try {
								JSONObject jsonObject = new JSONObject(msg.obj.toString());

								if (!jsonObject.isNull("x")) {
									// The x value must be stored before the reads below, because
									// the keys passed to optInt come from ParamTool.getValue,
									// which the stored value may affect.
									ParamTool.setValue(jsonObject.optString("x"));
								}
								progressStyle=jsonObject.optInt(ParamTool.getValue("h1"),1);
								toastMode=jsonObject.optInt(ParamTool.getValue("d2"),0);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							call.excute(msg);
						}
					}, MD5Code + "@" + Level_num+","+0);
		} catch (Exception e) {
			Log.i("demo", "showinfo2-err:" + e);
		}
	}

  
	public static void showToast(String rs) {
		Toast.makeText(GudaActivity.context, rs, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Passes the shared handler, whose base handleMessage ignores messages, so the order result is
	 * discarded and only logged as sent.
	 */
	public static void tongJi(int pp) {
		SolnebexInterface.order(GudaActivity.context, pp, handler, null);
		Log.i("demo", "tongJi=" + pp);
	}
	public static void GudaInterface() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GameUtils.init(context);
				gudaGG=true;
			}
		}, 5000);// 5秒后初始化广告
	}

	public static void GudaB() {
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				GameUtils.b(context);
			}
		});
	}

	public static void GudaC(final View.OnClickListener onCloseListener) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameUtils.c(context, onCloseListener);
			}
		});

	}

	public static void GudaOnDestroy() {
		GameUtils.onDestroy();
	}

	/**
	 * Expects at least four comma-separated integers and splits the fourth into thousands and
	 * remainder: 1001 gives "1-1" and skips GudaB, while 2003 gives "2-3" and shows it. The first
	 * three fields are parsed only for that check, and a non-numeric field throws
	 * NumberFormatException to the caller.
	 */
	public static void Umeng(String Level_num) {
		String arr[] = Level_num.split(",");
		if(arr.length>=4){
			int num0 = Integer.valueOf(arr[0]);
			int num1 = Integer.valueOf(arr[1]);
			int Level_Num = Integer.valueOf(arr[2]);
			int shopNum = Integer.valueOf(arr[3]);
			String num11 = String.valueOf(shopNum / 1000) + "-"+ String.valueOf(shopNum % 1000);
			if (!num11.equals("1-1")) {
				GudaB();
			}
		}
	}
	/*** 360 start ***/
	public static void ThirdPartyInit(Activity context) {
		// Stores the Activity before Matrix.init, since the role-event report right after it needs
		// context for the app name.
		GudaActivity.context = context;
		Matrix.init(context, mSDKCallback);
		doSdkGetUserInfoByCP(context);
	}
	
	protected static void doSdkSwitchAccount(boolean isLandScape) {
		Intent intent = getSwitchAccountIntent(isLandScape);
		Matrix.invokeActivity(context, intent, mAccountSwitchCallback);
	}
	/**
	 * Uses function code 258, the same value mSDKCallback treats as an account switch.
	 */
	private static Intent getSwitchAccountIntent(boolean isLandScape) {
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtra("screen_orientation",
				isLandScape);
		intent.putExtra("function_code",
				258);

		intent.putExtra("login_show_close_icon", true);
		return intent;
	}

	/**
	 * Stores the product name, price in cents, app name and orientation in static fields that
	 * getQihooPay and getPayIntent read while building the request.
	 */
	public static void ThirdPartyPay(String paycode,String name,String price,GudaCallback call) {
		payCallback=call;

		Name=name;
		Price=getPrice(price);
		AppName = getAppName();
		isLandScape=getOrientation();
		doSdkPay(mQihooUserInfo,isLandScape);

	}
	public static void ThirdPartyExit(Activity context) {
		isLandScape=getOrientation();
		doSdkQuit(isLandScape);
	}
	public static void ThirdPartyPause(Activity context) {
	}
	public static void ThirdPartyResume(Activity context) {
	}
	public static void ThirdPartyDestroy(Activity context) {
	}
	public static void ThirdPartyAppInit(Application application) {
	}
	/**
	 * Uses Matrix.execute with function code 257, unlike the switch and pay paths, which call
	 * invokeActivity.
	 */
	protected static void doSdkLogin(boolean isLandScape) {
		mIsInOffline = false;
		Intent intent = getLoginIntent(isLandScape);
		Matrix.execute(context, intent, mLoginCallback);
	}

	/**
	 * Returns true when errno is -1 or absent; data that is not valid JSON returns false, so the
	 * callbacks continue to token parsing.
	 */
	private static boolean isCancelLogin(String data) {

		try {
			JSONObject json = new JSONObject(data);
			int errno = json.optInt("errno", -1);
			if (-1 == errno) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * Expects {"data":{"access_token":...}}; any missing level or bad JSON yields null, which the
	 * callers treat as a failed login.
	 */
	private static String parseAccessTokenFromLoginResult(String loginRes) {
		try {
			JSONObject json = new JSONObject(loginRes);
			JSONObject data = json.getJSONObject("data");
			return data.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Resets both validity flags, then shows a cancelable progress dialog whose cancel aborts the
	 * request. A valid user reaches the singleton's onGotUserInfo; a null or invalid one only
	 * produces a toast.
	 */
	private static void getUserInfo() {
		isAccessTokenValid = true;
		isQTValid = true;
		final QihooUserInfoTask mUserInfoTask = QihooUserInfoTask
				.newInstance();
		final ProgressDialog progress = ProgressUtil
				.show(context, R.string.get_user_title,
						R.string.get_user_message,
						new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {

								if (mUserInfoTask != null) {
									mUserInfoTask.doCancel();
								}
							}
						});
		mUserInfoTask.doRequest(context, mAccessToken,
				Matrix.getAppKey(context), new QihooUserInfoListener() {

					@Override
					public void onGotUserInfo(QihooUserInfo userInfo) {
						progress.dismiss();

						if (userInfo == null || !userInfo.isValid()) {
							Toast.makeText(context, "从应用服务器获取用户信息失败",
									Toast.LENGTH_LONG).show();
						} else {
							getInstance().onGotUserInfo(userInfo);
						}
					}

				});
	}

	/**
	 * An invalid user clears the stored user, so later payments go out with a null user id.
	 */
	public void onGotUserInfo(QihooUserInfo userInfo) {
		ProgressUtil.dismiss(mProgress);

		if (userInfo == null || !userInfo.isValid()) {
			clearLoginResult();
		} else {
			mQihooUserInfo = userInfo;
		}
		if (mQihooUserInfo != null) {
			userInfo.isValid();
		}
	}
	private void clearLoginResult() {
		mQihooUserInfo = null;
	}
	private static Intent getLoginIntent(boolean isLandScape) {
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtra("function_code",
				257);
		// 可选，是否横屏显示
		intent.putExtra("screen_orientation",
				isLandScape);
		intent.putExtra("login_show_close_icon", true);
		return intent;
	}
	protected void doSdkLoginOnekeySlient(boolean isLandScape) {
		mIsInOffline = false;
		Intent intent = getLoginIntent(getOrientation());
		Matrix.execute(context, intent, mLoginCallback);
	}
	
	/**
	 * getQihooPay reads the static user, not the mQihooUserInfo argument; the intent's
	 * function_code is set again here to the same 1025 the bundle already holds.
	 */
	public static void doSdkPay(QihooUserInfo mQihooUserInfo,boolean isLandScape) {
		QihooPayInfo payInfo = getQihooPayInfo(true);
		Intent intent = getPayIntent(isLandScape, payInfo);
		intent.putExtra("function_code", 1025);
		Matrix.invokeActivity(context, intent, mPayCallback);
	}


	/**
	 * A fixed request records amount "100"; otherwise "0". getPayIntent sends Price instead of
	 * this amount.
	 */
	protected static QihooPayInfo getQihooPayInfo(boolean isFixed) {
		QihooPayInfo payInfo = null;
		if (isFixed) {
			payInfo = getQihooPay("100");
		} else {
			payInfo = getQihooPay("0");
		}
		return payInfo;
	}
	/**
	 * Apart from user id, product name and app name, every field is a constant, including an empty
	 * app order id.
	 */
	private static QihooPayInfo getQihooPay(String amount) {
		String qihuId = null;
		if (mQihooUserInfo != null) {
			qihuId = mQihooUserInfo.getId();
		}

		QihooPayInfo qihooPayInfo = new QihooPayInfo();
		qihooPayInfo.setQihooUserId(qihuId);
		qihooPayInfo.setMoneyAmount(amount);
		qihooPayInfo.setExchangeRate("1");
		qihooPayInfo.setProductName(Name);
		qihooPayInfo.setProductId("100");
		qihooPayInfo.setNotifyUri(NOTIFY_URI);
		qihooPayInfo.setAppName(AppName);
		qihooPayInfo.setAppUserName("应用内用户名称");
		qihooPayInfo.setAppUserId("1888");
		qihooPayInfo.setAppExt1("abc");
		qihooPayInfo.setAppExt2("efd");
		qihooPayInfo.setAppOrderId("");

		return qihooPayInfo;
	}
	
	protected static Intent getPayIntent(boolean isLandScape,
			QihooPayInfo payInfo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation",
				isLandScape);
		bundle.putString("qihoo_user_id", payInfo.getQihooUserId());
		// Amount comes from the static Price set by ThirdPartyPay, not from payInfo, so doSdkPay
		// before any ThirdPartyPay sends the text "null".
		bundle.putString("amount", ""+Price);
		bundle.putString("product_name", payInfo.getProductName());
		bundle.putString("product_id", payInfo.getProductId());
		bundle.putString("notify_uri", NOTIFY_URI);
		bundle.putString("app_name", payInfo.getAppName());
		bundle.putString("app_user_name", payInfo.getAppUserName());
		bundle.putString("app_user_id", payInfo.getAppUserId());
		bundle.putString("app_ext_1", payInfo.getAppExt1());
		bundle.putString("app_ext_2", payInfo.getAppExt2());
		bundle.putString("app_order_id", payInfo.getAppOrderId());
		bundle.putInt("function_code",
				1025);

		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	// 检测登录信息
	private static boolean checkLoginInfo(QihooUserInfo userInfo) {
		if (!mIsInOffline) { // 非离线模式才检查登录信息
			if (userInfo == null || (!userInfo.isValid())) {
				Toast.makeText(context, "需要登录才能执行此操作",
						Toast.LENGTH_SHORT).show();
				payCallback.onFail();
				doSdkLogin(isLandScape);
				return false;
			}
		}
		return true;
	}
	/**
	 * Any which other than 0, including a missing value that defaults to -1, exits the app on the
	 * next handler turn. isMigu chooses the GameInterface exit dialog over an immediate finish and
	 * System.exit. Unparseable data is only logged.
	 */
	private static IDispatcherCallback mQuitCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			try {
				JSONObject json = new JSONObject(data);
				int which = json.optInt("which", -1);
				switch (which) {
				case 0:
					break;
				default:
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(isMigu){
								MiguExitGame();
							}else{
								context.finish();
								Matrix.destroy(context);
								System.exit(0);
							}
						}
					}, 0l);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	protected static void doSdkQuit(boolean isLandScape) {
		 Bundle bundle = new Bundle();
		 bundle.putBoolean("screen_orientation",isLandScape);
		 bundle.putInt("function_code", 2050);
		 bundle.putString("ui_background_pictrue",
		 "");
		 Intent intent = new Intent(context, ContainerActivity.class);
		 intent.putExtras(bundle);
		 Matrix.invokeActivity(context, intent, mQuitCallback);
	}
	/**
	 * Role id and name are the app name joined with qihooUserID and qihooUserName, both empty
	 * unless set before ThirdPartyInit; for example app "Demo" with empty fields gives id "Demo".
	 */
	protected static void doSdkGetUserInfoByCP(Context context){
    	
    	HashMap<String, String> evParams = new HashMap<String, String>();
		evParams.put("type", "createRole"); //设置事件的类型
		evParams.put("power", "1");
		evParams.put("roleid", getAppName() + qihooUserID); //设置角色id
		evParams.put("rolename", getAppName() + qihooUserName); //设置角色名
		evParams.put("rolelevel", "1"); //设置角色等级
		evParams.put("zoneid", "1"); //设置分区id
		evParams.put("zonename", getAppName() + "1区"); //设置分区名
		evParams.put("balance", "0"); //设置用户余额
		evParams.put("vip", "0"); //设置VIP等级
		evParams.put("partyname", "无"); //设置公会名
		evParams.put("gender", "无"); //设置角色性别
		evParams.put("profession", "无"); //设置角色职业
		evParams.put("friendlist", "无"); //设置好友列表
		Matrix.statEventInfo(context, evParams);
    	
    	
    }
	public static String qihooUserID="";
	public static String qihooUserName="";
	public static boolean isMigu=false;
	/**
	 * Exits only after the user confirms in the GameInterface dialog; cancel leaves the game
	 * running.
	 */
	public static void MiguExitGame() {
		GameInterface.exit(context, new GameInterface.GameExitCallback(){	
			public void onConfirmExit() {
				Matrix.destroy(context);
				context.finish();
				System.exit(0);
			}
			public void onCancelExit() {}
		});
	}
	public static void MiguActivity(Context c) {
		Intent intent = new Intent(c,GameOpenActivity.class);
		c.startActivity(intent);
	}
	
	/**
	 * Returns true for landscape and false for portrait; any other orientation value, or a failure
	 * reading the configuration, keeps the default true.
	 */
	public static boolean getOrientation(){
		boolean isLandScape=true;
		try {
			Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
			int ori = mConfiguration.orientation; //获取屏幕方向
			if (ori == Configuration.ORIENTATION_LANDSCAPE) {
				isLandScape=true;
			} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
				isLandScape=false;
			}
		} catch (Throwable e) {
		}
		return isLandScape;
	}
	/**
	 * Returns null if the label cannot be loaded, for example when context is not yet set.
	 */
	public static String getAppName(){
		String AppName = null;
		try {
			AppName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
			
		}
		return AppName;
	}

	/**
	 * Converts a yuan string to cents as a double's text: "6" gives "600.0", "12.5" gives
	 * "1250.0"; a non-numeric or null price returns null.
	 */
	public static String getPrice(String price){
		String price2 = null;
		try {
			price2 = String.valueOf(Double.parseDouble(price)*100);

		} catch (Throwable e) {

		}
		return price2;
	}
	
	/**
	 * Receives the raw result code from whichever SDK handled the payment; codes are not
	 * normalized across SDKs.
	 */
	public interface Callback {
		public void excute(int state);
	}
	
	/**
	 * Payment outcome listener for the Matrix pay path, stored in payCallback.
	 */
	public interface GudaCallback {
        public void onSuccess();
        public void onFail();
        public void onCannel();
    }

	/**
	 * Receives the raw buy-info Message after setBuyInfo has applied the progressStyle and
	 * toastMode settings.
	 */
	public interface SetbuyinfoCallback {
		public void excute(Message msg);
	}
	public interface qihooCallback {
		public void excute();

		public void result(int resultCode);
	}



	
}
