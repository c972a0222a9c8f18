/*
 * Declares the app's HTTP calls as a Retrofit service, from which Retrofit builds the
 * implementation; each method returns an RxJava Observable that sends its POST only when
 * subscribed and delivers one parsed reply or an error. Paths carry no leading slash, so they
 * resolve under the Retrofit instance's base URL, except the two image calls, which take a full
 * URL per call. Requests come in three shapes: form fields from a map or named parameters,
 * multipart uploads, and an object that the converter turns into the body. Most calls put the
 * caller's login token in the user-token header next to the fixed accept-serial header, and the
 * Disposable from subscribing can be filed by tag in RxApiManager so it can be disposed later.
 */
package com.elrivia.fuziprinter.http.retrofit;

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
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BasePageInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ActivityCenterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdUpdateCompletionProgressBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AddCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AddDevicebBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementDetailBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementLauchBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementMaterialBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AppUpdateBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BannerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CancelCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ChapterFilesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CloseAmountBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CollectListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CoursePreviewEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.CoursePreviewFileDownEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceChildThirdMenusBeanEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourcePageinfoEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.DeleteDataBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DeviceInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DeviceListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DevicePersionBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DisablePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.EchangeImageBean;
import com.elrivia.fuziprinter.http.retrofit.bean.EditNickNameBean;
import com.elrivia.fuziprinter.http.retrofit.bean.EditWebBean;
import com.elrivia.fuziprinter.http.retrofit.bean.FileUploadBean;
import com.elrivia.fuziprinter.http.retrofit.bean.GradeSubjectChildBean;
import com.elrivia.fuziprinter.http.retrofit.bean.HelpBean;
import com.elrivia.fuziprinter.http.retrofit.bean.HideParametersBean;
import com.elrivia.fuziprinter.http.retrofit.bean.IdeaBean;
import com.elrivia.fuziprinter.http.retrofit.bean.IdeaRecordBean;
import com.elrivia.fuziprinter.http.retrofit.bean.IdeaRecordDetailsBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LatestVerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LearningZoneEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.LibArticleListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LibSearchBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LibTypeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSubjectListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MyInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.OrderListbean;
import com.elrivia.fuziprinter.http.retrofit.bean.OtherLoginBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PhoneCodeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PhoneLoginBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PhoneRegistrBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrintMmolBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrintRecordBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrinterBgBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrinterStatusBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ProtocolBean;
import com.elrivia.fuziprinter.http.retrofit.bean.QQBindingBean;
import com.elrivia.fuziprinter.http.retrofit.bean.QuestionBankBean;
import com.elrivia.fuziprinter.http.retrofit.bean.RecommendBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SearchDataEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectByXBEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.ServiceBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ShareBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailPreviewBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SubmitPrintBean;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectDetailBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateFirmwareBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateVipOrderBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateWifiNameBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UploadMorePhotoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserAwardRecordBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserChangePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserVipInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.VipBean;
import com.elrivia.fuziprinter.http.retrofit.bean.VipOrderBean;
import com.elrivia.fuziprinter.http.retrofit.bean.WXBindingBean;
import com.elrivia.fuziprinter.http.retrofit.bean.handWrittenEraseBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * API服务类
 */

public interface Api {
    /**
     * Form-encoded: each map entry becomes one field, written in the map's iteration order, so
     * pass a LinkedHashMap when field order matters; Retrofit throws rather than sending if the
     * map holds a null key or a null value.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("61bc1d082b9d8")
    Observable<ShareBean> postShare(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * There is no body parameter and no form encoding, so Retrofit sends this POST with an empty
     * body and only the two headers carry data.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("6100ef39713b4")
    Observable<ServiceBean> postService(@Header("user-token") String token);

    /**
     * A null token makes Retrofit leave the user-token header out entirely rather than send an
     * empty value, so the request goes out with accept-serial alone.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60fa21d76a8f1")
    Observable<CloseAmountBean> postCloseAccount(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * A map value that is not a String is sent as its text form under Retrofit's default string
     * conversion, so an Integer 3 becomes the field value 3.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("61b87afbbc25e")
    Observable<LatestVerBean> postLatestVer(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * Each subscription starts a new call, so subscribing twice sends the rename twice; share the
     * Observable if it must go out once.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("61c2a11f1483f")
    Observable<UpdateWifiNameBean> postUpdateWifiName(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * A non-2xx status reaches the subscriber as onError with an HttpException instead of a parsed
     * UpdateFirmwareBean, so a failure reply is not readable through this type.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("61b98697a0525")
    Observable<UpdateFirmwareBean> postUpdateFirmware(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * Multipart: each MultipartBody.Part is added exactly as built, so every part must already
     * carry its own name and filename; an empty list fails when the request is built, because
     * OkHttp's multipart builder needs at least one part.
     */
    @Multipart
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60f6801c1147d")
    Observable<UploadMorePhotoBean> postUploadMorePhoto(@Header("user-token") String token, @Part List<MultipartBody.Part> imgList);

    /**
     * The map is read when the request is built at subscription, not when this method is called,
     * so entries changed in between still reach the server.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("6163f94e04ace")
    Observable<DisablePrinterBean> postDisablePrinter(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * Posts to the same path as postLibSearch; the same server handler answers both, and only the
     * bean the reply is parsed into differs.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d596835b6ce")
    Observable<LibArticleListBean> postLibArticleList(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * Same path and form handling as postLibArticleList, with the reply read as LibSearchBean
     * instead.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d596835b6ce")
    Observable<LibSearchBean> postLibSearch(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * Nothing is sent until an observer subscribes; calling this and dropping the returned
     * Observable does no network work.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("61d4295521b28")
    Observable<PrinterBgBean> postPrinterBg(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * Its reply type, DeleteDataBean, is also used by postDeletePersion, though the two post to
     * different paths.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60dace80de68c")
    Observable<DeleteDataBean> postDeleteData(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * An empty map is accepted and yields an empty form body rather than an error.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d1554441a15")
    Observable<LibTypeBean> postLibType(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * Each entry of both part maps becomes a form-data part named by its key; String values pass
     * through the request converter, RequestBody values are sent unchanged, and the disposition
     * header gets only a name, no filename. Shares its path with the MultipartBody overload below.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @Multipart
    @POST("60dab4bbc6cf9")
    Observable<FileUploadBean> postFileUpload(@Header("user-token") String token, @PartMap Map<String, String> partMap, @PartMap Map<String, RequestBody> map);

    /**
     * Same call shape as postCancelCollect and postCollectList: token header plus a form map, each
     * parsed into its own reply bean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d451def06b5")
    Observable<AddCollectBean> postAddCollect(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * OkHttp's form body percent-encodes reserved characters such as & and = in names and values,
     * so a value containing them cannot split into extra fields.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60dd9289ac4be")
    Observable<AddDevicebBean> postAddDevice(@Header("user-token") String token, @FieldMap Map<String, Object> map);

    /**
     * The two named fields go out in parameter order; a null for either one is skipped, so the
     * body then holds only the other field.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60e6b0e2ec68e")
    Observable<EditNickNameBean> postEditNickName(@Header("user-token") String userToken, @Field("user_nickname") String userNickname, @Field("head_img") String headImg);

    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60e279d322cbf")
    Observable<EditWebBean> postEditWeb(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Takes no user-token parameter, so the request carries only accept-serial and the form map.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d4458e35695")
    Observable<ProtocolBean> postProtocol(@FieldMap Map<String, Object> map);

    /**
     * Form map plus token, posted to its own path and parsed as CancelCollectBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60e002194b23a")
    Observable<CancelCollectBean> postCancelCollect(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Same form-map and token handling as postShare; an HTTP error status arrives as onError, not
     * as a HelpBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("610398bc850f2")
    Observable<HelpBean> postHelp(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * The map is typed String to String here, unlike the Object maps elsewhere, so every value
     * must be text before the call; a null value still makes Retrofit throw.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60e6b9e29d15c")
    Observable<IdeaRecordBean> postIdeaRecord(@Header("user-token") String userToken, @FieldMap Map<String, String> map);

    /**
     * With a null id Retrofit skips the field, leaving an empty form body.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60e6ba927de14")
    Observable<IdeaRecordDetailsBean> postIdeaRecordDetails(@Header("user-token") String userToken, @Field("id") String id);

    /**
     * Also a String-to-String map, under the same rules as postIdeaRecord.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60e6b9130cfcb")
    Observable<IdeaBean> postIdea(@Header("user-token") String userToken, @FieldMap Map<String, String> map);

    /**
     * No body parameter, so the POST body is empty and the token header is the only caller data
     * sent.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60e6ae280930a")
    Observable<MyInfoBean> postMyInfo(@Header("user-token") String userToken);

    /**
     * Sends a user-token header as well as the form map; a null token drops that header.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d429a722ad7")
    Observable<OtherLoginBean> postOtherLogin(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Named fields go out in parameter order: postPhoneCode(m, "1", "0") sends
     * mobile=m&is_test=1&type=0, and a null is_test is skipped, giving mobile=m&type=0.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d42d9a66980")
    Observable<PhoneCodeBean> postPhoneCode(@Field("mobile") String mobile, @Field("is_test") String is_test, @Field("type") String type);

    /**
     * No token header; mobile, code and type are form fields in that order, each URL-encoded.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d433d62bb6f")
    Observable<PhoneLoginBean> postPhoneLogin(@Field("mobile") String mobile, @Field("code") String code, @Field("type") String type);

    /**
     * All three arguments are strings, so postBanner("1", "10", "0") sends
     * typeid=1&pagesize=10&total=0; numbers must be turned into text by the caller.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d15486e3e81")
    Observable<BannerBean> postBanner(@Field("typeid") String typeid, @Field("pagesize") String pagesize, @Field("total") String total);

    /**
     * The Object values let the map hold numbers or booleans, each written as its text form.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d44c1090e88")
    Observable<SubmitPrintBean> postSubmitPrint(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Form map and token as in postShare; the reply is parsed as CollectListBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d456face0c1")
    Observable<CollectListBean> postCollectList(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * All four named fields, password among them, go in the form body rather than the URL, in
     * parameter order; a null field is omitted, not sent empty.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60ed2872cbfe3")
    Observable<PhoneRegistrBean> postPhoneRegister(@Field("mobile") String mobile, @Field("code") String code, @Field("type") String type, @Field("password") String password);

    /**
     * No token header, so the binding data travels only in the form map.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60eeb400470f4")
    Observable<WXBindingBean> postWXBinding(@FieldMap Map<String, Object> map);

    /**
     * Same shape as postWXBinding, on its own path and with its own reply bean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60eeb741693b0")
    Observable<QQBindingBean> postQQBinding(@FieldMap Map<String, Object> map);

    /**
     * Form map plus token; the reply is parsed into DevicePersionBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d59696b9c6a")
    Observable<DevicePersionBean> postDevicePersion(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Parsed into DeleteDataBean, the same reply type as postDeleteData, on a different path.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("617ba0cd664d8")
    Observable<DeleteDataBean> postDeletePersion(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Form map plus token; a non-2xx reply becomes onError rather than a DeviceInfoBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d45c87b7ed4")
    Observable<DeviceInfoBean> postDeviceInfo(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * The token is the only argument, so the body is empty; with a null token the request carries
     * accept-serial alone.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d41fc3d1a62")
    Observable<DeviceListBean> postDeviceList(@Header("user-token") String userToken);

    /**
     * Form map plus token, parsed into PrintMmolBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d599e4a1736")
    Observable<PrintMmolBean> postPrintMmol(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Form map plus token, parsed into PrintRecordBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60d45637367e6")
    Observable<PrintRecordBean> postPrintRecord(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Form map plus token, parsed into UserChangePrinterBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("614acead9feb9")
    Observable<UserChangePrinterBean> postUserChangePrinter(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Each subscription makes one request and completes after the single reply, so polling the
     * status means subscribing again, for example from an interval operator.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("614aca0b1b917")
    Observable<PrinterStatusBean> postPrinterStatus(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("60dab4bbc6cf9")
    Observable<FileUploadBean> postFileUpload(@Header("user-token") String userToken, @Body MultipartBody requestBody);

    /**
     * Form map plus token, parsed into AppUpdateBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("613c62ac8b5db")
    Observable<AppUpdateBean> postAppUpdate(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /**
     * Form map plus token, parsed into QuestionBankBean.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("6215d15160171")
    Observable<QuestionBankBean> postQuestionBank(@Header("user-token") String userToken, @FieldMap Map<String, Object> map);

    /*
     * The calls below belong to the other generation of the app (apiBody request bodies, replies in
     * base.BaseBean). The tree gives them no path, so each posts to a path named after its method
     * under the same base URL: these paths are the stand-in server's. Bodies are sent as JSON.
     */

    /**
     * Same form fields as postBanner.
     */
    @FormUrlEncoded
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postBanner1")
    Observable<BannerBean> postBanner1(@Field("typeid") String typeid, @Field("pagesize") String pagesize, @Field("total") String total);

    /**
     * TextIn image services (crop/enhance and handwriting erase) at the full url the caller gives;
     * the image bytes are the body. The two headers are TextIn's account placeholders.
     */
    @Headers({"x-ti-app-id:YOUR_TEXTIN_APP_ID", "x-ti-secret-code:YOUR_TEXTIN_SECRET_CODE"})
    @POST
    Observable<EchangeImageBean> postEchangeImag(@Url String url, @Body RequestBody image);

    @Headers({"x-ti-app-id:YOUR_TEXTIN_APP_ID", "x-ti-secret-code:YOUR_TEXTIN_SECRET_CODE"})
    @POST
    Observable<handWrittenEraseBean> handWrittenErase(@Url String url, @Body RequestBody image);

    /**
     * Retrofit reads the full generic return type, so the converter gets BaseBean wrapping a
     * BasePageInfoBean of ActivityCenterBean entries intact.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postActivityCenterList")
    Observable<BaseBean<BasePageInfoBean<ActivityCenterBean>>> postActivityCenterList(@Header("user-token") String userToken, @Body ActivityCenterBody body);

    /**
     * The JSON body comes from the converter; the reply is a BaseBean carrying one
     * AdUpdateCompletionProgressBean.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postAdUpdateCompletionProgress")
    Observable<BaseBean<AdUpdateCompletionProgressBean>> postAdUpdateCompletionProgress(@Header("user-token") String userToken, @Body AdUpdateCompletionProgressBody body);

    /**
     * Declared with the raw BaseBean, so no payload type reaches the converter; callers get the
     * wrapper but no typed data.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postAdUpdatePrintHistoryRecord")
    Observable<BaseBean> postAdUpdatePrintHistoryRecord(@Header("user-token") String userToken, @Body AdUpdateHistoryPrintRecordBody body);

    /**
     * The payload is a list, and the generic argument tells the converter its element type.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postAdvertisementChater")
    Observable<BaseBean<List<AdvertisementChaterBean>>> postAdvertisementChater(@Header("user-token") String userToken, @Body AdvertisementChaterBody body);

    /**
     * A list payload of ChapterFilesBean inside the BaseBean wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postAdvertisementChaterFiles")
    Observable<BaseBean<List<ChapterFilesBean>>> postAdvertisementChaterFiles(@Header("user-token") String userToken, @Body AdvertisementChaterFilesBody body);

    /**
     * A single AdvertisementDetailBean payload inside the BaseBean wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postAdvertisementDetail")
    Observable<BaseBean<AdvertisementDetailBean>> postAdvertisementDetail(@Header("user-token") String userToken, @Body AdvertisementDetailBody body);

    /**
     * Takes no body, so unlike the calls around it this sends an empty POST body with only the two
     * headers.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postAdvertisementLauch")
    Observable<BaseBean<AdvertisementLauchBean>> postAdvertisementLauch(@Header("user-token") String userToken);

    /**
     * A single AdvertisementMaterialBean payload inside the BaseBean wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postAdvertisementMaterial")
    Observable<BaseBean<AdvertisementMaterialBean>> postAdvertisementMaterial(@Header("user-token") String userToken, @Body AdvertisementMaterialBody body);

    /**
     * Replies with the same wrapper and payload type as postUpdateVipOrder, so one handler can
     * read both.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postCloseOrder")
    Observable<BaseBean<UpdateVipOrderBean>> postCloseOrder(@Header("user-token") String userToken, @Body CloseOrderBody body);

    /**
     * The reply is a bare CourseResourcePageinfoEntity with no BaseBean wrapper; body and reply
     * types match postHomeCoursePageinfoData, and only the path differs.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postCoursePageinfoData")
    Observable<CourseResourcePageinfoEntity> postCoursePageinfoData(@Header("user-token") String userToken, @Body CoursePageinfoBody body);

    /**
     * Bare CourseResourceChildThirdMenusBeanEntity reply, not wrapped in BaseBean.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postCoursePageinfoThirdResurces")
    Observable<CourseResourceChildThirdMenusBeanEntity> postCoursePageinfoThirdResurces(@Header("user-token") String userToken, @Body CourseResourceChildThirdBody body);

    /**
     * CoursePreviewBody and CoursePreviewEntity are shared with the Diamond, Home and Normal
     * variants, so one body object can go to any of them and only the path picks the server
     * handler.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postCoursePreviewData")
    Observable<CoursePreviewEntity> postCoursePreviewData(@Header("user-token") String userToken, @Body CoursePreviewBody body);

    /**
     * CoursePreviewFileBody and CoursePreviewFileDownEntity are shared with three variants in the
     * same way.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postCoursePreviewFileData")
    Observable<CoursePreviewFileDownEntity> postCoursePreviewFileData(@Header("user-token") String userToken, @Body CoursePreviewFileBody body);

    /**
     * Paged payload: BaseBean wrapping a BasePageInfoBean of CourseResourceBean.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postCourseResourceResult")
    Observable<BaseBean<BasePageInfoBean<CourseResourceBean>>> postCourseResourceResult(@Header("user-token") String userToken, @Body MainFragmentCourseResourceBody body);

    /**
     * Body and reply types as postCoursePreviewData, on its own path.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postDiamondCoursePreviewData")
    Observable<CoursePreviewEntity> postDiamondCoursePreviewData(@Header("user-token") String userToken, @Body CoursePreviewBody body);

    /**
     * Body and reply types as postCoursePreviewFileData, on its own path.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postDiamondCoursePreviewFileData")
    Observable<CoursePreviewFileDownEntity> postDiamondCoursePreviewFileData(@Header("user-token") String userToken, @Body CoursePreviewFileBody body);

    /**
     * Raw BaseBean reply; the file data travels inside FeedBackFileBody as converter output, not
     * as multipart.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postFeedBackFile")
    Observable<BaseBean> postFeedBackFile(@Header("user-token") String userToken, @Body FeedBackFileBody body);

    /**
     * List payload of GradeSubjectChildBean inside the wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postGradeSubjectChildData")
    Observable<BaseBean<List<GradeSubjectChildBean>>> postGradeSubjectChildData(@Header("user-token") String userToken, @Body GradeSubjectChildBody body);

    /**
     * A plain map as the body: the converter serializes its entries, so key names are the
     * caller's; a null map makes Retrofit throw instead of sending an empty body.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postHideParameters")
    Observable<HideParametersBean> postHideParameters(@Header("user-token") String userToken, @Body Map<String, Object> body);

    /**
     * Same body and reply types as postCoursePageinfoData, on its own path.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postHomeCoursePageinfoData")
    Observable<CourseResourcePageinfoEntity> postHomeCoursePageinfoData(@Header("user-token") String userToken, @Body CoursePageinfoBody body);

    /**
     * Same body and reply types as postCoursePreviewData.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postHomeCoursePreviewData")
    Observable<CoursePreviewEntity> postHomeCoursePreviewData(@Header("user-token") String userToken, @Body CoursePreviewBody body);

    /**
     * Same body and reply types as postCoursePreviewFileData.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postHomeCoursePreviewFileData")
    Observable<CoursePreviewFileDownEntity> postHomeCoursePreviewFileData(@Header("user-token") String userToken, @Body CoursePreviewFileBody body);

    /**
     * Bare LearningZoneEntity reply, no BaseBean wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postLearningZoneResultData")
    Observable<LearningZoneEntity> postLearningZoneResultData(@Header("user-token") String userToken, @Body LearningZoneBody body);

    /**
     * Map body with a raw BaseBean reply; postLicenseQuery has the same shape, and only the path
     * tells them apart.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postLicenseActivate")
    Observable<BaseBean> postLicenseActivate(@Header("user-token") String userToken, @Body Map<String, Object> body);

    /**
     * Same shape as postLicenseActivate on a different path.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postLicenseQuery")
    Observable<BaseBean> postLicenseQuery(@Header("user-token") String userToken, @Body Map<String, Object> body);

    /**
     * Bare MainSubjectListBean reply, no wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postMainFragmentSubjectDetailData")
    Observable<MainSubjectListBean> postMainFragmentSubjectDetailData(@Header("user-token") String userToken, @Body MainFragmentSubjectDetailBody body);

    /**
     * Same body and reply types as postCoursePreviewData.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postNormalCoursePreviewData")
    Observable<CoursePreviewEntity> postNormalCoursePreviewData(@Header("user-token") String userToken, @Body CoursePreviewBody body);

    /**
     * Same body and reply types as postCoursePreviewFileData.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postNormalCoursePreviewFileData")
    Observable<CoursePreviewFileDownEntity> postNormalCoursePreviewFileData(@Header("user-token") String userToken, @Body CoursePreviewFileBody body);

    /**
     * Map body with a raw BaseBean reply, like postPrinterPages and postSubmitBmp.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postPrinterBmp")
    Observable<BaseBean> postPrinterBmp(@Header("user-token") String userToken, @Body Map<String, Object> body);

    /**
     * Map body and raw BaseBean reply, on its own path.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postPrinterPages")
    Observable<BaseBean> postPrinterPages(@Header("user-token") String userToken, @Body Map<String, Object> body);

    /**
     * A single RecommendBean payload inside the wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postRecommend")
    Observable<BaseBean<RecommendBean>> postRecommend(@Header("user-token") String userToken, @Body RecommendListBody body);

    /**
     * Map body and raw BaseBean reply.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postRecordActivityJoin")
    Observable<BaseBean> postRecordActivityJoin(@Header("user-token") String userToken, @Body Map<String, Object> body);

    /**
     * Map body with a bare SearchDataEntity reply.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postSearchDataResultViewData")
    Observable<SearchDataEntity> postSearchDataResultViewData(@Header("user-token") String userToken, @Body Map<String, Object> body);

    /**
     * Bare SelectGradeSubjectByXBEntity reply.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postSelectGradeSubjectByXBData")
    Observable<SelectGradeSubjectByXBEntity> postSelectGradeSubjectByXBData(@Header("user-token") String userToken, @Body SelectGradeSubjectByXBBody body);

    /**
     * Bare SelectGradeSubjectEntity reply.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postSelectGradeSubjectData")
    Observable<SelectGradeSubjectEntity> postSelectGradeSubjectData(@Header("user-token") String userToken, @Body SelectGradeSubjectBody body);

    /**
     * Bare TestPaperSubjectBean reply.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postSubjectDataByXBLibA")
    Observable<TestPaperSubjectBean> postSubjectDataByXBLibA(@Header("user-token") String userToken, @Body SubjectByXBLibASubjectBody body);

    /**
     * Paged SubjectDetailBean payload; postSubjectDetailWhiteData takes the same body and returns
     * the same type.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postSubjectDetailData")
    Observable<BaseBean<BasePageInfoBean<SubjectDetailBean>>> postSubjectDetailData(@Header("user-token") String userToken, @Body SubjectDetailBody body);

    /**
     * Bare TestPaperSubjectDetailBean reply.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postSubjectDetailDataByXBLibA")
    Observable<TestPaperSubjectDetailBean> postSubjectDetailDataByXBLibA(@Header("user-token") String userToken, @Body SubjectByXBLibASubjectDetailBody body);

    /**
     * A single SubjectDetailPreviewBean payload inside the wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postSubjectDetailPreview")
    Observable<BaseBean<SubjectDetailPreviewBean>> postSubjectDetailPreview(@Header("user-token") String userToken, @Body SubjectDetailPreviewBody body);

    /**
     * Same body and reply types as postSubjectDetailData; only the path differs.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postSubjectDetailWhiteData")
    Observable<BaseBean<BasePageInfoBean<SubjectDetailBean>>> postSubjectDetailWhiteData(@Header("user-token") String userToken, @Body SubjectDetailBody body);

    /**
     * Map body and raw BaseBean reply.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postSubmitBmp")
    Observable<BaseBean> postSubmitBmp(@Header("user-token") String userToken, @Body Map<String, Object> body);

    /**
     * List payload of SelectGradeSubjectDetailParentBean inside the wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postTestPaperSubjectDetailData")
    Observable<BaseBean<List<SelectGradeSubjectDetailParentBean>>> postTestPaperSubjectDetailData(@Header("user-token") String userToken, @Body TestPaperSubjectDetailBody body);

    /**
     * Same reply type as postCloseOrder.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postUpdateVipOrder")
    Observable<BaseBean<UpdateVipOrderBean>> postUpdateVipOrder(@Header("user-token") String userToken, @Body UpdateVipOrderBody body);

    /**
     * List payload of UserAwardRecordBean inside the wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postUserAwardRecord")
    Observable<BaseBean<List<UserAwardRecordBean>>> postUserAwardRecord(@Header("user-token") String userToken, @Body UserAwardRecordBody body);

    /**
     * List payload of UserVipInfoBean inside the wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postUserVipInfo")
    Observable<BaseBean<List<UserVipInfoBean>>> postUserVipInfo(@Header("user-token") String userToken, @Body UserVipInfoBody body);

    /**
     * List payload of VipBean inside the wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postVipListResult")
    Observable<BaseBean<List<VipBean>>> postVipListResult(@Header("user-token") String userToken, @Body VipListBody body);

    /**
     * A single VipOrderBean payload inside the wrapper.
     */
    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("postVipOrderResult")
    Observable<BaseBean<VipOrderBean>> postVipOrderResult(@Header("user-token") String userToken, @Body VipOrderBody body);

    @Headers({"accept-serial:YOUR_ACCEPT_SERIAL"})
    @POST("pstOrderList")
    Observable<BaseBean<List<OrderListbean>>> pstOrderList(@Header("user-token") String userToken, @Body OrderListBody body);
}
