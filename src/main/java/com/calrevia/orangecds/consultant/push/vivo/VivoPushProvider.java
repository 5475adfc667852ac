package com.calrevia.orangecds.consultant.push.vivo;

import com.calrevia.orangecds.consultant.push.jpush.JPushProvider;

/**
 * 类的作用：vivo Rom推送
 * No vivo push SDK is part of the app, so vivo phones register through the app's own channel.
 */

public class VivoPushProvider extends JPushProvider {
}
