package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：商品
 */
public interface ICommodityURL {
    /**
     * 测算定价
     * 接口路径:/w/order/open/selectManagerCost.do
     * request
     * 参数说明
     * @param scienceArea  scienceArea  (string, optional): 全新或科研面积合计 ,
     * @param oldArea oldArea  (string, optional) 改造面积合计
     * @param isManager is-manager  (string, optional): 是否需要工程经理 Y 需要 N 不需要 ,
     * @param projectCube project-cube  (string, optional): 项目总立方
     * @param cubeNum  cube-num  (string, optional): 设计单位数量 ,
     * @param isOverHighVoltage is-over-high-voltage  (string, optional): 是否特殊设计 Y 是 N 否 ,
     * @param businessType business-type  (string, optional): 业务类型 1.季卡 2.暗股
     */
    String selectManagerCostUrl="/cdsapp/w/order/open/selectManagerCost.do";
}
