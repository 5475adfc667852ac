/*
 * Binds each MyOrderBean row of a project's docking list: an avatar, an account-type badge, the
 * contact name with phone, and the amount paid. CommonAdapter calls convert once per bound row, so
 * every view is set on each call and nothing carries over from a recycled row.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ManagerEditProjectDockingAdapter extends CommonAdapter<MyOrderBean> {
    private Context context;

    public ManagerEditProjectDockingAdapter(@Nullable List<MyOrderBean> data, Context context) {

        super(data, R.layout.simple_rv_managereditprojectdocking_item);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, MyOrderBean item, int position) {
        CircleImageView icon=helper.findView(R.id.civ_projectdocking_item_icon);
        String iconStr= item.getAvatarPhotos();

        ImageView iv_accounttype = helper.findView(R.id.iv_accounttype);
        // The badge is made visible first because a recycled row may have been hidden by an
        // earlier item; any account type other than the three matched here falls through to GONE.
        iv_accounttype.setVisibility(View.VISIBLE);
        if(StringUtils.isEquals("3",item.getAccountType())){ //未认证
            iv_accounttype.setImageResource(R.mipmap.enterprise_type_not);
        }else if(StringUtils.isEquals("2",item.getAccountType())){ //已认证
            iv_accounttype.setImageResource(R.mipmap.enterprise_type);
        }else if(StringUtils.isEquals("4",item.getAccountType())){//个人
            iv_accounttype.setImageResource(R.mipmap.personal_type);
        } else{
            iv_accounttype.setVisibility(View.GONE);
        }

        // A null or empty avatar name gets the default icon; otherwise the name is appended to the
        // file-download base path, and the same icon serves as placeholder while the image loads.
        if(!TextUtils.isEmpty(iconStr)&&!TextUtils.equals("",iconStr)){
            String url = "https://files.example/filestorage/download-s/"+iconStr;
            ImageLoaderUtils.display(context,url,icon,R.mipmap.myrelease_icon);
        }else{
            icon.setImageResource(R.mipmap.myrelease_icon);
        }
        TextView nameTextView = helper.findView(R.id.tv_projectdocking_item_name);
        // The row's bean is attached to the name view as its tag; no listener is set on it here.
        nameTextView.setTag(item);
        //对接人姓名 空格 电话
        String name= StringUtils.nullToEmpty(item.getUserName())+"  "+ StringUtils.nullToEmpty(item.getUserContact());
        nameTextView.setText(name);
        TextView moneyTextView = helper.findView(R.id.tv_projectdocking_item_money);
        //花费费用
        String money= AppSession.formatCount(item.getAmountPaid(),true);
        moneyTextView.setText(money);

    }
}
