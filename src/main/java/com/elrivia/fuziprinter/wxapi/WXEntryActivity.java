/*
 * Receives the intent WeChat sends back to the app and passes it to the SDK handler taken from
 * BaseContent, which then calls onReq or onResp on this activity. onResp turns the result code
 * into EventBus events and closes the screen, so the activity only relays results from WeChat to
 * the rest of the app.
 */
package com.elrivia.fuziprinter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.event.WXLoginEvent;
import com.elrivia.fuziprinter.event.WXShareEvent;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wx;

    private String TAG=WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG,"onCreate");
        wx= BaseContent.getInstance().getWX(this);
        try {
            Intent intent = getIntent();
            // The SDK reads the intent and calls back onReq or onResp with this activity as the
            // handler; any exception is printed and ignored.
            wx.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 微信发送请求到第三方，第三方请求的结果
     */
    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG,"微信发送请求："+req.getType());
    }

    /**
     * 就是用户登陆的回调接口
     */
    @Override
    public void onResp(BaseResp resp) {
        // Login events are sticky: the login screen was stopped behind WeChat and registers with
        // EventBus again only on resume, after this screen has finished; it removes the event.
        Log.e("TAG","微信用户登录回调："+resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                try {
                    // A response that is not a SendAuth.Resp fails this cast, and the catch
                    // reports it as a share result with status 1 instead of a login.
                    String code =((SendAuth.Resp) resp).code;
                    String state = ((SendAuth.Resp) resp).state;

                    // Status 1 marks a successful login and carries the authorization code and
                    // state.
                    EventBus.getDefault().postSticky(new WXLoginEvent(1,code,state));
                }
                catch (Exception e){
                    EventBus.getDefault().post(new WXShareEvent(1));
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel posts status 3 and denial status 2, both with fixed "1" strings for code
                // and state.
                EventBus.getDefault().postSticky(new WXLoginEvent(3,"1","1"));
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                EventBus.getDefault().postSticky(new WXLoginEvent(2,"1","1"));
                finish();
                break;
            // Other error codes post no event and only close the screen.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG,"onDestroy");
        super.onDestroy();
    }
}
