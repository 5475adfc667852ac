/*
 * Relative file-storage download path prefixes and the website base address, kept as interface
 * constants.
 */
package com.calrevia.orangecds.consultant.biz.iface;

/**
 * 描述：文件下载地址
 */
public interface IDownloadFIleURL {
    String storageRecordDownloadUrl ="/cds_filestorage/w/storageRecords/s/"; // 通过uuid 和下载的文件名拼接的下载地址
    String downloadFileUrl ="/cds_filestorage/download-s/"; // 通过加密后的fileID下载文件
    String orangecdsWebsiteUrl = "https://www.backend.example"; // 官网的路径
}
