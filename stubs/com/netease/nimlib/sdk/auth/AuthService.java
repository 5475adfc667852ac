// Stand-in for the NetEase NIM SDK (unserved): in-memory login. A login with an account and token succeeds:
// the callback gets the LoginInfo, then the status observers get LOGINED. Logout turns the status to UNLOGIN.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.uinfo.UserService;

public class AuthService {
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;

    /**
     * Any non-empty account and token log in here, where the SDK checks them with the NIM server
     * and fails bad ones with 302.
     */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return InvocationFuture.failed(302);
        }
        setStatus(StatusCode.LOGINING);
        account = info.getAccount();
        NIMClient.getService(UserService.class).saveUserInfo(account, account, null);
        // setStatus posts its notification, so LOGINED reaches observers after the login callback has run
        // (observers registered in the callback see it too).
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account != null) {
                setStatus(StatusCode.LOGINED);
            }
        });
        return InvocationFuture.success(info);
    }

    public void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    public StatusCode getStatus() {
        return status;
    }

    public String getAccount() {
        return account;
    }

    private void setStatus(StatusCode code) {
        status = code;
        NIMClient.getService(AuthServiceObserver.class).notifyStatus(code);
    }
}
