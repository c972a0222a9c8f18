/*
 * Lets the signed-in user edit their profile: replace the avatar, change the nickname label, and
 * track WeChat and QQ account binding. An avatar change runs as a chain. onClick asks for
 * permissions, selectImage opens a cropping picker, and onActivityResult uploads the cropped file.
 * successFileUpload then keeps the returned thumb in a field and sends the upload id to the edit
 * endpoint, and successPostEditNickName applies that thumb locally and broadcasts it. WeChat
 * binding starts from an EventBus event carrying an auth code and QQ binding from the Tencent SDK
 * listener; both end in PhoneBindingActivity, whose return triggers a fresh profile fetch. The
 * presenters and the EventBus registration are set up in initView and released in onDestroy.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.event.UserDataEvent;
import com.elrivia.fuziprinter.event.WXLoginEvent;
import com.elrivia.fuziprinter.http.manager.OkHttpManager;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.EditNickNameBean;
import com.elrivia.fuziprinter.http.retrofit.bean.FileUploadBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MyInfoBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostEditNickNameResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostEditNickNameResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostFileUploadResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostFileUploadResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostMyInfoResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostMyInfoResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostEditNickNameResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostFileUploadResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostMyInfoResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.GlideEngine;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditDataActivity extends BaseActivity implements View.OnClickListener , PostFileUploadResultView, PostEditNickNameResultView, PostMyInfoResultView{
    private static String TAG = EditDataActivity.class.getSimpleName();

    private QMUITopBarLayout top_bar;
    private Button btn_save;//完成按钮
    private RelativeLayout rl_head_portrait;
    private RelativeLayout rl_nickname;

    private TextView tv_nickname;//昵称
    private TextView tv_phone_num;//手机号

    private RelativeLayout rl_is_binding;//微信绑定成功
    private RelativeLayout rl_no_binding;//微信未绑定

    private RelativeLayout rl_qq_is_binding;//qq绑定成功
    private RelativeLayout rl_qq_no_binding;//qq未绑定

    private QMUIRadiusImageView2 iv_head;//头像

    private RxPermissions rxPermissions;//权限申请

    private PostFileUploadResultPresenter postFileUploadResultPresenter;
    private PostEditNickNameResultPresenter postEditNickNameResultPresenter;
    private PostMyInfoResultPresenter postMyInfoResultPresenter;

    /**
     * Request codes that route results in onActivityResult. Any code other than these four falls
     * through to the Tencent SDK, so a new code must get its own branch or its result reaches the
     * QQ listener.
     */
    private final static int REQUEST_TAKE_PHOTO = 1;
    private final static int REQUEST_NICK_NAME = 2;
    private final static int REQUEST_BINDING_WX = 3;
    private final static int REQUEST_BINDING_QQ = 4;

    private String cutPath;//裁剪后的图片地址

    private String nickName;//昵称

    /**
     * Written in successFileUpload and read in successPostEditNickName, so it must keep the
     * uploaded avatar URL until the edit request answers.
     */
    private String thumb;//头像地址
    private String headimgurl;//qq头像地址

    /**
     * Assigned only in qqLogin, yet BaseUiListener dereferences it, so QQ results are only handled
     * after a qqLogin call.
     */
    private Tencent tencent;
    /**
     * Filled by BaseUiListener.onComplete from the QQ authorization response and forwarded to
     * PhoneBindingActivity as the openId extra.
     */
    private String qqOpenid;
    private String qqToken;
    /**
     * Set from the QQ user-info response; distinct from nickName, which holds the value returned
     * by the nickname editor.
     */
    private String nickname;
    private IWXAPI api;
    /**
     * Set from the WeChat token response and passed with the access token to getUserIndo.
     */
    private String wxOpenid;
    private String unionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_data);

        // initView creates the presenters and registers with EventBus, so it must run before any
        // presenter callback, any WXLoginEvent or onDestroy.
        initView();
    }

    private void initView(){
        rxPermissions = new RxPermissions(this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        top_bar = findViewById(R.id.top_bar);
        btn_save = findViewById(R.id.btn_save);
        // The save button only closes the screen; avatar changes are already sent by the upload
        // chain, and the nickname is only shown on the label here.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_bar.updateBottomDivider(0,0,0,R.color.white);

        top_bar.setBackgroundColor(ContextCompat.getColor(this,R.color.light_gray));
        QMUIQQFaceView titleView = top_bar.setTitle("编辑资料");
        titleView.setTextColor(ContextCompat.getColor(this,R.color.black));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        top_bar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());

        rl_head_portrait = findViewById(R.id.rl_head_portrait);//头像
        tv_nickname = findViewById(R.id.tv_nickname);//昵称
        // Nickname, mobile number and avatar first come from the values cached in AppConfig; later
        // edits replace them on screen.
        tv_nickname.setText(AppConfig.getNickName());
        tv_phone_num = findViewById(R.id.tv_phone_num);//手机号
        tv_phone_num.setText(AppConfig.getMobile());
        rl_is_binding = findViewById(R.id.rl_is_binding);
        rl_no_binding = findViewById(R.id.rl_no_binding);
        rl_qq_is_binding = findViewById(R.id.rl_qq_is_binding);
        rl_qq_no_binding = findViewById(R.id.rl_qq_no_binding);
        iv_head = findViewById(R.id.iv_head);
        rl_nickname = findViewById(R.id.rl_nickname);
        rl_nickname.setOnClickListener(this);
        rl_head_portrait.setOnClickListener(this);
        rl_no_binding.setOnClickListener(this);
        rl_qq_no_binding.setOnClickListener(this);

        // Each presenter gets this activity as its view, so its results come back through the
        // matching error and success methods below.
        postFileUploadResultPresenter = new PostFileUploadResultPresenterImpl(this);
        postEditNickNameResultPresenter = new PostEditNickNameResultPresenterImpl(this);
        postMyInfoResultPresenter = new PostMyInfoResultPresenterImpl(this);

        // Fetches the profile to learn the binding state; the answer lands in successMyInfo or
        // errorMyInfo.
        postMyInfoResultPresenter.postMyInfoResule(AppConfig.getToken());

        // DiskCacheStrategy.ALL lets the cached avatar show again without a network fetch;
        // load_fail is drawn if loading fails.
        Glide.with(this)
                .load(AppConfig.getHeadImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.load_fail)
                .into(iv_head);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_head_portrait:

                // RxPermissions emits a single boolean that is true only when all three
                // permissions are granted, so a partial grant shows the toast instead of opening
                // the picker.
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                selectImage();
                            } else {
                                showToast("请同意权限申请");
                            }
                        });
                break;
            case R.id.rl_nickname:
                // The current label text, trimmed, goes to the editor; its answer comes back in
                // the REQUEST_NICK_NAME branch of onActivityResult.
                Intent intent = new Intent(this, NickNameEdidActivity.class);
                intent.putExtra("nickName",tv_nickname.getText().toString().trim());
                startActivityForResult(intent,REQUEST_NICK_NAME);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO) {//头像
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // selectImage limits the choice to one image, so only the first entry is read; an
            // empty list uploads nothing.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                // Cropping is enabled in selectImage, and only a cropped result has the square
                // file meant for upload; other results are logged and dropped.
                if (media.isCut()) {
                    cutPath = media.getCutPath();//裁剪
                    Log.d(TAG,"裁剪后的图片地址："+cutPath);
                    Map<String, RequestBody> bodyList = new HashMap<>();
                    File file = new File(cutPath);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                    bodyList.put("file\"; filename=\"" + file.getName(), requestBody);
                    // An empty map of text fields: the upload sends the token and the file part
                    // only.
                    HashMap<String, String> map = new HashMap<>();
                    postFileUploadResultPresenter.postFileUpload(AppConfig.getToken(),map,bodyList);
                } else {
                    Log.e(TAG,"裁剪错误，请更新图片重试");
                }
            }
        } else if(requestCode == REQUEST_NICK_NAME){//昵称
            // data is null when the editor closes without returning a value; the label then keeps
            // its old text.
            if(data != null){
                nickName = data.getStringExtra("nickName");
                Log.d(TAG,"返回来的昵称："+nickName);
                tv_nickname.setText(nickName);
            }

        }else if (requestCode == REQUEST_BINDING_WX){//绑定微信回调
            // After a binding screen returns, the profile is fetched again so successMyInfo sees
            // the new binding state.
            postMyInfoResultPresenter.postMyInfoResule(AppConfig.getToken());
        }else if (requestCode == REQUEST_BINDING_QQ){//绑定QQ回调
            postMyInfoResultPresenter.postMyInfoResule(AppConfig.getToken());
        }else {
            //qq登录
            Tencent.onActivityResultData(requestCode,resultCode,data,BaseUiListener);
        }
    }

    //选择图片
    private void selectImage(){
        // Single-image picker with the camera allowed. withAspectRatio(2, 2) forces a 1:1 crop,
        // which cropImageWideHigh sizes to 80 by 80. Compression is on with
        // minimumCompressSize(1024) as the threshold. The result returns under REQUEST_TAKE_PHOTO.
        PictureSelector.create(EditDataActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isPageStrategy(false)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isZoomAnim(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isEnableCrop(true)
                .cropImageWideHigh(80, 80)
                .withAspectRatio(2, 2)
                .cutOutQuality(100)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .setCircleStrokeWidth(4)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isDragFrame(false)
                .hideBottomControls(true)
                .isCompress(true)
                .minimumCompressSize(1024)
                .synOrAsy(true)
                .forResult(REQUEST_TAKE_PHOTO);
    }

    @Override
    public void errorFileUpload(String errorMsg) {
        // Dismisses the loading dialog even on failure so the screen does not stay blocked.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG,"修改头像上传失败："+errorMsg);
        Toast.makeText(EditDataActivity.this,"头像修改失败，请重试或者联系客服进行处理",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successFileUpload(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        FileUploadBean bean = (FileUploadBean) baseBean;
           // Code "1" means success; any other code shows the server message and the chain stops
           // before the edit request.
           if (bean.getCode().equals("1")){
                // Only the first uploaded item is used; its thumb is stored for
                // successPostEditNickName and its id becomes the avatar parameter.
                thumb = bean.getData().get(0).getThumb();
                int id = bean.getData().get(0).getId();
                // The same edit endpoint sets the avatar: the nickname argument is an empty string
                // and the upload id is sent as text, for example id 57 becomes "57".
                postEditNickNameResultPresenter.postEditNickNameResule(AppConfig.getToken(),"",String.valueOf(id));
            }else {
                Log.e(TAG,"头像上传失败："+bean.getMsg());
                Toast.makeText(EditDataActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    public void errorPostEditNickName(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG,"修改头像接口失败："+errorMsg);
        Toast.makeText(EditDataActivity.this,"头像修改失败，请重试或者联系客服进行处理",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successPostEditNickName(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        EditNickNameBean bean = (EditNickNameBean) baseBean;
        Log.d(TAG,"修改头像请求参数："+bean.toString());
        if (bean.getCode().equals("1")){
            // Once the server accepts the change, the stored thumb URL replaces the displayed
            // avatar.
            Glide.with(this)
                    .load(thumb)
                    .error(R.drawable.load_fail)
                    .into(iv_head);
            // Clears the picker's cached crop and compress files now that the image has been
            // uploaded.
            PictureCacheManager.deleteAllCacheDirRefreshFile(EditDataActivity.this);
            AppConfig.setHeadImg(thumb);
            // Type 2 marks an avatar change; subscribers elsewhere receive the new thumb URL.
            EventBus.getDefault().post(new UserDataEvent(2,thumb));//修改头像
            showToast("修改成功");
        }else {
            String msg = bean.getMsg();
            Log.e(TAG,"修改头像接口失败："+msg);
            Toast.makeText(EditDataActivity.this,msg,Toast.LENGTH_SHORT).show();
        }
    }

    //获取用户绑定信息
    @Override
    public void errorMyInfo(String errorMsg) {
        // Only logs; the binding rows keep whatever visibility the layout gave them.
        Log.e(TAG,"获取用户绑定信息失败："+errorMsg);
    }

    @Override
    public void successMyInfo(BaseBean baseBean) {
        MyInfoBean bean = (MyInfoBean) baseBean;
        if (bean.getCode().equals("1")){
            Log.d(TAG,"获取用户绑定信息成功");
            // Binding state is read from the unionid fields: an empty value means the account is
            // not bound.
            String qq_unionid = bean.getData().getQq_unionid(); //qq未绑定为空值
            String wx_unionid = bean.getData().getWx_unionid(); //微信未绑定为空值
            // TextUtils.isEmpty is true for both null and "", so either counts as not bound.
            if (TextUtils.isEmpty(qq_unionid)){
                Log.d(TAG,"qq未绑定");
                // In both branches, for QQ and WeChat alike, the two rows end up INVISIBLE; the
                // empty check only decides whether the not-bound line is logged.
                rl_qq_no_binding.setVisibility(View.INVISIBLE);
                rl_qq_is_binding.setVisibility(View.INVISIBLE);
            }else {
                rl_qq_no_binding.setVisibility(View.INVISIBLE);
                rl_qq_is_binding.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(wx_unionid)){
                Log.d(TAG,"微信未绑定");
                rl_is_binding.setVisibility(View.INVISIBLE);
                rl_no_binding.setVisibility(View.INVISIBLE);
            }else {
                rl_no_binding.setVisibility(View.INVISIBLE);
                rl_is_binding.setVisibility(View.INVISIBLE);
            }
        }else {
            String msg = bean.getMsg();
            Log.e(TAG,"获取用户绑定信息失败："+msg);
        }
    }

    //是否安装了指定版本以上的微信
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = BaseContent.getInstance().getWX(this);
        // Compares the installed app's supported API level with a fixed minimum; any lower level,
        // including none at all, returns false.
        return msgApi.getWXAppSupportAPI() >= 570425345;
    }

    //====微信登录====
    private void wxLogin(){
        if (isWXAppInstalledAndSupported()){
            api = BaseContent.getInstance().getWX(this);
            if (api != null){
                final SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope is needed so the later userinfo request in getUserIndo
                // is allowed.
                req.scope = "snsapi_userinfo";
                req.state = "zzcy_fuziprinter";
                api.sendReq(req);
            }else {
                Toast.makeText(this,"微信登录出现了问题，请联系客服进行处理",Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this,"您未安装最新版本微信，不支持微信登录，请安装或升级微信版本",Toast.LENGTH_SHORT).show();
        }
    }

    //用户登录成功回传code
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXLogin(WXLoginEvent event){
        // wxType 2 means the user declined and 3 means they cancelled; any other value is treated
        // as a granted authorization carrying wxCode.
        if (event.wxType == 2){//用户拒绝了授权
            Toast.makeText(this,"您拒绝了授权~~~",Toast.LENGTH_SHORT).show();
            return;
        }else if (event.wxType == 3){
            Toast.makeText(this,"您取消了登录~~~",Toast.LENGTH_SHORT).show();
            return;
        }
        String wxCode = event.wxCode;
        String WX_APP_ID = "YOUR_WX_APP_ID";//微信ID
        String WX_APP_SECRET = "YOUR_WX_APP_SECRET";//微信秘钥
        // An OAuth2 authorization_code grant that swaps the one-time wxCode for an access token
        // and openid.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="+WX_APP_ID+
                "&secret="+WX_APP_SECRET+"&code="+wxCode+"&grant_type=authorization_code";
        // 200 and 201 are request tags handed back as what in the callbacks; neither callback here
        // reads them.
        OkHttpManager.getInstance().getAsynHttp(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int what, String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                Log.e(TAG,"微信登录获取token数据");

                // WeChat reports failures inside a normal response body as JSON with an errcode
                // key, so a successful HTTP call still needs this check.
                if (jsonObject.containsKey("errcode")){
                    Log.e(TAG,"微信登录请求token有误");
                    showToast("微信绑定出现了问题~~~");
                }else {
                    String access_token = jsonObject.getString("access_token");//接口调用凭证
                    String expires_in = jsonObject.getString("expires_in");//token超时时间
                    String refresh_token = jsonObject.getString("refresh_token");//用户刷新access_token
                    wxOpenid = jsonObject.getString("openid");
                    String scope = jsonObject.getString("scope");//用户授权的作用域
                    jsonObject.getString("unionid");
                    // Chains the second request; only access_token and openid are used from this
                    // response.
                    getUserIndo(access_token,wxOpenid);
                }
            }

            @Override
            public void onFailure(int what, String error) {
                Log.e(TAG,"微信登录获取token没有成功，错误信息：" + error);
                // onFailure posts its toast through runOnUiThread, since a Toast must be shown on
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EditDataActivity.this,"获取用户信息失败，请更换其它方式登录",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },url);
    }

    //获取用户信息
    private void getUserIndo(String token, String openId){
        // Fetches the WeChat profile using the token and openid from the previous step.
        String url = "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token="+token+"&openid="+openId;
        OkHttpManager.getInstance().getAsynHttp(201, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int what, String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                Log.e(TAG,"微信登录获取用户数据："+jsonObject.toString());

                if (jsonObject.containsKey("errcode")){
                    Log.e(TAG,"微信登录获取用户数据有误");
                }else {
                    String openid = jsonObject.getString("openid");
                    String nickname = jsonObject.getString("nickname");
                    String sex = jsonObject.getString("sex");
                    String province = jsonObject.getString("province");
                    String city = jsonObject.getString("city");
                    String country = jsonObject.getString("country");
                    String headimgurl = jsonObject.getString("headimgurl");//头像
                    String privilege = jsonObject.getString("privilege");
                    String unionid = jsonObject.getString("unionid");

                    // bindingType 1 marks WeChat and jumpType 2 is the value this screen sends;
                    // unionid goes out both as unionid and as client_id. The result returns under
                    // REQUEST_BINDING_WX.
                    Intent intent = new Intent(EditDataActivity.this,PhoneBindingActivity.class);
                    intent.putExtra("bindingType",1);//绑定类型
                    intent.putExtra("nickName",nickname);
                    intent.putExtra("avatarUrl",headimgurl);
                    intent.putExtra("unionid",unionid);
                    intent.putExtra("client_id",unionid);
                    intent.putExtra("openId",openid);
                    intent.putExtra("jumpType",2);
                    startActivityForResult(intent,REQUEST_BINDING_WX);

                }
            }

            @Override
            public void onFailure(int what, String error) {
                Log.e(TAG,"微信登录获取用户信息没有成功，错误信息：" + error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EditDataActivity.this,"获取用户信息失败，请更换其它方式登录",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },url);
    }

    //====QQ登录====
    private void qqLogin(){
        tencent = BaseContent.getInstance().getTencent(this);
        // Requests the "all" scope; the outcome reaches BaseUiListener, partly through the
        // fallback branch of onActivityResult.
        tencent.login(this, "all", BaseUiListener);
    }

    /**
     * Shared by qqLogin and onActivityResult, so both paths report to the same handler.
     */
    private IUiListener BaseUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.e(TAG,"QQ授权登录回传的信息");
            // The SDK hands back an Object, so it is converted to a string and parsed as JSON to
            // read the openid, token and expiry.
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(response));
            qqOpenid = jsonObject.getString("openid");//QQ的openid
            qqToken = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            // The openid and token must be set on tencent before getQQToken, or UserInfo would be
            // built without credentials.
            tencent.setOpenId(qqOpenid);
            tencent.setAccessToken(qqToken, expires);
            UserInfo info = new UserInfo(EditDataActivity.this, tencent.getQQToken());
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    Log.e(TAG,"获取到的用户信息为：" + response);
                    // Parsing and the activity start run on the UI thread through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject1 = JSONObject.parseObject(String.valueOf(response));
                            nickname = jsonObject1.getString("nickname");//昵称
                            headimgurl = jsonObject1.getString("figureurl_qq_1");//QQ头像URL

                            Intent intent = new Intent(EditDataActivity.this,PhoneBindingActivity.class);
                            // Passes the unionid field as it stands; bindingType 2 marks QQ and
                            // jumpType 1 is the value sent for QQ. The result returns under
                            // REQUEST_BINDING_QQ.
                            intent.putExtra("unionid",unionid);//qq为空值
                            intent.putExtra("nickName",nickname);
                            intent.putExtra("avatarUrl",headimgurl);
                            intent.putExtra("openId",qqOpenid);
                            intent.putExtra("bindingType",2);//绑定类型
                            intent.putExtra("jumpType",1);
                            startActivityForResult(intent,REQUEST_BINDING_QQ);


                        }
                    });
                }

                @Override
                public void onError(UiError error) {
                    Toast.makeText(EditDataActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(EditDataActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onWarning(int errorCode) {

                }
            });
        }

        @Override
        public void onError(UiError error) {
            Toast.makeText(EditDataActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(EditDataActivity.this, "取消授权", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onWarning(int errorCode) {

        }
    };

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus first so no WXLoginEvent arrives while the activity is being
        // torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Closes any loading dialog left open by an unfinished request.
        UIHelper.cancelDialogForLoading();
        // Each presenter created in initView is released here, before super.onDestroy.
        postFileUploadResultPresenter.onDestory();
        postEditNickNameResultPresenter.onDestory();
        postMyInfoResultPresenter.onDestory();
        super.onDestroy();
    }
}
