package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IUpdateURL;

import java.util.Map;

/**
 * 更新操作，版本检查
 */
public class UpdateBiz extends BaseBiz implements IUpdateURL {
    /**
     * 检查app更新
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getAppVersion(Map<String, Object> paramsMap,
                              b_2 lifecycleSubject, com.r.http.cn.b.b_2 callback) {

        final String path = "/cdsapp/w/queryVersion/open/getAppVersion.do";

        // The builder is built and used in one chain, with no local variable. encodeMapParams goes
        // in before buildCommonParams here, the reverse of the order in ProgramBiz and ProjectBiz.
        // The path sits under /open/.
        new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e().a(callback);
    }
}
