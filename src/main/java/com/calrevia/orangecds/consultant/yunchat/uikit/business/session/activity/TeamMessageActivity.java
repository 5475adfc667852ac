/*
 * One team chat screen. start opens it with the team id as an extra; onCreate wires up the input,
 * list and buttons, registers for message status changes and loads the messages once. Each status
 * change for this team reloads the whole list through loadMessages, which formats each message
 * with UIKit's SessionCustomHandler when one is set. sendText sends through the SDK and clears the
 * input only when the send reports code 200. The most recently created screen is kept in a static
 * field until it is destroyed.
 */
package com.calrevia.orangecds.consultant.yunchat.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.activity.ChatGroupInfoActivity;
import com.calrevia.orangecds.consultant.yunchat.session.custom.SessionCustomHandler;
import com.calrevia.orangecds.consultant.yunchat.uikit.api.UIKit;

import java.util.List;

/**
 * 群聊界面：群消息列表和文字输入
 */
public class TeamMessageActivity extends AppCompatActivity {

    private static final String EXTRA_TEAM_ID = "TeamId";
    /**
     * Upper bound on the messages requested in one load, so the list shows at most this many.
     */
    private static final int MESSAGE_LIMIT = 100;

    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this screen.
     */
    private static TeamMessageActivity instance;

    private String teamId;
    private EditText messageInput;
    private ArrayAdapter<String> adapter;

    /**
     * 消息状态变化时刷新本群的消息
     */
    private final Observer<IMMessage> messageObserver = message -> {
        // Status changes arrive for every conversation; only team messages whose session id equals
        // this screen's team id cause a reload.
        if (message.getSessionType() == SessionTypeEnum.Team && TextUtils.equals(message.getSessionId(), teamId)) {
            loadMessages();
        }
    };

    public static TeamMessageActivity getInstance() {
        return instance;
    }

    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, tid);
        // A non-activity context has no task to start into, so the new-task flag is added for it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_team_message_activity);
        instance = this;
        teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);

        messageInput = findViewById(R.id.nim_message_input);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.nim_message_list)).setAdapter(adapter);
        findViewById(R.id.nim_send_button).setOnClickListener(v -> sendText());
        // 群资料：讨论组信息页（退出或解散时关闭本页）
        findViewById(R.id.nim_team_info).setOnClickListener(v -> ChatGroupInfoActivity.start(this, teamId));

        // Paired with the unregister call in onDestroy, which must pass this same observer field.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, true);
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, false);
        // A newer screen may already have replaced the field, so it is cleared only while it still
        // refers to this one.
        if (instance == this) {
            instance = null;
        }
    }

    private void sendText() {
        String text = messageInput.getText().toString();
        // Empty or whitespace-only input is ignored; any other text is sent as typed, untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(teamId, SessionTypeEnum.Team, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // 200 means success and clears the input for the next message; any other code
                // leaves the text in place so it can be sent again.
                if (code == 200) {
                    messageInput.setText("");
                } else {
                    ToastUtils.show(getString(R.string.nim_send_failed));
                }
            }
        });
    }

    private void loadMessages() {
        NIMClient.getService(MsgService.class).queryMessageList(teamId, SessionTypeEnum.Team, 0, MESSAGE_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                        // A failed query, or a screen that is already closing, leaves the list as
                        // it is.
                        if (code != 200 || isFinishing()) {
                            return;
                        }
                        SessionCustomHandler handler = UIKit.getSessionCustomHandler();
                        // Each load clears and refills the adapter, so the list is rebuilt from
                        // the query result and not appended to.
                        adapter.clear();
                        for (IMMessage message : messages) {
                            adapter.add(handler != null ? handler.getDisplayText(message) : message.getContent());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
