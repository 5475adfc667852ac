/*
 * Draws bought programs with the released-program row binding, then tags each row after the parent
 * has finished binding it.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calrevia.orangecds.consultant.model.ProgramBean;

import java.util.List;

/**
 * 已购买的技术方案列表：rows as in the released-program list; each row carries its ProgramBean.
 */
public class BuyProgramListAdpater extends ReleaseProgramListAdpater {

    public BuyProgramListAdpater(@NonNull List<ProgramBean> data, Context context) {
        super(data, context);
    }

    @Override
    public void convert(BaseViewHolder helper, ProgramBean s, int position) {
        // The parent fills the row first and the tag is set last, so the tag holds this position's
        // bean.
        super.convert(helper, s, position);
        helper.convertView.setTag(s);
    }
}
