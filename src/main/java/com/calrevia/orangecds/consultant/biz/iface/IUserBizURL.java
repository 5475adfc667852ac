package com.calrevia.orangecds.consultant.biz.iface;

/**
 * Relative paths for user, account and login endpoints. As interface fields they are implicitly
 * public static final. Every constant starts with /cdsapp/w, even where its Javadoc path begins at
 * /w. Several endpoints list token, version and platform as inputs, which buildCommonParams
 * already fills. Documented codes: sex is 0 undisclosed, 1 male, 2 female. getNameIsExistence type
 * is 0 when coming from registration and 1 from enterprise certification. getProveFileList status
 * is 1 paying, 2 paid, 3 timed out, 4 failed. registerImproveInfoV30 takes the same fields as
 * registerImproveInfo plus optional plural province, city and district id fields. Consultant login
 * takes an account and password. The WeChat variant takes only an openId.
 */
public interface IUserBizURL {
    /**
     * 获取账户信息
     * 接口路径:/w/virtualAccount/getSummary.do
     * request
     * 参数
     * token (string, optional): token ,
     version (string, optional): 版本号 ,
     platform (string, optional): 平台号
     */
    String getSummaryUrl="/cdsapp/w/virtualAccount/getSummary.do";
    /**
     * 查询用户名称是否重复
     * 接口路径::/w/userLogin/open/getNameIsExistence.do
     * request
     * 参数说明
     *  customerId customerId  (string, optional): 客户id ,
     *  name name  (string, optional): 用户名称 ,
     *  type type  (string, optional): 是否为注册 0.为注册过来的 1.为企业认证过来的
     */
    String getNameIsExistenceUrl="/cdsapp/w/userLogin/open/getNameIsExistence.do";

    /**
     * 取消企业认证
     * /w/enterprise/cancelAuthentication.do
     * request
     * 参数说明
     * enterspriseId (string, optional): 公司id ,
     */
    String cancelAuthenticationUrl="/cdsapp/w/enterprise/cancelAuthentication.do";
    /**
     * 客户认证时保存公司信息
     * 接口路径:/w/enterprise/saveEnterpriseAndBank.do
     * request
     * 参数说明
     */
    String saveEnterpriseAndBankUrl="/cdsapp/w/enterprise/saveEnterpriseAndBank.do";
    /**
     * 查询方案签约时是否要企业打款验证
     * 接口路径:/w/enterprise/checkBestSignPayAuthAmount.do
     * request
     * 参数说明
     */
    String checkBestSignPayAuthAmountUrl="/cdsapp/w/enterprise/checkBestSignPayAuthAmount.do";
    /**
     * 忘记密码
     * 接口路径:/w/userLogin/open/forgetPassword.do
     * request
     * 参数说明
     *  phoneNumber (string, optional): 验证码 ,
     *  newPassword (string, optional): 验证码
     */
    String  forgetPasswordUrl="/cdsapp/w/userLogin/open/forgetPassword.do";
    /**
     * 微信授权登录后绑定手机号
     *根据用户ID查询是否存在绑定手机号
     * 接口路径:/cdsapp/w/userLogin/open/wxBidingPhone.do
     * request
     * 参数说明
     *  openId (number, optional): openId,
     *  phone (number, optional): 手机号
     */
    String  wxBidingPhoneUrl="/cdsapp/w/userLogin/open/wxBidingPhone.do";
    /**
     * 获取手机验证码
     * 接口路径:/cdsapp/w/open/open/getVerificationCode.do
     * 参数说明
     *  phoneNumber (string, optional): 手机验证码
     */
    String  getVerificationCodeUrl="/cdsapp/w/open/open/getVerificationCode.do";
    /**
     * 退出接口
     * 接口路径:/cdsapp/w/userLogin/logout.do
     * 参数说明
     *  userId userId  动态参数
     */
    String  logoutUrl="/cdsapp/w/userLogin/logout.do";
    /**
     *  客户提升实名信息 3.0.0版本
     * 接口路径:/cdsapp/w/userLogin/registerImproveInfoV30.do
     * 参数说明
     *  sex (number, optional): 性别 0.保密1.男2.女 ,
     *  position (string, optional): 职位 ,
     *  consultantid (number): 当前顾问ID ,
     *  province_id  (number): 省份id ,
     *  province_ids (number, optional): 省份ids ,
     *  provinceName (string, optional): 省份名称 ,
     *  provincial_id (number): 市id ,
     *  provincial_ids (number, optional): 市ids ,
     *  citiesName (string, optional): 市名称 ,
     *  name (string): 用户姓名 ,
     *  city_id (number): 区id ,
     *  city_ids (number, optional): 区ids ,
     *  areaName (string, optional): 区名称 ,
     *  enterprise_name (string): 公司名称 ,
     *  position_type  (number): 职位类型 ,
     *  position_name (string, optional): 职位名称
     */
    String registerImproveInfoV30Url="/cdsapp/w/userLogin/registerImproveInfoV30.do";
    /**
     *    客户提升实名信息
     * 接口路径:/cdsapp/w/userLogin/registerImproveInfo.do
     * 参数说明
     *   sex (number, optional): 性别 0.保密1.男2.女,
           position (string, optional): 职位 ,
           consultantid (number): 当前顾问ID ,
           province_id (number): 省份id ,
           provinceName (string, optional): 省份名称 ,
           provincial_id (number): 市id ,
           citiesName (string, optional): 市名称 ,
           name (string): 用户姓名 ,
           city_id (number): 区id ,
           areaName (string, optional): 区名称 ,
           enterprise_name (string): 公司名称 ,
           position_type (number): 职位类型 ,
           position_name (string, optional): 职位名称
     */
     String registerImproveInfoUrl="/cdsapp/w/userLogin/registerImproveInfo.do";
    /**
     * 以顾问身份提交客户详情
     * 接口路径:/cdsapp/w/customer/updateCustomerInfo.do
     * 参数说明
     *  id "id":  当前客户ID变动参数 ,
     *  email "email" : 邮箱  (string, optional)
     */
    String   updateCustomerInfoUrl="/cdsapp/w/customer/updateCustomerInfo.do";
    /**
     * 保存实名认证的基本信息
     * 接口路径:/w/customer/saveRealName.do
     * 参数说明
     *  custId (number): 客户ID ,
     *  token (string, optional): token ,
     *  version (string, optional): 版本号 ,
     *  platform (string, optional): 平台号
     */
    String   saveRealNameUrl="/cdsapp/w/customer/saveRealName.do";
   /**
    * 获取对应类型的客户信息
    * 接口路径:/cdsapp/w/customer/getCustomerInfo.do
    * 参数
    */
   String getCustomerInfoUrl="/cdsapp/w/customer/getCustomerInfo.do";
    /**
     * 查询凭证信息
     * 接口路径:/cdsapp/w/order/getProveFileList.do
     * 参数
     *  orderId (string): 主订单号 ,
     *  status (number, optional): 状态(支付状态)1支付中2支付成功3支付超时4支付失败 ,
     *  optionType (number, optional): 状态类型 参照 订单支付状态的类型
     */
    String getProveFileListUrl="/cdsapp/w/order/getProveFileList.do";

    /**
     * 顾问登录
     * 接口路径:/cdsapp/w/consultantLogin/open/consultantLogin.do
     * 参数
     *  account (string): 顾问账号 ,
     *  password (string): 登录密码 miwen
     */
    String consultantLoginUrl= "/cdsapp/w/consultantLogin/open/consultantLogin.do";


    /**
     * 顾问 微信登录
     * 接口路径:/cdsapp/w/consultantLogin/open/consultantWxLogin.do
     * 参数
     * openId (string): 微信openId ,
     */
    String  consultantWxLoginUrl="/cdsapp/w/consultantLogin/open/consultantWxLogin.do";
}
