package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.e;

/**
 * 发布的方案列表展示数据
 */

public interface IReleaseProjectListView extends e, IRecyclerView {
}
