package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：app 反馈地址
 */
public interface IFeedContextURL {

    /**
     * 提交意见反馈
     * 接口路径:/w/opinion/open/opinionSubmit.do
     *  @param opinionContent opinion_content (string, optional): 意见内容 ,
     *  @param connecting_info connecting_info  (string, optional): 联系方式 ,
     *  @param typeId type_id  (string, optional): 意见类型 ,
     *  @param platform platform  (string, optional): 平台',
     */
    String submitOpinionUrl="/cdsapp/w/opinion/open/opinionSubmit.do";
}
