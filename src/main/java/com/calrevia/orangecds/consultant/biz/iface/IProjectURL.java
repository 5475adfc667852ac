package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：工程url
 */
public interface IProjectURL {
    /**
     * 项目跳出率(可通过项目id，跳出率类型若相同则修改跳出率的上报数值)
     * 接口路径:/cdsapp/w/order/savePageJumpRateRecord.do
     * request
     * 参数说明
     *  jumpRate  (number, optional): 跳出率 ,
     *   orderId (number, optional): 主订单号 ,
     *  pageJumpRateType (number, optional): 跳出率类型 1、工程详情 2、抢单订单制 3、橙单 4、抢单竞标参数
     */
    String  savePageJumpRateRecordUrl="/cdsapp/w/order/savePageJumpRateRecord.do";
    /**
     * .1.发布审核  id  (number, optional): 订单 id ,
     *  issuerId  (number): 发布人 id ,
     *  userType  (number, optional): 用户类型:0.发包方 2.接单方
     */
    String  saveIsNoOpenUrl="/cdsapp/w/order/saveIsNoOpen.do";
    /**
     * 客户发布工程
     * 接口路径:/cdsapp/w/order/open/publicOrder.do
     * request
     * 参数说明
     *  addressList address-list  (string, optional): 坐标集合 ,
     *  address address  (string, optional): 项目地址 ,
     *  areaCode area-code  (string, optional): 项目地区 code ,
     *  areaName area-name  (string, optional): 项目地区 name ,
     *  designRange design-range  (string, optional): 设计范围 ,
     *  businessType business-type  (number, optional): 业务类型 1.季卡 2.暗股 ,
     * designPerson design-person  (number, optional): 设计人数 investment-limit-0 investment-limit-0  (string, optional): 投资限额 0 investment-limit-1 investment-limit-1  (string, optional): 投资限额 1 investment-limit-2 investment-limit-2  (string, optional): 投资限额 2 industryField industry-field  (string, optional): 自选行业 ,
     * post-code post-code  (string, optional): 邮编 ,
     * project-address project-address  (string, optional): 详细地址
     */
    String  publicOrderUrl="/cdsapp/w/order/open/publicOrder.do";
    /**
     * 首页订单列表
     * 接口路径:/cdsapp/w/order/open/getHomeOrderList.do
     * request
     * 参数说明
     *  designSpecializationCode (string, optional): 设计专业编号 ,
     *  investmentStatus (string, optional): 投资金额范围 ,
     *  latitude (string, optional): 纬度 ,
     *  longitude (string, optional): 经度 ,
     *  orderBiddingType(string, optional): 业务类型 1.季卡 2.暗股 ,
     *  orderType (string, optional): 工程类型
     *
     */
    String getHomeOrderListUrl="/cdsapp/w/order/open/getHomeOrderList.do";
    /**
     * 工程详情
     * 接口路径:/w/order/open/getOrderDetail.do
     * request
     * 参数说明
     * @param orderId orderId (number): 订单id ,
     */
    String getOrderDetailUrl="/cdsapp/w/order/open/getOrderDetail.do";
    /**
     * 保存竞标
     * 接口路径:/w/order/saveApplicationOrder.do ,
     * request
     * 参数说明
     * @param applyTypeManager applyTypeManager  (string, optional): 申请类型 0 订单 1 工程经理 ,
     * @param orderId  (string): 订单 ID ,
     *    applyInfoVO applyInfoVO  (string, optional)
     */
    String saveApplicationOrderUrl="/cdsapp/w/order/saveApplicationOrder.do";
    /**
     * 竞标列表
     * 接口路径:/cdsapp/w/order/open/getApplicationList.do
     */
    String getApplicationListUrl="/cdsapp/w/order/open/getApplicationList.do";
    /**
     * 逻辑删除抢单
     * 接口路径:/w/order/hideApplicationInfo.do
     * request
     */
    String  hideApplicationInfoUrl="/cdsapp/w/order/hideApplicationInfo.do";
    /**
     * 我负责的订单
     * 接口路径:/w/order/getMyResponsibleOrderList.do
     * request
     * 参数说明
     *  order_status order_status  (string, optional): 1支付待确认 2支付金额待划拨3待发布4待查看竞标5待选中接标人6待托管7待设计方签约8待调进度9工程挂起2天10工程取消打款11工程已完成12工程挂起13已更改状态
     */
    String getMyResponsibleOrderListUrl="/cdsapp/w/order/getMyResponsibleOrderList.do";
    /**
     * 设置为已线下对接
     * 接口路径:/cdsapp/w/payOrder/setUnderLineDocking.do
     * request
     * 参数说明
     *  orderId orderId  (number, optional): 主订单id
     */
    String setUnderLineDockingUrl="/cdsapp/w/payOrder/setUnderLineDocking.do";
    /**
     * 我的竞标
     * 接口路径:/w/order/getMyBidOrderList.do
     * request
     * 参数说明
     *  order_status order_status  (string, optional): 1待竞标信息填写2待设计方沟通3待选中设计方签约4待调进度 5编辑中6已取消7竞标失败8项目中9暂停
     */
    String  getMyBidOrderListUrl="/cdsapp/w/order/getMyBidOrderList.do";
    /**
     * 获取比率信息
     * 接口路径:/w/order/getOrderDefinition.do
     * request
     * 参数说明
     *参数无
     */
    String getOrderDefinitionUrl="/cdsapp/w/order/getOrderDefinition.do";
    /**
     *发布的工程订单
     *
     * /w/order/getMyPublishOrderList.do
     * request
     * 参数说明
     * order_status order_status  (string, optional): 0:待发布审核，1：发布中，2:待竞标， 2：支付中（客户支付中，支付成功或者去支付） ，3：待签约（客户签约，支付成功或者去签约） ，4：项目中（即已签约） ，5：已完成（即项目结束） ，6：已取消，9:审核中
     */
    String getMyPublishOrderListUrl="/cdsapp/w/order/getMyPublishOrderList.do";
    /**
     * 发布状态的接口
     * 接口路径:/w/order/saveIsNoOpen.do
     * request
     */
    String  saveIsNoOpenStatusUrl="/cdsapp/w/order/saveIsNoOpen.do";

    /**
     * 查询客户联系人
     * 接口路径:/w/order/getCustomerContacts.do
     * request
     * 参数说明
     * user_id (string): 用户id
     */
    String getCustomerContactsUrl="/cdsapp/w/order/getCustomerContacts.do";
}
