/*
 * Base for list header views: keeps the activity and an inflater, and bindData stores non-null
 * data before handing it to the subclass's onBindData.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

public abstract class AbsHeaderView<T> {

    protected Activity activity;
    protected LayoutInflater inflater;
    protected T data;

    public AbsHeaderView(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Null data returns false and keeps the earlier data and views.
     */
    public boolean bindData(T data, ListView listView) {
        if (data == null)
            return false;
        this.data = data;
        onBindData(data, listView);
        return true;
    }

    protected abstract void onBindData(T data, ListView listView);

}
