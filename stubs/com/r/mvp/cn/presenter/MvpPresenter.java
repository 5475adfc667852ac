// Stand-in for the RMVP library (com.r.mvp, unserved): the presenter type the MVP screens list in
// createPresenters(); the screens attach themselves as its view on create and detach on destroy.
// com.r.mvp.cn.base.MvpPresenter and PresenterValue are the same type under the other names the app uses.
package com.r.mvp.cn.presenter;

public interface MvpPresenter {

    void attachView(Object view);

    void detachView();
}
