package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.b.c;
import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IDownloadFIleURL;

public class DownloadFileBiz extends BaseBiz implements IDownloadFIleURL {

    /**
     * recordId is appended unencoded, so a null gives "/s/null". The callback must also be a
     * com.r.http.cn.b.b_2, or the cast throws ClassCastException.
     */
    @Override
    public void downloadFile(String recordId, b_2 provider, c callback) {
        new c_2.a_2()
                .a()
                .a("https://www.advisory.example")
                .b("/cds_filestorage/w/storageRecords/s/"+recordId)
                .c(buildCommonParams())
                .a(provider)
                .e()
                .a((com.r.http.cn.b.b_2) callback);
    }
}
