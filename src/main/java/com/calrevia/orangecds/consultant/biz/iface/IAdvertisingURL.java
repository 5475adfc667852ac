package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：广告URL
 */
public interface IAdvertisingURL {
    /**
     * 网页设置
     * 接口路径:/cdsapp/w/pageSetup/open/getPageSetup.do
     * request
     * 参数说明
     *  id web-page-id  (number, optional) 页面id ,
     key url  (string, optional) 链接 ,
     title page-title  (string, optional) 标题 ,
     is-open-new-page  (string, optional) 是否打开新页面 ,
     is-push is-push  (string, optional) 是否发送推送 ,
     is-login is-login  (string, optional) 是否需要登录 ,
     sort sort  (number, optional) 排序值
     */
    String  pageSetupUrl="/cdsapp/w/pageSetup/open/getPageSetup.do";
}
