package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：获取字典类别
 */
public interface IDictioncaryURL {
    /**
     * . 设计属性列表
     * 接口路径:/cdsapp/w/open/open/getDicIndustryFieldList.do
     * request
     *  value (string, optional): 职位属性值 ,
     text (string, optional): 职位属性名称 ,
     */
    String getDicIndustryFieldListUrl="/cdsapp/w/open/open/getDicIndustryFieldList.do";
    /**
     * 设计范围
     * 接口路径:/w/open/open/getDicDesignerProfessionalTypeList.do
     * request
     * 参数
     * group_id 参见代码字段值，group_id = '9',data_type = 'zygzlx'
     */
    String getDicDesignerProfessionalTypeListUrl="/cdsapp/w/open/open/getDicDesignerProfessionalTypeList.do";
    /**
     * 省市区数据
     * 接口路径:/cdsapp/w/open/open/getProvinceCityMap.do
     * request
     * 参数说明
     */
    String getProvinceCityMapUrl="/cdsapp/w/open/open/getProvinceCityMap.do";
    /**
     * 字典列表
     * 接口路径:/w/open/open/getDicByDataType.do
     * request
     * 参数说明
     * dataType 数据类型
     */
    String getDicByDataTypeUrl="/cdsapp/w/open/open/getDicByDataType.do";
    /**
     * 获取银行列表
     * 接口路径:/cdsapp/w/open/open/getBankList.do
     * request
     * 参数说明
     */
    String getBankListUrl="/cdsapp/w/open/open/getBankList.do";
    /**
     * 获取业务参与类型
     * 接口路径:/cdsapp/w/open/open/getParTakeMap.do
     * request
     * 参数说明
     */
    String getParTakeMapUrl="/cdsapp/w/open/open/getParTakeMap.do";
}
