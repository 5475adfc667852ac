/*
 * Receives the result of a WeChat payment. onCreate builds the API object and hands it the
 * launching intent; if the API does not accept that intent, the screen closes at once. A repeat
 * launch arrives through onNewIntent and is handled the same way. onResp ends the screen after
 * every response, so it never stays visible.
 */
package com.calrevia.orangecds.consultant.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrevia.orangecds.consultant.utils.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the payment result. Its errCode goes as an Integer through RxBus
 * to the pay screen (PayActivity / AllOrderActivity), which acts on it in onResume.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest launch instead of the first one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses reach the bus; any other response type just closes the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.getInstance().post(resp.errCode);
        }
        finish();
    }
}
