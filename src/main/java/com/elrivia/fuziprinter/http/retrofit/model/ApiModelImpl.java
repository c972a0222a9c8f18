/*
 * Runs every ApiModel call as a Retrofit request from RetrofitClint.getApi(). Each request runs on
 * RxJava's io scheduler, and its result is delivered on the Android main thread. The older calls
 * subscribe an anonymous Observer, park its Disposable in a shared static field during
 * subscribe(), then register that field in RxApiManager under a per-call tag; a non-null bean goes
 * to OnApiListener.onSuccess and failures go to onError as text. The newer calls read the token
 * from AppConfig and hand the Observable plus two lambdas to the private request helper. That
 * helper registers its own Disposable and routes results through BaseObserver. No method returns
 * data; results arrive later through callbacks.
 */
package com.elrivia.fuziprinter.http.retrofit.model;

import android.util.Log;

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
import com.elrivia.fuziprinter.base.BaseObserver;
import com.elrivia.fuziprinter.http.retrofit.RetrofitClint;
import com.elrivia.fuziprinter.http.retrofit.RxApiManager;
import com.elrivia.fuziprinter.http.retrofit.bean.AddCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AddDevicebBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AppUpdateBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BannerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CancelCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CloseAmountBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CollectListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DeleteDataBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DeviceInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DeviceListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DevicePersionBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DisablePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.EditNickNameBean;
import com.elrivia.fuziprinter.http.retrofit.bean.EditWebBean;
import com.elrivia.fuziprinter.http.retrofit.bean.FileUploadBean;
import com.elrivia.fuziprinter.http.retrofit.bean.HelpBean;
import com.elrivia.fuziprinter.http.retrofit.bean.IdeaBean;
import com.elrivia.fuziprinter.http.retrofit.bean.IdeaRecordBean;
import com.elrivia.fuziprinter.http.retrofit.bean.IdeaRecordDetailsBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LatestVerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LibArticleListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LibSearchBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LibTypeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MyInfoBean;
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
import com.elrivia.fuziprinter.http.retrofit.bean.ServiceBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ShareBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SubmitPrintBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateFirmwareBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateWifiNameBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UploadMorePhotoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserChangePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.WXBindingBean;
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
import com.elrivia.fuziprinter.utils.AppConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no per-instance state. Both fields are static, so every instance shares the same TAG and
 * the same Disposable slot, and creating several instances changes nothing about how calls behave.
 */
public class ApiModelImpl implements ApiModel {
    /**
     * Built from the interface ApiModel rather than this class, so log lines carry the interface's
     * simple name. It is read only by the completion log in postOtherLogin.
     */
    private static String TAG = ApiModel.class.getSimpleName();
    /**
     * Hand-off slot between an older call's onSubscribe and the RxApiManager.add right after its
     * subscribe(). It is shared by every older call and instance and is read nowhere else, so its
     * value is only meaningful between those two statements of one call.
     */
    private static Disposable disposable;

    /**
     * Sends phoneNumber, status and type as given and reports a PhoneCodeBean. The older calls
     * below repeat this exact shape, changing only the API method, the bean type and the
     * RxApiManager tag.
     */
    @Override
    public void postPhoneCode(final OnApiListener listener, String phoneNumber, String status, String type) {
        // subscribeOn(io) runs the HTTP exchange on a background thread. observeOn(mainThread)
        // brings onNext and onError back to the Android main thread, so the listener may touch
        // views directly without posting to a handler.
        RetrofitClint.getApi().postPhoneCode(phoneNumber, status, type).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhoneCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // RxJava calls onSubscribe synchronously inside subscribe(), on the calling
                // thread, before any network work starts. So this assignment is done by the time
                // the RxApiManager.add after subscribe() reads the field.
                disposable = d;
            }

            @Override
            public void onNext(PhoneCodeBean phoneCodeBean) {
                // A null bean produces no callback at all, so the caller then hears neither
                // success nor error. Only the bean is null-checked on this path; the listener is
                // checked only in onError.
                if (phoneCodeBean != null) {
                    listener.onSuccess(phoneCodeBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The listener gets Throwable.toString(), which is the exception class name, then
                // a colon, then the message, for example "java.net.SocketTimeoutException:
                // timeout". It is not a server-supplied message.
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            // Completion carries no data and is ignored here; a successful call has already been
            // reported through onNext by the time it fires.
            @Override
            public void onComplete() {

            }
        });
        // Has to follow subscribe(): only then does the static field hold this call's Disposable.
        // Moved above subscribe(), it would register the previous call's subscription, or null on
        // the first call ever, under "phoneCode".
        RxApiManager.getInstance().add("phoneCode", disposable);
    }

    /**
     * Registers an account with username, password, phone and unionId passed through unchanged;
     * nothing is checked, trimmed or encoded here before the request is built.
     */
    @Override
    public void postPhoneRegister(final OnApiListener listener, String username, String password, String phone, String unionId) {
        RetrofitClint.getApi().postPhoneRegister(username, password, phone, unionId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhoneRegistrBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PhoneRegistrBean phoneRegistrBean) {
                // The PhoneRegistrBean is handed on whatever its contents; any result code or flag
                // inside it is read by the listener, not by this model.
                if (phoneRegistrBean != null) {
                    listener.onSuccess(phoneRegistrBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "phoneRegister". Starting a second registration before the first ends adds
        // a second Disposable under the same tag.
        RxApiManager.getInstance().add("phoneRegister", disposable);
    }

    /**
     * Logs in with username, password and unionId and reports the PhoneLoginBean. This method
     * writes nothing to AppConfig, although the newer calls below read their token from AppConfig.
     */
    @Override
    public void postPhoneLogin(final OnApiListener listener, String username, String password, String unionId) {
        RetrofitClint.getApi().postPhoneLogin(username, password, unionId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PhoneLoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PhoneLoginBean phoneLoginBean) {
                if (phoneLoginBean != null) {
                    listener.onSuccess(phoneLoginBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    // Only text crosses to the listener, not the Throwable. A caller can tell a
                    // timeout from a parse failure only by reading the string.
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "phoneLogin". Like the other older calls, this line runs right after
        // subscribe() returns, long before the reply arrives.
        RxApiManager.getInstance().add("phoneLogin", disposable);
    }

    /**
     * Sends phone, nickname and photo in one request. photo travels as a String, not as a file
     * part, so this call does not upload image bytes.
     */
    @Override
    public void postEditNickName(final OnApiListener listener, String phone, String nickname, String photo) {
        RetrofitClint.getApi().postEditNickName(phone, nickname, photo).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EditNickNameBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(EditNickNameBean editNickNameBean) {
                // The EditNickNameBean reaches the listener as received; this model keeps no copy
                // of the new nickname.
                if (editNickNameBean != null) {
                    listener.onSuccess(editNickNameBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        RxApiManager.getInstance().add("editNickName", disposable);
    }

    /**
     * bannerType, bannerStatus and bannerOrder are sent as given. postBanner1 repeats this on
     * another API method and registers as "banner1", so the two never share a tag.
     */
    @Override
    public void postBanner(final OnApiListener listener, String bannerType, String bannerStatus, String bannerOrder) {
        RetrofitClint.getApi().postBanner(bannerType, bannerStatus, bannerOrder).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BannerBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(BannerBean bannerBean) {
                // Banner data goes to the listener unfiltered, even if its list inside is empty;
                // only a null bean is dropped.
                if (bannerBean != null) {
                    listener.onSuccess(bannerBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "banner". Two banner loads in flight at once both add under this tag.
        RxApiManager.getInstance().add("banner", disposable);
    }

    /**
     * Multipart form upload: accessToken first, then text fields in description and file or body
     * parts in parts. Both maps are handed to Retrofit as they are, and an empty map is not
     * rejected here.
     */
    @Override
    public void postFileUpload(final OnApiListener listener, String accessToken, Map<String, String> description, Map<String, RequestBody> parts) {
        RetrofitClint.getApi().postFileUpload(accessToken, description, parts).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FileUploadBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(FileUploadBean fileUploadBean) {
                // The FileUploadBean arrives on the main thread, so the listener can show the
                // upload result directly.
                if (fileUploadBean != null) {
                    listener.onSuccess(fileUploadBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Both postFileUpload overloads register under "fileUpload". RxApiManager therefore sees
        // one tag for either form of upload.
        RxApiManager.getInstance().add("fileUpload", disposable);
    }

    /**
     * Same upload as the map overload, but the caller supplies a fully built MultipartBody,
     * including its boundary and every part.
     */
    @Override
    public void postFileUpload(final OnApiListener listener, String accessToken, MultipartBody multipartBody) {
        // Only the request argument differs from the map overload; the threading, the
        // FileUploadBean result and the callbacks are identical.
        RetrofitClint.getApi().postFileUpload(accessToken, multipartBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FileUploadBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(FileUploadBean fileUploadBean) {
                if (fileUploadBean != null) {
                    listener.onSuccess(fileUploadBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    // As in every older call, an upload failure gives only the exception's text,
                    // so partial-upload detail is not passed on.
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Same tag as the other overload, so the two uploads are indistinguishable in
        // RxApiManager.
        RxApiManager.getInstance().add("fileUpload", disposable);
    }



    /**
     * Submits feedback fields from param, with accessToken as the first argument. The map is sent
     * unchanged and may be empty.
     */
    @Override
    public void postIdea(final OnApiListener listener, String accessToken, Map<String, String> param) {
        RetrofitClint.getApi().postIdea(accessToken, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IdeaBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(IdeaBean ideaBean) {
                if (ideaBean != null) {
                    // The IdeaBean is forwarded as is; whether the submission was accepted is for
                    // the listener to read from it.
                    listener.onSuccess(ideaBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "idea".
        RxApiManager.getInstance().add("idea", disposable);
    }

    /**
     * Lists feedback records. Here the first argument is phone, whereas postIdea takes accessToken
     * in that position; param carries the remaining request fields.
     */
    @Override
    public void postIdeaRecord(final OnApiListener listener, String phone, Map<String, String> param) {
        RetrofitClint.getApi().postIdeaRecord(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IdeaRecordBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(IdeaRecordBean ideaRecordBean) {
                if (ideaRecordBean != null) {
                    listener.onSuccess(ideaRecordBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "ideaRecord"; the details call below uses its own tag, so a list load and
        // a detail load are tracked separately.
        RxApiManager.getInstance().add("ideaRecord", disposable);
    }

    /**
     * Fetches one feedback record identified by fid, sent alongside phone.
     */
    @Override
    public void postIdeaRecordDetails(final OnApiListener listener, String phone, String fid) {
        RetrofitClint.getApi().postIdeaRecordDetails(phone, fid).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IdeaRecordDetailsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(IdeaRecordDetailsBean ideaRecordDetailsBean) {
                if (ideaRecordDetailsBean != null) {
                    listener.onSuccess(ideaRecordDetailsBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "ideaRecordDetails".
        RxApiManager.getInstance().add("ideaRecordDetails", disposable);
    }

    /**
     * Only phone reaches the API method; the param map is accepted to match the interface
     * signature but is not read anywhere in this method.
     */
    @Override
    public void postDeviceList(final OnApiListener listener, String phone, Map<String, Object> param) {
        // Because param is not forwarded, whatever the caller puts in it has no effect on the
        // device list that comes back.
        RetrofitClint.getApi().postDeviceList(phone).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeviceListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(DeviceListBean deviceListBean) {
                if (deviceListBean != null) {
                    listener.onSuccess(deviceListBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "deviceList".
        RxApiManager.getInstance().add("deviceList", disposable);
    }

    /**
     * Adds a collect entry; phone and param are both forwarded, and param may carry any mix of
     * value types because it is Map<String, Object>.
     */
    @Override
    public void postAddCollect(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postAddCollect(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AddCollectBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(AddCollectBean addCollectBean) {
                if (addCollectBean != null) {
                    // The AddCollectBean goes to the listener, which is where any refresh of a
                    // collect list has to start; this model does not refetch on its own.
                    listener.onSuccess(addCollectBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });

        // Registered as "addCollect"; the cancel and list calls below each use their own tag.
        RxApiManager.getInstance().add("addCollect", disposable);
    }

    /**
     * Reverses postAddCollect through its own API method and reports a CancelCollectBean.
     */
    @Override
    public void postCancelCollect(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postCancelCollect(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CancelCollectBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(CancelCollectBean cancelCollectBean) {
                if (cancelCollectBean != null) {
                    listener.onSuccess(cancelCollectBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "cancelCollect".
        RxApiManager.getInstance().add("cancelCollect", disposable);
    }

    /**
     * Fetches the collect list; paging or filter keys, if any, travel in param and are not read
     * here.
     */
    @Override
    public void postCollectList(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postCollectList(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CollectListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(CollectListBean collectListBean) {
                if (collectListBean != null) {
                    listener.onSuccess(collectListBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "collectList".
        RxApiManager.getInstance().add("collectList", disposable);
    }

    /**
     * Search request: phone plus whatever search fields param holds; the map is sent without
     * inspection, so an empty query is left to the server.
     */
    @Override
    public void postLibSearch(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postLibSearch(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LibSearchBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(LibSearchBean libSearchBean) {
                if (libSearchBean != null) {
                    listener.onSuccess(libSearchBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });


        // Registered as "LibSearch", with a capital L, unlike the lower-case tags of the other
        // older calls.
        RxApiManager.getInstance().add("LibSearch", disposable);
    }

    /**
     * Fetches the LibTypeBean with phone and param forwarded unchanged.
     */
    @Override
    public void postLibType(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postLibType(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LibTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(LibTypeBean libTypeBean) {
                if (libTypeBean != null) {
                    listener.onSuccess(libTypeBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "libType".
        RxApiManager.getInstance().add("libType", disposable);
    }

    /**
     * Fetches a DeviceInfoBean; which device is meant is decided by what the caller puts in param.
     */
    @Override
    public void postDeviceInfo(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postDeviceInfo(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeviceInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(DeviceInfoBean deviceInfoBean) {
                if (deviceInfoBean != null) {
                    listener.onSuccess(deviceInfoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "deviceInfo".
        RxApiManager.getInstance().add("deviceInfo", disposable);
    }

    /**
     * Reports a DevicePersionBean for phone and param; the name is used as it stands.
     */
    @Override
    public void postDevicePersion(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postDevicePersion(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DevicePersionBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(DevicePersionBean devicePersionBean) {
                if (devicePersionBean != null) {
                    listener.onSuccess(devicePersionBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "devicePersion".
        RxApiManager.getInstance().add("devicePersion", disposable);
    }

    /**
     * Delete request reporting a DeleteDataBean; postDeletePersion below reports the same bean
     * type through a different API method.
     */
    @Override
    public void postDeleteData(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postDeleteData(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeleteDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(DeleteDataBean deleteDataBean) {
                if (deleteDataBean != null) {
                    listener.onSuccess(deleteDataBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "deleteData".
        RxApiManager.getInstance().add("deleteData", disposable);
    }

    /**
     * Uses DeleteDataBean like postDeleteData, so a listener shared by both calls cannot tell from
     * the bean type which one answered.
     */
    @Override
    public void postDeletePersion(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postDeletePersion(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeleteDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(DeleteDataBean deleteDataBean) {
                if (deleteDataBean != null) {
                    listener.onSuccess(deleteDataBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "deletePerson", which is spelled differently from the method name
        // postDeletePersion.
        RxApiManager.getInstance().add("deletePerson", disposable);
    }

    /**
     * Reports a PrintMmolBean for phone and param.
     */
    @Override
    public void postPrintMmol(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postPrintMmol(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PrintMmolBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PrintMmolBean printMmolBean) {
                if (printMmolBean != null) {
                    listener.onSuccess(printMmolBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "printMmol".
        RxApiManager.getInstance().add("printMmol", disposable);
    }

    /**
     * Sends param through the API's postEditWeb and reports an EditWebBean.
     */
    @Override
    public void postEditWeb(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postEditWeb(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<EditWebBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(EditWebBean editWebBean) {
                if (editWebBean != null) {
                    listener.onSuccess(editWebBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "editWeb".
        RxApiManager.getInstance().add("editWeb", disposable);
    }

    /**
     * Adds a device described by param and reports an AddDevicebBean.
     */
    @Override
    public void postAddDevice(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postAddDevice(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AddDevicebBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(AddDevicebBean addDevicebBean) {
                if (addDevicebBean != null) {
                    listener.onSuccess(addDevicebBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "addDevice".
        RxApiManager.getInstance().add("addDevice", disposable);
    }

    /**
     * Submits a print request described entirely by param; nothing about the print content is
     * checked here.
     */
    @Override
    public void postSubmitPrint(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postSubmitPrint(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SubmitPrintBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(SubmitPrintBean submitPrintBean) {
                if (submitPrintBean != null) {
                    // The SubmitPrintBean reaches the listener once the server has answered; this
                    // model does not track the print job after that.
                    listener.onSuccess(submitPrintBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "submitPrint".
        RxApiManager.getInstance().add("submitPrint", disposable);
    }

    /**
     * Fetches print records; any paging keys travel inside param.
     */
    @Override
    public void postPrintRecord(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postPrintRecord(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PrintRecordBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PrintRecordBean printRecordBean) {
                if (printRecordBean != null) {
                    listener.onSuccess(printRecordBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {
            }
        });
        // Registered as "printRecord".
        RxApiManager.getInstance().add("printRecord", disposable);
    }

    /**
     * Third-party login with phone and param forwarded unchanged, reporting an OtherLoginBean.
     */
    @Override
    public void postOtherLogin(final OnApiListener listener, String phone, Map<String, Object> param) {
        RetrofitClint.getApi().postOtherLogin(phone, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OtherLoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(OtherLoginBean otherLoginBean) {
                if (otherLoginBean != null) {
                    listener.onSuccess(otherLoginBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            // Among the older calls, only this one does anything on completion.
            @Override
            public void onComplete() {
                // Writes a fixed line at error level under TAG after the reply has been delivered.
                // It is a trace only and carries no request data.
                Log.e(TAG, "请求结束：");
            }
        });
        // Registered as "otherLogin".
        RxApiManager.getInstance().add("otherLogin", disposable);
    }

    /**
     * Takes no phone or token argument: the param map is the whole request.
     */
    @Override
    public void postQQBinding(final OnApiListener listener, Map<String, Object> param) {
        RetrofitClint.getApi().postQQBinding(param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QQBindingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(QQBindingBean qqBindingBean) {
                if (qqBindingBean != null) {
                    listener.onSuccess(qqBindingBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "qqBinding".
        RxApiManager.getInstance().add("qqBinding", disposable);
    }

    /**
     * Like postQQBinding, the map alone forms the request, and the reply is a WXBindingBean.
     */
    @Override
    public void postWXBinding(final OnApiListener listener, Map<String, Object> param) {
        RetrofitClint.getApi().postWXBinding(param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WXBindingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(WXBindingBean wxBindingBean) {
                if (wxBindingBean != null) {
                    listener.onSuccess(wxBindingBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "wxBinding".
        RxApiManager.getInstance().add("wxBinding", disposable);
    }

    /**
     * Fetches profile data for mobile and reports a MyInfoBean.
     */
    @Override
    public void postMyInfo(final OnApiListener listener, String mobile) {
        RetrofitClint.getApi().postMyInfo(mobile).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            // The parameter is named wxBindingBean but holds the MyInfoBean returned by
            // postMyInfo.
            @Override
            public void onNext(MyInfoBean wxBindingBean) {
                if (wxBindingBean != null) {
                    listener.onSuccess(wxBindingBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "myInfo".
        RxApiManager.getInstance().add("myInfo", disposable);
    }


    /**
     * Uploads several parts in a single request. The list is passed on unchanged, and an empty
     * list is not checked for here.
     */
    @Override
    public void postUploadMorePhoto(final OnApiListener listener, String mobile, List<MultipartBody.Part> bodies) {
        RetrofitClint.getApi().postUploadMorePhoto(mobile, bodies).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UploadMorePhotoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(UploadMorePhotoBean morePhotoBean) {
                if (morePhotoBean != null) {
                    // One UploadMorePhotoBean answers the whole batch; per-part results, if any,
                    // are inside it.
                    listener.onSuccess(morePhotoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "uploadMorePhoto".
        RxApiManager.getInstance().add("uploadMorePhoto", disposable);
    }


    /**
     * Fetches a ServiceBean for mobile; no other argument is sent.
     */
    @Override
    public void postService(final OnApiListener listener, String mobile) {
        RetrofitClint.getApi().postService(mobile).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ServiceBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ServiceBean serviceBean) {
                if (serviceBean != null) {
                    listener.onSuccess(serviceBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "service".
        RxApiManager.getInstance().add("service", disposable);
    }


    /**
     * Fetches help content for mobile, with extra keys in param.
     */
    @Override
    public void postHelp(final OnApiListener listener, String mobile, Map<String, Object> param) {
        RetrofitClint.getApi().postHelp(mobile, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HelpBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(HelpBean helpBean) {
                if (helpBean != null) {
                    listener.onSuccess(helpBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "help".
        RxApiManager.getInstance().add("help", disposable);
    }


    /**
     * Like the binding calls, this has no mobile argument; param alone forms the request.
     */
    @Override
    public void postProtocol(final OnApiListener listener, Map<String, Object> param) {
        RetrofitClint.getApi().postProtocol(param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProtocolBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ProtocolBean protocolBean) {
                if (protocolBean != null) {
                    listener.onSuccess(protocolBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "protocol".
        RxApiManager.getInstance().add("protocol", disposable);
    }

    /**
     * Fetches an AppUpdateBean. Any version information needed by the server must be placed in
     * param by the caller.
     */
    @Override
    public void postAppUpdate(final OnApiListener listener, String mobile, Map<String, Object> param) {
        RetrofitClint.getApi().postAppUpdate(mobile, param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AppUpdateBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(AppUpdateBean appUpdateBean) {
                if (appUpdateBean != null) {
                    listener.onSuccess(appUpdateBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "appUpdate".
        RxApiManager.getInstance().add("appUpdate", disposable);
    }

    /**
     * Queries printer state; which printer is meant comes from params.
     */
    @Override
    public void postPrinterStatus(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postPrinterStatus(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PrinterStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PrinterStatusBean printerStatusBean) {
                if (printerStatusBean != null) {
                    listener.onSuccess(printerStatusBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "printStatus", which differs from the method name postPrinterStatus.
        RxApiManager.getInstance().add("printStatus", disposable);
    }

    /**
     * Sends params through postDisablePrinter and reports a DisablePrinterBean.
     */
    @Override
    public void postDisablePrinter(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postDisablePrinter(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DisablePrinterBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(DisablePrinterBean disablePrinterBean) {
                if (disablePrinterBean != null) {
                    listener.onSuccess(disablePrinterBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "disablePrinter".
        RxApiManager.getInstance().add("disablePrinter", disposable);
    }

    /**
     * Reports a UserChangePrinterBean for the mobile and params given.
     */
    @Override
    public void postUserChangePrinter(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postUserChangePrinter(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserChangePrinterBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(UserChangePrinterBean userChangePrinterBean) {
                if (userChangePrinterBean != null) {
                    listener.onSuccess(userChangePrinterBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "userChangePrinter".
        RxApiManager.getInstance().add("userChangePrinter", disposable);
    }


    /**
     * Fetches an article list; paging and filter keys, if any, travel in params.
     */
    @Override
    public void postLibArticleList(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postLibArticleList(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LibArticleListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(LibArticleListBean libArticleListBean) {
                if (libArticleListBean != null) {
                    listener.onSuccess(libArticleListBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "libArticleList".
        RxApiManager.getInstance().add("libArticleList", disposable);
    }

    /**
     * Fetches share data for mobile and params.
     */
    @Override
    public void postShare(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postShare(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ShareBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ShareBean shareBean) {
                if (shareBean != null) {
                    listener.onSuccess(shareBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "shareBean", the bean's name rather than the method's.
        RxApiManager.getInstance().add("shareBean", disposable);
    }


    /**
     * Sends a wifi-name change described in params.
     */
    @Override
    public void postUpdateWifiName(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postUpdateWifiName(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpdateWifiNameBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(UpdateWifiNameBean updateWifiNameBean) {
                if (updateWifiNameBean != null) {
                    listener.onSuccess(updateWifiNameBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "updateWifiName".
        RxApiManager.getInstance().add("updateWifiName", disposable);
    }

    /**
     * Fetches a LatestVerBean; postUpdateFirmware below is a separate request that the caller must
     * make itself.
     */
    @Override
    public void postLatestVer(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postLatestVer(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LatestVerBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(LatestVerBean latestVerBean) {
                if (latestVerBean != null) {
                    listener.onSuccess(latestVerBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "latestVer".
        RxApiManager.getInstance().add("latestVer", disposable);
    }

    /**
     * Sends params through postUpdateFirmware and reports an UpdateFirmwareBean.
     */
    @Override
    public void postUpdateFirmware(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postUpdateFirmware(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpdateFirmwareBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(UpdateFirmwareBean updateFirmwareBean) {
                if (updateFirmwareBean != null) {
                    listener.onSuccess(updateFirmwareBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "updateFirmware".
        RxApiManager.getInstance().add("updateFirmware", disposable);
    }


    /**
     * The reply type is CloseAmountBean even though the method and tag say account.
     */
    @Override
    public void postCloseAccount(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postCloseAccount(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CloseAmountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(CloseAmountBean closeAmountBean) {
                if (closeAmountBean != null) {
                    listener.onSuccess(closeAmountBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "closeAccount".
        RxApiManager.getInstance().add("closeAccount", disposable);
    }


    /**
     * Fetches a PrinterBgBean for mobile and params.
     */
    @Override
    public void postPrinterBg(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postPrinterBg(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PrinterBgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(PrinterBgBean printerBgBean) {
                if (printerBgBean != null) {
                    listener.onSuccess(printerBgBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "printerBg".
        RxApiManager.getInstance().add("printerBg", disposable);
    }

    /**
     * Fetches question-bank data and reports a QuestionBankBean.
     */
    @Override
    public void postQuestionBank(final OnApiListener listener, String mobile, Map<String, Object> params) {
        RetrofitClint.getApi().postQuestionBank(mobile, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QuestionBankBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            // The parameter is named printerBgBean but holds the QuestionBankBean.
            @Override
            public void onNext(QuestionBankBean printerBgBean) {
                if (printerBgBean != null) {
                    listener.onSuccess(printerBgBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // Registered as "questionBank".
        RxApiManager.getInstance().add("questionBank", disposable);
    }

    /**
     * First of the request-helper calls. AppConfig.getToken() is read here, while arguments are
     * evaluated, so a token changed after this call does not affect this request.
     */
    @Override
    public void PostActivityCenterList(PostActivityCenterResultView resultView, ActivityCenterBody body) {
        // The Observable is only built on this line; nothing is sent until request() subscribes to
        // it, and the tag "postActivityCenterList" then names its Disposable.
        request(resultView, "postActivityCenterList", RetrofitClint.getApi().postActivityCenterList(AppConfig.getToken(), body),
                bean -> resultView.successActivityCenter(bean), msg -> resultView.errorActivityCenter(msg));
    }

    /**
     * Takes no body: the token is the only argument sent.
     */
    @Override
    public void PostAdvertisementLauch(PostAdvertisementLauchResultView resultView) {
        request(resultView, "postAdvertisementLauch", RetrofitClint.getApi().postAdvertisementLauch(AppConfig.getToken()),
                bean -> resultView.successAdvertisementResult(bean), msg -> resultView.errorAdvertisementResult(msg));
    }

    /**
     * The advertisement calls from here through postAdUpdateCompletionProgress all report to one
     * PostAdvertisementDetailView, each through its own success and error pair.
     */
    @Override
    public void postAdvertisementDetail(PostAdvertisementDetailView resultView, AdvertisementDetailBody body) {
        request(resultView, "postAdvertisementDetail", RetrofitClint.getApi().postAdvertisementDetail(AppConfig.getToken(), body),
                bean -> resultView.successPostAdvertisementDetail(bean), msg -> resultView.errorPostAdvertisementDetail(msg));
    }

    /**
     * The material reply goes to successPostAdvertisementMaterial, so it cannot be confused with
     * the detail reply on the same view.
     */
    @Override
    public void postAdvertisementMaterial(PostAdvertisementDetailView resultView, AdvertisementMaterialBody body) {
        request(resultView, "postAdvertisementMaterial", RetrofitClint.getApi().postAdvertisementMaterial(AppConfig.getToken(), body),
                bean -> resultView.successPostAdvertisementMaterial(bean), msg -> resultView.errorPostAdvertisementMaterial(msg));
    }

    /**
     * The reply goes to successPostAdvertisementChater; the files for it are fetched separately
     * through postAdvertisementChaterFiles.
     */
    @Override
    public void postAdvertisementChater(PostAdvertisementDetailView resultView, AdvertisementChaterBody body) {
        request(resultView, "postAdvertisementChater", RetrofitClint.getApi().postAdvertisementChater(AppConfig.getToken(), body),
                bean -> resultView.successPostAdvertisementChater(bean), msg -> resultView.errorPostAdvertisementChater(msg));
    }

    /**
     * chaterBean is not sent to the server. The lambdas capture it and pass it back with both the
     * result bean and the error text, so the view can tell which chaterBean each reply belongs to.
     */
    @Override
    public void postAdvertisementChaterFiles(AdvertisementChaterBean chaterBean, PostAdvertisementDetailView resultView, AdvertisementChaterFilesBody body) {
        request(resultView, "postAdvertisementChaterFiles", RetrofitClint.getApi().postAdvertisementChaterFiles(AppConfig.getToken(), body),
                bean -> resultView.successPostAdvertisementChaterFiles(chaterBean, bean), msg -> resultView.errorPostAdvertisementChaterFiles(chaterBean, msg));
    }

    /**
     * Reports through successPostUserAwardRecord and errorPostUserAwardRecord on the same
     * advertisement view.
     */
    @Override
    public void postUserAwardRecord(PostAdvertisementDetailView resultView, UserAwardRecordBody body) {
        request(resultView, "postUserAwardRecord", RetrofitClint.getApi().postUserAwardRecord(AppConfig.getToken(), body),
                bean -> resultView.successPostUserAwardRecord(bean), msg -> resultView.errorPostUserAwardRecord(msg));
    }

    /**
     * Sends the history-record update body with the token and reports on the same advertisement
     * view.
     */
    @Override
    public void postAdUpdatePrintHistoryRecord(PostAdvertisementDetailView resultView, AdUpdateHistoryPrintRecordBody body) {
        request(resultView, "postAdUpdatePrintHistoryRecord", RetrofitClint.getApi().postAdUpdatePrintHistoryRecord(AppConfig.getToken(), body),
                bean -> resultView.successPostAdUpdatePrintHistoryRecord(bean), msg -> resultView.errorPostAdUpdatePrintHistoryRecord(msg));
    }

    /**
     * Sends the completion-progress body and reports through its own pair of view methods.
     */
    @Override
    public void postAdUpdateCompletionProgress(PostAdvertisementDetailView resultView, AdUpdateCompletionProgressBody body) {
        request(resultView, "postAdUpdateCompletionProgress", RetrofitClint.getApi().postAdUpdateCompletionProgress(AppConfig.getToken(), body),
                bean -> resultView.successPostAdUpdateCompletionProgress(bean), msg -> resultView.errorPostAdUpdateCompletionProgress(msg));
    }

    /**
     * Listener-style call on the helper: parameters goes out with the token, and the reply reaches
     * onSuccess without the bean-null check the older calls make.
     */
    @Override
    public void postRecordActivityJoin(OnApiListener onApiListener, Map<String, Object> parameters) {
        request(onApiListener, "postRecordActivityJoin", RetrofitClint.getApi().postRecordActivityJoin(AppConfig.getToken(), parameters),
                bean -> onApiListener.onSuccess(bean), msg -> onApiListener.onError(msg));
    }

    /**
     * Reports through successSelectGradeSubjectData; the child-data call below shares this view
     * type but uses a different pair of callbacks.
     */
    @Override
    public void PostSelectGradeSubjectData(PostSelectGradeSubjectResultView resultView, SelectGradeSubjectBody body) {
        request(resultView, "postSelectGradeSubjectData", RetrofitClint.getApi().postSelectGradeSubjectData(AppConfig.getToken(), body),
                bean -> resultView.successSelectGradeSubjectData(bean), msg -> resultView.errorSelectGradeSubjectData(msg));
    }

    /**
     * id is not sent; only body goes to the server. id is captured by the success lambda and
     * returned beside the bean, while the error callback receives only the message, without id.
     */
    @Override
    public void PostGradeSubjectChildData(PostSelectGradeSubjectResultView resultView, int id, GradeSubjectChildBody body) {
        request(resultView, "postGradeSubjectChildData", RetrofitClint.getApi().postGradeSubjectChildData(AppConfig.getToken(), body),
                bean -> resultView.successGradeSubjectChildDataData(id, bean), msg -> resultView.errorGradeSubjectChildDataData(msg));
    }

    /**
     * Uses its own view type and tag, so its replies do not reach the view used by
     * PostSelectGradeSubjectData.
     */
    @Override
    public void PostSelectGradeSubjectByXBData(PostSelectGradeSubjectByXBResultView resultView, SelectGradeSubjectByXBBody body) {
        request(resultView, "postSelectGradeSubjectByXBData", RetrofitClint.getApi().postSelectGradeSubjectByXBData(AppConfig.getToken(), body),
                bean -> resultView.successSelectGradeSubjectByXBData(bean), msg -> resultView.errorSelectGradeSubjectByXBData(msg));
    }

    /**
     * Sends the test-paper body and reports through successTestPaperSubjectDetailData.
     */
    @Override
    public void postTestPaperSubjectDetailData(PostTestPaperResultView resultView, TestPaperSubjectDetailBody body) {
        request(resultView, "postTestPaperSubjectDetailData", RetrofitClint.getApi().postTestPaperSubjectDetailData(AppConfig.getToken(), body),
                bean -> resultView.successTestPaperSubjectDetailData(bean), msg -> resultView.errorTestPaperSubjectDetailData(msg));
    }

    /**
     * Sends the main-fragment body and reports through successMainFragmentSubjectDetailData.
     */
    @Override
    public void postMainFragmentSubjectDetailData(PostMainFragmentDataResultView resultView, MainFragmentSubjectDetailBody body) {
        request(resultView, "postMainFragmentSubjectDetailData", RetrofitClint.getApi().postMainFragmentSubjectDetailData(AppConfig.getToken(), body),
                bean -> resultView.successMainFragmentSubjectDetailData(bean), msg -> resultView.errorMainFragmentSubjectDetailData(msg));
    }

    /**
     * This call and the detail call below share SubjectByXBLibAResultView but reach different
     * callbacks, so list and detail replies stay apart.
     */
    @Override
    public void postSubjectDataByXBLibA(SubjectByXBLibAResultView resultView, SubjectByXBLibASubjectBody body) {
        request(resultView, "postSubjectDataByXBLibA", RetrofitClint.getApi().postSubjectDataByXBLibA(AppConfig.getToken(), body),
                bean -> resultView.successSubjectByXBLibAData(bean), msg -> resultView.errorSubjectByXBLibAData(msg));
    }

    /**
     * Reports through successSubjectDetailByXBLibAData.
     */
    @Override
    public void postSubjectDetailDataByXBLibA(SubjectByXBLibAResultView resultView, SubjectByXBLibASubjectDetailBody body) {
        request(resultView, "postSubjectDetailDataByXBLibA", RetrofitClint.getApi().postSubjectDetailDataByXBLibA(AppConfig.getToken(), body),
                bean -> resultView.successSubjectDetailByXBLibAData(bean), msg -> resultView.errorSubjectDetailByXBLibAData(msg));
    }

    /**
     * This call and PostSubjectDetailWhiteData below send the same body type and report to the
     * same two view methods. The view cannot tell from the callback which API method answered;
     * only the tags differ.
     */
    @Override
    public void PostSubjectDetailData(PostSubjectDetailResultView resultView, SubjectDetailBody body) {
        request(resultView, "postSubjectDetailData", RetrofitClint.getApi().postSubjectDetailData(AppConfig.getToken(), body),
                bean -> resultView.successPostSubjectDetail(bean), msg -> resultView.errorPostSubjectDetail(msg));
    }

    /**
     * Same body and callbacks as PostSubjectDetailData, sent through postSubjectDetailWhiteData
     * under the tag "postSubjectDetailWhiteData".
     */
    @Override
    public void PostSubjectDetailWhiteData(PostSubjectDetailResultView resultView, SubjectDetailBody body) {
        request(resultView, "postSubjectDetailWhiteData", RetrofitClint.getApi().postSubjectDetailWhiteData(AppConfig.getToken(), body),
                bean -> resultView.successPostSubjectDetail(bean), msg -> resultView.errorPostSubjectDetail(msg));
    }

    /**
     * Sends the preview body and reports through successPostSubjectDetailPreview.
     */
    @Override
    public void postSubjectDetailPreview(PostSubjectDetailPreviewResultView resultView, SubjectDetailPreviewBody body) {
        request(resultView, "postSubjectDetailPreview", RetrofitClint.getApi().postSubjectDetailPreview(AppConfig.getToken(), body),
                bean -> resultView.successPostSubjectDetailPreview(bean), msg -> resultView.errorPostSubjectDetailPreview(msg));
    }

    /**
     * This call and the three preview calls below reach successCoursePreview and
     * errorCoursePreview alike. Only the API method and the tag differ, so a view listening to
     * more than one must track which request it made.
     */
    @Override
    public void PostHomeCoursePreviewData(PostCoursePreviewResultView resultView, CoursePreviewBody body) {
        request(resultView, "postHomeCoursePreviewData", RetrofitClint.getApi().postHomeCoursePreviewData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePreview(bean), msg -> resultView.errorCoursePreview(msg));
    }

    /**
     * Same callbacks as the home preview, sent through postCoursePreviewData.
     */
    @Override
    public void PostCoursePreviewData(PostCoursePreviewResultView resultView, CoursePreviewBody body) {
        request(resultView, "postCoursePreviewData", RetrofitClint.getApi().postCoursePreviewData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePreview(bean), msg -> resultView.errorCoursePreview(msg));
    }

    /**
     * Same callbacks as the home preview, sent through postNormalCoursePreviewData.
     */
    @Override
    public void PostNormalCoursePreviewData(PostCoursePreviewResultView resultView, CoursePreviewBody body) {
        request(resultView, "postNormalCoursePreviewData", RetrofitClint.getApi().postNormalCoursePreviewData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePreview(bean), msg -> resultView.errorCoursePreview(msg));
    }

    /**
     * Same callbacks as the home preview, sent through postDiamondCoursePreviewData.
     */
    @Override
    public void PostDiamondCoursePreviewData(PostCoursePreviewResultView resultView, CoursePreviewBody body) {
        request(resultView, "postDiamondCoursePreviewData", RetrofitClint.getApi().postDiamondCoursePreviewData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePreview(bean), msg -> resultView.errorCoursePreview(msg));
    }

    /**
     * This call and the three file calls below report to successCoursePreviewFile and
     * errorCoursePreviewFile on the same view type as the preview calls, which keeps file replies
     * apart from preview replies.
     */
    @Override
    public void PostHomeCoursePreviewFileData(PostCoursePreviewResultView resultView, CoursePreviewFileBody body) {
        request(resultView, "postHomeCoursePreviewFileData", RetrofitClint.getApi().postHomeCoursePreviewFileData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePreviewFile(bean), msg -> resultView.errorCoursePreviewFile(msg));
    }

    /**
     * Same file callbacks, sent through postCoursePreviewFileData.
     */
    @Override
    public void PostCoursePreviewFileData(PostCoursePreviewResultView resultView, CoursePreviewFileBody body) {
        request(resultView, "postCoursePreviewFileData", RetrofitClint.getApi().postCoursePreviewFileData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePreviewFile(bean), msg -> resultView.errorCoursePreviewFile(msg));
    }

    /**
     * Same file callbacks, sent through postNormalCoursePreviewFileData.
     */
    @Override
    public void PostNormalCoursePreviewFileData(PostCoursePreviewResultView resultView, CoursePreviewFileBody body) {
        request(resultView, "postNormalCoursePreviewFileData", RetrofitClint.getApi().postNormalCoursePreviewFileData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePreviewFile(bean), msg -> resultView.errorCoursePreviewFile(msg));
    }

    /**
     * Same file callbacks, sent through postDiamondCoursePreviewFileData.
     */
    @Override
    public void PostDiamondCoursePreviewFileData(PostCoursePreviewResultView resultView, CoursePreviewFileBody body) {
        request(resultView, "postDiamondCoursePreviewFileData", RetrofitClint.getApi().postDiamondCoursePreviewFileData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePreviewFile(bean), msg -> resultView.errorCoursePreviewFile(msg));
    }

    /**
     * This call and PostCoursePageinfoData below share successCoursePageinfo; the third-resource
     * call reports to a separate pair.
     */
    @Override
    public void PostHomeCoursePageinfoData(PostCoursePageinfoResultView resultView, CoursePageinfoBody body) {
        request(resultView, "postHomeCoursePageinfoData", RetrofitClint.getApi().postHomeCoursePageinfoData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePageinfo(bean), msg -> resultView.errorCoursePageinfo(msg));
    }

    /**
     * Same callbacks as the home page-info call, sent through postCoursePageinfoData.
     */
    @Override
    public void PostCoursePageinfoData(PostCoursePageinfoResultView resultView, CoursePageinfoBody body) {
        request(resultView, "postCoursePageinfoData", RetrofitClint.getApi().postCoursePageinfoData(AppConfig.getToken(), body),
                bean -> resultView.successCoursePageinfo(bean), msg -> resultView.errorCoursePageinfo(msg));
    }

    /**
     * Uses the page-info view but reports through successCoursePageinfoChildThirdMenus, so its
     * reply is not taken for page info.
     */
    @Override
    public void PostCoursePageinfoThirdResurces(PostCoursePageinfoResultView resultView, CourseResourceChildThirdBody body) {
        request(resultView, "postCoursePageinfoThirdResurces", RetrofitClint.getApi().postCoursePageinfoThirdResurces(AppConfig.getToken(), body),
                bean -> resultView.successCoursePageinfoChildThirdMenus(bean), msg -> resultView.errorCoursePageinfoChildThirdMenus(msg));
    }

    /**
     * Sends the course-resource body and reports through successCourseResourceData.
     */
    @Override
    public void postCourseResourceResult(PostMainFragmentCourseResourceView resultView, MainFragmentCourseResourceBody body) {
        request(resultView, "postCourseResourceResult", RetrofitClint.getApi().postCourseResourceResult(AppConfig.getToken(), body),
                bean -> resultView.successCourseResourceData(bean), msg -> resultView.errorCourseResourceData(msg));
    }

    /**
     * Sends the learning-zone body and reports through successLearningZoneList.
     */
    @Override
    public void PostLearningZoneResultData(PostLearningZoneResultView resultView, LearningZoneBody body) {
        request(resultView, "postLearningZoneResultData", RetrofitClint.getApi().postLearningZoneResultData(AppConfig.getToken(), body),
                bean -> resultView.successLearningZoneList(bean), msg -> resultView.errorLearningZoneList(msg));
    }

    /**
     * This view's callbacks are onSuccess and onFail rather than success and error methods named
     * after the request.
     */
    @Override
    public void postRecommend(PostRecommendResultView resultView, RecommendListBody body) {
        request(resultView, "postRecommend", RetrofitClint.getApi().postRecommend(AppConfig.getToken(), body),
                bean -> resultView.onSuccess(bean), msg -> resultView.onFail(msg));
    }

    /**
     * Builds its body here from two plain arguments instead of taking a body object.
     */
    @Override
    public void PostSearchDataResultViewData(PostSearchDataResultView resultView, String searchText, int pageNum) {
        // A HashMap accepts a null searchText, which is then sent as a null value under that key.
        Map<String, Object> body = new HashMap<>();
        body.put("searchText", searchText);
        // pageNum is boxed to an Integer. For example, searchText "math" with pageNum 2 gives the
        // map {searchText=math, pageNum=2}.
        body.put("pageNum", pageNum);
        // The map goes out with the token; the reply reaches successSearchData and failures reach
        // errorSearchData.
        request(resultView, "postSearchDataResultViewData", RetrofitClint.getApi().postSearchDataResultViewData(AppConfig.getToken(), body),
                bean -> resultView.successSearchData(bean), msg -> resultView.errorSearchData(msg));
    }

    /**
     * Sends the feedback-file body and reports through successPostFeedBackFile.
     */
    @Override
    public void PostFeedBackFile(PostFeedBackFileResultView resultView, FeedBackFileBody body) {
        request(resultView, "postFeedBackFile", RetrofitClint.getApi().postFeedBackFile(AppConfig.getToken(), body),
                bean -> resultView.successPostFeedBackFile(bean), msg -> resultView.errorPostFeedBackFile(msg));
    }

    /**
     * Sends the VIP-info body and reports through successPostUserVipInfo.
     */
    @Override
    public void PostUserVipInfo(PostUserVipInfoResultView resultView, UserVipInfoBody body) {
        request(resultView, "postUserVipInfo", RetrofitClint.getApi().postUserVipInfo(AppConfig.getToken(), body),
                bean -> resultView.successPostUserVipInfo(bean), msg -> resultView.errorPostUserVipInfo(msg));
    }

    /**
     * Reports to a UserInfoView through successVipList, not to a view named after the request.
     */
    @Override
    public void PostVipListResult(UserInfoView resultView, VipListBody body) {
        request(resultView, "postVipListResult", RetrofitClint.getApi().postVipListResult(AppConfig.getToken(), body),
                bean -> resultView.successVipList(bean), msg -> resultView.errorVipList(msg));
    }

    /**
     * PostVipOrderResult, PostUpdateVipOrder and PostCloseOrder all report to PostVipOrderView,
     * each through its own pair, so create, update and close replies stay separate.
     */
    @Override
    public void PostVipOrderResult(PostVipOrderView resultView, VipOrderBody body) {
        request(resultView, "postVipOrderResult", RetrofitClint.getApi().postVipOrderResult(AppConfig.getToken(), body),
                bean -> resultView.successPostVipOrder(bean), msg -> resultView.errorPostVipOrde(msg));
    }

    /**
     * Sends the update body and reports through successUpdateVipOrder.
     */
    @Override
    public void PostUpdateVipOrder(PostVipOrderView resultView, UpdateVipOrderBody body) {
        request(resultView, "postUpdateVipOrder", RetrofitClint.getApi().postUpdateVipOrder(AppConfig.getToken(), body),
                bean -> resultView.successUpdateVipOrder(bean), msg -> resultView.errorUpdateVipOrde(msg));
    }

    /**
     * Sends the close body and reports through successCloseOrder.
     */
    @Override
    public void PostCloseOrder(PostVipOrderView resultView, CloseOrderBody body) {
        request(resultView, "postCloseOrder", RetrofitClint.getApi().postCloseOrder(AppConfig.getToken(), body),
                bean -> resultView.successCloseOrder(bean), msg -> resultView.errorCloseOrde(msg));
    }

    /**
     * Sends the order-list body and reports through successPostOrderList on its own view type.
     */
    @Override
    public void PstOrderList(PostOrderListView resultView, OrderListBody body) {
        request(resultView, "pstOrderList", RetrofitClint.getApi().pstOrderList(AppConfig.getToken(), body),
                bean -> resultView.successPostOrderList(bean), msg -> resultView.errorPostOrderList(msg));
    }

    /**
     * Listener-style call: parameters and the token go out, and the bean reaches onSuccess as it
     * arrives.
     */
    @Override
    public void postLicenseActivate(OnApiListener onApiListener, Map<String, Object> parameters) {
        request(onApiListener, "postLicenseActivate", RetrofitClint.getApi().postLicenseActivate(AppConfig.getToken(), parameters),
                bean -> onApiListener.onSuccess(bean), msg -> onApiListener.onError(msg));
    }

    /**
     * Same shape as postLicenseActivate, through postLicenseQuery, registered under its own tag.
     */
    @Override
    public void postLicenseQuery(OnApiListener onApiListener, Map<String, Object> parameters) {
        request(onApiListener, "postLicenseQuery", RetrofitClint.getApi().postLicenseQuery(AppConfig.getToken(), parameters),
                bean -> onApiListener.onSuccess(bean), msg -> onApiListener.onError(msg));
    }

    /**
     * Sends parameters with the token through postHideParameters and reports to the listener.
     */
    @Override
    public void postHideParameters(OnApiListener onApiListener, Map<String, Object> parameters) {
        request(onApiListener, "postHideParameters", RetrofitClint.getApi().postHideParameters(AppConfig.getToken(), parameters),
                bean -> onApiListener.onSuccess(bean), msg -> onApiListener.onError(msg));
    }

    /**
     * Sends parameters with the token through postPrinterBmp; the reply bean is passed on
     * unchanged.
     */
    @Override
    public void postPrinterBmp(OnApiListener onApiListener, Map<String, Object> parameters) {
        request(onApiListener, "postPrinterBmp", RetrofitClint.getApi().postPrinterBmp(AppConfig.getToken(), parameters),
                bean -> onApiListener.onSuccess(bean), msg -> onApiListener.onError(msg));
    }

    /**
     * Sends parameters with the token through postPrinterPages.
     */
    @Override
    public void postPrinterPages(OnApiListener onApiListener, Map<String, Object> parameters) {
        request(onApiListener, "postPrinterPages", RetrofitClint.getApi().postPrinterPages(AppConfig.getToken(), parameters),
                bean -> onApiListener.onSuccess(bean), msg -> onApiListener.onError(msg));
    }

    /**
     * Sends parameters with the token through postSubmitBmp; it is the last of the listener-style
     * helper calls.
     */
    @Override
    public void postSubmitBmp(OnApiListener onApiListener, Map<String, Object> parameters) {
        request(onApiListener, "postSubmitBmp", RetrofitClint.getApi().postSubmitBmp(AppConfig.getToken(), parameters),
                bean -> onApiListener.onSuccess(bean), msg -> onApiListener.onError(msg));
    }

    /**
     * Same request and delivery as postBanner, on the postBanner1 path.
     */
    @Override
    public void postBanner1(final OnApiListener listener, String bannerType, String bannerStatus, String bannerOrder) {
        // Uses the same io-to-main-thread scheduling as the older calls, so the BannerBean is
        // delivered on the main thread.
        RetrofitClint.getApi().postBanner1(bannerType, bannerStatus, bannerOrder).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BannerBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The same static hand-off as in postBanner: it is set synchronously inside
                // subscribe() so the add below can read it.
                disposable = d;
            }

            @Override
            public void onNext(BannerBean bannerBean) {
                // Only a non-null BannerBean is forwarded; a null one results in no callback at
                // all.
                if (bannerBean != null) {
                    listener.onSuccess(bannerBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are reported as exception text, as in postBanner.
                if (listener != null) {
                    listener.onError(e.toString());
                }
            }

            @Override
            public void onComplete() {

            }
        });
        // The tag "banner1" keeps this subscription apart from the "banner" one.
        RxApiManager.getInstance().add("banner1", disposable);
    }

    /**
     * The reply does not name the image it answers, so the path of the image sent is set on it as
     * oldFilePath.
     */
    @Override
    public void postEchangeImag(String filePath, OnApiListener onApiListener, String url, RequestBody image) {
        // url is given to the API method together with the image body; which address it names is
        // up to the caller.
        request(onApiListener, "postEchangeImag", RetrofitClint.getApi().postEchangeImag(url, image),
                bean -> {
                    // Set before the listener is called, so onSuccess already sees the path. A
                    // null filePath is stored as null.
                    bean.setOldFilePath(filePath);
                    // The same bean object, now carrying filePath, is what the listener receives.
                    onApiListener.onSuccess(bean);
                }, msg -> onApiListener.onError(msg));
    }

    /**
     * Same flow as postEchangeImag, but the reply goes to PostHandWrittenEraseResultView and is
     * registered as "handWrittenErase".
     */
    @Override
    public void handWrittenErase(String filePath, PostHandWrittenEraseResultView resultView, String url, RequestBody image) {
        // The image body and url pass straight to the API method; filePath stays local and reaches
        // only the success lambda.
        request(resultView, "handWrittenErase", RetrofitClint.getApi().handWrittenErase(url, image),
                bean -> {
                    // The bean is stamped before the view sees it. The error path gets only msg,
                    // so a failure does not say which file it concerned.
                    bean.setOldFilePath(filePath);
                    resultView.successHandWrittenEraseResult(bean);
                }, msg -> resultView.errorHandWrittenEraseResult(msg));
    }

    /**
     * One result of a request(), handed to the view or listener.
     */
    private interface Reply<T> {
        /**
         * Called with the result bean for success or the message for error, on the main thread.
         */
        void on(T t);
    }

    /**
     * Shared shape of the other generation's calls, which hand the reply straight to the view (or
     * listener) they are given. The request runs on the io scheduler and the result comes back on
     * the main thread through BaseObserver: codes 1, 200, 0, -1, -2 and -3 reach success; the
     * expired-login codes -201, -202, -203 and -230 clear the login and open LoginActivity with
     * neither callback; any other code reaches error with the server msg, and a network or parse
     * failure reaches error with a generic text. A null receiver (its presenter was destroyed)
     * gets nothing. The subscription is kept in RxApiManager under tag, like the older calls.
     */
    private <T> void request(Object receiver, String tag, Observable<T> observable, Reply<T> success, Reply<String> error) {
        // Same scheduling as the older calls. The subscriber is a BaseObserver, which turns raw
        // results into onSuccess or onFailure calls.
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers this call's own Disposable, so no shared field is involved and every
                // request() call registers exactly the subscription it created.
                RxApiManager.getInstance().add(tag, d);
            }

            @Override
            public void onSuccess(T t) {
                // receiver is a parameter fixed when request() was called, so this test reflects
                // that moment, not whether the view is still alive when the reply arrives.
                if (receiver != null) {
                    // Runs the caller's lambda, for example resultView.successActivityCenter(bean)
                    // for PostActivityCenterList.
                    success.on(t);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The same receiver test guards errors, so a null receiver gets neither callback.
                if (receiver != null) {
                    // msg is whatever text BaseObserver passes on, which is either a server
                    // message or its generic failure text.
                    error.on(msg);
                }
            }
        });
    }
}
