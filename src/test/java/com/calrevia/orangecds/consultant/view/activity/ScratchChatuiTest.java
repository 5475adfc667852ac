package com.calrevia.orangecds.consultant.view.activity;

import static com.calrevia.orangecds.consultant.view.activity.ChatScreens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchChatuiTest {
    @Test
    public void debug() {
        BackendServer server = freshServer();
        ChatFlags.loggedIn = true;
        signIn(server, "13800000003");
        ProjectInfosBean infos = new ProjectInfosBean();
        infos.setOrderId(101);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharsGroupActivity.class).putExtra("ProjectInfos", infos);
        CharsGroupActivity a = Robolectric.buildActivity(CharsGroupActivity.class, intent).setup().get();
        idle();
        System.out.println("DBG dialogs before=" + ShadowDialog.getShownDialogs() + " t=" + SystemClock.elapsedRealtime() + " ms=" + System.currentTimeMillis());
        View r = row(a.findViewById(R.id.rv_chatgroup), "客户技术讨论");
        System.out.println("DBG row=" + r + " tag=" + (r == null ? null : r.getTag()));
        click(r);
        System.out.println("DBG dialogs after=" + ShadowDialog.getShownDialogs() + " t=" + SystemClock.elapsedRealtime() + " ms=" + System.currentTimeMillis());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DBG latest=" + d + " showing=" + (d == null ? null : d.isShowing()) + " toast=" + ShadowToast.getTextOfLatestToast());
        View c = d.findViewById(R.id.tv_common_dialog_confirm);
        System.out.println("DBG confirm=" + c + " hasListener=" + (c == null ? null : c.hasOnClickListeners()));
        click(c);
        System.out.println("DBG toast=" + ShadowToast.getTextOfLatestToast() + " toasts=" + ShadowToast.shownToastCount() + " records=" + server.rows("records"));
    }
}
