// Stand-in for the RMVP library (com.r.mvp, unserved): MVP base screen (an RxLifecycle RxFragmentActivity, so it is the
// LifecycleProvider its requests bind to). The presenters from createPresenters() get this screen as their view
// in onCreate and lose it after onDestroy.
package com.r.mvp.base;

import android.os.Bundle;

import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.r.mvp.cn.presenter.MvpPresenter;

public abstract class MvpFragmentActivity extends RxFragmentActivity {

    private final MvpDelegate mvpDelegate = new MvpDelegate();

    protected abstract MvpPresenter[] createPresenters();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpDelegate.attach(this, createPresenters());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvpDelegate.detach();
    }
}
