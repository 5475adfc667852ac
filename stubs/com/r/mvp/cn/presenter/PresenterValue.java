// Stand-in for the RMVP library (com.r.mvp, unserved): another name of MvpPresenter used by the app.
package com.r.mvp.cn.presenter;

public interface PresenterValue extends MvpPresenter {
}
