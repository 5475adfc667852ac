/*
 * Discovers a push server, connects to it and registers the device, using static methods that
 * share SdkInfo state and a private host list. queryServer returns the cached server unless the
 * network is Wi-Fi or the cache has expired; otherwise requestServer sends a 128-byte UDP query to
 * each listed host in turn. connectServer then tries that server's main address, its backups, a
 * resolved fixed domain and the default host, in that order, until PushProtocol.InitPush returns
 * 0. registerDevice and reportLog send registration and login requests over that connection and
 * parse the 128-byte replies with MessageParser. Connection-state changes and session data are
 * passed to other components as broadcasts.
 */
package cn.jpush.android.register;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;

import cn.jpush.protocol.core.response.MessageParser;
import cn.jpush.protocol.core.response.PushResponse;
import cn.jpush.protocol.core.response.LoginResponse;
import cn.jpush.protocol.core.response.SessionResponse;
import cn.jpush.protocol.core.writer.PacketWriter;
import cn.jpush.android.Config;
import cn.jpush.android.SdkInfo;
import cn.jpush.android.device.DeviceUtils;
import cn.jpush.android.device.Logger;
import cn.jpush.android.device.StatisticsReporter;
import cn.jpush.android.device.StringUtil;
import cn.jpush.android.service.ConnectionState;
import cn.jpush.android.service.ProcessState;
import cn.jpush.android.service.PushProtocol;
import cn.jpush.android.service.PushServer;
import cn.jpush.android.service.ResultCodes;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class PushRegistrar {
	
	/**
	 * Query hosts looked up by index in requestServer; the static block adds four entries, so
	 * indexes 0 to 3 are valid and MAX_ATTEMPTS of 4 walks all of them.
	 */
	private static final List<String> hosts = new ArrayList<String>();
	
	
	/**
	 * Sends a login request for the current user and package, then classifies the reply. Result
	 * code 0 stores the server interval and time and broadcasts the session. Code 10000 counts as
	 * a failure and makes the method return -1. Any other code is logged but not counted as a
	 * failure. Returns -1 when the reply cannot be parsed, otherwise recvLen.
	 */
	public static int reportLog(final Context context, final long senderId)
	{
		// Receive buffer that LogPush fills and MessageParser reads; 128 bytes, the same reply
		// size registerDevice uses.
		byte[] binaryUUID = new byte[128];
		long millis = SdkInfo.getUserId();
		String appKey = StringUtil.digest(SdkInfo.getLoginKey());
		String packageName = SdkInfo.getPackageName();
		int v = DeviceUtils.versionToInt(strings[9]);
		Logger.logInfo(strings[5], strings[50] + millis + strings[59] 
				+ packageName + strings[52] + v);
		
		// The time LogPush takes, in milliseconds, is passed to StatisticsReporter together with
		// the outcome.
		long start = System.currentTimeMillis();
		short prot = getProtocolVersion();
		new StringBuilder(strings[57])
				.append(millis).append(strings[51]).append(prot);
		Logger.debug();
		int recvLen = PushProtocol.LogPush(senderId, SdkInfo.getRequestId(),
				binaryUUID, millis , appKey, packageName, v, prot);
		long end = System.currentTimeMillis();
		
		boolean failed = true;
		int respCode = 0;
		// Only these two lengths lead to parsing; any other value is logged, recorded as failed
		// and returned unchanged.
		if(recvLen == 0 || recvLen == 9999 )
		{
			LoginResponse resp = (LoginResponse)MessageParser.parse(binaryUUID);
			if(resp == null)
			{
				Logger.logWarn(strings[5], strings[58] + recvLen + strings[53]);
				StatisticsReporter.recordStatistic(context, recvLen, (end-start), 1);
				return -1;
			}
			else
			{
				resp.toString();
				Logger.debug();
				
				respCode = resp.resultCode;
				if(respCode == 0)
				{
					int modifyInterval = resp.getInterval();
					// Scaled by 1000, so a value of 5 becomes 5000; this same value is passed to
					// saveSession as its interval argument.
					long now = 1000L * resp.getServerTime();
					SdkInfo.setInterval(modifyInterval);
					SdkInfo.setServerTime(now);
					Logger.logInfo(strings[5], strings[55] + modifyInterval + strings[56] + now);
					
					failed = false;
					saveSession(context, now);

				}
				else if(respCode == 10000)
				{
					// failed stays true here, and the final return turns this code into -1.
					Logger.logWarn(strings[5], 
							strings[49]+respCode + strings[54] + resp.resultMessage);
				}else{
					// Other non-zero codes still count as a successful exchange in the statistics.
					failed = false;
					Logger.logWarn(strings[5], strings[60]+ respCode + strings[54] + resp.resultMessage);
				}
			}
		}
		else
		{
			Logger.logWarn(strings[5], strings[58] + recvLen);
		}
		
		StatisticsReporter.recordStatistic(context, recvLen, (end-start), failed? 1:0);
		
		return respCode == 10000 ? -1 : recvLen;
	}

	/**
	 * Tries a fixed domain, resolved with a 3-second limit, on port 3000. If that gives anything
	 * but 0, it tries the default host and port from SdkInfo. Returns -1 when the default host is
	 * empty or its port is 0, otherwise the last initPush code.
	 */
	private static int initViaHost(ProcessState ps, long senderId)
	{
		int retCode ;
		final String domain = strings[64];

		// The single-pass loop lets break skip the -1 fallback once initPush has run; a failed
		// lookup or an empty address falls through to -1.
		do{//尝试by 域名， 这个地址是写死了的。
			try {
				InetAddress inetAddr = resolveHost(domain);
				if (inetAddr == null) {
					// A null lookup result takes the same path as a lookup exception.
					throw new Exception();
				}
				String ip = inetAddr.getHostAddress();
				new StringBuilder(strings[63]).append(ip).append(strings[61]);
				Logger.debug();
			
				if (!StringUtil.isEmpty(ip)) {
					retCode = initPush(ps, senderId, ip, 3000);
					break;
				}
				
			} catch (Exception e) {
				Logger.debug();
			}
			retCode =-1;
		}while(false);
		
		if(retCode != 0){ //如果by域名失败， 则使用默认地址
			final String url = SdkInfo.getDefaultHost();
			final int port = SdkInfo.getDefaultPort();
			
			Logger.logDebug(strings[5], strings[62] + url +
					strings[39] + port); 
		
			if (StringUtil.isEmpty(url) || port == 0) {
				Logger.logDebug(strings[5], strings[65]);
				return -1;
			}
			
			retCode = initPush(ps, senderId, url, port);
		}
		
		return retCode;
	}
	
	/**
	 * Returns -991 without connecting when the process is stopped; otherwise it returns
	 * PushProtocol.InitPush's code unchanged, where 0 means connected.
	 */
	private static int initPush(ProcessState ps, long senderId ,String url,int port)
	{
		if(ps.isStopped())
		{
			Logger.warn();
			return -991;
		}
		
		int retCode  = PushProtocol.InitPush(senderId, url, port);
		
		if(retCode != 0)
		{
			// A failure that happens after the process has stopped is logged only at verbose
			// level.
			if(ps.isStopped())
	    	{
	    		new StringBuilder(strings[73]).append(retCode);
	    		Logger.verbose();
	    	}
	    	else
	    	{
	    		Logger.logDebug(strings[5], strings[73] + retCode);
	    	}
		}
		return retCode;
	}

	/**
	 * Holds the class lock, which connectServer also takes, so queries and connects never overlap.
	 * Starts at host index 0 on port 19000, with the cache allowed.
	 */
	public static synchronized PushServer queryServer(Context context)
	{
		return requestServer(context, false, 0, 19000);
	}
	
	/**
	 * Works through hosts starting at index, moving to the next one after each failure. After the
	 * first failure useHardCode becomes true, so later passes skip the cache. Returns the result
	 * of the first reply, which is null if the reply does not parse, or null once index reaches 4.
	 */
	private static PushServer requestServer(Context context, boolean useHardCode, int index /* 根Host的索引 */, int port)
	{//查询接入点

		// 当尝试次数大于此参数时将结束查询
		final int MAX_ATTEMPTS = 4;

		while(true)
		{
			boolean isWifiNetWork = SdkInfo.isWifiNetwork(DeviceUtils.getNetworkTypeLabel(context));
			// The cache is used only on a pass where useHardCode is false, the network is not
			// Wi-Fi and the cache has not expired; on Wi-Fi a fresh query is made.
			if (!useHardCode && !isWifiNetWork && !SdkInfo.isServerExpired()) {
				Logger.info();
				return parseServer(SdkInfo.getCachedServer());
			}
				
			DatagramSocket socket = null;
			String host = "";
			
			try {
				socket = new DatagramSocket();
				byte[] buffer = new byte[1024];

				host = hosts.get(index);
				Logger.logDebug(strings[5],
						strings[38] + host + strings[39] + port + strings[41] + index);

				InetAddress remoteAddr;
				// Indexes 0 to 2 go through resolveHost, which waits at most 3 seconds; higher
				// indexes use a plain blocking lookup.
				if(index <= 2){
					remoteAddr = resolveHost(host);
					if(remoteAddr == null){
						throw new Exception(strings[35] + host);
					}
				}
				else{
					remoteAddr = InetAddress.getByName(host);
				}
				final byte[] binaryUUID = buildPacket(context, Config.appKey, SdkInfo.getUserId());
				DatagramPacket packet = new DatagramPacket(binaryUUID,
						128, remoteAddr, port);

				// With a 6-second receive timeout, a silent host throws, and the catch below
				// counts that as a failed attempt.
				socket.setSoTimeout(6000);
				socket.send(packet);

				DatagramPacket recv = new DatagramPacket(buffer, 1024);
				Logger.logDebug(strings[5], strings[40]);
				socket.receive(recv);

				// Copies only the received length, so the string does not include the unused tail
				// of the 1024-byte buffer.
				final byte[] data = new byte[recv.getLength()];
				System.arraycopy(recv.getData(), 0, data, 0, data.length);
				
				final String serverString = new String(data);
				new StringBuilder(strings[33])
						.append(serverString);
				Logger.info();
				
		         final PushServer server = parseServer(serverString);
		         // Only a parsed server marks the cache as updated. A reply that fails to parse is
		         // returned as null, and no further host is tried.
		         if (server != null) {
		             Logger.logInfo(strings[5], strings[34] + host);
		             SdkInfo.markServerUpdated();
		         } else {
		             Logger.logWarn(strings[5], strings[32] + host);
		         }
		         return server;
			
			} catch (AssertionError e) {

				// Both catch branches move to the next host; the finally block closes the socket
				// before the attempt count is checked.
				Logger.logThrowable(strings[5], strings[36] + host, e);
				index++;

			} catch (Exception ex) {

				Logger.logThrowable(strings[5], strings[36] + host, ex);
				index++;
			
			} finally {
				if(socket != null){
					try {
						socket.close();
					} catch (AssertionError err) {
						new StringBuilder(strings[37]).append(err.toString());
						Logger.error();
					}
				}
			}
		
			if(index >= MAX_ATTEMPTS ){
				return null; //尝试次数大于此参数时将结束查询
			}
			useHardCode = true;
		}
	}

	/**
	 * Parses the main address and then the backup addresses from the reply text. Returns null if
	 * isInvalid reports the result invalid or if any step throws.
	 */
	public static PushServer parseServer(String serverString) {
		try {
			PushServer server = PushServer.create();

			server.parseMain(serverString);

			if (server == null) {
				Logger.logWarn(strings[5], strings[6]);
				return null;
			}

			server.parseBackup(serverString);
			if (server.isInvalid()) 
			{
				server = null;
			}
			
			return server;
		} catch (Exception ex) {
			Logger.logThrowable(strings[5], strings[7], ex);
			return null;
		}
		
	}
	
	public static short getProtocolVersion()
	{
		return 1;
	}

	/**
	 * Stores and broadcasts a state only when it differs from the stored one, so repeated calls
	 * with the same state send nothing. The broadcast's boolean is true when the state's name
	 * equals a fixed decoded name.
	 */
	public static void setConnectionState(final Context context,
			final ConnectionState newState) {
		Logger.logDebug(strings[5], strings[2]);
		final ConnectionState oldState = SdkInfo.getConnectionState(context);
		if (newState == oldState) {
			
			new StringBuilder(strings[4]).append(newState);
			Logger.verbose();
			return;
		} else {
			SdkInfo.setConnectionState(context, newState);
		}

		Bundle extras = new Bundle();
		final boolean isLogon = newState.name().equals(
				strings[3]);
		extras.putBoolean(strings[1], isLogon);
		DeviceUtils.sendBroadcastWithExtras(context, strings[0],
				extras);
	}
	
	/**
	 * Attaches senderId under a fixed key and hands msg to its own target Handler, so msg must
	 * have a target.
	 */
	public static void sendLongMessage(final Message msg, final long senderId) {
		Bundle extra = new Bundle();
		extra.putLong(strings[48], senderId);
		msg.setData(extra);
		msg.sendToTarget();
	}

	/**
	 * Sends package, rid, device info and an identifier string, then waits on RecvPush with 30 as
	 * its last argument. On code 0 it saves the returned ids through DeviceUtils, SdkInfo and
	 * Config and, unless re-registering, broadcasts the device id. Returns true only in that case.
	 */
	public static boolean registerDevice(final Context context,
			final long senderId, final boolean isReregister) {
	
		final byte[] binaryUUID = new byte[128];
		final String packageName = RegistrationInfo.getPackageName(context);
		final String rid = RegistrationInfo.getRid(context);
		String deviceInfo = DeviceUtils.getDeviceInfoString(context,
				strings[9]);
		String otherUids = DeviceUtils
				.getDeviceUniqueId(context);
	    String androidId = DeviceUtils.getAndroidId(context);
		String macString = DeviceUtils.getMacAddress2(
				context, " ");
		String imei = DeviceUtils.getImei(context, " ");
		final String serialNumber = Build.SERIAL;
		// Empty identifiers become a single space so each field keeps its position in the joined
		// uids string.
		if (StringUtil.isEmpty(otherUids)) {
			otherUids = " ";
		}
		if (StringUtil.isEmpty(androidId)) {
			androidId = " ";
		}
		if (StringUtil.isEmpty(macString)) {
			macString = " ";
		}
		if (StringUtil.isEmpty(imei)) {
			imei = " ";
		}
		
		SdkInfo.setImei(imei);
		SdkInfo.setAndroidId(androidId);
		SdkInfo.setMacAddress(macString);

		final String deviceSource = DeviceUtils.idSource;
		// Joins source, unique id, IMEI, Android id, MAC and serial with one separator. A serial
		// that is empty, or that matches a decoded constant ignoring case, is sent as a space.
		final String uids = deviceSource
				+ strings[31] + otherUids + strings[31] + imei + strings[31]
				+ androidId + strings[31] + macString + strings[31] + (StringUtil.isEmpty(serialNumber) ||
						strings[21].equalsIgnoreCase(serialNumber) ? " " : serialNumber);

		new StringBuilder(strings[28])
					.append(packageName).append(strings[12]).append(rid).append(strings[23])
					.append(deviceInfo).append(strings[29]).append(uids);
		Logger.debug();
		int sentLen = PushProtocol.RegPush(senderId, SdkInfo.getRequestId(), packageName, rid, 
				deviceInfo, uids);
		// -991 means the send was refused, so no receive is attempted.
		if(sentLen == -991)
		{
			return false;
		}
		int recvLen = PushProtocol.RecvPush(senderId, binaryUUID, 30);
		
		if (recvLen > 0) {
			PushResponse resp = MessageParser.parse(binaryUUID);
			if (resp == null) {
				Logger.error();
				return false;
			}
			resp.toString();
			Logger.debug();
			// Only type-0 replies are cast to SessionResponse; any other type fails the
			// registration.
			if(resp.getType() != 0)
			{
				Logger.error();
				return false;
			}
			SessionResponse sessionResp = (SessionResponse) resp;
			final int errorCode = sessionResp.code;
			// The code is stored before branching, so failure codes are recorded as well.
			SdkInfo.setRegisterCode(context, errorCode);
			if (errorCode == 0) {
				
				final long notId = sessionResp.getRegisterId();
				final String sessionId = sessionResp.getSessionToken();
				final String deviceId = sessionResp.getDeviceId();
				final String regId = sessionResp.getRegistrationId();
				Logger.logInfo(strings[5], strings[18] + notId
						+ strings[30] + deviceId + strings[19] + regId);
				new StringBuilder(strings[20]).append(sessionId);
				Logger.verbose();
				// Missing ids are only logged; the registration is still saved and reported as
				// success.
				if (StringUtil.isEmpty(deviceId) || 0 == notId) {
					Logger.logError(strings[5], strings[14]);
				}
				DeviceUtils.persistId(context, regId);
				SdkInfo.saveRegistration(notId, sessionId, deviceId, regId, Config.appKey);
				Config.registerId = notId;
				Config.registerToken = sessionId;

				if (!isReregister) {

					DeviceUtils.sendBroadcastWithString(context,
							strings[22], strings[27],
							deviceId);

				}
				return true;
			} else {
				String errorMsg = sessionResp.message;
				Logger.logError(strings[5], strings[13] + errorCode
						+ strings[16] + errorMsg);
				
				String errorInfo = ResultCodes.describe(errorCode);
				if (errorInfo != null) {
					Logger.logWarn(strings[5], strings[24] + errorInfo);
				}

				// 1005 shows a notification, while 1006 and 1009 do nothing extra; these three
				// codes clear the saved registration before returning false. 1007 and any other
				// code return false and leave the registration in place.
				if (errorCode == 1005) {
					String contentText = strings[17] + Config.deviceId + strings[11] + Config.appKey + strings[15];
					DeviceUtils.showNotification(context, contentText, contentText, -1);
					Logger.debug();
				} else if (errorCode == 1006) {
					Logger.debug();
				} else if (errorCode == 1009) {
					// 不做处理
				} else if (errorCode == 1007) {
					Logger.info();
					return false;
				} else {
					new StringBuilder(strings[26]).append(errorCode);
					Logger.info();
					return false;
				}

				SdkInfo.clearRegistration();
			}
		} else {
			Logger.logError(strings[5], strings[25] + recvLen);
		}
		return false;
	}

	/**
	 * With no server, tries the last successful address and then initViaHost, and does not update
	 * the stored address. With a server, tries the main address, each backup in order, then
	 * initViaHost, and stores url and port on success.
	 */
	public static boolean connectServer(ProcessState processState, Context context, long senderId, PushServer server) {

		synchronized (PushRegistrar.class)
		{
			int retCode = 0;
			
			if(server == null)
			{
		        String proxyHost = SdkInfo.getLastHost();
		        int proxyPort = SdkInfo.getLastPort();
				if (proxyHost != null) {
		        	Logger.logDebug(strings[5], strings[66] + proxyHost + strings[39] + proxyPort);
		        	retCode = initPush(processState, senderId, proxyHost, proxyPort);
					if(retCode == 0)
					{
						return true;
					}
		    	}
				retCode = initViaHost(processState, senderId);
				if(retCode == 0)
				{
					return true;
				}
				return false;
			}
			
			String url = server.getHost();
			int port = server.getPort();
			Logger.logDebug(strings[5], strings[72] + url + strings[39] + port);
			if(url == null || port == 0)
			{
				retCode = -1;
				Logger.logWarn(strings[5], strings[71]);
			}
			else
			{
				retCode = initPush(processState, senderId, url, port);
			}
			if(retCode != 0)
			{
				int i = 0;
				for(String host : server.getBackupHosts())
				{
					url = host;
					// Ports are read by the same index as hosts, so the port list needs at least
					// as many entries as the host list.
					port = server.getBackupPorts().get(i);
					Logger.logDebug(strings[5], strings[68] + url + strings[39] + port + strings[67] + i);
					retCode = initPush(processState, senderId, url, port);
					if(retCode == 0)
					{
						break;
					}
					i++;
				}
			}
			if(retCode != 0)
			{
				retCode = initViaHost(processState, senderId);
			}
			if(retCode == 0)
			{
				SdkInfo.setLastHost(url);
				SdkInfo.setLastPort(port);
				Logger.logInfo(strings[5], strings[70] + url + strings[39] + port);
				return true;
			}
			Logger.logWarn(strings[5], strings[69]);
		}
		
		return false;
	}
	

	/**
	 * Builds the 128-byte query. After a 2-byte lead-in it writes a 32-byte string at offset 2,
	 * the operator code at 34, senderId at 38, the app key at 42, a 10-byte string at 92 and a
	 * zero int at 102.
	 */
	private static byte[] buildPacket(Context context, String appKey, long senderId) {
		String networkType = DeviceUtils.getNetworkTypeName(context);
		final TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(strings[10]);
		String operateProvider;
		try {
			operateProvider = telephonyManager.getNetworkOperator();
		} catch (Exception e) {
			e.printStackTrace();
			operateProvider = "";
		}
		String logEvent = strings[8] + networkType;

		final byte[] ksyze = new byte[] {};
		int provider = 0;
		try {
			// A numeric operator string such as 12345 becomes 12345; an empty or non-numeric value
			// leaves provider at 0.
			provider = Integer.valueOf(operateProvider);
		} catch (Exception e) {
		}

		int index = 0;
		final byte[] binaryUUID = new byte[128];
		System.arraycopy(ksyze, 0, binaryUUID, index, 2);
		index += 2;
		PacketWriter.writeString(binaryUUID, logEvent, index);
		index += 32;

		PacketWriter.writeInt(binaryUUID, provider, index);
		index += 4;
		
		// The 0x7fffffff mask keeps the value non-negative and within int range; for example,
		// 0x100000005 becomes 5.
		PacketWriter.writeInt(binaryUUID, Integer.parseInt((int) (senderId & 0x7fffffffL) + ""), index);
		index += 4;

		// Keys longer than 50 characters are cut to 49, which fits the 50-byte field.
		PacketWriter.writeString(binaryUUID, appKey.length() > 50 ? appKey.substring(0,
				49) : appKey, index);
		index += 50;

		PacketWriter.writeString(binaryUUID, strings[9], index);
		index += 10;

		PacketWriter.writeInt(binaryUUID, 0, index);

		return binaryUUID;
	}
	
	/**
	 * Resolves on a HostResolver thread and waits at most 3 seconds for it before reading
	 * getAddress. Returns null if the wait is interrupted or anything throws.
	 */
	private static InetAddress resolveHost(String domain) {
        HostResolver resolver = new HostResolver(domain);
        try {
            resolver.start();
            resolver.join(3000);
            InetAddress inetAddr = resolver.getAddress();
            return inetAddr;
        } catch (InterruptedException e) {
            Logger.error();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
	
	/**
	 * Broadcasts a JSON string holding the given value and the current time in milliseconds; if
	 * building the JSON fails, the error is logged and nothing is sent.
	 */
	public static void saveSession(final Context context, final long interval) {
		Logger.logDebug(strings[5], strings[45]);
		try {
			Bundle extras = new Bundle();
			JSONObject json = new JSONObject();
			json.put(strings[47], interval);
			json.put(strings[42], System.currentTimeMillis());
			
			extras.putString(strings[44], json.toString());
			DeviceUtils.sendBroadcastWithExtras(context, strings[46], extras);
		} catch (JSONException e){
			new StringBuilder(strings[43]).append(e.getMessage());
			Logger.warn();
		}
	}
	
	public static boolean checkStatus() {
		return SdkInfo.isStatusOk();
	}
	
	public static void reset() {
		Logger.debug();
		SdkInfo.reset();
	}

	/**
	 * Decoded once when the class loads and used by index throughout; its 74 entries cover the
	 * highest index used, 73.
	 */
	private static final String[] strings;
	static {
		String[] encoded = new String[] {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "" };
		strings = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			strings[index] = decode(encoded[index]);
		}
		// setup hosts
		hosts.add(decode(""));
		hosts.add(decode(""));
		hosts.add(decode(""));
		hosts.add(decode(""));
	} // end static

	// 按字符位置循环异或还原字符串
	private static String decode(String value) {
		char[] arrayOfChar = value.toCharArray();
		int i = 0;
		while (i < arrayOfChar.length) {
			// The key repeats every five characters: positions 0 to 4 use 24, 90, 57, 19 and 20.
			// Because XOR undoes itself, decoding an output gives back the input.
			arrayOfChar[i] = (char) (arrayOfChar[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 20 : 19 : 57 : 90 : 24));
			i++;
		}
		// intern returns the pooled instance, so equal decoded strings share one object.
		return new String(arrayOfChar).intern();
	}

}
