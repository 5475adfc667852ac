/*
 * Routes incoming broadcast intents by action to separate handlers. They restart the push service,
 * clear or dismiss stored messages and dispatch them, open a downloaded file, build and show a
 * notification, show a styled toast or forward the message to the app's own receiver, and track
 * connectivity changes. Every action name and extra key is looked up by index in a static string
 * table, which the static initializer fills once before any `onReceive` call. A null intent, a
 * failing action read or a disabled `Config` ends handling before any branch runs. Connectivity
 * results are shared through `NetworkStatus.connected`, `DownloadService` and
 * `DeviceUtils.setNetworkAvailable`.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.Config;
import cn.jpush.android.api.LegacyNotifier;
import cn.jpush.android.device.DeviceHelper;
import cn.jpush.android.device.DeviceUtils;
import cn.jpush.android.device.Logger;
import cn.jpush.android.device.StringUtil;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * Static, so it is shared by every receiver instance; the static initializer sets it to null
	 * again after the table is built.
	 */
	public static cn.jpush.android.data.PushMessage pendingMessage = null;
	/**
	 * Holds 52 entries addressed by fixed index throughout `onReceive`, so moving an entry changes
	 * which action or extra key a branch uses.
	 */
	private static final String[] strings;

	// Decodes the string table: every character is XORed with a key that repeats every five positions
	static {
		// The size 52 must match the default case, which stores index 51 and ends the loop; adding
		// an entry means changing both.
		String[] dec_str = new String[52];
		String tmp_str = "";
		char[] temp_chars = null;
		int tmp_int;
		decode:
		for (int i = 0;; i++) {
			temp_chars = tmp_str.toCharArray();
			int k = 0;
			while (k < temp_chars.length) {
				char c = temp_chars[k];
				// The key depends on the position modulo 5: position 6 gives 6 % 5 = 1 and uses
				// 67, while position 7 uses 60.
				switch (k % 5) {
					case 0 :
						tmp_int = 120;
						break;
					case 1 :
						tmp_int = 67;
						break;
					case 2 :
						tmp_int = 60;
						break;
					case 3 :
						tmp_int = 13;
						break;
					default :
						tmp_int = 57;
				}
				temp_chars[k] = (char) (c ^ tmp_int);
				k++;
			}
			// Interning lets equal decoded texts share one instance; comparisons below still use
			// `equals`.
			String tmp_decoded = new String(temp_chars).intern();
			switch (i) {
				case 0 :
					dec_str[0] = tmp_decoded;
					tmp_str = "";
					break;
				case 1 :
					dec_str[1] = tmp_decoded;
					tmp_str = "";
					break;
				case 2 :
					dec_str[2] = tmp_decoded;
					tmp_str = "";
					break;
				case 3 :
					dec_str[3] = tmp_decoded;
					tmp_str = "";
					break;
				case 4 :
					dec_str[4] = tmp_decoded;
					tmp_str = "";
					break;
				case 5 :
					dec_str[5] = tmp_decoded;
					tmp_str = "";
					break;
				case 6 :
					dec_str[6] = tmp_decoded;
					tmp_str = "";
					break;
				case 7 :
					dec_str[7] = tmp_decoded;
					tmp_str = "";
					break;
				case 8 :
					dec_str[8] = tmp_decoded;
					tmp_str = "";
					break;
				case 9 :
					dec_str[9] = tmp_decoded;
					tmp_str = "";
					break;
				case 10 :
					dec_str[10] = tmp_decoded;
					tmp_str = "";
					break;
				case 11 :
					dec_str[11] = tmp_decoded;
					tmp_str = "";
					break;
				case 12 :
					dec_str[12] = tmp_decoded;
					tmp_str = "";
					break;
				case 13 :
					dec_str[13] = tmp_decoded;
					tmp_str = "";
					break;
				case 14 :
					dec_str[14] = tmp_decoded;
					tmp_str = "";
					break;
				case 15 :
					dec_str[15] = tmp_decoded;
					tmp_str = "";
					break;
				case 16 :
					dec_str[16] = tmp_decoded;
					tmp_str = "";
					break;
				case 17 :
					dec_str[17] = tmp_decoded;
					tmp_str = "";
					break;
				case 18 :
					dec_str[18] = tmp_decoded;
					tmp_str = "";
					break;
				case 19 :
					dec_str[19] = tmp_decoded;
					tmp_str = "";
					break;
				case 20 :
					dec_str[20] = tmp_decoded;
					tmp_str = "";
					break;
				case 21 :
					dec_str[21] = tmp_decoded;
					tmp_str = "";
					break;
				case 22 :
					dec_str[22] = tmp_decoded;
					tmp_str = "";
					break;
				case 23 :
					dec_str[23] = tmp_decoded;
					tmp_str = "";
					break;
				case 24 :
					dec_str[24] = tmp_decoded;
					tmp_str = "";
					break;
				case 25 :
					dec_str[25] = tmp_decoded;
					tmp_str = "";
					break;
				case 26 :
					dec_str[26] = tmp_decoded;
					tmp_str = "";
					break;
				case 27 :
					dec_str[27] = tmp_decoded;
					tmp_str = "";
					break;
				case 28 :
					dec_str[28] = tmp_decoded;
					tmp_str = "";
					break;
				case 29 :
					dec_str[29] = tmp_decoded;
					tmp_str = "";
					break;
				case 30 :
					dec_str[30] = tmp_decoded;
					tmp_str = "";
					break;
				case 31 :
					dec_str[31] = tmp_decoded;
					tmp_str = "";
					break;
				case 32 :
					dec_str[32] = tmp_decoded;
					tmp_str = "";
					break;
				case 33 :
					dec_str[33] = tmp_decoded;
					tmp_str = "";
					break;
				case 34 :
					dec_str[34] = tmp_decoded;
					tmp_str = "";
					break;
				case 35 :
					dec_str[35] = tmp_decoded;
					tmp_str = "";
					break;
				case 36 :
					dec_str[36] = tmp_decoded;
					tmp_str = "";
					break;
				case 37 :
					dec_str[37] = tmp_decoded;
					tmp_str = "";
					break;
				case 38 :
					dec_str[38] = tmp_decoded;
					tmp_str = "";
					break;
				case 39 :
					dec_str[39] = tmp_decoded;
					tmp_str = "";
					break;
				case 40 :
					dec_str[40] = tmp_decoded;
					tmp_str = "";
					break;
				case 41 :
					dec_str[41] = tmp_decoded;
					tmp_str = "";
					break;
				case 42 :
					dec_str[42] = tmp_decoded;
					tmp_str = "";
					break;
				case 43 :
					dec_str[43] = tmp_decoded;
					tmp_str = "";
					break;
				case 44 :
					dec_str[44] = tmp_decoded;
					tmp_str = "";
					break;
				case 45 :
					dec_str[45] = tmp_decoded;
					tmp_str = "";
					break;
				case 46 :
					dec_str[46] = tmp_decoded;
					tmp_str = "";
					break;
				case 47 :
					dec_str[47] = tmp_decoded;
					tmp_str = "";
					break;
				case 48 :
					dec_str[48] = tmp_decoded;
					tmp_str = "";
					break;
				case 49 :
					dec_str[49] = tmp_decoded;
					tmp_str = "";
					break;
				case 50 :
					dec_str[50] = tmp_decoded;
					tmp_str = "";
					break;
				default :
					dec_str[51] = tmp_decoded;
					break decode;
			}
		}
		strings = dec_str;
		pendingMessage = null;
	}

	/**
	 * Each branch matches the action against a table entry; `startsWith` branches accept any
	 * action that begins with that entry.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (intent == null) {
			Logger.warn(strings[2], strings[33]);
			return;
		} else {
			String strAction;
			// Any NullPointerException raised while reading or logging the action ends handling
			// with a warning.
			try {
				strAction = intent.getAction();
				Logger.debug(strings[2], strings[20] +
						strAction);
			} catch (NullPointerException e) {
				Logger.warn(strings[2], strings[16]);
				return;
			}

			// A disabled `Config` suppresses every branch, and a null action falls through to the
			// end without effect.
			if (!Config.isEnabled(context.getApplicationContext())) {
				return;
			} else if (strAction != null) {
				if (strAction.equals(strings[12])) {
					// Refreshes device data first, then starts the service after a 500 ms delay.
					DeviceHelper.refresh(context);
					PushServiceHelper.startServiceDelayed(context, 500);
					return;
				}
				if (strAction.equals(strings[38])) {
					String strUri = intent.getDataString();
					if (strUri == null) {
						Logger.warn(strings[2], strAction + strings[24]);
						return;
					}

					String strMsgId = "";
					// The message id follows the first eight characters of the data URI
					if (strUri.trim().length() > 8 && strUri.startsWith(strings[1])) {
						strMsgId = strUri.substring(8);
					} else {
						Logger.warn(strings[2], strings[23] + strUri);
						return;
					}

					String strMsg = cn.jpush.android.data.MessageReader.read(context, strMsgId);

					// The report and removal happen before the stored message is examined, so an
					// empty or unreadable message is still cleared.
					cn.jpush.android.register.ReportSender.sendReport(context, ResultCodes
							.clearReport(strMsgId));
					PushServiceHelper.removeMessage(context.getApplicationContext(), strMsgId);

					try {
						if (!TextUtils.isEmpty(strMsg)) {
							String[] strSplit = strMsg.split("");
							if (strSplit.length <= 0) {
								return;
							}
							// Fields are taken by position: the push id first, then the app key,
							// then an action extra; missing later fields default to empty.
							String strPushId = strSplit[0];

							// Status 1002 is reported for every message that gets this far, before
							// the app key is checked.
							cn.jpush.android.register.ReportSender.reportStatus(strPushId, 1002,
									context);

							String strAppKey = null;
							if (strSplit.length >= 2) {
								strAppKey = strSplit[1];
							} else {
								strAppKey = "";
							}

							String strActionExtra = null;
							if (strSplit.length >= 3) {
								strActionExtra = strSplit[2];
							} else {
								strActionExtra = "";
							}
							Logger.logError();

							// A key other than entry 13 that `checkAppKey` rejects only reports
							// status 1100; dispatch below still runs.
							if (!strAppKey.equals(strings[13])) {
								if (!DeviceUtils.checkAppKey(context, strMsgId, strAppKey)) {
									Logger.logDebug();

									cn.jpush.android.register.ReportSender.reportStatus(strPushId, 1100,
											context);
								}
							}

							// The action extra takes precedence, and the push id is used when the
							// extra is empty.
							LegacyNotifier.dispatch(context, StringUtil.isEmpty(strActionExtra) ? strPushId
									: strActionExtra);
						}
					} catch (Exception e) {
						e.getMessage();
						Logger.logError();
						return;
					}
				} else if (strAction.equals(strings[31])) {
					String strUri = intent.getDataString();
					if (strUri == null) {
						Logger.warn(strings[2], strAction + strings[24]);
						return;
					}
					String strMsgId = "";
					// The message id follows the first eight characters of the data URI
					if (strUri.trim().length() > 8 && strUri.startsWith(strings[1])) {
						strMsgId = strUri.substring(8);
					} else {
						Logger.warn(strings[2], strings[23] + strUri);
						return;
					}
					// Unlike the branch above, this one only reports and removes, and dispatches
					// nothing.
					cn.jpush.android.register.ReportSender.sendReport(context, ResultCodes
							.dismissReport(strMsgId));
					PushServiceHelper.removeMessage(context.getApplicationContext(), strMsgId);
				} else if (strAction.equals(strings[28])) {
					PushServiceHelper.handleAction(context);
					return;
				} else if (strAction.equals(strings[50])) {
					// The cast to `FileMessage` relies on `hasFile()` being true only for that
					// subclass; any other type throws `ClassCastException` there.
					cn.jpush.android.data.PushMessage localPushMessage = (cn.jpush.android.data.PushMessage) intent
							.getSerializableExtra(strings[8]);
					if ((localPushMessage != null) && (localPushMessage.hasFile())) {
						cn.jpush.android.register.ReportSender.reportStatus(localPushMessage.messageId, 1015,
								context);
						cn.jpush.android.data.FileMessage localFileMessage = (cn.jpush.android.data.FileMessage) localPushMessage;
						Intent localIntent1 = new Intent();
						// 268435456 is `Intent.FLAG_ACTIVITY_NEW_TASK`, which Android requires
						// when an activity is started from a non-activity context such as a
						// receiver.
						localIntent1.addFlags(268435456);
						localIntent1.setAction(strings[35]);
						localIntent1.setDataAndType(Uri.fromFile(new File(localFileMessage.filePath)),
								strings[17]);
						context.startActivity(localIntent1);
					}
				} else if (strAction.startsWith(strings[6])) {

					// The network type defaults to 0, and only type 0 is checked for suspension
					// and device readiness; any other value skips both checks.
					int netType = intent.getIntExtra(strings[18], 0);
					new StringBuilder(strings[45]).append(netType);
					Logger.logDebug();
					if(netType == 0) {
						if(PushServiceHelper.isSuspended(context)){
							Logger.logInfo();
							return;
						}
						if(!DeviceUtils.isReady(context)){
							Logger.logInfo();
							return;
						}
					}
					String strMessage = intent.getStringExtra(strings[25]);
					if (StringUtil.isEmpty(strMessage)) {
						Logger.warn(strings[2], strings[47]);
						return;
					}

					String notificationId = intent.getStringExtra(strings[51]);
					String appId=intent.getStringExtra(strings[48]);
					String extra=intent.getStringExtra(strings[3]);
					// A null parse result returns before `abortBroadcast`, so the broadcast keeps
					// reaching other receivers.
					cn.jpush.android.data.PushNotification notification = cn.jpush.android.register.NotificationHandler.parse(context,strMessage,appId,notificationId, extra);
					if (notification == null) {
						Logger.logWarn();
						return;
					}

					notification.fromReceiver = true;
					cn.jpush.android.register.NotificationHandler.show(context, notification);
					// For an ordered broadcast, this stops lower-priority receivers from getting
					// the same intent.
					abortBroadcast();
				} else if (strAction.startsWith(strings[29])) {

					// A true flag under entry 19 selects the toast path; otherwise the message is
					// reported and forwarded.
					if (intent.getBooleanExtra(strings[19], false)) {
						String tips = intent.getStringExtra(strings[9]);
						int notifyType = intent.getIntExtra(strings[49], -1);
						// A missing type (-1) gives a plain toast; text from entry 5, when
						// non-empty, replaces the tips in its text view.
						if (notifyType == -1) {	
							String msg = intent.getStringExtra(strings[5]);
							Toast toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
							View localView = toast.getView();
							// If the toast view is not a `LinearLayout` whose first child is a
							// `TextView`, including a null view, the toast is shown unstyled.
							if ((localView instanceof LinearLayout)) {
								LinearLayout localLinearLayout = (LinearLayout) localView;
								View localview = localLinearLayout.getChildAt(0);
								if ((localview instanceof TextView)) {
									TextView localTextView = (TextView) localview;
									if (!StringUtil.isEmpty(msg)) {
										localTextView.setText(msg);
									}

									localTextView.setTextSize(13.0F);
								}
							}
							toast.show();

							return;
						}
						
						if(StringUtil.isEmpty(tips)){
							return;
						}
						// Types 1 and 2 replace the status and result parts; any other type keeps
						// these defaults, and the separator is the same in every case.
						String prefix=strings[4];
						String status=strings[32];
						String separator=strings[43];
						String result=strings[22];

						switch (notifyType) {
						case 1:
							status=strings[0];
							separator=strings[43];
							result=strings[11];
							break;
						case 2:
							status=strings[36];
							separator=strings[43];
							result=strings[37];
							break;
						}
						StringBuilder mTips = new StringBuilder().append(prefix)
								.append(tips).append(status).append(separator)
								.append(result).append(strings[39]);

						SpannableStringBuilder mSpanStrBuilder = new SpannableStringBuilder(mTips);									
						// Example: with a prefix of 3 characters and tips of 5, the first span
						// covers 3 to 8. With a status of 6 characters, the second span covers 10
						// to 14, leaving out the first two status characters. With a separator of
						// 1 and a result of 4, the third span covers 15 to 19.
						int start = prefix.length();
						int end = prefix.length() + tips.length();
						mSpanStrBuilder.setSpan(new ForegroundColorSpan(0xFF3197FF),
								start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	

						start = end + 2;
						// The status must have at least two characters, otherwise `end` falls
						// before `start` and `setSpan` throws.
						end = start + status.length()-2;
						mSpanStrBuilder.setSpan(new ForegroundColorSpan(0xFF3197FF),
								start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	

						start = end + separator.length();
						end = start + result.length();
						mSpanStrBuilder.setSpan(new ForegroundColorSpan(0xFF3197FF),
								start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
						
						// The toast is created with the plain tips text, and the spanned text then
						// replaces it in the inner text view.
						Toast toast = Toast.makeText(context, tips,
								Toast.LENGTH_LONG);
						View localView = toast.getView();

						if ((localView instanceof LinearLayout)) {
							LinearLayout localLinearLayout = (LinearLayout) localView;
							View localview = localLinearLayout.getChildAt(0);

							if ((localview instanceof TextView)) {
								TextView localTextView = (TextView) localview;
								localTextView.setText(mSpanStrBuilder);
								localTextView.setTextSize(13.0F);
							}
						}
						toast.show();
						return;
					} else {
						String extra = intent.getStringExtra(strings[10]);
						if (!StringUtil.isEmpty(extra)) {
							String strPkg = intent
									.getStringExtra(strings[40]);
							new StringBuilder(strings[42]).append(strPkg);
							Logger.logDebug();
							// Status 1000 is reported unless the package extra is present and
							// equal to the literal empty string.
							boolean isRuleMatch = false;
							if (strPkg != null && "".equals(strPkg)) {
								isRuleMatch = true;
							}
							if (!isRuleMatch) {
								cn.jpush.android.register.ReportSender.reportStatus(extra, 1000,
										context);
							}
						}

						// Forwarding needs a registered receiver for the action in entry 44.
						// Without one, `DeviceUtils.onReceiverMissing` is called instead.
						if (DeviceUtils.hasReceiver(context, strings[44],
								true)) {
							Intent broadcast = new Intent(
									strings[44]);
							broadcast.putExtras(intent.getExtras());
							String broadcastCategory = intent
									.getStringExtra(strings[21]);
							// The category defaults to the app's package name. The same category
							// plus entry 14 is sent as the receiver permission, so only holders of
							// that permission get the broadcast.
							if (StringUtil
									.isEmpty(broadcastCategory)) {
								broadcastCategory = context
										.getPackageName();
							}
							broadcast
									.addCategory(broadcastCategory);
							new StringBuilder(strings[34]).append(broadcastCategory);
							Logger.logInfo();
							context.sendBroadcast(
									broadcast,
									broadcastCategory
											+ strings[14]);
						} else {
							Logger.debug(strings[2], strings[30]);
							DeviceUtils.onReceiverMissing(context);
						}
					}

					return;
				}
                else if (strAction.equalsIgnoreCase(strings[27])) {
                    NetworkInfo networkInfo = (NetworkInfo) intent
                            .getParcelableExtra(strings[41]);
                    if (networkInfo == null) {
                        Logger.logWarn();
                        return;
                    }

                    new StringBuilder(strings[26]).append(networkInfo.toString());
                    Logger.logDebug();
                    // Events for the MMS and SUPL mobile network types are only logged and change
                    // no state.
                    if (ConnectivityManager.TYPE_MOBILE_MMS != networkInfo.getType() && ConnectivityManager.TYPE_MOBILE_SUPL != networkInfo.getType()) {
						boolean networkAvailable = false;
						// A true flag under entry 46 is treated as a disconnect whatever the
						// reported state.
						boolean bMobileNoNet = intent.getBooleanExtra(strings[46], false);
						if (!bMobileNoNet) {
							// A connected state notifies the service, sets the shared flag and
							// resumes downloads only when tasks are pending. Intermediate states
							// only log, and a disconnected state clears the flag and notifies the
							// service.
							if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
								Logger.logDebug();
								PushServiceHelper.onNetworkConnected(context);
								NetworkStatus.connected = true;
								if (DownloadService.hasPendingTasks()) {
									DownloadService.resume(context);
								}
								networkAvailable = true;
							} else if (NetworkInfo.State.DISCONNECTED != networkInfo.getState()) {
								new StringBuilder(strings[7])
										.append(networkInfo.getState()).append(strings[15]);
								Logger.logDebug();
							} else {
								Logger.logDebug();
								NetworkStatus.connected = false;
								PushServiceHelper.onNetworkDisconnected(context);
							}
						} else {
							Logger.logDebug();
							NetworkStatus.connected = false;
							PushServiceHelper.onNetworkDisconnected(context);
						}

						// Written for every handled event; it is true only for a connected state
						// without the entry 46 flag, so intermediate states store false.
						DeviceUtils.setNetworkAvailable(context, networkAvailable);
                    } else {
                        Logger.logDebug();
                    }
				}
			}
		}

		return;
	}
}
