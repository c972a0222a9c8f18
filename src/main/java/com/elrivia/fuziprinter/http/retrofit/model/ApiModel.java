package com.elrivia.fuziprinter.http.retrofit.model;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Contract for the server calls. Every method returns void, so a result reaches the caller only
 * through the OnApiListener passed in. Most calls take an explicit url plus a parameters map.
 * postPhoneLogin, postPhoneRegister, postPhoneCode, postQQBinding, postWXBinding and postProtocol
 * take no url, so their endpoint is fixed by the implementation. postPhoneRegister serves both
 * registration and password change. postFileUpload is overloaded: one form takes string fields and
 * a map of RequestBody parts, the other takes a single MultipartBody. Pick the form that matches
 * how the body was built. postIdea and postIdeaRecord take Map<String, String> while the others
 * take Map<String, Object>, so non-string values only fit the latter.
 */
public interface ApiModel {
    /**
     * 手机号码一键登录
     */
    void postPhoneLogin(OnApiListener onApiListener, String name, String password1, String password);

    /**
     * 手机号码注册，（修改密码，使用同一个接口）
     */
    void postPhoneRegister(OnApiListener onApiListener, String name, String password1, String password, String codes);

    /**
     * 手机号获取验证码
     */
    void postPhoneCode(OnApiListener onApiListener, String name, String password1, String password);

    /**
     * 用户反馈，使用常用问题列表ID,非必填
     */
    void postIdea(OnApiListener onApiListener, String url, Map<String, String> parameters);

    /**
     * 用户的反馈建议记录列表
     */
    void postIdeaRecord(OnApiListener onApiListener, String url, Map<String, String> parameters);

    /**
     * 用户的反馈建议详情
     */
    void postIdeaRecordDetails(OnApiListener onApiListener, String url, String qestion_id);

    /**
     * 帮助与反馈的列表数据
     */
    void postHelp(OnApiListener onApiListener, String url, Map<String, Object> parameters);

    /**
     * 帮助与反馈的问答数据的字典数据接口
     */
    void postQuestionBank(OnApiListener onApiListener, String url, Map<String, Object> parameters);

    /**
     * 检测app最新的版本号数据
     */
    void postLatestVer(OnApiListener onApiListener, String url, Map<String, Object> parameters);

    /**
     * 知识库分类
     */
    void postLibType(OnApiListener onApiListener, String url, Map<String, Object> parameters);

    /**
     * 知识库列表页
     */
    void postLibArticleList(OnApiListener onApiListener, String url, Map<String, Object> parameters);

    /**
     * 知识库搜索
     */
    void postLibSearch(OnApiListener onApiListener, String url, Map<String, Object> parameters);

    /**
     * 第三方QQ登录
     */
    void postOtherLogin(OnApiListener onApiListener, String url, Map<String, Object> parameters);
    /**
     * 第三方QQ绑定
     */
    void postQQBinding(OnApiListener onApiListener, Map<String, Object> parameters);
    /**
     * 第三方微信绑定
     */
    void postWXBinding(OnApiListener onApiListener, Map<String, Object> parameters);

    /**
     * 获取轮播图数据
     */
    void postBanner(OnApiListener onApiListener, String url, String thumb_type, String ad_location);

    /**
     * Only a url is passed, with no parameters map, so the caller cannot add request fields to
     * this call.
     */
    void postService(OnApiListener onApiListener, String url);

    /**
     * 会员信息接口
     */
    void postMyInfo(OnApiListener onApiListener, String url);

    /**
     * 通用接口--编辑会员昵称
     */
    void postEditNickName(OnApiListener onApiListener, String url, String nickname, String file);

    /**
     * 提交打印的接口
     */
    void postSubmitPrint(OnApiListener onApiListener, String url, Map<String,Object> parameters);

    /**
     * 全部记录的列表数据
     */
    void postPrintRecord(OnApiListener onApiListener, String url, Map<String,Object> parameters);

    /**
     * 删除记录的列表数据
     */
    void postDeleteData(OnApiListener onApiListener, String url, Map<String,Object> parameters);

    /**
     * 文件上传
     */
    void postFileUpload(OnApiListener  onApiListener, String url, Map<String,String> parameters, Map<String, RequestBody> files);

    /**
     * 用户的收藏列表
     */
    void postCollectList(OnApiListener  onApiListener, String url, Map<String,Object> parameters);

    /**
     * 上传多张图片
     */
    void postUploadMorePhoto(OnApiListener onApiListener, String url, List<MultipartBody.Part> parts);

    /**
     * 添加打印机
     */
    void postAddDevice(OnApiListener  onApiListener, String url, Map<String,Object> parameters);

    /**
     * 设备详情
     */

    void postDeviceInfo(OnApiListener  onApiListener, String url, Map<String,Object> parameters);
    /**
     *可用保温时长
     */
    void postPrintMmol(OnApiListener  onApiListener, String url, Map<String,Object> parameters);

    /**
     * 用户切换打印机
     */
    void postUserChangePrinter(OnApiListener  onApiListener, String url, Map<String,Object> parameters);

    /**
     * 设备分享用户列表
     */
    void postDeviceList(OnApiListener  onApiListener, String url, Map<String,Object> parameters);

    /**
     * 新增设备分享用户
     */
    void postDevicePersion(OnApiListener  onApiListener, String url, Map<String,Object> parameters);

    /**
     *删除设备分享用户
     */
    void postDeletePersion(OnApiListener  onApiListener, String url, Map<String,Object> parameters);

    /**
     *文件上传接口
     */
    void postFileUpload(OnApiListener  onApiListener, String url, MultipartBody part);

    /**
     *更新打印机名字接口
     */
    void postUpdateWifiName(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *更新打印机固件接口
     */
    void postUpdateFirmware(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *获取打印机服务协议内容
     */
    void postProtocol(OnApiListener  onApiListener, Map<String,Object> parameters);

    /**
     * Like most calls here, this takes a url plus a parameters map for the request fields.
     */
    void postEditWeb(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *分享
     */
    void postShare(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *查询打印机操作状态
     */
    void postPrinterStatus(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *设置打印机名称背景
     */
    void postPrinterBg(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *禁用打印机
     */
    void postDisablePrinter(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *应用更新
     */
    void postAppUpdate(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *添加用户收藏
     */
    void postAddCollect(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *取消用户收藏
     */
    void postCancelCollect(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

    /**
     *注销账户
     */
    void postCloseAccount(OnApiListener  onApiListener, String url,Map<String,Object> parameters);

}
