// Stand-in for the RMVP library (com.r.mvp, unserved): the presenter type under the package name most screens
// import; the same type as com.r.mvp.cn.presenter.MvpPresenter.
package com.r.mvp.cn.base;

public interface MvpPresenter extends com.r.mvp.cn.presenter.MvpPresenter {
}
