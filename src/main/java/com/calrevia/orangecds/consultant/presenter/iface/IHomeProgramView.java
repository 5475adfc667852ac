/*
 * Marker contract uniting KeyValueView and IRecyclerView and declaring nothing else.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IHomeProgramView extends KeyValueView, IRecyclerView {
}
