/*
 * Binds MyProjectBean rows of a manager's project list: customer avatar and contact line, service
 * type, project picture, number, title, budget, deposit, publish time and open state. Three text
 * views, the visibility toggle, the group-buy list and the docking info, share the one click
 * listener passed in, and each carries the row's bean as its tag, so the project can be read back
 * from the clicked view. Amounts under 10000 are shown as fixed labels instead of a formatted
 * number.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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

public class ManagerProjectListAdapter extends CommonAdapter<MyProjectBean> {
    private Context context;
    private View.OnClickListener clickListener;

    public ManagerProjectListAdapter(@Nullable List<MyProjectBean> data, Context context, View.OnClickListener clickListener) {
        super(data, R.layout.simple_rv_manager_item);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, MyProjectBean item, int position) {
        CircleImageView compnayIcon = helper.findView(R.id.civ_releaselist_item_icon);
        String companyIconStr = item.getContactsPhoto();

        // Both images fall back to a bundled drawable when the stored name is null or empty; a
        // non-empty name is appended to the download base path, and the fallback also serves as
        // the loading placeholder.
        if (!TextUtils.isEmpty(companyIconStr) && !TextUtils.equals("", companyIconStr)) {
            String url = "https://files.example/filestorage/download-s/" + companyIconStr;
            ImageLoaderUtils.display(context, url, compnayIcon, R.mipmap.myrelease_icon);
        } else {
            compnayIcon.setImageResource(R.mipmap.myrelease_icon);
        }

        TextView companyNameView = helper.findView(R.id.tv_releaselist_item_name);
        companyNameView.setTag(item);
        String compnayNameStr = "客户：" + StringUtils.nullToEmpty(item.getContacts()) + "  " + StringUtils.nullToEmpty(item.getContactsInfo());
        companyNameView.setText(compnayNameStr);

        TextView enterTypeView = helper.findView(R.id.tv_releaselist_item_enter);
        //服务方式
        String server = AppSession.getServiceTypeName(item.getSubwayState());
        enterTypeView.setText(StringUtils.nullToEmpty(server));

        ImageView proIcon = helper.findView(R.id.iv_releaselist_item_proicon);
        String proIconStr = item.getDemandPics();

        if (!TextUtils.isEmpty(proIconStr) && !TextUtils.equals("", proIconStr)) {
            String url = "https://files.example/filestorage/download-s/" + proIconStr;
            ImageLoaderUtils.display(context, url, proIcon, R.mipmap.project_default);
        } else {
            proIcon.setImageResource(R.mipmap.project_default);
        }

        //编号
        String nubStr = "项目编号：" + item.getOrderNumber();
        TextView nubTextView = helper.findView(R.id.tv_releaselist_item_number);
        nubTextView.setText(nubStr);

        //项目名称
        TextView proNameView = helper.findView(R.id.tv_releaselist_item_proname);
        String pronameStr = StringUtils.nullToEmpty(item.getOrderBrief());
        proNameView.setText(pronameStr);

        TextView proMoneyView1 = helper.findView(R.id.tv_releaselist_item_promoney1);
        // A budget of 9999 shows the fixed label, while 10000 and above go through formatCount
        // with false; the deposit below follows the same 10000 threshold with its own label.
        if (item.getBudgetAmounts() < 10000) {
            proMoneyView1.setText("面议");
        } else {
            proMoneyView1.setText(AppSession.formatCount(item.getBudgetAmounts(), false));
        }

        TextView proMoneyView2 = helper.findView(R.id.tv_releaselist_item_promoney2);
        if (item.getAmountTrusteeships() < 10000) {
            proMoneyView2.setText("暂无保证金");
        } else {
            proMoneyView2.setText(AppSession.formatCount(item.getAmountTrusteeships(), false));
        }

        //发布时间
        TextView proTimeView = helper.findView(R.id.tv_releaselist_item_createtime);
        String timeStr = TimeUtils.format(item.getPublishTime(), AppSession.dateFormat);
        timeStr += "发布";
        proTimeView.setText(timeStr);


        TextView isOpenTextView = helper.findView(R.id.tv_releaselist_item_isopen);
        int opens = item.getOpens();
        // An opens value of 0 means public; any other value, not just 1, is treated as not public.
        String openStr = opens == 0 ? "公开" : "未公开";
        isOpenTextView.setText(openStr);

        //更新状态
        TextView updateView = helper.findView(R.id.tv_update_status);
        updateView.setTag(item);

        // The toggle's text offers the opposite of the current state: a public project offers to
        // hide, a hidden one offers to become public.
        if (opens == 0) {
            updateView.setText("隐藏项目");
        } else {
            updateView.setText("公开项目");
        }
        // Tag and listener are set on every bind, so a recycled row's buttons always refer to the
        // bean now shown.
        updateView.setOnClickListener(clickListener);

        //拼团信息
        TextView jointView = helper.findView(R.id.tv_joint_list);
        jointView.setTag(item);
        jointView.setOnClickListener(clickListener);

        //对接信息
        TextView dockingView = helper.findView(R.id.tv_docking);
        dockingView.setTag(item);
        dockingView.setOnClickListener(clickListener);
    }
}
