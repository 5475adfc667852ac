/*
 * Binds project participant rows and decides whether each row shows the participant's photo and
 * name or a hidden-name hint. A viewer who is the participant or the project manager always sees
 * full details; for everyone else the row's isNoHide flag decides. The manager check uses
 * projectInfo when it is set and falls back to the row's own pmId when it is null. The viewer's
 * own row also shows a toggle icon that reflects their hide setting. The toggle and the row
 * container share one click listener, and the row's bean is the tag on them and on both display
 * layouts.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.model.ProjectMembersBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@SuppressWarnings("all")
public class ProjectMembersAdapter extends CommonAdapter<ProjectMembersBean> {

    /**
     * May be null; then each row's pmId decides whether the current user is the manager.
     */
    private ProjectInfosBean projectInfo;
    private View.OnClickListener clickListener;
    private Context context;


    public ProjectMembersAdapter(ProjectInfosBean projectInfo, @Nullable List<ProjectMembersBean> data, Context context, View.OnClickListener clickListener) {
        super(data, R.layout.simple_rv_joint_item);
        this.context = context;
        this.clickListener = clickListener;
        this.projectInfo = projectInfo;
    }

    /**
     * Only stores the new info; it affects rows bound after this call.
     */
    public void setProjectInfo(ProjectInfosBean projectInfo) {
        this.projectInfo = projectInfo;
    }

    @Override
    public void convert(BaseViewHolder helper, ProjectMembersBean s, int position) {

        LinearLayoutCompat llShow = (LinearLayoutCompat) helper.getView(R.id.ll_projectinfo_joint_show);
        LinearLayoutCompat llHide = (LinearLayoutCompat) helper.getView(R.id.ll_projectinfo_joint_hide);
        LinearLayoutCompat ll_sethideoronther = (LinearLayoutCompat) helper.getView(R.id.ll_sethideoronther);
        ImageView iv_hide_mode = (ImageView) helper.getView(R.id.iv_hide_mode);
        // All four views get the bean as tag, but only the container and the toggle icon get the
        // listener here.
        ll_sethideoronther.setTag(s);
        iv_hide_mode.setTag(s);
        llShow.setTag(s);
        llHide.setTag(s);
        ll_sethideoronther.setOnClickListener(clickListener);
        iv_hide_mode.setOnClickListener(clickListener);
        // Reset on every bind so that a recycled row does not keep the toggle; it is shown again
        // only on the viewer's own row.
        iv_hide_mode.setVisibility(View.GONE);
        boolean
                MYSELFS = false,//判定自己
                PMID_IS_SAME = false;//判定是项目经理
        // Without projectInfo, the current user counts as manager when their id matches this row's
        // pmId.
        if (projectInfo == null) {
            // A user id of 0 is excluded, so a row with pmId 0 never marks a user whose id is 0 as
            // manager.
            if (AppSession.getCurrentUser() != null && AppSession.getCurrentUser().getId() != 0
                    && AppSession.getCurrentUser().getId() == s.getPmId()) {
                PMID_IS_SAME = true;
            }
        } else {
            // With projectInfo, isManager alone is enough; otherwise a non-zero pmid must equal
            // the current user's id.
            if (projectInfo.isManager() || (AppSession.getCurrentUser() != null && projectInfo.getPmid() != 0
                    && projectInfo.getPmid() == AppSession.getCurrentUser().getId())) {
                PMID_IS_SAME = true;
            }
        }
        // The self check compares getUserId with the row's userId, which is a different field from
        // the getId used for the manager check.
        if (AppSession.getCurrentUser() != null && AppSession.getCurrentUser().getUserId() == s.getUserId()) {
            MYSELFS = true;
            iv_hide_mode.setVisibility(View.VISIBLE);
            // Flag value 1 shows the hide_mode icon, and any other value shows show_mode.
            if (s.getIsNoHide() == 1) {
                iv_hide_mode.setImageResource(R.mipmap.hide_mode);
            } else {
                iv_hide_mode.setImageResource(R.mipmap.show_mode);
            }
        }
        ImageView iv_accounttype = (ImageView) helper.getView(R.id.iv_accounttype);
        // Types "3" and "2" show a badge. Type "4" sets the personal image but keeps it hidden.
        // Any other value hides the badge.
        if (StringUtils.isEqual("3", s.getAccountType())) {//3企业用户
            iv_accounttype.setImageResource(R.mipmap.enterprise_type_not);
            iv_accounttype.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual("2", s.getAccountType())) {
            iv_accounttype.setImageResource(R.mipmap.enterprise_type);
            iv_accounttype.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual("4", s.getAccountType())) {//4个人用户
            iv_accounttype.setImageResource(R.mipmap.personal_type);
            iv_accounttype.setVisibility(View.GONE);
        } else {
            iv_accounttype.setVisibility(View.GONE);
        }
        // The row is a third party's and the viewer is not the manager, so the participant's own
        // hide setting applies.
        if ((!MYSELFS && !PMID_IS_SAME)) {
            // Only value 1 reveals the participant; 0 or any other value shows the hint instead.
            if (s.getIsNoHide() == 1) {//是否隐名 0 是，1 否
                llShow.setVisibility(View.VISIBLE);
                llHide.setVisibility(View.GONE);
                CircleImageView civ_replylist_icon = (CircleImageView) helper.getView(R.id.civ_usericon);
                String participantPhoto = s.getParticipantPhoto();
                // A null or empty photo key uses the default icon; otherwise the image is loaded
                // from the file host with that icon as placeholder.
                if (TextUtils.isEmpty(participantPhoto) || TextUtils.equals("", participantPhoto)) {
                    civ_replylist_icon.setImageResource(R.mipmap.mychatgroup_icon);
                } else {
                    ImageLoaderUtils.loadImage(context, "https://files.example/filestorage/download-s/" + participantPhoto, civ_replylist_icon, R.mipmap.mychatgroup_icon);
                }
                TextView tv_releaselist_item_name = (TextView) helper.getView(R.id.tv_projectinfo_joint_name);
                tv_releaselist_item_name.setText(StringUtils.nullToEmpty(s.getParticipantName()));
            } else {
                llShow.setVisibility(View.GONE);
                llHide.setVisibility(View.VISIBLE);
                TextView tv_projectinfo_joint_hide = (TextView) helper.getView(R.id.tv_projectinfo_joint_hide);
                // The hint text comes from a string resource and needs the context passed to the
                // constructor.
                tv_projectinfo_joint_hide.setText(context.getString(R.string.projectinfo_joint_hide_hint));
            }
        } else {
            // The viewer is this participant or the manager, so the identity is shown whatever the
            // hide flag is.
            llShow.setVisibility(View.VISIBLE);
            llHide.setVisibility(View.GONE);
            CircleImageView civ_replylist_icon = (CircleImageView) helper.getView(R.id.civ_usericon);
            String participantPhoto = s.getParticipantPhoto();
            if (TextUtils.isEmpty(participantPhoto) || TextUtils.equals("", participantPhoto)) {
                civ_replylist_icon.setImageResource(R.mipmap.mychatgroup_icon);
            } else {
                ImageLoaderUtils.loadImage(context, "https://files.example/filestorage/download-s/" + participantPhoto, civ_replylist_icon, R.mipmap.mychatgroup_icon);
            }
            TextView tv_releaselist_item_name = (TextView) helper.getView(R.id.tv_projectinfo_joint_name);
            tv_releaselist_item_name.setText(StringUtils.nullToEmpty(s.getParticipantName()));
        }


    }
}
