/*
 * Shows the service agreement: initView sets up the top bar, then asks
 * PostProtocolResultPresenterImpl for the content of category 15, and the answer comes back
 * through errorProtocol or successProtocol. On success the returned HTML is rendered into a
 * TextView with RichText, with clickable links. Login-expired codes clear the token and open
 * LoginActivity, and other codes show the server's message. onDestroy clears RichText's cache for
 * this screen and releases the presenter before the superclass teardown.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ProtocolBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostProtocolResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostProtocolResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostProtocolResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;

/**
 * 服务协议页面
 */
public class ServiceProtocolActivity extends BaseActivity implements View.OnClickListener, PostProtocolResultView {

    private static String TAG = ServiceProtocolActivity.class.getSimpleName();
    private PostProtocolResultPresenter postProtocolResultPresenter;
    private TextView mTvServiceProtocol;
    /**
     * Set only when a reply has code "1"; it holds the HTML that was rendered.
     */
    private String serviceProtocol;
    private QMUITopBarLayout top_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service_protocol);
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {

        top_bar = findViewById(R.id.top_bar);
        top_bar.updateBottomDivider(0, 0, 0, R.color.white);
        top_bar.setBackgroundColor(ContextCompat.getColor(ServiceProtocolActivity.this, R.color.light_gray));
        QMUIQQFaceView titleView = top_bar.setTitle("服务协议");
        titleView.setTextColor(ContextCompat.getColor(ServiceProtocolActivity.this, R.color.black));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        top_bar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());

        mTvServiceProtocol = findViewById(R.id.tv_service_protocol);
        postProtocolResultPresenter = new PostProtocolResultPresenterImpl(this);
        // This map is the whole request; unlike the support screen, no token is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("category_id", 15);//服务协议id
        // Returns before any reply; the text view stays blank until successProtocol renders
        // content.
        postProtocolResultPresenter.postProtocolResule(map);
    }


    @Override
    public void onClick(View view) {
        // Only the id iv_back is handled, and it closes the screen; other ids do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    public void errorProtocol(String error) {
        Log.e(TAG, "获取服务协议失败：" + error);
        // The text view keeps whatever it showed, blank on a first load.
        Toast.makeText(ServiceProtocolActivity.this, "获取失败，请稍后再试", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void successProtocol(BaseBean baseBean) {
        ProtocolBean protocolBean = (ProtocolBean) baseBean;
        if (protocolBean.getCode().equals("1")) {//获取成功
            serviceProtocol = protocolBean.getData().getContent();
            Log.d(TAG, "获取服务协议成功：" + serviceProtocol);
            // Null or empty content leaves the text view untouched.
            if (!TextUtils.isEmpty(serviceProtocol)) {
                // Makes links inside the rendered text respond to taps; set before rendering.
                mTvServiceProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                // Gives RichText its cache directory before fromHtml renders into the view.
                RichText.initCacheDir(this);
                RichText.fromHtml(serviceProtocol).into(mTvServiceProtocol);
            }
        } else if (protocolBean.getCode().equals("-201") || protocolBean.getCode().equals("-202") || protocolBean.getCode().equals("-203") || protocolBean.getCode().equals("-230")) {
            //用户token过期或需要重新登陆
            showToast("登录失效，请重新登陆");
            // Same handling as the support screen: clear the token, then open login with this
            // screen left behind it.
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {//获取失败
            String errorMsg = protocolBean.getMsg();
            Log.e(TAG, "获取服务协议失败：" + errorMsg);
            Toast.makeText(ServiceProtocolActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onDestroy() {
        // 页面销毁时清空 RichText 缓存
        RichText.clear(this);
        // Presenter released after the RichText cache is cleared and before the superclass
        // teardown.
        postProtocolResultPresenter.onDestory();
        super.onDestroy();
    }
}
