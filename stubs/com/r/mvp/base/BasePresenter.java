// Stand-in for the RMVP library (com.r.mvp, unserved): base presenter holding its view while the screen lives.
package com.r.mvp.base;

import com.r.mvp.cn.base.MvpPresenter;
import com.r.mvp.cn.presenter.PresenterValue;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> implements MvpPresenter, PresenterValue {

    private WeakReference<V> viewRef;

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        viewRef = new WeakReference<>((V) view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /** The attached view, or null once detached. */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
