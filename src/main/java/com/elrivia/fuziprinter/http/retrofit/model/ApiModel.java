/*
 * Declares the client's server calls as void methods, so every result reaches the caller only
 * through a callback argument. Two shapes appear: the earlier methods take an OnApiListener,
 * usually with an endpoint url and a Map of fields or multipart parts, while most later methods
 * take a result view and a typed request body. Some methods take no url, so the implementation
 * chooses their address. Any implementing class must supply every method, so a method added here
 * breaks each implementation until it is written.
 */
package com.elrivia.fuziprinter.http.retrofit.model;

import com.elrivia.fuziprinter.apiBody.ActivityCenterBody;
import com.elrivia.fuziprinter.apiBody.AdUpdateCompletionProgressBody;
import com.elrivia.fuziprinter.apiBody.AdUpdateHistoryPrintRecordBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementChaterBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementChaterFilesBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementDetailBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementMaterialBody;
import com.elrivia.fuziprinter.apiBody.CloseOrderBody;
import com.elrivia.fuziprinter.apiBody.CoursePageinfoBody;
import com.elrivia.fuziprinter.apiBody.CoursePreviewBody;
import com.elrivia.fuziprinter.apiBody.CoursePreviewFileBody;
import com.elrivia.fuziprinter.apiBody.CourseResourceChildThirdBody;
import com.elrivia.fuziprinter.apiBody.FeedBackFileBody;
import com.elrivia.fuziprinter.apiBody.GradeSubjectChildBody;
import com.elrivia.fuziprinter.apiBody.LearningZoneBody;
import com.elrivia.fuziprinter.apiBody.MainFragmentCourseResourceBody;
import com.elrivia.fuziprinter.apiBody.MainFragmentSubjectDetailBody;
import com.elrivia.fuziprinter.apiBody.OrderListBody;
import com.elrivia.fuziprinter.apiBody.RecommendListBody;
import com.elrivia.fuziprinter.apiBody.SelectGradeSubjectBody;
import com.elrivia.fuziprinter.apiBody.SelectGradeSubjectByXBBody;
import com.elrivia.fuziprinter.apiBody.SubjectByXBLibASubjectBody;
import com.elrivia.fuziprinter.apiBody.SubjectByXBLibASubjectDetailBody;
import com.elrivia.fuziprinter.apiBody.SubjectDetailBody;
import com.elrivia.fuziprinter.apiBody.SubjectDetailPreviewBody;
import com.elrivia.fuziprinter.apiBody.TestPaperSubjectDetailBody;
import com.elrivia.fuziprinter.apiBody.UpdateVipOrderBody;
import com.elrivia.fuziprinter.apiBody.UserAwardRecordBody;
import com.elrivia.fuziprinter.apiBody.UserVipInfoBody;
import com.elrivia.fuziprinter.apiBody.VipListBody;
import com.elrivia.fuziprinter.apiBody.VipOrderBody;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;
import com.elrivia.fuziprinter.http.retrofit.view.PostActivityCenterResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostAdvertisementDetailView;
import com.elrivia.fuziprinter.http.retrofit.view.PostAdvertisementLauchResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostCoursePageinfoResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostCoursePreviewResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostFeedBackFileResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostHandWrittenEraseResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostLearningZoneResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostMainFragmentCourseResourceView;
import com.elrivia.fuziprinter.http.retrofit.view.PostMainFragmentDataResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostOrderListView;
import com.elrivia.fuziprinter.http.retrofit.view.PostRecommendResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostSearchDataResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostSelectGradeSubjectByXBResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostSelectGradeSubjectResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubjectDetailPreviewResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubjectDetailResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostTestPaperResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserVipInfoResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostVipOrderView;
import com.elrivia.fuziprinter.http.retrofit.view.SubjectByXBLibAResultView;
import com.elrivia.fuziprinter.http.retrofit.view.UserInfoView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * OnApiListener gives onError plus two onSuccess forms with empty defaults, so a reply sent to the
 * form a listener did not override is dropped silently. postIdea and postIdeaRecord take
 * Map<String, String>, while most other listener calls take Map<String, Object>, so callers of
 * those two must turn values into text first. The two postFileUpload overloads differ in argument
 * count: four arguments with separate field and file maps, or three with one MultipartBody. The
 * compiler therefore picks one without casts, even when a null is passed.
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
     * Unlike most listener calls, postService passes no Map, so the request carries only what the
     * implementation adds itself; the reply comes back through onApiListener's onError or one of
     * its onSuccess forms.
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
     * postEditWeb uses the same listener, url and Map<String, Object> shape as its neighbours.
     * Values are typed Object, so the implementation decides how each becomes a request field.
     * Because the argument is a Map, putting a key twice keeps only the last value, and an empty
     * map sends no fields from the caller's side.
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

    /*
     * The calls below belong to the other generation: most take the view itself and call its
     * success/error methods; replies come in base.BaseBean.
     */

    /**
     * 活动中心列表
     */
    void PostActivityCenterList(PostActivityCenterResultView resultView, ActivityCenterBody body);

    /**
     * 启动页活动
     */
    void PostAdvertisementLauch(PostAdvertisementLauchResultView resultView);

    /**
     * 活动详情
     */
    void postAdvertisementDetail(PostAdvertisementDetailView resultView, AdvertisementDetailBody body);

    /**
     * 活动素材
     */
    void postAdvertisementMaterial(PostAdvertisementDetailView resultView, AdvertisementMaterialBody body);

    /**
     * 素材的篇章
     */
    void postAdvertisementChater(PostAdvertisementDetailView resultView, AdvertisementChaterBody body);

    /**
     * 篇章的文件; chaterBean is handed back with the result
     */
    void postAdvertisementChaterFiles(AdvertisementChaterBean chaterBean, PostAdvertisementDetailView resultView, AdvertisementChaterFilesBody body);

    /**
     * 活动中奖记录
     */
    void postUserAwardRecord(PostAdvertisementDetailView resultView, UserAwardRecordBody body);

    /**
     * 记录活动文件的打印
     */
    void postAdUpdatePrintHistoryRecord(PostAdvertisementDetailView resultView, AdUpdateHistoryPrintRecordBody body);

    /**
     * 活动完成进度
     */
    void postAdUpdateCompletionProgress(PostAdvertisementDetailView resultView, AdUpdateCompletionProgressBody body);

    /**
     * 参加/不参加活动
     */
    void postRecordActivityJoin(OnApiListener onApiListener, Map<String, Object> parameters);

    /**
     * 年级学科
     */
    void PostSelectGradeSubjectData(PostSelectGradeSubjectResultView resultView, SelectGradeSubjectBody body);

    /**
     * 学校/年级的下级; id is handed back with the result
     */
    void PostGradeSubjectChildData(PostSelectGradeSubjectResultView resultView, int id, GradeSubjectChildBody body);

    /**
     * 习本年级
     */
    void PostSelectGradeSubjectByXBData(PostSelectGradeSubjectByXBResultView resultView, SelectGradeSubjectByXBBody body);

    /**
     * 试卷目录
     */
    void postTestPaperSubjectDetailData(PostTestPaperResultView resultView, TestPaperSubjectDetailBody body);

    /**
     * 首页学科数据
     */
    void postMainFragmentSubjectDetailData(PostMainFragmentDataResultView resultView, MainFragmentSubjectDetailBody body);

    /**
     * 习本A学科
     */
    void postSubjectDataByXBLibA(SubjectByXBLibAResultView resultView, SubjectByXBLibASubjectBody body);

    /**
     * 习本A题目
     */
    void postSubjectDetailDataByXBLibA(SubjectByXBLibAResultView resultView, SubjectByXBLibASubjectDetailBody body);

    /**
     * 目录下的资源（分页）
     */
    void PostSubjectDetailData(PostSubjectDetailResultView resultView, SubjectDetailBody body);

    /**
     * 目录下的资源（白名单，分页）
     */
    void PostSubjectDetailWhiteData(PostSubjectDetailResultView resultView, SubjectDetailBody body);

    /**
     * 资源预览
     */
    void postSubjectDetailPreview(PostSubjectDetailPreviewResultView resultView, SubjectDetailPreviewBody body);

    /**
     * 课件预览（首页）
     */
    void PostHomeCoursePreviewData(PostCoursePreviewResultView resultView, CoursePreviewBody body);

    /**
     * 课件预览
     */
    void PostCoursePreviewData(PostCoursePreviewResultView resultView, CoursePreviewBody body);

    /**
     * 课件预览（普通）
     */
    void PostNormalCoursePreviewData(PostCoursePreviewResultView resultView, CoursePreviewBody body);

    /**
     * 课件预览（菱形区域）
     */
    void PostDiamondCoursePreviewData(PostCoursePreviewResultView resultView, CoursePreviewBody body);

    /**
     * 课件文件（首页）
     */
    void PostHomeCoursePreviewFileData(PostCoursePreviewResultView resultView, CoursePreviewFileBody body);

    /**
     * 课件文件
     */
    void PostCoursePreviewFileData(PostCoursePreviewResultView resultView, CoursePreviewFileBody body);

    /**
     * 课件文件（普通）
     */
    void PostNormalCoursePreviewFileData(PostCoursePreviewResultView resultView, CoursePreviewFileBody body);

    /**
     * 课件文件（菱形区域）
     */
    void PostDiamondCoursePreviewFileData(PostCoursePreviewResultView resultView, CoursePreviewFileBody body);

    /**
     * 课程页目录（首页）
     */
    void PostHomeCoursePageinfoData(PostCoursePageinfoResultView resultView, CoursePageinfoBody body);

    /**
     * 课程页目录
     */
    void PostCoursePageinfoData(PostCoursePageinfoResultView resultView, CoursePageinfoBody body);

    /**
     * 课程页第三级资源
     */
    void PostCoursePageinfoThirdResurces(PostCoursePageinfoResultView resultView, CourseResourceChildThirdBody body);

    /**
     * 首页模块的课程资源（分页）
     */
    void postCourseResourceResult(PostMainFragmentCourseResourceView resultView, MainFragmentCourseResourceBody body);

    /**
     * 学习专区
     */
    void PostLearningZoneResultData(PostLearningZoneResultView resultView, LearningZoneBody body);

    /**
     * 推荐列表
     */
    void postRecommend(PostRecommendResultView resultView, RecommendListBody body);

    /**
     * 搜索
     */
    void PostSearchDataResultViewData(PostSearchDataResultView resultView, String searchText, int pageNum);

    /**
     * 资源问题反馈
     */
    void PostFeedBackFile(PostFeedBackFileResultView resultView, FeedBackFileBody body);

    /**
     * 用户会员信息
     */
    void PostUserVipInfo(PostUserVipInfoResultView resultView, UserVipInfoBody body);

    /**
     * 会员套餐列表
     */
    void PostVipListResult(UserInfoView resultView, VipListBody body);

    /**
     * 创建订单
     */
    void PostVipOrderResult(PostVipOrderView resultView, VipOrderBody body);

    /**
     * 修改订单状态
     */
    void PostUpdateVipOrder(PostVipOrderView resultView, UpdateVipOrderBody body);

    /**
     * 关闭订单
     */
    void PostCloseOrder(PostVipOrderView resultView, CloseOrderBody body);

    /**
     * 订单列表
     */
    void PstOrderList(PostOrderListView resultView, OrderListBody body);

    /**
     * 激活打印纸授权
     */
    void postLicenseActivate(OnApiListener onApiListener, Map<String, Object> parameters);

    /**
     * 查询打印纸授权
     */
    void postLicenseQuery(OnApiListener onApiListener, Map<String, Object> parameters);

    /**
     * 界面隐藏参数
     */
    void postHideParameters(OnApiListener onApiListener, Map<String, Object> parameters);

    /**
     * 提交打印图片
     */
    void postPrinterBmp(OnApiListener onApiListener, Map<String, Object> parameters);

    /**
     * 打印页数
     */
    void postPrinterPages(OnApiListener onApiListener, Map<String, Object> parameters);

    /**
     * 提交图片
     */
    void postSubmitBmp(OnApiListener onApiListener, Map<String, Object> parameters);

    /**
     * 获取轮播图数据（同 postBanner）
     */
    void postBanner1(OnApiListener onApiListener, String thumb_type, String ad_location, String total);

    /**
     * 图片切边增强（TextIn, url 为完整地址）; filePath is set on the reply as oldFilePath
     */
    void postEchangeImag(String filePath, OnApiListener onApiListener, String url, RequestBody image);

    /**
     * 手写擦除（TextIn, url 为完整地址）; filePath is set on the reply as oldFilePath
     */
    void handWrittenErase(String filePath, PostHandWrittenEraseResultView resultView, String url, RequestBody image);
}
