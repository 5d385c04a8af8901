/*
 * Hosts a UnityPlayer as the activity's whole content view and forwards lifecycle, configuration,
 * focus and input events to it. On creation it also starts the purchase, analytics and bridge
 * helpers. The many small public methods answer the game's queries: most turn static flags read
 * from UUCBridge into 0 or 1, while others return fixed numbers or strings. Purchases go out
 * through GamePurchase.order, and billing results are relayed to the Unity object "UICommunicator"
 * with UnitySendMessage. The static mActivity, set in onCreate, is the context that the static and
 * background helpers use.
 */
package com.solnebex.MoerAdventure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.Melvalia.UMeng_SDK;
import com.Zenbevio.IAP.GamePurchase;
import com.Zenbevio.IAP.IPurchase;
import com.Zenbevio.IAP.TelephoneUtils;
import com.Zenbevio.IAP.UUCBridge;
import com.mireto.WebViewDialog;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IPurchase {
	/**
	 * Created in onCreate and never replaced; every lifecycle and input override below
	 * dereferences it.
	 */
	protected UnityPlayer mUnityPlayer; 
	/**
	 * Static so that anmtClick and the code posted by GameActStart can reach the activity without
	 * an instance; it holds the most recently created activity.
	 */
	public static Activity mActivity;
	public static String payCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Android requires window features to be requested before content is set, so this runs
		// before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.RGBX_8888);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mActivity = UnityPlayerActivity.this;
	
		mUnityPlayer = new UnityPlayer(this);
		
		
		// When the player settings hold no "hide_status_bar" entry, the default of true applies
		// and the window goes fullscreen.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
	
		
		// The activity is passed as the context and also as the IPurchase listener, so
		// OnInitFinish and onBillingFinish below are reached through it.
		GamePurchase.Instance().RegisterContext(this);
		GamePurchase.Instance().Init(this);

		UMeng_SDK.init(this);
		UUCBridge.getInstance().init(this);
		ShowNatice.init(mActivity);
	}
	
	
	@Override protected void onDestroy ()
	{
		// Purchase cleanup runs while the player still exists; the player then quits before the
		// framework teardown in super.onDestroy.
		GamePurchase.Instance().onDestroy();
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override protected void onPause()
	{
		super.onPause();

		UMeng_SDK.OnPause(this);
		mUnityPlayer.pause();
		
		GamePurchase.Instance().onPause();
	}

	@Override protected void onResume()
	{
		super.onResume();

		UMeng_SDK.OnResume(this);
		mUnityPlayer.resume();
		
		GamePurchase.Instance().onResume();
	}
	
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to Unity; all others take normal dispatch, which
		// reaches onKeyDown and onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * The player's return value decides whether the event counts as consumed.
	 */
	@Override public boolean onKeyUp(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onTouchEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }
	@Override public boolean onGenericMotionEvent(MotionEvent event) { return mUnityPlayer.injectEvent(event); }

	@Override public void OnInitFinish(int initCode)
	{
		Log.i("EDLOG-MEZY", "GameInitFinish");
	}

	public int ShowTip()
	{
		// Any nonzero cmVersion gives 1, so a value such as 2 still reads as 1.
		return UUCBridge.cmVersion == 0 ? 0 : 1;
	}
	
	public int Buy()
	{
		return UUCBridge.gameMode;
	}

	public int DropA()
	{
		// DropA, DropB and DropC share one pattern: 0 only when their payDelay field is exactly 0,
		// otherwise 1.
		return UUCBridge.payDelay1 == 0? 0:1;
	}
	
	public int DropB()
	{
		return UUCBridge.payDelay2 == 0? 0:1;
	}
	
	public int DropC()
	{
		return UUCBridge.payDelay3 == 0? 0:1;
	}
	
	public int BigOrSmallGift()
	{
		Log.i("EDLOG-MEZY", "BigOrSmallGift");
		// Gives 0 only when all three hold: payDelay2 is 2, the carrier type is TYPE_CM and
		// payMode is 1. With payDelay2 set to 1 and the other two unchanged, the result is 1.
		if(UUCBridge.payDelay2 == 2 && UUCBridge.phoneType == TelephoneUtils.TYPE_CM && UUCBridge.payMode == 1)
			return 0;
		return 1;
	}
	
	public float GiftDelayTime()
	{
		Log.i("EDLOG-MEZY", "GiftDelayTime");
		return 1.5f;
	}
	
	public int LimitTimeGift()
	{
		// 1 only for TYPE_CM with payMode 1; any other carrier or mode gives 0.
		return (UUCBridge.phoneType != TelephoneUtils.TYPE_CM  || UUCBridge.payMode !=1)?0:1;
	}
	
	public int RawPlayerGift()
	{
		return 1;
	}
	
	public int AboutInfoShow()
	{
		return 1;
	}

	public String GameName()
	{
		// Reads the application label from the package manager rather than a fixed string.
		return mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()).toString();
	}

	public String DevelopersTip()
	{
		return "";
	}
	
	public String PhoneNumTip()
	{
		return "";
	}
	
	public String Version()
	{
		// Falls back to "1.0.0" when the package lookup throws NameNotFoundException.
		String versionName = "1.0.0";
		try {
			versionName = mActivity.getPackageManager().getPackageInfo( mActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public String StateMent()
    {
        return "";
    }
	
	
	public int GameAct()
	{
		String actShow = TelephoneUtils.showHuoDong(mActivity);
		// Only the exact string "1" turns the activity entry on; any other value gives 0.
		if(actShow.equals("1"))
			return 1;
		else
			return 0;
	}
	
	public int GameActStart()
	{
		Log.e("ysj", "GameActStart");
		// The dialogs are built on the UI thread. This method returns 1 at once, before the dialog
		// appears or the connectivity check finishes.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if(TelephoneUtils.isOnline(mActivity)){
						// The page URL carries the channel ID, the IMSI and a fixed ProID of 21 as
						// query parameters.
						WebViewDialog dialog = new WebViewDialog(
								mActivity,
								"http://app.activity.example:9448/allAct/index.php?ChannelID="
										+ TelephoneUtils.getChannelID(mActivity,
												"channelId") + "&imsi="
										+ TelephoneUtils.getIMSI(mActivity)+"&ProID="+21);
						dialog.show();
					}
					else {

						// When offline, an alert is shown instead; both of its buttons only
						// dismiss it.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								mActivity);
						builder.setTitle("你的手机处于断网状态，请连网");
						builder.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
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
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return 1;
	}
	
	public int TouShu()
	{
		return UUCBridge.keyFlag == 0? 0:1;
	}
	
	public String TouShuPhoneNumber()
	{
		return "4000000000";
	}
	
	public int TouShuPhoneUI()
	{
		try{
		// Any Throwable from starting the call, such as a missing handler, is swallowed, and the
		// method returns 0 either way.
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + TouShuPhoneNumber())); 
		startActivity(intent); 
		}catch(Throwable th)
		{
		}
		return 0;
	}
	
	public String TouShuQQNumber()
	{
		return "12345678";
	}
	
	public String TouShuQQEmail()
	{
		return "12345678@mail.example";
	}
	
	public int TouShuQQUI()
	{
		try{
			// Opens a QQ chat with the complaint number through the mqqwpa scheme; failures are
			// swallowed just as in TouShuPhoneUI.
			Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+TouShuQQNumber())); 
			startActivity(intent); 
		}catch(Throwable th)
		{
		}	
		return 0;
	}
	
	public static void showAnmt(String reserve)
	{
		com.Melvalia.ScollText.showAnmt(reserve);
	}
	
	
	public static void anmtClick(String reserve) {
		try{
			String url = null;
			// Setting len to i ends the loop on the next check. If titles 1 and 3 both match, i
			// becomes 1 and len becomes 1; i then rises to 2, the test 2 < 1 fails, and URL[1] is
			// used.
			for (int i = 0, len = ShowNatice.leng; i < len; i++) {
				if (reserve.equals(ShowNatice.TITLE[i])) {
					url = ShowNatice.URL[i];
					// stop after the first matching title
					len = i;
				}
			}
			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			Uri u = Uri.parse(url);
			i.setData(u);
			mActivity.startActivity(i);
			Log.i("ysj", "点击滚动文字，传了回来：" + reserve);
		}catch(Throwable th)
		{	
		}
	}
	
	public int QuitGameCtr()
	{
		return 1;
	}
	
	public void QuitGame()
	{
		// Exit handling is left entirely to UUCBridge.
		UUCBridge.Exit();
	}
	
	public int MoreGame()
	{		
		return 0;
	}

	public int MoreGameStart()
	{
		Log.i("EDLOG-MEZY", "您点击了更多游戏按钮");
		return 1;
	}
	
	public int SPVersion()
	{
		// Stays 0 when the SIM is not usable or the carrier matches none of the branches. TYPE_CM
		// gives 2 with payMode 0 and 1 with payMode 1; TYPE_CU gives 3 and TYPE_CT gives 4,
		// whatever payMode is.
		int spVersion = 0;
		if(TelephoneUtils.getSimUsable(mActivity))
		{
			if(UUCBridge.phoneType == TelephoneUtils.TYPE_CM && UUCBridge.payMode == 0)
			{
				spVersion =  2;
			}
			else if(UUCBridge.phoneType == TelephoneUtils.TYPE_CM && UUCBridge.payMode == 1)
			{
				spVersion = 1;
			}
			else if(UUCBridge.phoneType == TelephoneUtils.TYPE_CU)
			{
				spVersion = 3;	
			}
			else if(UUCBridge.phoneType == TelephoneUtils.TYPE_CT)
			{
				spVersion = 4;	
			}
		}
		return spVersion;
	}
	
	public int EGameSpe()
	{
		return 0;
	}

    public int V_Image()
    {
        return 0;
    }
    
    public int OpenMusic()
    {
        return 1;
    }
    
    public int ChannelVersion()
    {
    	return 0;
    }
    
    public int AboutInfoSimple()
    {
    	return 1;
    }
    
    public void FirstGameStart()
    {
		try{
			// Sends an empty payload; any Throwable from the send is ignored.
			UnityPlayer.UnitySendMessage("UICommunicator","SetBuyInfo_Start","");
		}catch(Throwable th)
		{	
		}
    	
    }
    
    public static void GameActGift(int ID, int count)
    {
    	// The payload is the ID and count joined by a colon, so ID 5 with count 2 sends "5:2".
    	UnityPlayer.UnitySendMessage("UICommunicator","ActivityGift",ID+":"+count);
    }
    ///////////////////////////////////////////////
    //////////////////Unity And Android API 接口
    //////////////////////////////////////////////
    
	public void Order(int orderType)
	{      
		Log.e("liny", "Order orderType="+orderType);

		// Logs the requested type, then hands the order to the shared GamePurchase instance.
		GamePurchase.Instance().order(orderType);
	}

	@Override
	public void onBillingFinish(int code, String ordername, String ordernum)
	{
		Log.e("liny", "onBillingFinish code="+code+" payCode="+ordername+" tradeId="+ordernum);
		// Only the order name and number reach Unity, joined by "@" (for example "p1@123"); the
		// result code is logged but not forwarded.
		UnityPlayer.UnitySendMessage("UICommunicator","OnBillingFinish",ordername+"@"+ordernum);
	}
	
    public String VersionCode()
	{
    	PackageInfo pinfo = null;
		try {
			// GET_CONFIGURATIONS is requested, but only versionCode is read, and it is returned as
			// a decimal string.
			pinfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return String.valueOf(pinfo.versionCode);
	}
    
	public String GetLocalPhoneNum()
	{
    	String LocalPhone = "";
		try{
			// The result starts as "" and keeps it if the lookup throws; otherwise it is whatever
			// getLine1Number returns, which Android allows to be null.
			TelephonyManager phoneMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE); 
			LocalPhone = phoneMgr.getLine1Number(); 
			}catch(Throwable th)
		{	
		}
		Log.e("liny", "GetLocalPhoneNum LocalPhone="+LocalPhone);
		return LocalPhone;
	}

}
