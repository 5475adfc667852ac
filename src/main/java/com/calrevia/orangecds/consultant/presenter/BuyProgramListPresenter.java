/*
 * Fetches one page of the user's purchased programs and shows it in the attached view. The single
 * method first cancels by role through HttpClientConfig, then builds a callback that parses the
 * response into ProgramBean objects. It sends page and size through getMyPaySchemeList together
 * with the same role. The ProgramBiz and lifecycle provider it uses are set once in the
 * constructor.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProgramBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.presenter.iface.IBuyProgramListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购买项目业务领域
 */
public class BuyProgramListPresenter extends BasePresenter<IBuyProgramListView> {

    private ProgramBiz programBiz;
    private LifecycleProvider lifecycleProvider;

    public BuyProgramListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.programBiz = new ProgramBiz();
    }

    /**
     * 加载购买过的项目
     *
     * @param page 页码
     * @param size 页大小
     */
    public void loadPurchasedPrograms(final int page, final int size, final String role) {
        // role goes to HttpClientConfig.cancel before the request is built and is also handed to getMyPaySchemeList.
        HttpClientConfig.cancel(role);
        //设置实体映射对象类型
        RHttpCallback callback = new RHttpCallback<List<ProgramBean>>() {
            @Override
            public List<ProgramBean> onConvert(JsonElement ele) {
                // The TypeToken subclass keeps the ProgramBean element type at runtime, so the
                // list is built from typed objects.
                return CommandFactory.parseListFromElement(ele, new TypeToken<ArrayList<ProgramBean>>() {
                });
            }

            @Override
            public void onSuccess(List<ProgramBean> data) {
                if (BuyProgramListPresenter.this.isViewAttached()) {
                    BuyProgramListPresenter.this.getView().showList(data, getPageable());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (BuyProgramListPresenter.this.isViewAttached()) {
                    // Only the error path calls finishRefresh here; the success path hands the
                    // list and the paging from getPageable() to showList.
                    BuyProgramListPresenter.this.getView().finishRefresh();
                    BuyProgramListPresenter.this.getView().setNamedPair("", code, msg);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> paramMap = new HashMap<>();
        // page and size go out exactly as passed, with no range check; for example, page 1 and
        // size 20 are sent as those two numbers.
        paramMap.put("page", page);
        paramMap.put("size", size);
        //访问网络获取数据带回调函数
        programBiz.getMyPaySchemeList(paramMap, this.lifecycleProvider, callback, role);
    }
}
