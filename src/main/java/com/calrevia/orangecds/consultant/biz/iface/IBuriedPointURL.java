package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：埋点
 */
public interface IBuriedPointURL {
    /**
     * 保存用户登录时的简历信息
     * 接口路径:/cdsapp/w/open/open/saveLoginResume.do
     * request
     * 参数说明
     *      * @param phoneModel  phoneModel  (string, optional)手机型号 ,
     *      * @param version version  (string) 系统版本 ,
     *      * @param network network  (string) 网络 ,
     *      * @param resolution resolution  (string, optional) 分辨率 ,
     *      * @param memory memory  (string, optional) 运行内存 ,
     *      * @param storage storage  (string, optional) 存储空间 ,
     *      * @param simNumber sim-number  (string, optional) sim卡号 ,
     *      * @param systemName system-name  (string, optional) 操作系统名称 ,
     *      * @param flag flag  (string, optional) 操作时上报 1，进入到app 2，打开落地页 3，查看工程页 4，工程订单成功 ,
     *      * @param ip ip  (string, optional) 手机ip
     */
     String saveLoginResumeUrl="/cdsapp/w/open/open/saveLoginResume.do";
    /**
     * 保存埋点数据
     * 接口路径:/w/buriedData/saveBuriedData
     * request
     * 参数说明
     *          * @param phoneModel  (string, optional)手机型号 ,
     *          * @param version version  (string) 系统版本 ,
     *          * @param network network  (string) 网络 ,
     *          * @param resolution resolution  (string, optional) 分辨率 ,
     *          * @param lat lat  (string, optional) 经度 ,
     *          * @param  lng lng  (string, optional) 纬度 ,
     *          * @param  unitType unitType  (string, optional) 1（masrat）成功 0（masrat）失败',
                               2(square-consultant) 进入广场 3(square-consultant) 创建订单列表点击进入 4(square-consultant) 创建订单详情点击进入 5(square-consultant) 我要抢单列表点击进入 6(square-consultant) 我要抢单详情点击进入 7(私信) 进入私信聊天框 8(私信) 进入私信聊天列表 9(沟通) 项目讨论 订单沟通进入 10(沟通) cds一对一沟通
     *
     */
    String   saveBuriedDataUrl="/w/buriedData/saveBuriedData";



    /**
     * 记录手机型号
     * 接口路径:/cdsapp/w/userLogin/open/recordPhoneModel.do
     * request
     * 参数
     *  phoneModel (string, optional): 手机型号 ,
     *  phoneType (string, optional): 手机类型 1.IOS 2.Android
     */

    String   recordPhoneModelUrl="/cdsapp/w/userLogin/open/recordPhoneModel.do";
}
