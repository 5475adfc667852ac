package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：上传地址
 */
public interface IUploadFileURL {
    String uploadFileUrl ="/cds_filestorage/upload"; // 上传文件的地址
    /**
     * 上传工程信息地址
     * 接口路径:/w/order/uploadOrderData.do
     * * @param fileUrl fileUrl  (string, optional): 文件路径 ,
     *  fileKey fileKey  (string, optional): 文件唯一 id
     */
    String uploadOrderDataUrl="/cdsapp/w/order/uploadOrderData.do";
    /**
     * This has the same name as IDownloadFIleURL.orangecdsWebsiteUrl. A class implementing both
     * cannot refer to it unqualified.
     */
    String orangecdsWebsiteUrl = "https://www.backend.example"; // 官网的路径
}
