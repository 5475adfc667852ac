package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：app 软件升级url
 */
public interface IUpdateURL {
    /**
     * 检查更新
     * 接口路径:/w/queryVersion/open/getAppVersion.do
     * * @param terminal terminal  (string, optional): android or ios ,
     */
    String getAppVersionUrl="/cdsapp/w/queryVersion/open/getAppVersion.do";
}
