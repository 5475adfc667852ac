package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：关注
 */
public interface IFollowURL {
    /**
     * 取消关注项目
     * 接口路径:/w/order/cancelFollowOrder.do
     * @param followId followId  (string, optional): 关注 id
     */
    String  cancelFollowOrderUrl="/cdsapp/w/order/cancelFollowOrder.do";

    /**
     * 关注工程
     * 接口路径:/w/order/saveFollowOrder.do
     * @param managerId manager_id  (number, optional): 工程经理 id ,
     * @param customerId customer_id  (number, optional): 公司 id ,
     * @param orderId order_id  (number, optional): 工程 id ,
     * @param userId user_id  (number, optional): 用户 id
     */
    String   saveFollowOrderUrl="/cdsapp/w/order/saveFollowOrder.do";
}
