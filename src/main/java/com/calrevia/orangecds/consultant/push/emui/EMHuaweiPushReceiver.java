package com.calrevia.orangecds.consultant.push.emui;

/**
 * 类的作用：华为通知接收
 */

public class EMHuaweiPushReceiver
{
}
