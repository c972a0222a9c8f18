/*
 * Lets the user edit their nickname. initView shows the current name from the nickName intent
 * extra and opens the keyboard after a delay. onClick checks the trimmed input and either reports
 * success locally or sends it through the presenter. The presenter's success or error callback
 * closes the loading dialog and acts on the reply. On success the new name is saved in AppConfig,
 * returned to the caller as result code 2 and posted on EventBus as a UserDataEvent before the
 * screen closes.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.event.UserDataEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.EditNickNameBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostEditNickNameResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostEditNickNameResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostEditNickNameResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.EditTextUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class NickNameEdidActivity extends BaseActivity implements View.OnClickListener,PostEditNickNameResultView{
    private static String TAG = NickNameEdidActivity.class.getSimpleName();
    private QMUITopBarLayout top_bar;
    private EditText et_nickname;
    private QMUIRoundButton btn_nickname;
    /**
     * nickname holds the value last sent to the server and is read again in
     * successPostEditNickName. rawNickName is the name received on launch and is used to skip
     * unchanged submissions.
     */
    private String nickname,rawNickName;
    private PostEditNickNameResultPresenter postEditNickNameResultPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_edid);

        initView();
    }

    private void initView(){
        top_bar = findViewById(R.id.top_bar);
        top_bar.updateBottomDivider(0,0,0,R.color.white);
        top_bar.setBackgroundColor(ContextCompat.getColor(this,R.color.light_gray));
        QMUIQQFaceView titleView = top_bar.setTitle("昵称修改");
        titleView.setTextColor(ContextCompat.getColor(this,R.color.black));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The left button finishes without setting a result.
        top_bar.addLeftImageButton(R.mipmap.icon_left,R.mipmap.icon_left)
                .setOnClickListener(view -> finish());

        //根据上个界面传递过来的昵称，显示出来，如果昵称没有做修改，则直接提示保存成功
        rawNickName = getIntent().getStringExtra("nickName");
        et_nickname = findViewById(R.id.et_nickname);
        btn_nickname = findViewById(R.id.btn_nickname);
        btn_nickname.setOnClickListener(this);

        et_nickname.setText(rawNickName);
        postEditNickNameResultPresenter = new PostEditNickNameResultPresenterImpl(this);

        // After 500 ms, opens the soft keyboard for the field and moves the caret to the end, so
        // typing appends to the shown name.
        et_nickname.postDelayed(new Runnable() {
            @Override
            public void run() {
                //延时0.5秒弹出键盘
                EditTextUtil.showSoftInputFromWindow(NickNameEdidActivity.this,et_nickname);
                //使光标位置显示在文本最后方
                et_nickname.setSelection(et_nickname.getText().length());

            }
        },500);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_nickname:
                nickname = et_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)){
                    Toast.makeText(NickNameEdidActivity.this,"nickname不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    // An unchanged name only shows a success toast, sends nothing and keeps the
                    // screen open. If no nickName extra was passed, rawNickName is null, equals
                    // returns false and the request is sent.
                    if (nickname.equals(rawNickName)){
                        Toast.makeText(NickNameEdidActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
                    }else {
                        // The third argument is sent as an empty string. The loading dialog opened
                        // next stays until one of the two callbacks or onDestroy cancels it.
                        postEditNickNameResultPresenter.postEditNickNameResule(AppConfig.getToken(),nickname,"");
                        //加载中弹出框
                        UIHelper.showDialogForLoading(NickNameEdidActivity.this,"修改中···");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void errorPostEditNickName(String error) {
        // On a request failure the dialog is closed and the screen stays open so the user can
        // retry.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG,"修改昵称接口请求失败："+error);
        Toast.makeText(NickNameEdidActivity.this,"修改失败，请重试或者联系客服进行处理",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successPostEditNickName(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        EditNickNameBean editNickNameBean = (EditNickNameBean) baseBean;
        Log.d(TAG,"昵称请求参数："+editNickNameBean.toString());
        // Success stores the name, sets result 2 with the nickName extra for the caller, and
        // notifies other screens through EventBus with type 1 before finishing.
        if (editNickNameBean.getCode().equals("1")){
            AppConfig.setNickName(nickname);
            Intent intent = new Intent();
            intent.putExtra("nickName",nickname);
            setResult(2,intent);
            EventBus.getDefault().post(new UserDataEvent(1,nickname));
            AppConfig.setNickName(nickname);
            Toast.makeText(NickNameEdidActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
            finish();
        }else if(editNickNameBean.getCode().equals("-201") || editNickNameBean.getCode().equals("-202") || editNickNameBean.getCode().equals("-203")
                || editNickNameBean.getCode().equals("-230")){
            // The same four codes as in MainActivity clear the token and open LoginActivity.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(NickNameEdidActivity.this,LoginActivity.class));
        }else {
            // Any other code shows the server message as a toast.
            String msg = editNickNameBean.getMsg();
            Log.e(TAG,"修改昵称请求失败："+msg);
            Toast.makeText(NickNameEdidActivity.this,msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        UIHelper.cancelDialogForLoading();
        // Tells the presenter the view is going away, after the loading dialog has been closed.
        postEditNickNameResultPresenter.onDestory();
        super.onDestroy();
    }
}
