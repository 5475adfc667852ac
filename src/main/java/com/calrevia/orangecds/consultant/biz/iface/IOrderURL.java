package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：待付款列表
 */
public interface IOrderURL {

    /**
     * 设置为不再显示
     * 接口路径:/cdsapp/w/payOrder/updateOrderPayStatus.do
     * @param oid oid (string): id
     */
    String  updateOrderPayStatusUrl="/cdsapp/w/payOrder/updateOrderPayStatus.do";
    /**
     * 签单页面  根据橙单编号获取销售人员
     * 接口路径:/w/payOrder/getCdsPayOrderSalesNum.do
     * @param cdsOrderNumber  (string, optional): 橙单编号
     */
    String getCdsPayOrderSalesNumUrl="/cdsapp/w/payOrder/getCdsPayOrderSalesNum.do";
    /**
     * 后台根据手机号查询客户信息和后台订单
     * 接口路径:/w/payOrder/getCdsPayOrdersMessage.do
     * @param oid (number, optional): 商品订单表主键
     */
    String getCdsPayOrdersMessageUrl="/cdsapp/w/payOrder/getCdsPayOrdersMessage.do";
    /**
     * 删除订单
     * 接口路径:/w/orderManage/deleteMyOrder.do
     * request
     * 参数说明
     *  @param orderId orderId (string): 订单id ,
     *  @param cdsPayOrderId cdsPayOrderId (string): 商品订单id ,
     *  @param cancelType  cancelType (string, optional): 取消类型 1-取消创建到支付的订单 2-取消支付的订单 3-取消创建工程的订单 ,
     */
    String  deleteMyOrderUrl="/cdsapp/w/orderManage/deleteMyOrder.do";
    /**
     * 取消订单
     *
     * 接口路径:/cdsapp/w/orderManage/cancelMyOrder.do
     *request
     * 参数说明
     * @param  orderId orderId (string): 订单id ,
     * @param  cdsPayOrderId cdsPayOrderId (string): 商品订单id ,
     * @param  cancelType cancelType (string, optional): 取消类型 1-取消创建到支付的订单 2-取消支付的订单 3-取消创建工程的订单 ,
     * @param  cancelNote cancelNote (string, optional): 取消原因
     */
    String  cancelMyOrderUrl="/cdsapp/w/orderManage/cancelMyOrder.do";
    /**
     * 我的订单列表
     *
     * 接口路径:/cdsapp/w/orderManage/getMyOrderList.do
     *参数
     * @param status_type status_type (number, optional): 查询状态5全部 , 1:支付中 2：已支付 3：到账 4：划拨 5.签单 6.到账通知 7.支付通知 8.支付拆分 9.完结 10.取消 （数据字典orderZt_）
     * @param pay_time  pay_time (string, optional): 支付时间 ,
     * @param  terminal_type terminal_type (string, optional): 终端类型，前端传 WEB ,
     * @param  page_no page_no (number, optional): 第几页 ,
     * @param  page_size page_size (number, optional): 页大小
     */
    String  getMyOrderListUrl="/cdsapp/w/orderManage/getMyOrderList.do";
    /**
     * 点赞
     * 接口路径:/w/order/saveRocket.do
     * @param userId user_id  (number, optional): 用户 id ,
     * @param optionType option-type  (number, optional): 标题类型 0 订单名称 1 取消原因 ,
     * @param orderId order_id  (number, optional): 工程 id ,
     * @param rocketType rocket-type  (number, optional): 点赞类型 1 点赞 2 取消点赞
     */
    String  saveRocketUrl="/cdsapp/w/order/saveRocket.do";
    /**
     * 创建订单接口
     * 接口路径:/cdsapp/w/payOrder/createCdsPayOrder.do
     *request
     * 参数说明
     *  @param goodsId GoodsId (number, optional): 商品id ,
     *  @param payType payType (number, optional): 支付类型0-微信 1-支付宝
     */
    String  createCdsPayOrderUrl="/cdsapp/w/payOrder/createCdsPayOrder.do";
    /**
     * 修改产品价格
     * 接口路径:/w/cdsGoods/goodsPriceChange.do
     * request
     * 参数说明
     *  price-change  (number, optional): 变更价格 ,
     *  change-ms change-ms  (string): 变更描述 ,
     *  goods-ids goods-ids  (string): 价格ID集合,多个用逗号分开 ,
     *  orderId order-id  (number, optional): 商品id
     */
    String  goodsPriceChangeUrl="/cdsapp/w/cdsGoods/goodsPriceChange.do";
    /**
     * 获取订单详情
     * 接口路径:/cdsapp/w/orderManage/getPayOrderDetailed.do
     *
     * 参数说明
     *  @param oid id (string, optional): 商品支付订单id ,
     *
     */
    String  getPayOrderDetailedUrl="/cdsapp/w/orderManage/getPayOrderDetailed.do";
    /**
     * 需求
     * 接口路径:/w/payOrder/savePayNotify.do
     *
     * 参数说明
     *  @param cpaPicList cpaPicList  (string, optional): 付款通知附件（逗号分开多个附件）,
     *  @param oid oid  (number, optional): 桔橙单主键id
     *
     */
    String  savePayNotifyUrl="/cdsapp/w/payOrder/savePayNotify.do";
}
