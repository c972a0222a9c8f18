/*
 * Shows the privacy policy fetched from the server. onCreate builds a top bar whose back button
 * closes the screen, then asks the presenter for the protocol with category_id 17. successProtocol
 * renders the returned HTML into the TextView through RichText, with clickable links.
 * Session-expired codes clear the token and open LoginActivity. onDestroy clears RichText's image
 * cache and then calls the presenter's onDestory.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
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

public class PrivacyProtocolActivity extends BaseActivity implements PostProtocolResultView {
    private static String TAG = PrivacyProtocolActivity.class.getSimpleName();

    private QMUITopBarLayout top_bar;
    private PostProtocolResultPresenter postProtocolResultPresenter;
    private TextView mTvPrivacyProtocol;
    private String privacyProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_protocol);
        initView();
    }

    private void initView(){
        top_bar = findViewById(R.id.top_bar);
        // Styles the bottom divider of the top bar with the white color resource.
        top_bar.updateBottomDivider(0, 0, 0, R.color.white);
        top_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView titleView = top_bar.setTitle("隐私政策");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The left arrow only finishes this activity; no result is returned.
        top_bar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> {
            finish();
        });

        mTvPrivacyProtocol = findViewById(R.id.tv_privacy_protocol);
        postProtocolResultPresenter = new PostProtocolResultPresenterImpl(this);

        HashMap<String, Object> param = new HashMap<>();
        param.put("category_id", 17);//协议ID：隐私政策
        // The request is sent from initView; its outcome arrives in successProtocol or
        // errorProtocol.
        postProtocolResultPresenter.postProtocolResule(param);
    }

    @Override
    public void errorProtocol(String errorMsg) {
        Log.e(TAG, "获取隐私政策失败：" + errorMsg);
        Toast.makeText(this, "获取失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successProtocol(BaseBean baseBean) {
        ProtocolBean protocolBean = (ProtocolBean) baseBean;
        // Only code "1" renders content, and an empty content string leaves the TextView blank.
        // The codes -201, -202, -203 and -230 force a new login, and any other code shows the
        // server message.
        if (protocolBean.getCode().equals("1")) {//成功
            privacyProtocol = protocolBean.getData().getContent();
            Log.d(TAG, "获取隐私政策成功：" + privacyProtocol);
            if (!TextUtils.isEmpty(privacyProtocol)) {
                // LinkMovementMethod makes links inside the rendered HTML clickable. RichText's
                // cache directory is initialised before fromHtml, so images in the policy have a
                // place to be stored.
                mTvPrivacyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                //初始化图片文件的存取位置
                RichText.initCacheDir(this);
                //显示富文本
                RichText.fromHtml(privacyProtocol).into(mTvPrivacyProtocol);
            }
        } else if (protocolBean.getCode().equals("-201")
                || protocolBean.getCode().equals("-202")
                || protocolBean.getCode().equals("-203")
                || protocolBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String errorMsg = protocolBean.getMsg();
            Log.e(TAG, "获取政策协议失败：" + errorMsg);
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        //清理全部图片缓存
        RichText.clear(this);
        // Runs after RichText.clear on the line above has dropped the cached images for this
        // context.
        postProtocolResultPresenter.onDestory();
        super.onDestroy();
    }

}
