/*
 * Binds program rows with a picture, the name, up to two tag labels, a view count and a sold
 * count. The name view carries the row's bean as its tag, and no listener is attached in this
 * adapter.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.model.TagListItem;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.List;

@SuppressWarnings("all")
public class ReleaseProgramListAdpater extends CommonAdapter<ProgramBean> {

    private Context context;

    public ReleaseProgramListAdpater(@NonNull List<ProgramBean> data, Context context) {
        super(data, R.layout.simple_rv_release_program);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ProgramBean s, int position) {
        ImageView iv_program_icon = (ImageView) helper.getView(R.id.iv_program_icon);
        // A non-empty picture key is loaded from the file host with program_default as
        // placeholder; otherwise the default is set directly.
        if (!StringUtils.isEmpty(s.getPicture())) {
            ImageLoaderUtils.loadImage(context, "https://files.example/filestorage/download-s/" + s.getPicture(), iv_program_icon, R.drawable.program_default);
        } else {
            iv_program_icon.setImageResource(R.drawable.program_default);
        }
        TextView tv_program_name = (TextView) helper.getView(R.id.tv_program_name);
        tv_program_name.setText(StringUtils.nullToEmpty(s.getName()));
        tv_program_name.setTag(s);
        TextView tv_tag_1 = (TextView) helper.getView(R.id.tv_tag_1);
        TextView tv_tag_2 = (TextView) helper.getView(R.id.tv_tag_2);
        // Both tag views are hidden first, then one is shown per list entry, for at most two. For
        // example, a list of three tags shows the first two and drops the third.
        if (s.getTagList() != null) {
            tv_tag_1.setVisibility(View.GONE);
            tv_tag_2.setVisibility(View.GONE);
            for (int i = 0; i < s.getTagList().size(); i++) {
                if (i == 0) {
                    tv_tag_1.setVisibility(View.VISIBLE);
                    // A null entry still makes the view visible but leaves its text as it was,
                    // which may be text from a recycled row.
                    if (s.getTagList().get(i) != null) {
                        tv_tag_1.setText(StringUtils.nullToEmpty(((TagListItem) s.getTagList().get(i)).getName()));
                    }
                } else if (i == 1) {
                    tv_tag_2.setVisibility(View.VISIBLE);
                    if (s.getTagList().get(i) != null) {
                        tv_tag_2.setText(StringUtils.nullToEmpty(((TagListItem) s.getTagList().get(i)).getName()));
                    }
                }
            }
        } else {
            tv_tag_1.setVisibility(View.GONE);
            tv_tag_2.setVisibility(View.GONE);
        }
        TextView tv_program_click_number = (TextView) helper.getView(R.id.tv_program_click_number);
        // The label "浏览量：" is followed by the numeric click count.
        tv_program_click_number.setText("浏览量：" + String.valueOf(s.getClickNumber()));

        TextView tv_program_sell_number = (TextView) helper.getView(R.id.tv_program_sell_number);
        // The label "售出：" is followed by the numeric pay count.
        tv_program_sell_number.setText("售出：" + String.valueOf(s.getPayNum()));

    }
}
