// Stand-in for the RMVP library (com.r.mvp, unserved): MVP base fragment (an RxLifecycle RxFragment, so it is the
// LifecycleProvider its requests bind to). The presenters from createPresenters() get this fragment as their
// view in onCreate and lose it after onDestroy.
package com.r.mvp.base;

import android.os.Bundle;

import com.trello.rxlifecycle3.components.support.RxFragment;
import com.r.mvp.cn.presenter.MvpPresenter;

public abstract class MvpFragment extends RxFragment {

    private final MvpDelegate mvpDelegate = new MvpDelegate();

    protected abstract MvpPresenter[] createPresenters();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpDelegate.attach(this, createPresenters());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpDelegate.detach();
    }
}
