package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IFeedContextURL;

import java.util.Map;

/**
 * Feedback requests.
 */
public class FeedContextBiz extends BaseBiz implements IFeedContextURL{

    /**
     * Sends the opinion with the common params and the encoded caller params.
     */
    @Override
    public void submitOpinion(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/opinion/open/opinionSubmit.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params),true)
                .a(provider)
                .e()
                .a(httpCallback);
    }
}
