/*
 * Shows the activity_projectinfo layout with a bound toolbar and nothing else: no presenter, no
 * click handling and empty setup hooks.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;

public class ProjectInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onWidgetClick(View view) {

    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        // Returns an empty array because this screen has no presenter.
        return new com.r.mvp.cn.presenter.MvpPresenter[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_projectinfo;
    }

    @Override
    protected void initListeners() {

    }
}
