package com.Zenbevio.IAP;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Static helpers for reading SIM, device, network and manifest values. Lookup failures are
 * swallowed and turned into defaults.
 */
public class TelephoneUtils {
	public static final int TYPE_NONE = 0;
	public static final int TYPE_CM   = 1;
	public static final int TYPE_CU   = 2;
	public static final int TYPE_CT   = 3;
	/**
	 * 返回卡是否存在
	 */
	public static boolean isSimExist(Context context){
		// Throws if context is null or the telephony service is unavailable; nothing here catches
		// it.
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.hasIccCard();
	}
	
	/**
	 * 返回运营商
	 */
	public static int getProvidersType(Context context){
		// Defaults to TYPE_CM, so a missing IMSI, a non-matching prefix or an unknown code all
		// report TYPE_CM, never TYPE_NONE.
		int providerType = TYPE_CM;
		try{
			String mIMSI = getIMSI(context);
			if (!TextUtils.isEmpty(mIMSI) && mIMSI.startsWith("460")) {
				// The first five digits are compared whole. For example, an IMSI beginning "46001"
				// parses to 46001 and maps to TYPE_CU.
				String mnc = mIMSI.substring(0, 5);
				if (!TextUtils.isEmpty(mnc)) {
					int intMnc = Integer.parseInt(mnc);
					switch (intMnc) {
						case 46000:
						case 46002:
						case 46007:
						case 46008:
							providerType = TYPE_CM;
							break;
						case 46001:
						case 46006:
						case 46020:
							providerType = TYPE_CU;
							break;
						case 46003:
						case 46005:
						case 46011:
						case 46099:
							providerType = TYPE_CT;
							break;
						default:
							break;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return providerType;	    
	}
	
	/**
	 * Copies the IMEI with every non-digit replaced by '0'. The fixed string is returned only if
	 * reading the IMEI throws. An empty IMEI yields an empty string.
	 */
	private static String randomImsi(Context aty){
		String randomImsi = "2561158629";
		try{
			String imei = getIMEI(aty);
			StringBuffer ret = new StringBuffer();
			for (int i = 0; i < imei.length(); i++) {
				char c = imei.charAt(i);
				if (!Character.isDigit(c)) {
					ret.append("0");
				} else {
					ret.append(c);
				}
			}
			return ret.toString();
		}catch(Exception e){}
		return randomImsi;
	}
	
	/**
	 * 返回IMSI
	 */
	public static String getIMSI(Context aty) { 
		String imsi = "";
		try {
			TelephonyManager telphonyManager = (TelephonyManager) aty.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telphonyManager.getSubscriberId();
		} catch (Exception e) {
		}
		try {
			// Only IMSIs that are empty or lack the "460" prefix are rebuilt. A matching real IMSI
			// is returned unchanged.
			if ((TextUtils.isEmpty(imsi)) || (!imsi.startsWith("460"))) {
				imsi = getNetworkOperator(aty);
				if ((TextUtils.isEmpty(imsi)) || (!imsi.startsWith("460"))) {
					// With no usable IMSI or network operator, the prefix becomes "46000", so
					// getProvidersType reports TYPE_CM.
					imsi = "46000";
				}
				imsi = imsi + randomImsi(aty);
				// Pads and then truncates, so the rebuilt value is always exactly 15 characters.
				// For example, "46000" plus an empty IMEI becomes "46000" followed by ten zeros.
				if (imsi.length() < 15) {
					imsi = imsi + "000000000000000";
				}
				if (imsi.length() > 15) {
					imsi = imsi.substring(0, 15);
				}
			}
		} catch (Exception e) {
			// Any failure while rebuilding yields an empty string, never null.
			imsi = "";
		}
		if (imsi == null) {
			imsi = "";
		}
		return imsi;
	}
	
	/**
	 * 返回IMEI
	 */
	public static String getIMEI(Context aty) { 
		String imei = "";
		try {
			TelephonyManager telphonyManager = (TelephonyManager) aty.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telphonyManager.getDeviceId();
		} catch (Exception e) {
		}
		if (imei == null) {
			imei = "";
		}
		return imei;
	}
	
	public static String getAndroidId(Context aty) {
		String androidId = "";
		try {
			// May return null despite the "" default, because only exceptions keep the default.
			androidId = Settings.Secure.getString(aty.getContentResolver(), "android_id");
		} catch (Exception e) {
		}
		return androidId;
	}
	
	/**
	 * 返回NetworkOperator(运营商)
	 */
	public static String getNetworkOperator(Context aty) {
		String networkOperator = "";
		try {
			TelephonyManager telphonyManager = (TelephonyManager) aty.getSystemService(Context.TELEPHONY_SERVICE);
			networkOperator = telphonyManager.getNetworkOperator();
		} catch (Exception e) {
		}
		if (networkOperator == null) {
			networkOperator = "";
		}
		return networkOperator;
	}
	
	/**
	 * 返回ChannelID
	 */
	public static int getChannelID(Activity aty,String name) {
		int channelId = 0;
		try {
		PackageManager pm = aty.getPackageManager();
		ApplicationInfo ai = pm.getApplicationInfo(aty.getPackageName(), PackageManager.GET_META_DATA);
			// Returns 0 if the key is absent. It throws NullPointerException if the manifest has
			// no meta-data, and that exception is not caught.
			channelId = ai.metaData.getInt(name);  
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		return channelId;
	}
	
	/**
	 * 返回MetaData
	 */
	public static String getMetaData(Activity aty,String name) {
		String metaData = "";
		try {
		PackageManager pm = aty.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(aty.getPackageName(), PackageManager.GET_META_DATA);
			// Masking with 0xFFFFFFFFL prints the int as unsigned. For example, -1 becomes
			// "4294967295".
			metaData = String.valueOf(ai.metaData.getInt(name)&0xFFFFFFFFL);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		if (metaData == null) {
			metaData = "";
		}
		return metaData;
	}
	
	/**
	 * 判断有无网络
	 */
	public static boolean isOnline(Context aty) {
		ConnectivityManager connMgr = (ConnectivityManager) 
			aty.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// False when there is no active network, or when the active network is not yet connected.
		return (networkInfo != null &&networkInfo.isConnected());
	}

	/**
	 * 返回卡是否可用
	 */
	public static boolean getSimUsable(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * 返回versionCode
	 */
	public static String getVersionCode(Context context) {
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 返回活动页开关("1" 显示)
	 */
	public static String showHuoDong(Activity aty) {
		return getMetaData(aty, "showHuoDong");
	}

	/**
	 * 返回计费透传参数: 16 位, 毫秒时间加 3 位随机数
	 */
	public static String getCpparam(Context context) {
		return System.currentTimeMillis() + String.format("%03d", new java.util.Random().nextInt(1000));
	}
}
