/*
 * Binds a user's published project rows with the consultant's avatar and contact line, order
 * number, status, project picture, brief, budget, deposit, publish time and visibility. The status
 * comes from judgmentStatus first and falls back to a service type name derived from subwayState.
 * Amounts below 10000 are replaced by fixed text rather than formatted.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@SuppressWarnings("all")
public class ReleaseProjectListAdapter extends CommonAdapter<MyProjectBean> {

    private Context context;

    public ReleaseProjectListAdapter(@Nullable List<MyProjectBean> data, Context context) {
        super(data, R.layout.simple_rv_release_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, MyProjectBean s, int position) {

        CircleImageView civ_releaselist_item_icon = (CircleImageView) helper.getView(R.id.civ_releaselist_item_icon);
        String account_icon = s.getManagerPhoto();
        // A null or empty manager photo key uses the default avatar; otherwise it is loaded from
        // the file host with that avatar as placeholder.
        if (TextUtils.isEmpty(account_icon) || TextUtils.equals("", account_icon)) {
            civ_releaselist_item_icon.setImageResource(R.mipmap.myrelease_icon);
        } else {
            ImageLoaderUtils.loadImage(context, "https://files.example/filestorage/download-s/" + account_icon, civ_releaselist_item_icon, R.mipmap.myrelease_icon);
        }
        TextView tv_releaselist_item_name = (TextView) helper.getView(R.id.tv_releaselist_item_name);
        tv_releaselist_item_name.setTag(s);
        // A pmid of 0 shows a fixed customer-service contact instead of the manager's name and
        // phone.
        if (s.getPmid() == 0L) {
            tv_releaselist_item_name.setText("顾问：客服  400-000-0000");
        } else {
            // A null name or phone shows as empty text.
            tv_releaselist_item_name.setText("顾问：" + StringUtils.nullToEmpty(s.getManagerName()) + "  " + StringUtils.nullToEmpty(s.getManagerPhone()));
        }
        TextView tv_releaselist_item_number = (TextView) helper.getView(R.id.tv_releaselist_item_number);
        tv_releaselist_item_number.setText("项目编号：" + s.getOrderNumber());
        TextView tv_releaselist_item_enter = (TextView) helper.getView(R.id.tv_releaselist_item_enter);
        // Status "0" shows "判定中" and "1" shows "无效". Any other value, for example "2", shows the
        // service type name for subwayState, or empty text if that lookup returns null.
        if (StringUtils.isEqual("0", s.getJudgmentStatus())) {//判定状态 0 判定中，1 无效
            tv_releaselist_item_enter.setText("判定中");
        } else {
            if (StringUtils.isEqual("1", s.getJudgmentStatus())) {
                tv_releaselist_item_enter.setText("无效");
            } else {
                tv_releaselist_item_enter.setText(StringUtils.nullToEmpty(AppSession.getServiceTypeName(s.getSubwayState())));
            }
        }
        ImageView iv_releaselist_item_proicon = (ImageView) helper.getView(R.id.iv_releaselist_item_proicon);
        String demandPics = s.getDemandPics();
        if (TextUtils.isEmpty(demandPics) || TextUtils.equals("", demandPics)) {
            // A null or empty demand picture key shows project_default.
            iv_releaselist_item_proicon.setImageResource(R.mipmap.project_default);
        } else {
            ImageLoaderUtils.loadImage(context, "https://files.example/filestorage/download-s/" + demandPics, iv_releaselist_item_proicon, R.mipmap.project_default);
        }
        TextView tv_releaselist_item_proname = (TextView) helper.getView(R.id.tv_releaselist_item_proname);
        tv_releaselist_item_proname.setText(StringUtils.nullToEmpty(s.getOrderBrief()));
        TextView tv_releaselist_item_promoney = (TextView) helper.getView(R.id.tv_releaselist_item_promoney1);
        // For example, a budget of 9999 shows "面议", while 10000 is passed to
        // AppSession.formatCount with false.
        if (s.getBudgetAmounts() < 10000L) {
            tv_releaselist_item_promoney.setText("面议");
        } else {
            tv_releaselist_item_promoney.setText(AppSession.formatCount(s.getBudgetAmounts(), false));
        }
        TextView tv_releaselist_item_promoney2 = (TextView) helper.getView(R.id.tv_releaselist_item_promoney2);
        // The deposit uses the same threshold of 10000; smaller amounts show "暂无保证金".
        if (s.getAmountTrusteeships() < 10000L) {
            tv_releaselist_item_promoney2.setText("暂无保证金");
        } else {
            tv_releaselist_item_promoney2.setText(AppSession.formatCount(s.getAmountTrusteeships(), false));
        }
        TextView tv_releaselist_item_createtime = (TextView) helper.getView(R.id.tv_releaselist_item_createtime);
        // The publish time is formatted with AppSession.dateFormat, and "发布" is appended.
        tv_releaselist_item_createtime.setText(TimeUtils.formatTime(s.getPublishTime(), AppSession.dateFormat) + "发布");
        TextView tv_releaselist_item_isopen = (TextView) helper.getView(R.id.tv_releaselist_item_isopen);
        // Only opens == 0 counts as public; any other value shows "未公开".
        tv_releaselist_item_isopen.setText(s.getOpens() == 0 ? "公开" : "未公开");
    }
}
