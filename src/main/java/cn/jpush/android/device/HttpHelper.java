/*
 * HTTP helpers built around a shared string table. postJson uploads a signed, gzip-compressed JSON
 * body and reduces the answer to a small int code. requestString fetches text and returns either
 * the body or a marker string, and requestBytes drives downloadBytes to fetch raw bytes with
 * retries. Every header name and value, charset, system property and log prefix comes from the
 * strings table, which the static initializer fills once when the class loads. postJson gets its
 * connection from openConnection2, which may route through an HTTP proxy on non-Wi-Fi networks,
 * while the fetch methods open direct connections, and isEmptyResult recognizes the marker strings
 * requestString returns.
 */
package cn.jpush.android.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Holds only static members; every header name, header value, charset and log prefix below is an
 * index into strings, so changing an index changes which text is sent.
 */
public final class HttpHelper 
{
	/**
	 * Public flag written false by the static initializer; no method here reads it.
	 */
	public static boolean enabled = false;
	/**
	 * Fifty slots, 0 to 49, filled once by the static initializer before any method can run.
	 */
	private static final String[] strings;
	// fills the string table, one entry per pass
	static  
	{
		// Sized to hold exactly the slots 0 to 49 that the state machine below writes.
		String[] arrayOfString = new String[50];
		// i is the state of the switch below; starting at -1 sends the first finished string to
		// the default case, which stores slot 0.
		int i = -1;
		String str2 = "";
		int i2 = 0;
		// The label lets case 48 leave both nested loops at once after storing the last entry.
		decodeAll:
		while(true)
		{
			char[] arrayOfChar = str2.toCharArray();
			int j = arrayOfChar.length;
			int k = 0;
			// A source of length 0 or 1 is decoded at once; a longer one first fails the j <= k
			// check, then sets pending and decodes one character per round.
			boolean pending = j <= 1;
			while(true)
			{
				if(pending)
				{
					int pos = k;
					while(true)
					{
						// Each character is XORed with one of five key values chosen by its
						// position modulo 5, so position 7 uses the key of case 2.
						int i4 = arrayOfChar[k];
						int i3;
						switch (pos % 5)
						{
						case 0:
							i3 = 118;
							break;
						case 1:
							i3 = 104;
							break;
						case 2:
							i3 = 84;
							break;
						case 3:
							i3 = 10;
							break;
						default:
							i3 = 124;
							break;
						}
						arrayOfChar[k] = (char)(i3 ^ i4);
						pos++;
						// For any non-empty array this breaks after one character, so each round
						// decodes exactly one position.
						if (j != 0)
							break;
						k = j;
					}
					// k moves to the next undecoded position.
					k = pos;
					pending = false;
					continue;
				}
				// Once every character is decoded, the text is interned and stored in slot i2.
				if(j <= k)
				{
					String str1 = new String(arrayOfChar).intern();
					// Each case stores the string, advances state i and slot i2 by one and resets
					// the source; case n stores slot n+1, and i2 always equals i+1 when a store
					// happens.
					switch (i)
					{
					case 0:
						arrayOfString[i2] = str1;
						i = 1;
						i2 = 2;
						str2 = "";
						break;
					case 1:
						arrayOfString[i2] = str1;
						i = 2;
						i2 = 3;
						str2 = "";
						break;
					case 2:
						arrayOfString[i2] = str1;
						i = 3;
						i2 = 4;
						str2 = "";
						break;
					case 3:
						arrayOfString[i2] = str1;
						i = 4;
						i2 = 5;
						str2 = "";
						break;
					case 4:
						arrayOfString[i2] = str1;
						i = 5;
						i2 = 6;
						str2 = "";
						break;
					case 5:
						arrayOfString[i2] = str1;
						i = 6;
						i2 = 7;
						str2 = "";
						break;
					case 6:
						arrayOfString[i2] = str1;
						i = 7;
						i2 = 8;
						str2 = "";
						break;
					case 7:
						arrayOfString[i2] = str1;
						i = 8;
						i2 = 9;
						str2 = "";
						break;
					case 8:
						arrayOfString[i2] = str1;
						i = 9;
						i2 = 10;
						str2 = "";
						break;
					case 9:
						arrayOfString[i2] = str1;
						i = 10;
						i2 = 11;
						str2 = "";
						break;
					case 10:
						arrayOfString[i2] = str1;
						i = 11;
						i2 = 12;
						str2 = "";
						break;
					case 11:
						arrayOfString[i2] = str1;
						i = 12;
						i2 = 13;
						str2 = "";
						break;
					case 12:
						arrayOfString[i2] = str1;
						i = 13;
						i2 = 14;
						str2 = "";
						break;
					case 13:
						arrayOfString[i2] = str1;
						i = 14;
						i2 = 15;
						str2 = "";
						break;
					case 14:
						arrayOfString[i2] = str1;
						i = 15;
						i2 = 16;
						str2 = "";
						break;
					case 15:
						arrayOfString[i2] = str1;
						i = 16;
						i2 = 17;
						str2 = "";
						break;
					case 16:
						arrayOfString[i2] = str1;
						i = 17;
						i2 = 18;
						str2 = "";
						break;
					case 17:
						arrayOfString[i2] = str1;
						i = 18;
						i2 = 19;
						str2 = "";
						break;
					case 18:
						arrayOfString[i2] = str1;
						i = 19;
						i2 = 20;
						str2 = "";
						break;
					case 19:
						arrayOfString[i2] = str1;
						i = 20;
						i2 = 21;
						str2 = "";
						break;
					case 20:
						arrayOfString[i2] = str1;
						i = 21;
						i2 = 22;
						str2 = "";
						break;
					case 21:
						arrayOfString[i2] = str1;
						i = 22;
						i2 = 23;
						str2 = "";
						break;
					case 22:
						arrayOfString[i2] = str1;
						i = 23;
						i2 = 24;
						str2 = "";
						break;
					case 23:
						arrayOfString[i2] = str1;
						i = 24;
						i2 = 25;
						str2 = "";
						break;
					case 24:
						arrayOfString[i2] = str1;
						i = 25;
						i2 = 26;
						str2 = "";
						break;
					case 25:
						arrayOfString[i2] = str1;
						i = 26;
						i2 = 27;
						str2 = "";
						break;
					case 26:
						arrayOfString[i2] = str1;
						i = 27;
						i2 = 28;
						str2 = "";
						break;
					case 27:
						arrayOfString[i2] = str1;
						i = 28;
						i2 = 29;
						str2 = "";
						break;
					case 28:
						arrayOfString[i2] = str1;
						i = 29;
						i2 = 30;
						str2 = "";
						break;
					case 29:
						arrayOfString[i2] = str1;
						i = 30;
						i2 = 31;
						str2 = "";
						break;
					case 30:
						arrayOfString[i2] = str1;
						i = 31;
						i2 = 32;
						str2 = "";
						break;
					case 31:
						arrayOfString[i2] = str1;
						i = 32;
						i2 = 33;
						str2 = "";
						break;
					case 32:
						arrayOfString[i2] = str1;
						i = 33;
						i2 = 34;
						str2 = "";
						break;
					case 33:
						arrayOfString[i2] = str1;
						i = 34;
						i2 = 35;
						str2 = "";
						break;
					case 34:
						arrayOfString[i2] = str1;
						i = 35;
						i2 = 36;
						str2 = "";
						break;
					case 35:
						arrayOfString[i2] = str1;
						i = 36;
						i2 = 37;
						str2 = "";
						break;
					case 36:
						arrayOfString[i2] = str1;
						i = 37;
						i2 = 38;
						str2 = "";
						break;
					case 37:
						arrayOfString[i2] = str1;
						i = 38;
						i2 = 39;
						str2 = "";
						break;
					case 38:
						arrayOfString[i2] = str1;
						i = 39;
						i2 = 40;
						str2 = "";
						break;
					case 39:
						arrayOfString[i2] = str1;
						i = 40;
						i2 = 41;
						str2 = "";
						break;
					case 40:
						arrayOfString[i2] = str1;
						i = 41;
						i2 = 42;
						str2 = "";
						break;
					case 41:
						arrayOfString[i2] = str1;
						i = 42;
						i2 = 43;
						str2 = "";
						break;
					case 42:
						arrayOfString[i2] = str1;
						i = 43;
						i2 = 44;
						str2 = "";
						break;
					case 43:
						arrayOfString[i2] = str1;
						i = 44;
						i2 = 45;
						str2 = "";
						break;
					case 44:
						arrayOfString[i2] = str1;
						i = 45;
						i2 = 46;
						str2 = "";
						break; 
					case 45:
						arrayOfString[i2] = str1;
						i = 46;
						i2 = 47;
						str2 = "";
						break;
					case 46:
						arrayOfString[i2] = str1;
						i = 47;
						i2 = 48;
						str2 = "";
						break;
					case 47:
						arrayOfString[i2] = str1;
						i = 48;
						i2 = 49;
						str2 = "";
						break;
					case 48:
						arrayOfString[i2] = str1;
						// Slot 49 is the last; leaving here skips the inner break and goes
						// straight to the assignment below.
						break decodeAll;
					default:
						arrayOfString[i2] = str1;
						i = 0;
						i2 = 1;
						str2 = "";
						break;
					}
					// Leaves the inner loop so the outer loop starts on the next source string.
					break;
				}
				pending = true;
			}
		}
		// Published only after all 50 slots are written.
		strings = arrayOfString;
		enabled = false;
	}

	/**
	 * Sends the JSON to the URL from ReportSender.resolveUrl(2) and returns -1 for a bad URL or
	 * failed exchange, -2 for empty JSON, -3 when no signature could be made, -4 when the body
	 * could not be written, otherwise a code mapped from the HTTP status.
	 */
	public static int postJson(Context paramContext, org.json.JSONObject paramJSONObject, boolean paramBoolean)
	{
		String url = ReportSender.resolveUrl(2);
		new StringBuilder(strings[27]).append(url);
		Logger.verbose();
		Logger.verbose();
		boolean flag = StringUtil.isEmpty(url);
		int i = 0;
		if(!flag){
			boolean valid;
			// URLs accepted by ReportSender.matchesUrl must be plain http and every other URL must
			// be https, so an http URL that does not match returns -1.
			if(ReportSender.matchesUrl(url)){
				valid = URLUtil.isHttpUrl(url);
			}
			else
				valid = URLUtil.isHttpsUrl(url);
			if(valid)
				i = 1;
			else
			{
				Logger.error();
				i = 0;
			}
		}
		else
			i=0;
		// i is 1 only when the URL is non-empty and passed the scheme check above.
		if(i==0){
			return -1;
		}
		else{
			HttpURLConnection conn = openConnection2(paramContext,url);
			// Both timeouts are 30 seconds, the same values setupConnection uses.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			int j;
			// Build.VERSION.SDK is the API level as a string; only below level 8 is a system
			// property set before the connection is used.
			if(Integer.parseInt(Build.VERSION.SDK)<8)
			{
				String str = strings[13];
				String java2_str = strings[11];
				System.setProperty(str, java2_str);
			}
			try{
				// A ProtocolException here is only printed; the request goes on with the
				// connection's default method.
				conn.setRequestMethod(strings[18]);
			}catch(ProtocolException protocol_exp){
				protocol_exp.printStackTrace();
			}
			String j_json;
			if(paramJSONObject!=null)
				j_json = paramJSONObject.toString();
			else
				j_json = "";
			// A null JSONObject becomes an empty string and so also returns -2.
			if(StringUtil.isEmpty(j_json))
			{
				Logger.debug();
				return -2;
			} 
			j = 0;
			if(conn==null)
			{
				Logger.error();
			}
			else
			{
				// j becomes 1 only after every header, including the signature, is set; any
				// missing piece leaves it 0 and gives -3.
				String e13 = strings[21];
				String e16 = strings[16];
				conn.setRequestProperty(e13, e16);
				String e7 = strings[7];
				String e15 = strings[15];
				conn.setRequestProperty(e7, e15);
				String e23 = strings[23];
				String e152 = strings[15];
				conn.setRequestProperty(e23, e152);
				conn.setRequestProperty(strings[19], DeviceUtils.getDeviceHeader(paramContext));
				String j_sig ;
				if(j_json==null)
					j_sig = ReportSender.currentKey();
				else
				{
					// The key is built from the exact JSON text that is sent, so the body must not
					// change between here and the write below.
					j_sig = ReportSender.buildSignedKey(j_json, 2);
				}
				if(!StringUtil.isEmpty(j_sig))
				{
					// The signed key is Base64-encoded and sent with the prefix strings[24] in
					// header strings[26].
					String signature = ReportSender.base64(j_sig);
					if(!StringUtil.isEmpty(signature))
					{
						String e26 = strings[26];
						String e24 = strings[24];
						StringBuilder localStringBuilder3 = new StringBuilder(e24);
						conn.setRequestProperty(e26, localStringBuilder3.append(signature).toString());
						String e29 = strings[29];
						String e22 = strings[22];
						conn.setRequestProperty(e29, e22);
						j=1;
					}
					else
						Logger.debug();
				}
				else
					Logger.debug();
			}
			if(j==0)
			{
				Logger.debug();
				return -3;
			}
			else
			{
				//compress the data 
				try{
					String enc = strings[22];
					// Charset strings[22] is the one named in header strings[29] above, so the
					// bytes match the declared encoding.
					byte temp[] = j_json.getBytes(enc);
					ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
					GZIPOutputStream gzipOut =  new GZIPOutputStream(byteOut);
					gzipOut.write(temp);
					// The gzip stream must be closed before toByteArray so its trailer is written
					// and the length header is right.
					gzipOut.close();
					byteOut.close();
					byte[] temp1 = byteOut.toByteArray();
					String e14 = strings[14];
					String e11= String.valueOf(temp1.length);
					// Header strings[14] carries the compressed length, not the length of the JSON
					// text.
					conn.setRequestProperty(e14, e11);
					OutputStream out1 = conn.getOutputStream();
					out1.write(temp1);
					out1.flush();
					out1.close();
				}catch(UnsupportedEncodingException unsup_enc_exp){
					unsup_enc_exp.printStackTrace();
					return -4;
				}catch(IOException io_exp){
					io_exp.printStackTrace();
					return -4;
				}
				try{
					// getResponseCode sends the request if needed and blocks until a status
					// arrives or the read timeout ends.
					int status = conn.getResponseCode();
					String e28 = strings[28];
					StringBuilder temp_sb = new StringBuilder(e28);
					int resp_code = status ;
					temp_sb.append(resp_code);
					Logger.debug();

					// 200, 401, 404 and 429 are returned as they are; other 5xx become 500 and
					// anything else -5, so 503 gives 503/100 = 5 and then 500, while 302 gives 3
					// and then -5.
					if(resp_code !=200){
						if(resp_code !=401)
						{
							if(resp_code !=404)
							{
								if(resp_code !=429)
								{
									resp_code /= 100;
									if(resp_code !=5)
										resp_code = -5;
									else
										resp_code = 500;
								}
								else
									resp_code = 429;
							}else					
								resp_code = 404;
						}
						else
						{
							resp_code = 401;
							// Of all statuses, only 401 is also logged as a warning.
							Logger.warn();
						}
					}else
						resp_code = 200;

					return resp_code;
				}catch(ProtocolException protocol_exp){
					new StringBuilder(strings[25]).append(protocol_exp.getMessage());
					Logger.error();
					return -1;
				}catch(IOException io_exp){
					new StringBuilder(strings[20]).append(io_exp.getMessage());
					Logger.error();
					return -1;
				}catch(AssertionError assert_exp){
					new StringBuilder(strings[17]).append(assert_exp.toString());
					Logger.error();
					return -1;
				}finally{
					// The connection is released on every return from this try, including the
					// exception paths.
					if(conn != null)
						conn.disconnect();
				}
			}
		}

	}

	/**
	 * Fetches paramString and returns the body on 200, or one of the markers strings[31],
	 * strings[32] or strings[33] that isEmptyResult recognizes; an attempt is repeated only when
	 * an exception stops it before an answer.
	 */
	public static String requestString(String paramString, int paramInt, long paramLong)
	{
		new StringBuilder(strings[48]).append(paramString);
		Logger.debug();
		// The retry pause is kept between 200 ms and 60 s; a value such as 0 or 100000 becomes
		// 2000 ms.
		if((paramLong < 200L) || (paramLong > 60000L))
		{
			paramLong = 2000L;
		}
		HttpURLConnection conn = null;
		InputStream input = null;
		// j counts retries; with the check below, up to six attempts are made with five pauses of
		// paramLong each.
		int j = 0;
		while (true)
		{
			int resp_code = 0;
			String body = null;
			boolean received = false;
			try{
				URL u = new URL(paramString);
				// A fresh connection is opened on each attempt and closed in the finally block.
				conn = (HttpURLConnection)u.openConnection();
				String header_name = strings[2];
				String java_str = strings[4];
				conn.addRequestProperty(header_name, java_str);
				String e71 = strings[7];
				String e10 = strings[10];
				conn.setRequestProperty(e71, e10);
				if(Integer.parseInt(Build.VERSION.SDK) < 8)
				{
					String e13 = strings[13];
					String e11 = strings[11];
					System.setProperty(e13, e11);
				}
				resp_code = conn.getResponseCode();
				// Any answer but 200 is final; a 200 counts once its body is read.
				received = resp_code != 200;
				String e5 = strings[5];
				StringBuilder resp_code_sb = new StringBuilder(e5);
				resp_code_sb.append(resp_code);
				Logger.verbose();
				if(resp_code == 200){
					input = conn.getInputStream();
					// The body is read in full and decoded with charset strings[22].
					body = new String(IoUtil.readBytes(input), strings[22]);
					received = true;
				}
			}catch(SSLPeerUnverifiedException sslpeerunver_exp){
				String e6 = strings[6];
				String e8 = strings[8];
				Logger.errorWithTag(e6, e8);
			}catch(Exception generic_exp){
				// Any exception, including a failed body read after a 200, leaves received false,
				// so the attempt is retried.
				Logger.logException();
			}catch(AssertionError assert_exp){
				String e17 = strings[17];
				StringBuilder str1 = new StringBuilder(e17);
				String assert_exp_str = assert_exp.toString();
				str1.append(assert_exp_str);
				Logger.error();
			}finally{
				if(input != null)
				{
					try{
						input.close();
					}
					catch(IOException ioexception)
					{
						ioexception.printStackTrace();
					}
				}
				if(conn != null)
				{
					conn.disconnect();
				}
			}

			// A received answer always returns at once; only failed attempts reach the retry step.
			if(received){
				// Only a 200 carries a body; another 2xx such as 204 is received with body null
				// and returns null.
				if(resp_code>=200 && resp_code<300){
					String str = body;
					return str;
				}
				else if(resp_code >=400 && resp_code<500){
					// 400 returns strings[31], while 401, 404, 406, 408 and 409 return
					// strings[32]; any other 4xx, such as 403, falls through to return null.
					if(400 == resp_code){
						StringBuilder sb = new StringBuilder(strings[43]);
						sb.append(paramString);
						Logger.debug();
						String str = strings[31];
						return str;
					}
					else if(401 == resp_code)
					{
						StringBuilder sb = new StringBuilder(strings[49]);
						sb.append(paramString);
						Logger.debug();
						String str = strings[32];
						return str;
					}
					else if(404 == resp_code){
						StringBuilder sb = new StringBuilder(strings[12]);
						sb.append(paramString);
						Logger.debug();
						String str = strings[32];
						return str;
					}
					else if(406 == resp_code)
					{
						StringBuilder sb = new StringBuilder(strings[44]);
						sb.append(paramString);
						Logger.debug();
						String str = strings[32];
						return str;
					}
					else if(408 == resp_code)
					{
						StringBuilder sb = new StringBuilder(strings[47]);
						sb.append(paramString);
						Logger.debug();
						String str = strings[32];
						return str;
					}
					else if(409 == resp_code)
					{
						StringBuilder sb = new StringBuilder(strings[45]);
						sb.append(paramString);
						Logger.debug();
						String str = strings[32];
						return str;
					}
				}else if(resp_code >= 500 && resp_code<600){
					StringBuilder sb = new StringBuilder(strings[46]);
					sb.append(resp_code);
					sb.append(strings[1]);
					sb.append(paramString);
					Logger.debug();
					String str = strings[32];
					return str;
				}else{
					StringBuilder sb = new StringBuilder(strings[3]);
					sb.append(resp_code);
					sb.append(strings[1]);
					sb.append(paramString);
					Logger.debug();
					String str = strings[32];
					return str;
				}
				return null;
			}

			// After the sixth failed attempt strings[33] is returned, which isEmptyResult also
			// treats as empty.
			if(j >= 5)
			{
				String result = strings[33];
				return result;
			}
			j++;
			try{
				// An interrupt only cuts this pause short; the loop goes on, and the thread's
				// interrupt status is cleared by the exception.
				Thread.sleep(paramLong);
			}catch(InterruptedException interrupted_exp){
			}
		}
	}

	/**
	 * Opens a connection to paramString, through an HTTP proxy on port 80 when the active network
	 * is not Wi-Fi and its extra info equals one of three names; returns null if the URL is
	 * malformed or opening fails.
	 */
	public static HttpURLConnection openConnection2(Context paramContext, String paramString)
	{
		try
		{
			URL url = new URL(paramString);
			String e42 = strings[42];
			String localObject2 = paramContext.getPackageName();

			// checkPermission returns 0, PackageManager.PERMISSION_GRANTED, when the app holds
			// permission strings[42]; without it no network check is made and the connection is
			// direct.
			int bool = paramContext.getPackageManager().checkPermission(e42, localObject2);

			if(bool == 0 ){
				String e41 = strings[41];
				// The service named strings[41] is cast to ConnectivityManager, so that name must
				// refer to the connectivity service.
				Object localObject3 = paramContext.getSystemService(e41);
				NetworkInfo localObject22 = ((ConnectivityManager)localObject3).getActiveNetworkInfo();

				// Type 1 is ConnectivityManager.TYPE_WIFI; null network info or Wi-Fi skips the
				// proxy.
				if((localObject22 != null) && (localObject22.getType() != 1))
				{
					String localObject12 = localObject22.getExtraInfo();
					if(localObject12 != null){
						String e40 = strings[40];
						// Matching is exact and case-sensitive, trying strings[40], then
						// strings[38], then strings[37].
						boolean bool2 = localObject12.equals(e40);
						if(!bool2){
							String e38 = strings[38];
							bool2 = localObject12.equals(e38);
							if(!bool2){
								String e37 = strings[37];
								bool2 = localObject12.equals(e37);
							}
						}
						if(bool2){
							// The proxy host is strings[39]; opening with a Proxy only sets the
							// route and does not connect yet.
							InetSocketAddress localObject4 = new InetSocketAddress(strings[39], 80);
							HttpURLConnection localHttpURLConnection = (HttpURLConnection)url.openConnection(new Proxy(Proxy.Type.HTTP, localObject4));
							return localHttpURLConnection;
						}
					}
				}

			}
			// Serves every case in which the proxy branch did not return.
			HttpURLConnection localHttpURLConnection = (HttpURLConnection)url.openConnection();

			return localHttpURLConnection;
		}catch(MalformedURLException malformedURL_exp){
			malformedURL_exp.printStackTrace();
		}catch(IOException io_exp){
			io_exp.printStackTrace();
		}

		// Reached only after one of the two exceptions above was printed.
		return null;

	}

	/**
	 * Applies shared settings to a connection that has not yet connected; with paramBoolean true
	 * it also enables a request body and sets method strings[18], the method postJson uses, while
	 * a null connection is only logged.
	 */
	public static void setupConnection(HttpURLConnection paramHttpURLConnection, boolean paramBoolean)
	{
		if(paramHttpURLConnection==null)
		{
			Logger.error();
		}else{
			if(paramBoolean)
			{
				try{
					paramHttpURLConnection.setDoOutput(true);
					paramHttpURLConnection.setDoInput(true);
					String e18 = strings[18];
					paramHttpURLConnection.setRequestMethod(e18);
				}catch(ProtocolException protocol_exp){
					protocol_exp.printStackTrace();
				}
			}
			// These settings must come before the connection connects, since HttpURLConnection
			// rejects request properties after that.
			paramHttpURLConnection.setUseCaches(false);
			String e36 = strings[36];
			String e35 = strings[35];
			paramHttpURLConnection.setRequestProperty(e36, e35);
			String e34 = strings[34];
			String e22 = strings[22];
			// Header strings[34] is set to charset strings[22], the charset the other methods use
			// for bodies.
			paramHttpURLConnection.setRequestProperty(e34, e22);
			paramHttpURLConnection.setConnectTimeout(30000);
			paramHttpURLConnection.setReadTimeout(30000);
		}
	}
	
	/**
	 * Returns true for null or empty input and for any of the markers strings[30] to strings[33];
	 * requestString returns strings[31], strings[32] and strings[33] on failure, so callers can
	 * test its result with this method alone.
	 */
	public static boolean isEmptyResult(String paramString){
		if(TextUtils.isEmpty(paramString))
			return true;
		else{
			String e32 = strings[32];
			// Comparisons run in the order 32, 31, 33, 30 and stop at the first match; the result
			// would be the same in any order.
			boolean boolwtf = paramString.equals(e32);
			if(!boolwtf){
				String  e31 = strings[31];
				boolwtf = paramString.equals(e31);
				if(!boolwtf){
					String e33 = strings[33];
					boolwtf = paramString.equals(e33);
					if(!boolwtf){
						String e30 = strings[30];
						boolwtf = paramString.equals(e30);
						if(!boolwtf)
							boolwtf = false;
						else
							boolwtf = true;
					}else
						boolwtf = true;
				}else
					boolwtf = true;
			}else
				boolwtf = true;
			return boolwtf;
		}
	}

	/**
	 * Calls downloadBytes up to four times and returns the first non-null array, or null if all
	 * four fail; each call uses fixed values of 5 retries and a 5000 ms base pause.
	 */
	public static byte[] requestBytes(String paramString, int paramInt1, long paramLong, int paramInt2){
		byte[] arrayOfByte = null;
		// The incoming paramInt2 is replaced by 0 and then counts the calls made.
		paramInt2=0;
		while(true){
			if(paramInt2 >= 4)
			{
				return arrayOfByte;
			}
			else
			{
				// downloadBytes also returns null for answers such as 404, so those are asked
				// again here, up to four times in all.
				arrayOfByte = downloadBytes(paramString, 5, 5000L);
				if(arrayOfByte != null)
					break;
				++paramInt2;
			}
		}
		return arrayOfByte;
	}

	/**
	 * Downloads the body of paramString, retrying only when an exception stops an attempt, with a
	 * pause that grows linearly; returns the bytes on a complete 200 answer and null otherwise.
	 */
	private static byte[] downloadBytes(String paramString, int paramInt, long paramLong){
		int j;
		HttpURLConnection conn = null;
		InputStream input = null;
		// paramInt outside 1 to 10 becomes 1, and paramLong outside 200 to 60000 ms becomes 2000
		// ms.
		if(paramInt <= 0 || paramInt > 10)
			paramInt = 1;
		if((paramLong < 200L)||(paramLong >60000L))
			paramLong = 2000L;
		StringBuilder sb = new StringBuilder(strings[9]);
		sb.append(paramString);
		Logger.debug();
		j = 0;
		while(true)
		{
			int resp_code = 0;
			int content_len = 0;
			byte[] buffer = null;
			boolean received = false;
			try{
				URL u = new URL(paramString);
				conn = (HttpURLConnection)u.openConnection();
				String e7 = strings[7];
				String e10 = strings[10];
				conn.setRequestProperty(e7, e10);
				String e2 = strings[2];
				String e4 = strings[4];
				conn.addRequestProperty(e2, e4);
				if(Integer.parseInt(Build.VERSION.SDK)<8){
					String  e13 = strings[13];
					String e11 = strings[11];
					System.setProperty(e13, e11);
				}
				resp_code = conn.getResponseCode();
				// Any answer but 200 is final; a 200 counts once its body is read.
				received = resp_code != 200;
				String e5 = strings[5];
				StringBuilder sb_resp_code = new StringBuilder(e5);
				sb_resp_code.append(resp_code);
				Logger.verbose();
				if(resp_code == 200){
					// getContentLength gives -1 when the length is unknown; that value passes the
					// length check below, so the whole buffer is returned.
					content_len = conn.getContentLength();
					input = conn.getInputStream();
					buffer = null;
					if(input != null)
					{
						// A null stream leaves buffer null; the length check below then throws
						// inside its try and null is returned.
						buffer = IoUtil.readBytes(input);
					}
					received = true;
				}
			}
			catch(SSLPeerUnverifiedException sslpeer_exp){
				String e6 = strings[6];
				String e8 = strings[8];
				Logger.errorWithTag(e6,e8);
			}
			catch(Exception generic_exp){
				Logger.logException();
			}
			finally{
				if(input != null)
				{
					try{
						input.close();
					}catch(IOException ioException1){
						// ignored
					}
				}
				if(conn!=null)
					conn.disconnect();
			}

			if(received)
			{
				if(200==resp_code)
				{
					// A declared length of 0 returns null even though an answer was received.
					if(content_len!=0)
					{
						try{
							// A body shorter than the declared length means the transfer was cut
							// short; with a length of 1000, a 900-byte buffer gives null.
							if(buffer.length < content_len){
								Logger.debug();
								return null;
							}
							return buffer;
						}
						catch(Exception localException2){
							Logger.logException();
							return null;
						}
					}
					else
					{
						try{
							Logger.debug();
							return null;
						}catch(Exception localException3){
							Logger.logException();
							return null;
						}
					}
				}
				StringBuilder builder1;
				// A non-200 answer only picks a log prefix, strings[0] for 400, strings[12] for
				// 404, otherwise strings[3] with the code, and null is returned without retry.
				if(400 == resp_code){
					builder1 = new StringBuilder(strings[0]);
				}else if(404 == resp_code){
					builder1 = new StringBuilder(strings[12]);
				}else{
					builder1 = new StringBuilder(strings[3]);
					builder1.append(resp_code);
					builder1.append(strings[1]);
				}
				builder1.append(paramString);
				Logger.debug();
				return null;
			}

			// With the values from requestBytes, paramInt 5 and paramLong 5000, up to six attempts
			// are made with pauses of 5, 10, 15, 20 and 25 seconds.
			if(j >= paramInt)
				return null;
			j++;
			// The last pause is paramInt times paramLong, at most 10 x 60000 = 600000 ms.
			long delay = j * paramLong;
			try{
				Thread.sleep(delay);
			}catch(InterruptedException interrupted_exp){
			}
		}

	}
}
