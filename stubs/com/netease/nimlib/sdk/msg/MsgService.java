// Stand-in for the NetEase NIM SDK (unserved): messages kept in memory per conversation. Sending needs a
// logged-in account; the sent message is stored and reported to the message-status observers.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final Map<String, List<IMMessage>> sessions = new HashMap<>();

    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        AuthService auth = NIMClient.getService(AuthService.class);
        if (auth.getStatus() != StatusCode.LOGINED) {
            return InvocationFuture.failed(1000);
        }
        message.setFromAccount(auth.getAccount());
        message.setTime(System.currentTimeMillis());
        String key = message.getSessionType() + "/" + message.getSessionId();
        List<IMMessage> list = sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key, list);
        }
        list.add(message);
        // Observers get the message once, right after it is stored; this IMMessage has no status
        // field, unlike the SDK's, whose status moves from sending to success or fail.
        NIMClient.getService(MsgServiceObserve.class).notifyMsgStatus(message);
        return InvocationFuture.success(null);
    }

    /**
     * The conversation's messages in the order they were sent, at most limit of them, skipping the
     * offset newest ones.
     */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType,
                                                                         long offset, int limit) {
        List<IMMessage> list = sessions.get(sessionType + "/" + account);
        List<IMMessage> result = new ArrayList<>();
        if (list != null) {
            int end = (int) Math.max(0, list.size() - offset);
            result.addAll(list.subList(Math.max(0, end - limit), end));
        }
        return InvocationFuture.success(result);
    }
}
