/*
 * Builds two strings used during registration: a summary joining device id, subscriber id, package
 * name and the configured app id, and the app's version name capped at 30 characters. Both methods
 * read separators, permission and log text by index from a constant table that is restored once at
 * class load.
 */
package cn.jpush.android.register;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import cn.jpush.android.device.DeviceUtils;
import cn.jpush.android.device.Logger;

public final class DeviceInfo {
	/**
	 * Filled once in the static block, and read only by fixed index, so reordering entries changes
	 * which constant each method uses.
	 */
	private static final String[] strings;
	static {
		String[] decoded = new String[6];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		decoded[4] = decode("");
		decoded[5] = decode("");
		strings = decoded;
	}

	/**
	 * 常量字符串按字符位置循环异或还原。
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		// The mask cycles with position: index 7 gives 7 % 5 = 2, so that char is XORed with 53.
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 30;
				break;
			case 1:
				mask = 4;
				break;
			case 2:
				mask = 53;
				break;
			case 3:
				mask = 23;
				break;
			default:
				mask = 106;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * 根据相应的手机设备信息构建成字符串
	 * 
	 * @param context
	 *            the application context.
	 * @return the device id, subscriber id, package name and app id joined by a separator.
	 */
	public static String getDeviceSummary(Context context) {
		TelephonyManager _manager = (TelephonyManager) context.getSystemService(strings[5]);
		String deviceId = DeviceUtils.getOrCreateDeviceId(context);
		String subId = null;
		// The subscriber id is read only when the permission check passes; any exception leaves it
		// null.
		if (DeviceUtils.hasPermission(context, strings[4])) {
			try {
				subId = _manager.getSubscriberId();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null parts become a single space so the summary always keeps four fields.
		if (deviceId == null) {
			deviceId = " ";
		}
		if (subId == null) {
			subId = " ";
		}
		return deviceId + strings[3] + subId + strings[3] + context.getPackageName() + strings[3] + cn.jpush.android.Config.appId;
	}

	/**
	 * 从相应的包管理器获取应用的版本号。
	 * 
	 * @param context
	 *            the application context.
	 * @return the version of the application.
	 */
	public static String getAppVersion(Context context) {
		String version = "";
		try {
			PackageInfo packInfo = null;
			PackageManager pckMan = context.getPackageManager();
			packInfo = pckMan.getPackageInfo(context.getPackageName(), 0);
			version = packInfo.versionName;
			// Example: a 40-character version name is logged and cut to its first 30 characters.
			if (version.length() > 30) {
				Logger.logError(strings[2], strings[0]);
				version = version.substring(0, 30);
			}
		} catch (Exception e) {
			version = strings[1];
		}
		return version;
	}
}
