/*
 * Sends SDK data to the server through the device-level ReportSender: cached statistics, ad-hoc
 * JSON reports, status events and the app's requested permission list, plus starters for a tag
 * sync thread and a report task. Each sender first checks that SdkInfo is initialized and then
 * that a context is present. The two list senders split their payload into batches, so no single
 * send has to carry the whole list. Keys, log text and format strings come from a constant table
 * restored at class load.
 */
package cn.jpush.android.register;

import android.content.Context;

import cn.jpush.android.SdkInfo;
import cn.jpush.android.device.DeviceUtils;
import cn.jpush.android.device.Logger;
import cn.jpush.android.device.PackageUtils;
import cn.jpush.android.device.StringUtil;
import cn.jpush.android.device.TagSyncThread;
import cn.jpush.android.service.ResultCodes;
import cn.jpush.android.task.ReportTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportSender {
	/**
	 * Character limit for one statistics payload, measured on the JSONArray's toString output.
	 */
	private static int maxLength = 20480;
	private static final String[] strings;
	static {
		String[] decoded = new String[16];
		decoded[0] = decode("");
		decoded[1] = decode("");
		decoded[2] = decode("");
		decoded[3] = decode("");
		decoded[4] = decode("");
		decoded[5] = decode("");
		decoded[6] = decode("");
		decoded[7] = decode("");
		decoded[8] = decode("");
		decoded[9] = decode("");
		decoded[10] = decode("");
		decoded[11] = decode("");
		decoded[12] = decode("");
		decoded[13] = decode("");
		decoded[14] = decode("");
		decoded[15] = decode("");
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
				mask = 107;
				break;
			case 1:
				mask = 71;
				break;
			case 2:
				mask = 7;
				break;
			case 3:
				mask = 98;
				break;
			default:
				mask = 94;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * 将缓存中的统计信息发送到服务器。
	 * 
	 * @param context
	 *            the application context.
	 */
	public static void reportCachedMessages(Context context) {
		JSONArray messages = null;
		if (!SdkInfo.isInitialized()) {
			Logger.warn();
		} else if (context == null) {
			Logger.warn();
		} else if ((messages = DeviceUtils.getCachedMessagesJson(context)) != null && messages.length() != 0) {
			int count = messages.length();
			int size = messages.toString().length();
			new StringBuilder(strings[2]).append(count).append(strings[0]).append(size);
			Logger.info();
			JSONObject report;
			// When the whole cache fits, it goes as one report wrapped under key strings[1].
			if (size <= maxLength) {
				report = DeviceUtils.buildJsonArrayObject(strings[1], messages);
				if (report != null && report.length() > 0) {
					cn.jpush.android.device.ReportSender.send(context, report);
				}
				return;
			}
			// 数据过长时分批发送
			int i = 0;
			JSONArray batch = new JSONArray();
			while (i < count) {
				try {
					// An element that cannot be read is logged and skipped, and the batch still
					// flushes on schedule.
					batch.put(messages.get(i));
				} catch (JSONException e) {
					Logger.error();
				}
				// The size check runs after adding, so a flushed batch includes the element that
				// crossed the limit. Example: three 9000-character elements against 20480 stay
				// together until the third is added, then all three go in one report; the last
				// index always flushes the remainder.
				if (batch.toString().length() > maxLength || count - 1 == i) {
					report = DeviceUtils.buildJsonArrayObject(strings[1], batch);
					if (report != null && report.length() > 0) {
						cn.jpush.android.device.ReportSender.send(context, report);
					}
					// A fresh array per batch keeps already sent elements out of the next report.
					batch = new JSONArray();
				}
				i++;
			}
		}
	}

	/**
	 * 同步后台Tag。
	 * 
	 * @param context
	 *            the application context.
	 * @param tags
	 *            a set of tags.
	 */
	public static void startTagSync(Context context, String tags) {
		Logger.debug();
		new TagSyncThread(context, tags).start();
	}

	/**
	 * 发送上传数据。
	 * 
	 * @param context
	 *            the application context.
	 * @param messages
	 *            the content of the message.
	 */
	public static void sendReport(Context context, JSONObject messages) {
		// An uninitialized SDK drops the report silently, a null context throws
		// IllegalArgumentException, and null or empty messages send nothing.
		if (!SdkInfo.isInitialized()) {
			return;
		}
		if (context == null) {
			throw new IllegalArgumentException(strings[3]);
		}
		if (messages != null && messages.length() > 0) {
			cn.jpush.android.device.ReportSender.send(context, messages);
			new StringBuilder(strings[4]).append(messages.toString());
			Logger.debug();
		}
	}

	/**
	 * 上传信息到服务器
	 * 
	 * @param context
	 *            the application context.
	 * @param noTag
	 *            not used; the task always receives true.
	 */
	public static void startReportTask(Context context, boolean noTag, String sTag, boolean info, boolean sessionID) {
		Logger.debug();
		(new ReportTask(context, true, sTag, info, sessionID)).execute();
	}

	/**
	 * 上传状态信息，不带附加内容。
	 * 
	 * @param action
	 *            JPush sdk's action.
	 * @param code
	 *            result code.
	 * @param context
	 *            the application context.
	 */
	public static void reportStatus(String action, int code, Context context) {
		// With null content, no content field is added to the status.
		reportStatus(action, code, null, context);
	}

	/**
	 * 上传JPush信息
	 * 
	 * @param action
	 *            JPush sdk's action.
	 * @param code
	 *            result code.
	 * @param content
	 *            the content of the status.
	 * @param context
	 *            the application context.
	 */
	public static void reportStatus(String action, int code, String content, Context context) {
		if (!SdkInfo.isInitialized()) {
			Logger.verbose();
			return;
		}
		if (context == null) {
			Logger.debug();
			return;
		}
		// The log line joins the action, the code and the text ResultCodes gives for that code;
		// content is appended only when nonempty.
		StringBuffer buf = (new StringBuffer()).append((new StringBuilder(strings[6])).append(action).append(strings[9]).append(code).append("").append(ResultCodes.describe(code)).toString());
		if (!StringUtil.isEmpty(content)) {
			buf.append((new StringBuilder(strings[13])).append(content).toString());
		}
		Logger.debug();
		JSONObject status = new JSONObject();
		try {
			// The JSON carries the action, the code, optional content, SdkInfo's report value and
			// a fixed pair from the table; a JSONException skips the send entirely.
			status.put(strings[5], action);
			status.put(strings[8], code);
			if (!StringUtil.isEmpty(content)) {
				status.put(strings[12], content);
			}
			status.put(strings[7], SdkInfo.getReportValue());
			status.put(strings[10], strings[11]);
			cn.jpush.android.device.ReportSender.send(context, status);
		} catch (JSONException e) {
		}
	}

	/**
	 * 分批上报 PackageUtils 返回的列表，每批最多 50 项或约 1000 个字符。
	 * 
	 * @param context
	 *            the application context.
	 */
	public static void reportInstalledApps(Context context) {
		Logger.verbose();
		// What is sent is the requested permission list, not package names.
		String[] perms = PackageUtils.getRequestedPermissions(context);
		if (perms == null || perms.length == 0) {
			Logger.error();
		} else {
			int length = perms.length;
			String segPerms = "";
			int i = 0;
			int tmpper = 0;
			int app = 0;
			// Items are joined with the strings[14] separator; tmpper counts items in the current
			// batch, and app numbers the batches from 0.
			while (i < length) {
				String perm = perms[i];
				if (tmpper == 0) {
					segPerms = (new StringBuilder()).append(segPerms).append("").toString();
				} else {
					segPerms = (new StringBuilder()).append(segPerms).append(strings[14]).toString();
				}
				segPerms = (new StringBuilder()).append(segPerms).append(perm).append("").toString();
				i++;
				// A batch flushes at 50 items, past 1000 characters, or on the final item.
				// Example: 120 short permissions give batches of 50, 50 and 20, numbered 0, 1 and
				// 2, each reporting the total of 120.
				if (++tmpper >= 50 || segPerms.length() > 1000 || i == length) {
					segPerms = segPerms + "";
					// Each batch is formatted with the total count, the batch number, the app
					// identifier, the user id and the joined list.
					String content =

					String.format(strings[15],
								new Object[] { length, app, SdkInfo.getAppIdentifier(),
										SdkInfo.getUserId(), segPerms });
					Logger.debug();
					cn.jpush.android.device.ReportSender.send(context,
							DeviceUtils.buildJsonObject(strings[1],
									content));
					// Resetting after each send lets the next batch start without a leading
					// separator.
					tmpper = 0;
					segPerms = "";
					app++;
				}
			}
		}
	}
}
