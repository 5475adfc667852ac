/*
 * Formats one chat message as a "name：content" line for the message list.
 */
package com.calrevia.orangecds.consultant.yunchat.session.custom;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.uinfo.UserInfoHelper;

/**
 * 会话中消息的显示定制：发送者名称加内容
 */
public class SessionCustomHandler {

    public String getDisplayText(IMMessage message) {
        String from = message.getFromAccount();
        // The current account shows as "我"; anyone else goes through UserInfoHelper, so account
        // "u1" with no profile name and content "hello" gives "u1：hello".
        String name = from != null && from.equals(ChatFlags.getAccount()) ? "我" : UserInfoHelper.getUserDisplayName(from);
        return name + "：" + message.getContent();
    }
}
