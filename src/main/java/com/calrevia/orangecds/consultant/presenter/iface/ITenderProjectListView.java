package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

/**
 * Combines KeyValueView with the list callbacks and adds no methods of its own.
 */
public interface ITenderProjectListView extends KeyValueView, IRecyclerView {
}
