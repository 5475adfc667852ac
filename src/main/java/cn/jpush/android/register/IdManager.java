/*
 * Reconciles the registration id held by the service with the one stored locally. On a qualifying
 * mismatch it persists the service id, rebuilds the saved identity from a private file and signals
 * the change. syncId is the entry point, and restoreId runs only from it, after saveId, holding
 * the class lock while it reads the file. Each path of syncId ends by setting the service id on
 * SdkInfo.
 */
package cn.jpush.android.register;

import android.content.Context;

import cn.jpush.android.SdkInfo;
import cn.jpush.android.device.DeviceUtils;
import cn.jpush.android.device.IdStore;
import cn.jpush.android.device.Logger;
import cn.jpush.android.device.StringUtil;
import cn.jpush.android.service.ServiceInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * JPUSH ID管理器
 */
public final class IdManager {

	private static final String[] strings;
	
	static {
		String[] decoded = new String[4];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		strings = decoded;
	}

	/**
	 * 常量字符串按字符位置循环异或还原。
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 40;
				break;
			case 1:
				mask = 66;
				break;
			case 2:
				mask = 37;
				break;
			case 3:
				mask = 7;
				break;
			default:
				mask = 20;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	
	/**
	 * 同步Registration ID
	 * 
	 * @param context
	 *            the application context.
	 */
	public static void syncId(Context context) {
		Logger.debug();

	    String serviceRid = ServiceInfo.getId();
	    String localRid = IdStore.loadId(context);
	    
	    // Falls back to the id SdkInfo saved when IdStore has none.
	    if (StringUtil.isEmpty(localRid))
	      localRid = SdkInfo.getSavedId();
	    StringBuilder logMessage = new StringBuilder(strings[2]).append(serviceRid);

	    logMessage.append(strings[1]).append(localRid);
	    Logger.verbose();

	    if (StringUtil.isEmpty(localRid)) {
	      Logger.debug();
	    }
	    else {
	      // Only a local id carrying the strings[0] prefix, set against a different service id
	      // without that prefix, reaches the save-and-restore path; every other case just adopts
	      // the service id.
	      if ((serviceRid.equals(localRid)) || (serviceRid.startsWith(strings[0])) || (!localRid.startsWith(strings[0])))
	        {

	          SdkInfo.setId(serviceRid);
	          return;
	        }

	      IdStore.saveId(context, serviceRid);
	      Logger.debug();
	      // Runs after saveId and before onIdChanged, so the change notice follows the restored
	      // identity.
	      restoreId(context);

	      SdkInfo.onIdChanged(context);
	    }

	    SdkInfo.setId(serviceRid);
	  }


	
	/**
	 * Returns true only when the file held a nonzero 8-byte id, a token was found and saveIdentity
	 * was called; a missing file, a zero id or an empty token give false.
	 */
	private static boolean restoreId(Context context) {
	    boolean flag = false;
		synchronized (IdManager.class)
	    {
	      Logger.debug();
	      long storedId = 0L;
	      String content = "";
	      String defaultToken = "";
	      try
	      {
	        byte[] header = new byte[8];
	        FileInputStream input = context.openFileInput(strings[3]);
	        // File layout: 8 header bytes hold the id, and each remaining byte is widened to one
	        // char of the content string.
	        input.read(header, 0, 8);
	        // 前 8 个字节按大端序组成 ID
	        for (int i = 0; i < 8; i++)
	        {
	          // Example: header bytes 00 00 00 00 00 00 01 02 give (1 << 8) + 2 = 258.
	          storedId = (header[i] & 0xFF) + (storedId << 8);
	        }
	        StringBuilder builder = new StringBuilder();
	        for (int ch = input.read(); ch != -1; ch = input.read())
	        {
	          builder.append((char) ch);
	        }
	        input.close();
	        content = builder.toString();
	      }
	      catch (FileNotFoundException e)
	      {
	        Logger.debug();
	        content = "";
	        storedId = 0L;
	      }
	      catch (IOException e)
	      {
	        // On a read error, whatever id was parsed so far is kept, while content stays empty.
	        Logger.fatal();
	      }

	      if (storedId != 0L) {

	        String token = StringUtil.isEmpty("") ? SdkInfo.getSavedToken() : defaultToken;
	        // Without a token no identity is saved and the method returns false.
	        if (StringUtil.isEmpty(token)) {
	          Logger.debug();
	            return flag;
	        }
	        SdkInfo.saveIdentity(storedId, content, token, DeviceUtils.getDeviceUniqueId(context), cn.jpush.android.Config.appId);
	        flag = true;
	      }
		}
	    return flag;
	  }

}
