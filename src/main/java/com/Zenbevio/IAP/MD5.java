package com.Zenbevio.IAP;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class MD5 {
	/**
	 * 返回应用签名证书的 MD5(小写十六进制), 无签名时返回 ""
	 */
	public static String getSign(Context context) {
		try {
			Signature[] signs = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
			if (signs == null || signs.length == 0) {
				return "";
			}
			StringBuilder hex = new StringBuilder();
			// Only the first signature is hashed. Each byte becomes two lowercase hex digits, so a
			// result is always 32 characters.
			for (byte b : MessageDigest.getInstance("MD5").digest(signs[0].toByteArray())) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
