/*
 * Adds a horizontally scrolling row of seven category radio buttons as a ListView header and lets
 * callers select one by index. onBindData inflates and binds the layout; the bound list is not
 * read. selectChannel first scrolls the chosen button toward the screen centre, then checks it,
 * which also fires any group listener set through setListener.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model.ChannelEntity;

import java.util.List;

/**
 * 首页菜单分类控件
 */
public class HeaderChannelView extends AbsHeaderView {

    @BindView(R.id.hsv_content)
    HorizontalScrollView mHsvContent;
    @BindView(R.id.rg_group)
    RadioGroup mRgGroup;
    @BindView(R.id.cb_project_all_type)
    RadioButton mCbProAllType;
    @BindView(R.id.cb_project_equipment_type)
    RadioButton mCbProEquipmentType;
    @BindView(R.id.cb_project_industry_type)
    RadioButton mCbProIndustryType;
    @BindView(R.id.cb_project_software_type)
    RadioButton mCbProSoftwareType;
    @BindView(R.id.cb_project_agriculture_type)
    RadioButton mCbProAgricultureType;
    @BindView(R.id.cb_project_ep_type)
    RadioButton mCbProEpType;
    @BindView(R.id.cb_project_lot_type)
    RadioButton mCbProLotType;

    public HeaderChannelView(Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindData(Object data, ListView lv) {
        List<ChannelEntity> channelList = (List<ChannelEntity>) data;
        addChannelHeader(channelList, lv);
    }

    protected void addChannelHeader(List<ChannelEntity> channelListOld, ListView lv) {

        View view = inflater.inflate(R.layout.smoothlistview_header_channel_layout, lv, false);

        ButterKnife.bind(this, view);

        lv.addHeaderView(view);
    }

    public void setListener(RadioGroup.OnCheckedChangeListener listener) {
        // A null listener leaves any earlier one in place.
        if (listener != null)
            mRgGroup.setOnCheckedChangeListener(listener);
    }

    public void selectChannel(int position) {
        LogUtils.e("HeaderChannelView selectedIndex = " + position);
        // Positions 0 to 6 follow the button order in the row; any other value does nothing.
        switch (position) {
            case 0: scrollToView(mCbProAllType); mCbProAllType.setChecked(true); break;
            case 1: scrollToView(mCbProEquipmentType); mCbProEquipmentType.setChecked(true); break;
            case 2: scrollToView(mCbProIndustryType); mCbProIndustryType.setChecked(true); break;
            case 3: scrollToView(mCbProSoftwareType); mCbProSoftwareType.setChecked(true); break;
            case 4: scrollToView(mCbProAgricultureType); mCbProAgricultureType.setChecked(true); break;
            case 5: scrollToView(mCbProEpType); mCbProEpType.setChecked(true); break;
            case 6: scrollToView(mCbProLotType); mCbProLotType.setChecked(true); break;
        }
    }

    /**
     * 横向滚动到指定页面
     * @param view 指定页面的对象
     */
    private void scrollToView(View view) {
        int windowWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int selectedLeft = (int)view.getX();
        int width = view.getWidth();
        // The offset puts the button's centre at the window's centre, using its x within its
        // parent. For example, with a 1080 px window and a button at x 900 that is 200 wide: 900 +
        // 100 - 540 = 460.
        int offset = (selectedLeft + width/2) - windowWidth/2;

        mHsvContent.scrollTo(offset, 0);
    }
}
