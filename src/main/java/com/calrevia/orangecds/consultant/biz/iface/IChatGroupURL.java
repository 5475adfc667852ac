package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：沟通讨论
 */
public interface IChatGroupURL {
     /**
      * 创建社群
      * 接口路径:/cdsapp/w/orderZone/saveOrderZone.do
      * @param data data  (saveOrderZoneDto)
      * 参数说明
      *  zone_type (string, optional): 群类型 0.gid为群id的普通讨论群 1.orderId为工单id的工单群 ,
      *  orderId (string, optional): 工单id ,
      *  uids (string, optional): 群成员用户id, 加入一个讨论组成员之间用,分割 ,
      *  zone_photo (string, optional): 群头像 ,
      *  zone_name (string, optional): gid为群id的普通讨论群的群名
      */
     String saveOrderZoneUrl="/cdsapp/w/orderZone/saveOrderZone.do";
     /**
      * 获取社群列表
      * 接口路径:/cdsapp/w/orderZone/open/getOrderZoneList.do
      * request
      * 参数说明
      *  orderId (string, optional): 订单id ,
      *  orderName (string, optional): 工单名称模糊查询,
      *  token (string): 令牌 ,
      *  version (string): 版本号 ,
      *  platform (string): 平台号
      */
     String getOrderZoneListUrl="/cdsapp/w/orderZone/open/getOrderZoneList.do";
     /**
      * 查询社群下的所有成员
      * 接口路径:/w/orderZone/getZoneMemberList.do
      * request
      * 参数说明
      *  gid (string, optional): 群id gid,zone_id,orderId 只能传一个参数,
      *  zone_id (string, optional): 讨论组id gid,zone_id,orderId 只能传一个参数 ,
      *  orderId (string, optional): 订单id gid,zone_id,orderId 只能传一个参数,
      *  searchParam (string, optional): 列表查询条件
      */
     String getZoneMemberListUrl="/cdsapp/w/orderZone/getZoneMemberList.do";
     /**
      * 邀请加入讨论组
      * 接口路径:/w/orderZone/sendJoinOrderZone.do
      * request
      * 参数说明
      * zone_id (string): 讨论组表的id orderId (string): 订单号 zone_type
      *  uid_list (string, optional): 成员id,用英文的逗号分隔开来 ,
      *  orderId (string): 工单编号 ,
      *  zone_id (string): 讨论组id ,
      *  zone_type (string): zone类型 1：讨论组 2：工单群
      */
     String sendJoinOrderZoneUrl="/cdsapp/w/orderZone/sendJoinOrderZone.do";
     /**
      * 发送申请加入讨论组
      * 接口路径:/w/orderZone/requestJoinOrderZone.do
      * request
      * 参数说明
      *  zone_type (string): zone类型 1：讨论组 2：工单群 ,
      *  joinType (string): 加入类型 1.设计师 2.客户 ,
      *  zone_id (string): 讨论组id ,
      *  orderId (string): 工单编号 ,
      *  uid_list (string, optional): 成员id,用英文的逗号分隔开来
      */
     String requestJoinOrderZoneUrl="/cdsapp/w/orderZone/requestJoinOrderZone.do";
     /**
      * 删除讨论组下的成员
      *  @param zone_type zone类型 1：讨论组 2：工单群
      *  @param zone_id 讨论组id
      *  @param orderId 工单id
      *  @param uids uid用逗号分隔
      */
     String  removeZoneMemberUrl="/cdsapp/w/orderZone/removeZoneMember.do";
     /**
      * 退出讨论组
      * 接口路径:/w/orderZone/quitOrderZone.do
      *request
      *参数说明
      * @param zone_id (string): 讨论组id ,
      * @param orderId (string): 订单号
      *
      */
     String  quitOrderZoneUrl="/cdsapp/w/orderZone/quitOrderZone.do";
     /**
      * 隐藏普通讨论组
      * 接口路径:/w/orderZone/hideOrderZone.do
      * request
      * 参数说明
      *  zone_id (string): 讨论组id
      */
     String  hideOrderZoneUrl="/cdsapp/w/orderZone/hideOrderZone.do";
     /**
      * 获取我加入的所有工单群和讨论组
      * 接口路径:/cdsapp/w/orderZone/getMyAllOrderZoneList.do
      * request
      * 参数,无
      */
     String  getMyAllOrderZoneListUrl="/cdsapp/w/orderZone/getMyAllOrderZoneList.do";
     /**
      * 我创建或者加入的群
      * 接口路径:/w/orderZone/getMyCreateOrPartZoneList.do
      * request
      * 参数说明
      *  orderId (string, optional): 订单编号 ,
      *  orderName (string, optional): 订单名称模糊查询 ,
      *  token (string): 令牌 ,
      *  version (string): 版本号 ,
      *  platform (string): 平台号
      */
     String  getMyCreateOrPartZoneListUrl="/cdsapp/w/orderZone/getMyCreateOrPartZoneList.do";
     /**
      * 讨论组详情
      * 接口路径:/w/orderZone/getOrderZoneDetail.do
      * request
      * 参数:
      * @param zone_type  (string): zone类型 1：讨论组 2：工单群
      * @param zone_id  (string): 讨论组id
      * @param orderId  (string): 订单id
      * @param page_no (number, optional),
      * @param page_size  (number, optional)
      */
     String  getOrderZoneDetailUrl="/cdsapp/w/orderZone/getOrderZoneDetail.do";
     /**
      * 审批进入讨论
      * 接口路径:/w/orderZone/approveOrderZoneMember.do
      * request
      * @param zone_id  (string): 讨论组id,
      * @prarm zone_type (string): zone类型 1：讨论组 2：工单群
      * @param orderId (string): 订单id ,
      * @param notice_user_id (string): 申请人id ,
      * @param isagree (number): 是否同意 1同意 2拒绝 ,
      * @param id (number): 消息主键
      */
     String  approveOrderZoneMemberUrl="/cdsapp/w/orderZone/approveOrderZoneMember.do";
     /**
      * 检查当前用户状态
      * 接口路径:/w/user/checkCurrentUser.do
      * request
      * 参数说明
      *      当前用户登录状态  user_id  (string): 用户id
      */
     String  checkCurrentUserUrl="/cdsapp/w/user/checkCurrentUser.do";
     /**
      * 查询当前用户所关联的所有通知消息
      * 接口路径:/w/message/queryNotice.do
      * request
      * 参数说明
      *      page (number, optional): 页码 ,
             page_size (number, optional): 页大小
      */
     String   queryNoticeUrl="/cdsapp/w/message/queryNotice.do";
     /**
      * 查询当前用户聊天信息
      * 接口路径:/w/message/queryMessageAndCount.do
      * request
      * 参数说明
      *      message_type_ids (string, optional): 消息类型id ,
      (string, optional): 1为沟通,2为抢单通知,3为订单消息4上线通知
      */
     String  queryMessageAndCountUrl="/cdsapp/w/message/queryMessageAndCount.do";
     /**
      * 判断当前用户是否是工程经理
      * 接口路径:/w/order/getManagerUserZone.do
      * request
      * 参数说明
      * id (number, optional): 主键 ,
      zone_type (string, optional): zone类型 0.讨论群 1.工单群 ,
      zone_id (string, optional): 群id ,
      order_id (string, optional): 订单id ,
      zone_name (string, optional): 群名称 ,
      zone_photo (number, optional): 群头像 ,
      message_tag (string, optional): 最新一条会话 ,
      message_date (string, optional): 最新一条会话时间 ,
      status (string, optional): 状态 ,
      is_manager (string, optional): 是否是工程经理:1是0否
      */
     String   getManagerUserZoneUrl="/cdsapp/w/order/getManagerUserZone.do";
    /**
     * 修改消息状态
     * 接口路径:/w/message/updateMessageStatus.do
     * request
     * 参数说明
     *      message_id (string, optional): gid,orderId必传一个参数 ,
            (string, optional): 订单id,
     */
     String  updateMessageStatusUrl="/cdsapp/w/message/updateMessageStatus.do";
     /**
      * 处理通知消息
      * 接口路径:/w/message/operationMessage.do
      * request
      * 参数说明
      * message_id message_id (number): 消息id ,
      orderId orderId (string): 检索条件 ,
      message_type_id  message_type_id (number): 消息类型
      * 返回参数说明
      * token (string, optional): 令牌 ,
      version (string, optional): 版本号 ,
      platform (string, optional): 平台号 ,
      message_type_id  (string): 消息类型id ,
      orderId (string): 订单id ,
      status (string):
      */
     String  operationMessageUrl="/cdsapp/w/message/operationMessage.do";
     /**
      * 删除工程群
      * 接口路径:/w/orderZone/deleteOrderZone.do
      * request
      *参数说明
      * @param  zone_id (string, optional): 删除的群id ,
      */
     String  deleteOrderZoneUrl="/cdsapp/w/orderZone/deleteOrderZone.do";
    /**
     * 修改群名称
     * 接口路径:/w/orderZone/updateZoneDescription.do
     * request
     * 参数说明
     * @param  user_id (string): 用户id ,
       @param  orderId (string): 工程编号  ,
       @param  zone_name (string): 群名称
     */
     String   updateZoneDescriptionUrl="/cdsapp/w/orderZone/updateZoneDescription.do";
     /**
      * 查询对应条件的申请和邀请记录
      * 接口路径:/w/orderZone/getUserApplyAndInviteRecord.do
      * request
      * 参数说明
      *   user_id (string): 用户id
      */
     String  getUserApplyAndInviteRecordUrl="/cdsapp/w/orderZone/getUserApplyAndInviteRecord.do";
     /**
      * 同意或者拒绝工单讨论组的申请
      * 接口路径:/w/orderZone/approveSolveZoneMember.do
      * request
      * 参数说明
      *       zone_id (number, optional): 订单群组id ,
      is_agree 是否同意
      参数 user_id  (number, optional): 用户id ,
      oid  (number, optional): 主键id ,
      order_id  (number, optional): 订单id ,
      orderId  (string): 订单id ,
      oid (string): 工程通知主键id ,
      is_agree (string): 是否同意申请？
      */
     String  approveSolveZoneMemberUrl="/cdsapp/w/orderZone/approveSolveZoneMember.do";

     //W端

     /**
      * 查询当前用户的聊天列表和该列表的聊天信息数量
      * 接口路径:/w/message/getConsultantMessage.do
      * request
      * 参数说明
      *  page_no page_no  (number, optional): 第几页 ,
      page_size  (number, optional): 页大小
      */
     String   getConsultantMessageUrl="/cdsapp/w/message/getConsultantMessage.do";
     /**
      * 查询通知类型
      * 接口路径:/w/message/getMessageTypeList.do
      * request
      * 参数说明
      *  message_type_ids message_type_ids  (string, optional)
      */
      String   getMessageTypeListUrl="/cdsapp/w/message/getMessageTypeList.do";
     /**
      * 查询单个聊天类型聊天记录
      * 接口路径:/w/message/saveMessageRead.do
      * request
      * 参数说明
      * gid (string, optional): gid,orderId 两个传一个 ,
      orderId (string, optional): 订单id
      */
     String saveMessageReadUrl="/cdsapp/w/message/saveMessageRead.do";
     /**
      * 获取工程进度
      * 接口路径:/w/message/getProjectToDoList.do
      * request
      * 参数说明
      * orderId (string, optional): 订单id ,
      gid (string, optional): 群id
      *
      */
      String   getProjectToDoListUrl="/cdsapp/w/message/getProjectToDoList.do";
}
