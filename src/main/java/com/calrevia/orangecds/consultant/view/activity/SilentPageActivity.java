/*
 * Splash screen that waits 1.5 seconds and then finishes itself. Before it finishes, it opens the
 * home flow when AppSession has a current user, or the login flow when it does not.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 启动页
 *
 */
public class SilentPageActivity extends AppCompatActivity {

    /**
     * Handler() binds to the looper of the thread that creates the activity. Message 0 carries no
     * data and only starts the routing below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // The user is checked when the message arrives, not in onCreate, so a user set during
            // the delay is taken into account.
            if (AppSession.getCurrentUser() != null){

                AppSession.goHome();

            } else {

                AppSession.goLogin();

            }
            SilentPageActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silentpage);
        ImmersionBar.with(this)

                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();

        //休眠1.5秒走登录页或首页
        handler.sendEmptyMessageDelayed(0, 1500L);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message 0 keeps the routing from running after this screen is gone,
        // for example when the user leaves within 1500 ms.
        handler.removeMessages(0);
        ImmersionBar.destroy(this, null);
        super.onDestroy();
    }
}
