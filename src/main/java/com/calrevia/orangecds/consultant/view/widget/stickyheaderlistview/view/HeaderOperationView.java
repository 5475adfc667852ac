/*
 * Adds a grid of operation buttons as a ListView header. onBindData casts the data to a list of
 * OperationEntity, inflates and binds the layout, fills the grid, and then adds the header. A tap
 * on a grid item shows that item's title in a toast.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter.HeaderOperationAdapter;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model.OperationEntity;

import java.util.List;

/**
 * 列表项目首页操作按钮Grid View
 */
public class HeaderOperationView extends AbsHeaderView {

    @BindView(R.id.gv_operation)
    FixedGridView gvOperation;

    public HeaderOperationView(Activity activity) {
        super(activity);
    }

    @Override
    protected void onBindData(Object data, ListView lv) {
        List<OperationEntity> operationList = (List<OperationEntity>) data;
        addOperationHeader(operationList, lv);
    }

    protected void addOperationHeader(List<OperationEntity> operationList, ListView lv) {
        View view = inflater.inflate(R.layout.smoothlistview_header_operation_layout, lv, false);

        ButterKnife.bind(this, view);

        setupOperations(operationList);

        lv.addHeaderView(view);
    }

    private void setupOperations(List<OperationEntity> operationList) {
        // Only lists of 2, 4 or 6 items get an adapter. A null, odd-sized, too-small or too-large
        // list leaves the grid empty, but the header is still added.
        if (operationList == null || operationList.size() < 2 || operationList.size() > 6) return; // 控制item条目个数
        if (operationList.size() % 2 != 0) return; // 控制item条目个数

        final HeaderOperationAdapter adapter = new HeaderOperationAdapter(activity, operationList);
        gvOperation.setAdapter(adapter);
        gvOperation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToastUtils.show(((OperationEntity)adapter.getItem(position)).getTitle());
            }
        });
    }
}
