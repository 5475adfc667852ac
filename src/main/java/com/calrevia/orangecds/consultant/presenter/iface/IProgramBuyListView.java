/*
 * Marker contract combining KeyValueView with IRecyclerView and adding no members.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IProgramBuyListView extends KeyValueView, IRecyclerView {
}
