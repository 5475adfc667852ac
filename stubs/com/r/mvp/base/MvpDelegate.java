// Stand-in for the RMVP library (com.r.mvp, unserved): attaches a screen to the presenters it lists and detaches
// it again.
package com.r.mvp.base;

import com.r.mvp.cn.presenter.MvpPresenter;

final class MvpDelegate {

    private MvpPresenter[] presenters;

    void attach(Object view, MvpPresenter[] list) {
        presenters = list;
        if (presenters == null) return;
        for (MvpPresenter p : presenters) {
            if (p != null) p.attachView(view);
        }
    }

    void detach() {
        if (presenters == null) return;
        for (MvpPresenter p : presenters) {
            if (p != null) p.detachView();
        }
        presenters = null;
    }
}
