/*
 * Binds project cards into a layout chosen by the caller. Each card fills a cover image, project
 * name, region, deposit text, publish date, up to three industry labels and a budget price. Every
 * view id looked up here is used without a null check, so the given layout must contain all of
 * them.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProjectAdapter extends CommonAdapter<ProjectBean> {

    private Context context;

    public ProjectAdapter(int layoutid, @Nullable List<ProjectBean> data, @NotNull Context context) {
        // The layout id comes first in the caller's order but is passed second to the base
        // constructor.
        super(data, layoutid);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder holder, ProjectBean data, int position) {

        //项目封面图
        ImageView icon = (ImageView) holder.getView(R.id.iv_projecticon);
        // A non-empty picture name is loaded from the download prefix with the project
        // placeholder. Otherwise the placeholder is set directly.
        if (!TextUtils.isEmpty(data.getDemandPics()) && !TextUtils.equals("",data.getDemandPics())){
            String path="https://www.filehost.example/filestorage/download-s/";
            ImageLoaderUtils.loadImage(context,path+data.getDemandPics(), icon, R.mipmap.project_default);
        } else {
            icon.setImageResource(R.mipmap.project_default);
        }

        //项目名
        TextView name = (TextView) holder.getView(R.id.tv_projectname);
        name.setText(StringUtils.nullToEmpty(data.getOrderBrief()));
        // The name view carries the holder rather than the bean, so a handler can recover the row
        // position from it.
        name.setTag(holder);
        //地址
        TextView tvAddr = (TextView) holder.getView(R.id.tv_projectaddr);
        String region=AppSession.getTypeName(data.getOrderRegion(),true);
        // An empty region name from AppSession.getTypeName shows the 其他 label instead.
        if (StringUtils.isEmpty(region)){
            tvAddr.setText("其他");
        } else {
            tvAddr.setText(region);
        }
        //保证金
        TextView tvMargin = (TextView) holder.getView(R.id.tv_projectmargin);
        // Amounts below 10000 show the no-deposit label. For example, 9999 shows that label, and
        // 10000 shows the deposit prefix followed by formatCount with the false flag.
        if (data.getAmountTrusteeships()<10000){
            tvMargin.setText("暂无保证金");
        } else {
            tvMargin.setText("保证金"+AppSession.formatCount(data.getAmountTrusteeships(),false));
        }

        //发布时间
        TextView period = (TextView) holder.getView(R.id.tv_projectcycle);
        // The publish time is formatted with AppSession.dateFormat and followed by the published
        // suffix.
        period.setText(TimeUtils.formatTime(data.getPublishTime(), AppSession.dateFormat)+"发布");

        //行业
        TextView tv1 = (TextView) holder.getView(R.id.tv_projectindustry1);
        TextView tv2 = (TextView) holder.getView(R.id.tv_projectindustry2);
        TextView tv3 = (TextView) holder.getView(R.id.tv_projectindustry3);
        String typeName = data.getOrderLabel();
        if (!StringUtils.isEmpty(typeName)){
            // All three labels are hidden first because holders are recycled. Only as many as the
            // split yields are shown again, at most three.
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            String[] types=typeName.split(",");
            // For "a,b", tv1 shows a and tv2 shows b while tv3 stays hidden. For "a,b,c,d", the
            // fourth entry is ignored.
            for (int i = 0; i < types.length; i++) {
                if (i==0){
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText(types[0]);
                }else if (i==1){
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText(types[1]);
                }else if (i==2){
                    tv3.setVisibility(View.VISIBLE);
                    tv3.setText(types[2]);
                }
            }
        } else {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
        }

        //报价
        TextView price = (TextView) holder.getView(R.id.tv_projectmoney);
        // A budget of 0 or less shows the 面议 label. A positive budget is formatted with the false
        // flag.
        if (data.getBudgetAmounts()<=0){
            price.setText("面议");
        } else {
            price.setText(StringUtils.nullToEmpty(AppSession.formatCount(data.getBudgetAmounts(),false)));
        }
    }

}
