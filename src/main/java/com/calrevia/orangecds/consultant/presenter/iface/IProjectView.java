package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

/**
 * Declares no methods of its own; it only combines KeyValueView with the list callbacks.
 */
public interface IProjectView extends KeyValueView, IRecyclerView {

}
