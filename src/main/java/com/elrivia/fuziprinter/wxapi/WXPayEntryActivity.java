/*
 * Receives a WeChat payment result, turns it into an EventBus event and closes itself. onCreate
 * hands the launching intent to the shared API object, which calls back onResp, where the error
 * code picks the event code.
 */
package com.elrivia.fuziprinter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private String TAG = "WXPayEntryActivity";
	private IWXAPI wx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e(TAG, "onCreate");
		wx = BaseContent.getInstance().getWX(this);
		try {
			Intent intent = getIntent();
			// handleIntent dispatches the intent to this handler's onReq or onResp; an exception
			// here is only printed, and finish runs only from onResp.
			wx.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e(TAG, "微信发送请求：" + req.getType());
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("TAG", "微信支付相关的回调：" + GsonUtils.toJson(resp));
		// For example, -2 posts 1000009 and 0 posts 1000007; any unlisted code posts nothing but
		// still finishes.
		switch (resp.errCode) {
			case -2://用户取消
				EventBus.getDefault().post(new BaseEventBusEvent<>(1000009, resp.errStr));
				break;
			case -1://错误
				EventBus.getDefault().post(new BaseEventBusEvent<>(1000008, resp.errStr));
				break;
			case 0://支付成功
				EventBus.getDefault().post(new BaseEventBusEvent<>(1000007, resp.errStr));
				break;
		}
		finish();
	}

}
