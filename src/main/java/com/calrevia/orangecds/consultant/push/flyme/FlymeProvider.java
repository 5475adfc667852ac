package com.calrevia.orangecds.consultant.push.flyme;

import com.calrevia.orangecds.consultant.push.jpush.JPushProvider;

/**
 * 类的作用：魅族Rom推送
 * No Meizu push SDK is part of the app, so Flyme phones register through the app's own channel.
 */

public class FlymeProvider extends JPushProvider {
}
