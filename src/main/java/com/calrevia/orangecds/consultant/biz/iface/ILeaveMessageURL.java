package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：工程留言
 */
public interface ILeaveMessageURL {
    /**
     * 查询对应条件的留言
     *  接口路径:/w/order/open/getTalkDiscuss.do
     *  @param orderId order_id   (string, optional): 关注 id
     *  @param userId user_id   (string, optional): 当前用户id
     */
    String getTalkDiscussUrl="/cdsapp/w/order/open/getTalkDiscuss.do";
    /*
    删除留言
     *  接口路径:/w/order/deleteOrderTalk.do
     *  @param talkId talkId   (string): 留言id
     */
    String  deleteOrderTalkUrl="/cdsapp/w/order/deleteOrderTalk.do";
    /**
     * 删除回复
     * 接口路径:/w/order/deleteTalkDiscuss.do
     * @param id discussId   (string, optional): 回复id
     */
    String  deleteTalkDiscussUrl="/cdsapp/w/order/deleteTalkDiscuss.do";
    /**
     *     保存留言
     * 接口路径:/w/order/saveOrderTalk.do
     * @param talk talk   (string): 留言实体
     */
    String  saveOrderTalkUrl="/cdsapp/w/order/saveOrderTalk.do";
    /**
     * 保存回复
     *接口路径:/w/order/saveTalkDiscuss.do
     * @param talkId talkId   (string): 留言id ,
     * @param content content   (string): 回复内容
     */
    String  saveTalkDiscussUrl="/cdsapp/w/order/saveTalkDiscuss.do";

    /**
     * 查询对应条件的留言
     * 接口路径:/w/order/open/getOrderTalk.do
     * @param orderId order_id   (string, optional): 关注 id
     * @param userId user_id   (string, optional): 当前用户id
     */
    String getOrderTalkUrl="/cdsapp/w/order/open/getOrderTalk.do";
}
