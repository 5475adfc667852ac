package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

/**
 * 发布的方案列表展示数据
 */

public interface IReleaseProjectListView extends KeyValueView, IRecyclerView {
}
