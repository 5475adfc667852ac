package com.calrevia.orangecds.consultant.biz.iface;

/**
 * Relative paths for scheme endpoints. As interface fields they are implicitly public static
 * final, so implementing classes can use them unqualified. Every path starts with
 * /cdsapp/w/scheme. Only the home list, detail and discussion list sit under /open/, like
 * BaseBiz.downloadSchemeFilePath. The list endpoints share one status set: 0 unpublished, 1
 * published, 2 adopted. saveSchemeDiscuss lists token, version and platform as inputs, which
 * buildCommonParams already supplies.
 */
public interface IProgramURL {
    /**
     * 首页方案列表
     * 接口路径:/cdsapp/w/scheme/open/getHomeSchemeList.do
     * request
     * 参数说明
     *  status status  (number, optional): 状态 0-未发布 1.发布 2.已采纳 ,
     *  choice_recommend choice-recommend  (string, optional): 选择/推荐 1.精选 2.推荐 ,
     *  resource_classify resource-classify  (string, optional): 资源分类  字典 ccfl_ id=180...... ,
     *  title title  (string, optional): 方案标题模糊
     *  page_no
     *  page_size
     */
    String getHomeSchemeListUrl="/cdsapp/w/scheme/open/getHomeSchemeList.do";
    /**
     * 方案详情
     * 接口路径:/cdsapp/w/scheme/open/getSchemeDetailed.do
     * request
     * 参数说明
     *  id id  (number): 方案id
     */
    String getSchemeDetailedUrl="/cdsapp/w/scheme/open/getSchemeDetailed.do";
    /**
     * 方案讨论列表
     * 接口路径:/cdsapp/w/scheme/open/getSchemeDiscussList.do
     * request
     * 参数说明
     *  scheme_id scheme_id  (number): 方案id
     */
    String getSchemeDiscussListUrl="/cdsapp/w/scheme/open/getSchemeDiscussList.do";
    /**
     * 保存方案讨论
     * 接口路径:/cdsapp/w/scheme/saveSchemeDiscuss.do
     * request
     * 参数说明
     * content-p   (string, optional): 方案讨论内容
     * file_url-p   (string, optional): 附件路径
     *  file_name-p   (string, optional): 附件名称
     *  issuerId-p   (number, optional): 方案发布者id
     *  schemeId-p   (number, optional): 方案id
     *  schemeTitle-p   (string, optional): 方案名称
     *  token
     *   version
     *  platform
     *  events-d   (string, optional): 方案讨论信息
     */
    String  saveSchemeDiscussUrl="/cdsapp/w/scheme/saveSchemeDiscuss.do";
    /**
     * 方案付款记录
     * 接口路径:/cdsapp/w/scheme/getSchemePayRecordList.do
     * request
     * 参数说明
     */
    String  getSchemePayRecordListUrl="/cdsapp/w/scheme/getSchemePayRecordList.do";
    /**
     * 获取我发布的方案列表
     * 接口路径:/cdsapp/w/scheme/getMyPublishSchemeList.do
     * request
     * 参数说明
     *  resource_classify (string, optional): 资源分类 ,
     *  status (number, optional): 状态 0-未发布 1.发布 2.已采纳 ,
     *  title (string, optional): 方案标题模糊
     */
    String getMyPublishSchemeListUrl="/cdsapp/w/scheme/getMyPublishSchemeList.do";
    /**
     * 方案我支付的列表
     * 接口路径:/cdsapp/w/scheme/getMyPaySchemeList.do
     * request
     * 参数说明
     * scheme_user_type1工程方案作者2资源分享作者',
     */
    String getMyPaySchemeListUrl="/cdsapp/w/scheme/getMyPaySchemeList.do";
    /**
     * 方案发布保存
     * 接口路径:/cdsapp/w/scheme/updateSchemeCost.do
     * request
     * 参数说明
     */
    String updateSchemeCostUrl="/cdsapp/w/scheme/updateSchemeCost.do";
    /**
     * 如果发起人购买订单发生签单操作，则调用此接口获取当前接单人的方案列表
     * 接口路径:/cdsapp/w/scheme/getPublishOrderSuccessSchemeList.do
     * request
     * 参数说明
     *  status (number, optional): 状态 0-未发布 1.发布 2.已采纳 ,
     */
    String getPublishOrderSuccessSchemeListUrl="/cdsapp/w/scheme/getPublishOrderSuccessSchemeList.do";
    //web

    /**
     * 查询方案签约时是否要企业打款验证 签约返回签约位置信息 和 付费方案时候调用
     * 接口路径:/cdsapp/w/scheme/checkIssuerOpenAccount.do
     * request
     * 参数说明
     */
    String checkIssuerOpenAccountUrl="/cdsapp/w/scheme/checkIssuerOpenAccount.do";

}
