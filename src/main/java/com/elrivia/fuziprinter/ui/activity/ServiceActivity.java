/*
 * Contact-support screen: on creation it asks the server for the support phone and qq values,
 * sending the stored token through PostServiceResultPresenterImpl, which answers through
 * errorService or successService. A successful reply fills the phone and qq fields and shows them.
 * The call and copy buttons read those fields, so until a reply succeeds they only show a toast.
 * Reply codes treated as an expired login clear the token and open LoginActivity, and any other
 * code shows the server's message.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ServiceBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostServiceResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostServiceResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostServiceResultView;
import com.elrivia.fuziprinter.utils.AppConfig;

/**
 * 客服联系界面
 */
public class ServiceActivity extends BaseActivity implements View.OnClickListener, PostServiceResultView {

    private static String TAG = ServiceActivity.class.getSimpleName();
    private PostServiceResultPresenter postServiceResultPresenter;
    private Button btn_call;
    private Button btn_copy;
    private TextView tv_service_num;
    private TextView tv_service_qq;
    private String phone;//客服联系电话
    private String qq;//客服联系qq号码
    private QMUITopBarLayout top_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_service);
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        top_bar = findViewById(R.id.top_bar);
        top_bar.updateBottomDivider(0, 0, 0, R.color.white);
        top_bar.setBackgroundColor(ContextCompat.getColor(ServiceActivity.this, R.color.light_gray));
        QMUIQQFaceView titleView = top_bar.setTitle("联系客服");
        titleView.setTextColor(ContextCompat.getColor(ServiceActivity.this, R.color.black));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The left arrow closes this screen.
        top_bar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());
        btn_call = (Button) findViewById(R.id.btn_call);
        btn_call.setOnClickListener(this);
        btn_copy = (Button) findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);
        tv_service_num = (TextView) findViewById(R.id.tv_service_num);
        tv_service_qq = (TextView) findViewById(R.id.tv_service_qq);

        // The presenter gets this activity as its view, so results come back to errorService or
        // successService; the request is sent right away and the text views stay empty until it
        // succeeds.
        postServiceResultPresenter = new PostServiceResultPresenterImpl(this);
        Log.e(TAG, "联系客户");
        postServiceResultPresenter.postServiceResult(AppConfig.getToken());
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_call:
                // phone is null before a successful reply; isEmpty treats null and an empty string
                // alike, so both stop here.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(ServiceActivity.this, "未获取到客服联系电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                ServiceActivity.this.startActivity(intent);

                break;
            case R.id.btn_copy:
                if (TextUtils.isEmpty(qq)) {
                    Toast.makeText(ServiceActivity.this, "未获取到客服联系qq", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Puts the qq value on the clipboard as plain text labelled "qq", replacing
                // whatever the primary clip held.
                ClipboardManager cmb = (ClipboardManager) ServiceActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("qq", qq);
                cmb.setPrimaryClip(clip);
                Toast.makeText(ServiceActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 拨打电话（直接拨打）
     *
     * @param telPhone 电话
     */
    public void callPhone(String telPhone) {
        // ACTION_CALL places the call at once, unlike the dial used by the call button, and needs
        // the call-phone permission granted at runtime.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + telPhone);
        intent.setData(data);
        ServiceActivity.this.startActivity(intent);
    }

    /**
     * 获取客服信息异常
     *
     * @param error 错误信息
     */
    @Override
    public void errorService(String error) {
        Log.e(TAG, "获取客服联系方式失败：" + error);
        // Request-level failure: phone and qq stay unset, so both buttons keep showing their
        // not-received toasts.
        Toast.makeText(ServiceActivity.this, "获取客服联系失败，请检查网络是否正常稍后再试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取客服信息成功
     *
     * @param baseBean 服务器返回结果
     */
    @Override
    public void successService(BaseBean baseBean) {
        // Assumes the presenter hands back a ServiceBean; getCode() must not be null because
        // equals is called on it.
        ServiceBean serviceBean = (ServiceBean) baseBean;
        if (serviceBean.getCode().equals("1")) {//获取成功
            Log.d(TAG, "获取客服联系方式成功");
            qq = serviceBean.getData().getQq();
            phone = serviceBean.getData().getPhone();

            tv_service_num.setText(phone);
            tv_service_qq.setText(qq);

        } else if (serviceBean.getCode().equals("-201") || serviceBean.getCode().equals("-202") || serviceBean.getCode().equals("-203") || serviceBean.getCode().equals("-230")) {
            //用户token过期或需要重新登陆
            showToast("登录失效，请重新登陆");
            // The token is reset to an empty string before opening login so later requests do not
            // reuse it; this screen is not finished and stays behind LoginActivity.
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {//获取失败
            // Any code other than "1" or the four login codes lands here, and the server's message
            // is shown as it is.
            String errorMsg = serviceBean.getMsg();
            Log.e(TAG, "获取客服联系方式失败：" + errorMsg);
            Toast.makeText(ServiceActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
