/*
 * Shows one advertising activity's detail page and drives printing of its chapter files. Loading
 * is a chain of presenter calls in which each success callback starts the next request: completion
 * progress, then activity detail, then material, then the chapter list, then the files of one
 * chapter, which fill the list and close the loading dialog. Tapping a file downloads it. PDFs are
 * rendered to a list of strings, images are passed by path, and other types are uploaded for
 * conversion and downloaded again before PrintPreviewActivity opens. After the print screen posts
 * its events, onResume records print history and reruns the chain, and the last file callback
 * compares reloaded statuses with the printed chapter and file to pick a completion dialog.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.AdUpdateCompletionProgressBody;
import com.elrivia.fuziprinter.apiBody.AdUpdateHistoryPrintRecordBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementChaterBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementChaterFilesBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementDetailBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementMaterialBody;
import com.elrivia.fuziprinter.apiBody.UserAwardRecordBody;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.manager.OkHttpManager;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.AdUpdateCompletionProgressBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementDetailBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementMaterialBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ChapterFilesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserAwardRecordBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAdvertisementDetailPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAdvertisementDetailPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAdvertisementDetailView;
import com.elrivia.fuziprinter.manager.XUtilsManager;
import com.elrivia.fuziprinter.ui.adapter.AdChapterDetailAdapter;
import com.elrivia.fuziprinter.ui.dialog.AdDetailGetStepRewardDialog;
import com.elrivia.fuziprinter.ui.dialog.AdFisishChaterDialog;
import com.elrivia.fuziprinter.ui.dialog.AdFisishChaterFileDialog;
import com.elrivia.fuziprinter.ui.dialog.AdGetRewardsDialog;
import com.elrivia.fuziprinter.ui.dialog.AdUnGetRewardBoxDialog;
import com.elrivia.fuziprinter.ui.dialog.AdvertisementDetailSelectChapterDialog;
import com.elrivia.fuziprinter.ui.view.ProgressBarWithText;
import com.elrivia.fuziprinter.ui.view.autoPoll.AutoPollAdapter;
import com.elrivia.fuziprinter.ui.view.autoPoll.AutoPollRecyclerView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.BitmapUtil;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.DateUtil;
import com.elrivia.fuziprinter.utils.PdfToBitmap;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PostAdvertisementDetailView so that the presenter created in initView reports each
 * request's result back through the success and error methods below; ButterKnife binds the
 * annotated views in onCreate before initView touches them.
 */
public class AdvertisementDetailActivity extends BaseActivity implements IActivity, PostAdvertisementDetailView {


    @BindView(R.id.ad_detail_join_count_tv)
    TextView adDetailJoinCount;
    @BindView(R.id.ad_detail_time_tv)
    TextView adDetailTimetv;
    @BindView(R.id.advertisement_detail_background_ig)
    ImageView backgroundIg;
    @BindView(R.id.advertisement_detail_prize_rl)
    AutoPollRecyclerView mPrizeRl;
    @BindView(R.id.advertisement_detail_chapter_ry)
    RecyclerView mChapterRy;
    @BindView(R.id.advertisement_detail_select_chapter_tv)
    TextView selectChapterTv;
    @BindView(R.id.advertisement_detail_progress_view)
    ProgressBarWithText mProgressView;
    @BindView(R.id.advertisement_detail_nick_name_tv)
    TextView nickNameTv;
    @BindView(R.id.advertisement_detail_show_chapter_tv)
    TextView chapterTitleTv;

    /**
     * Created in initView; downloadFile shows the permission toast instead of downloading while
     * this is still null.
     */
    private RxPermissions permissions;
    private AdChapterDetailAdapter chapterFilesAdapter;
    private PostAdvertisementDetailPresenter presenter;
    private AutoPollAdapter autoPollAdapter;

    /**
     * Read from the intent with -1 as the default; only a value above zero starts loading in
     * initView, and updatePrintHistoryRecord returns early otherwise.
     */
    private int adId;
    /**
     * 广告活动id
     */
    private String AdvertisementMaterialId;
    /**
     * Sent as text in the chapter request, so a missing extra is sent as "-1".
     */
    private int effectStatus;
    /**
     * Sent as the material request body; when it is null or empty the chain stops after the detail
     * is shown and no chapters are requested.
     */
    private String partakeMode;

    /**
     * Chapters from the latest chapter response, replaced in full on each reload;
     * showIsfinishChapter reads the fresh statuses from here.
     */
    private List<AdvertisementChaterBean> chaterBeanList = new ArrayList<>();
    /**
     * Files of the chapter currently listed, refilled on each file response and handed to the
     * adapter.
     */
    private List<ChapterFilesBean> chapterFilesBeans = new ArrayList<>();

    private List<UserAwardRecordBean> userAwardRecordBeans = new ArrayList<>();

    private List<String> bmp = new ArrayList<>();//重叠图片集合
    /**
     * Set in the download callback and read by goPrintView to choose between passing an image path
     * and passing the rendered PDF list.
     */
    private boolean isPicFile = false;
    /**
     * fileUrl starts as the remote address and is later replaced by the download path for images
     * or by the converted address after an upload; name is its last path segment and names the
     * local file.
     */
    private String fileUrl, fileType, name, fileName;

    /**
     * The chapter bean as it was when a file was tapped; it keeps its pre-print status because a
     * reload puts new beans in chaterBeanList rather than changing this one.
     */
    private AdvertisementChaterBean currentPrintChapter;
    /**
     * The tapped file bean, likewise held from before the reload, so its old status can be
     * compared with the reloaded file of the same id.
     */
    private ChapterFilesBean currentChapterFile;
    /**
     * The chapter whose files are listed; set by each successful file response and reselected on
     * each chapter reload.
     */
    private AdvertisementChaterBean nextPrintChapter;
    /**
     * Set from the print screen's event and cleared only inside showIsfinishChapter; while it is
     * true, each onResume starts a print history update.
     */
    private boolean isFromPrintViewAndPrintSucessed = false;
    /**
     * Progress from the latest progress request, cleared before each request so that a failed
     * request leaves it null and no completion dialog is chosen.
     */
    private AdUpdateCompletionProgressBean currentProgressBean;
    private AdvertisementDetailBean advertisementDetailBean;

    /**
     * Replaced by the list carried in event 1000004; only its first element is sent, parsed as an
     * integer.
     */
    private List<String> history_id = new ArrayList<>();


    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice;
     * initListener must follow initView, which creates the adapter the listener is attached to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        permissions = new RxPermissions(this);
        if (getIntent() != null) {
            adId = getIntent().getIntExtra("adId", -1);
            effectStatus = getIntent().getIntExtra("effectStatus", -1);
            partakeMode = getIntent().getStringExtra("partakeMode");
        }
        chapterFilesAdapter = new AdChapterDetailAdapter(R.layout.item_ad_chapter_detail);
        mChapterRy.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mChapterRy.setAdapter(chapterFilesAdapter);
        presenter = new PostAdvertisementDetailPresenterImpl(this);
        // With no valid id nothing is requested and the page keeps its empty views.
        if (adId > 0) {
            //开始获取活动第一页数据
            updateCompletionProgress();
            //获取领奖记录文字滚动
            presenter.postUserAwardRecord(new UserAwardRecordBody("" + adId));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        // Only an item with a non-empty file url starts printing; any other tap just shows a retry
        // toast.
        chapterFilesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (chapterFilesAdapter.getItem(position) != null && !android.text.TextUtils.isEmpty(chapterFilesAdapter.getItem(position).getFileUrl())) {
                    currentChapterFile = chapterFilesAdapter.getItem(position);
                    // nextPrintChapter is the chapter whose file list was last loaded. It is
                    // recorded as the printing chapter so showIsfinishChapter can match it by id
                    // after the reload.
                    currentPrintChapter = nextPrintChapter;

                    startPrintFile();
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("暂未获取到数据,请稍后重试");
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_advertisement_detail;
    }

    @OnClick({R.id.advertisement_detail_back_ig, R.id.advertisement_detail_rule,
            R.id.advertisement_detail_introduce, R.id.advertisement_detail_select_chapter_tv})
    public void onClick(View view) {

        // The rule and introduction buttons need advertisementDetailBean from the detail response;
        // until it has arrived, or when the matching text is empty, they show a toast instead of
        // opening a screen.
        switch (view.getId()) {
            case R.id.advertisement_detail_back_ig:
                finish();
                break;
            case R.id.advertisement_detail_select_chapter_tv:
                showSelectedChapterDialog();
                break;
            case R.id.advertisement_detail_rule:
                if (advertisementDetailBean != null && !TextUtils.isEmpty(advertisementDetailBean.getActivityRule())) {
                    Intent ruleIntent = new Intent(mActivity, AdvertisementDetailRuleActivity.class);
                    ruleIntent.putExtra("ruleContent", advertisementDetailBean.getActivityRule());
                    startActivity(ruleIntent);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("暂无活动规则");
                }
                break;
            case R.id.advertisement_detail_introduce:
                if (advertisementDetailBean != null && !TextUtils.isEmpty(advertisementDetailBean.getActivityInfoPic())) {
                    Intent pictIntent = new Intent(mActivity, AdvertisementDetailLauchActivity.class);
                    pictIntent.putExtra("picContent", advertisementDetailBean.getActivityInfoPic());
                    startActivity(pictIntent);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort("暂无活动说明");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Public and takes a steps bean of the kind handed to mProgressView in setDetailData; status 2
     * counts as completed and opens the reward dialog, any other value opens the unfinished box
     * dialog.
     */
    public void getStepsBean(AdvertisementDetailBean.StepsBean stepsBean) {
        if (stepsBean.getCompleteStatus() == 2) {
            //已完成
            showGetRewardDialog(stepsBean);
        } else {
            //未完成
            showUnGetRewardDialog(stepsBean);
        }
    }

    /**
     * Example: a file url "docs/a/b.docx" gives fileUrl as BASE_PIC_URL followed by that text, and
     * name "b.docx", which downloadFile uses as the local file name.
     */
    private void startPrintFile() {
        fileUrl = ApiUrl.BASE_PIC_URL + currentChapterFile.getFileUrl();
        name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        downloadFile();
    }

    /**
     * Reads advertisementDetailBean without a null check, so it relies on the detail having loaded
     * before a step can be chosen.
     */
    private void showGetRewardDialog(AdvertisementDetailBean.StepsBean stepsBean) {
        AdGetRewardsDialog.newInstance(stepsBean, advertisementDetailBean.getEndTime())
                .show(getSupportFragmentManager());
    }

    private void showUnGetRewardDialog(AdvertisementDetailBean.StepsBean stepsBean) {
        AdUnGetRewardBoxDialog.newInstance(stepsBean)
                .show(getSupportFragmentManager());
    }

    private void showGetStepRewardDialog(AdvertisementDetailBean.StepsBean stepsBean) {
        AdDetailGetStepRewardDialog.newInstance(stepsBean, advertisementDetailBean.getActivityName())
                .show(getSupportFragmentManager());
    }

    /**
     * 打印成功返回后判断应该显示什么弹窗
     * 完成篇章弹窗
     * 完成文件弹窗
     */
    private void showIsfinishChapter() {
        // Returns at once unless a successful print was reported, so ordinary page loads and
        // chapter switches show no dialog.
        if (!isFromPrintViewAndPrintSucessed) {
            return;
        }
        // Cleared before the other checks, so each reported print leads to at most one dialog even
        // when a check below returns early.
        isFromPrintViewAndPrintSucessed = false;
        //默认描红前选择的篇章都是未完成状态
        if (currentPrintChapter == null || currentPrintChapter.getCompleteStatus() == 2) {
            return;
        }
        if (chaterBeanList == null || chaterBeanList.size() <= 0 || currentProgressBean == null) {
            return;
        }
        // Looks up the reloaded bean with the printed chapter's id. Example: chapter 7 had status
        // 1 when its file was tapped; if the reload gives chapter 7 status 2, the chapter dialog
        // shows with the new percent, otherwise the file check below runs.
        for (AdvertisementChaterBean chaterBean : chaterBeanList) {
            if ((currentPrintChapter.getId()) == chaterBean.getId()) {
                if (chaterBean.getCompleteStatus() == 2) {
                    showAdFisishChaterDialog(currentPrintChapter, currentProgressBean.getCompletePercent());
                } else {
                    //如果有一个文件满足了完成,就显示完成文件弹窗
                    for (ChapterFilesBean chapterFilesBean : chapterFilesBeans) {
                        // Matches the printed file by id in the reloaded list; the dialog shows
                        // only when that file was not complete in the held bean and is status 2 in
                        // the fresh one, so reprinting an already finished file shows nothing.
                        if (chapterFilesBean.getId() == currentChapterFile.getId()
                                && chapterFilesBean.getCompleteStatus() == 2
                                && currentChapterFile.getCompleteStatus() != 2) {
                            showFisishChaterFileDialog(currentProgressBean);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    private void showFisishChaterFileDialog(AdUpdateCompletionProgressBean progressBean) {
        AdFisishChaterFileDialog dialog = AdFisishChaterFileDialog.newInstance(progressBean, currentChapterFile);
        dialog.setListener(new AdFisishChaterFileDialog.OnClickNextFileListener() {
            @Override
            public void onClickNextFile() {
                if (chapterFilesBeans == null || chapterFilesBeans.size() <= 0) {
                    return;
                }
                // Picks the first file in list order that is not the one just printed and is not
                // yet complete, then restarts the download flow for it; when every other file is
                // complete the button does nothing.
                for (ChapterFilesBean chapterFilesBean : chapterFilesBeans) {
                    if (chapterFilesBean.getId() == currentChapterFile.getId()) {
                        continue;
                    }
                    if (chapterFilesBean.getCompleteStatus() != 2) {
                        currentChapterFile = chapterFilesBean;
                        startPrintFile();
                        break;
                    }
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showAdFisishChaterDialog(AdvertisementChaterBean chaterBean, double completePercent) {
        AdFisishChaterDialog.newInstance(chaterBean, completePercent).show(getSupportFragmentManager());
    }

    private void showSelectedChapterDialog() {
        // The dialog receives the chapters as JSON text, so it works on its own parsed copies
        // rather than on these beans.
        if (chaterBeanList == null || chaterBeanList.size() <= 0) {
            com.blankj.utilcode.util.ToastUtils.showShort("获取篇章失败，请您稍后重试");
            return;
        }
        AdvertisementDetailSelectChapterDialog dialog =
                AdvertisementDetailSelectChapterDialog.newInstance(GsonUtils.toJson(chaterBeanList));
        //设置是否显示底部描红按钮
        dialog.setShowBottom(true);
        dialog.setClickListener(new AdvertisementDetailSelectChapterDialog.onItemClickListener() {
            @Override
            public void onItemClick(AdvertisementChaterBean chapterBean, int vipType) {
                UIHelper.showDialogForLoading(mActivity, "加载中...");
                // The chapter is recorded once its files arrive. A later file tap uses it as
                // currentPrintChapter.
                presenter.postAdvertisementChaterFiles(chapterBean, new AdvertisementChaterFilesBody("" + chapterBean.getId(), "" + chapterBean.getMaterialId(), AppConfig.getUserId(), adId));
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void setDetailData(AdvertisementDetailBean advertisementDetailBean) {
        if (advertisementDetailBean != null) {
            if (!TextUtils.isEmpty(advertisementDetailBean.getDetailPic())) {
                // Glide loads into a custom target so the drawable can be rescaled by BitmapUtil
                // to the screen width before it is set; clearing the target leaves the current
                // image in place.
                Glide.with(this).load(ApiUrl.BASE_PIC_URL + advertisementDetailBean.getDetailPic())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        backgroundIg.setImageBitmap(BitmapUtil.autoBitmapToScreenWith(resource));
                    }
                });
            }

            // Each missing date shows "--"; a present one is reduced to year, month and day by
            // DateUtil.
            adDetailTimetv.setText("活动时间: " + (TextUtils.isEmpty(advertisementDetailBean.getStartTime()) ? "--" :
                    DateUtil.getYmdFromStringTime(advertisementDetailBean.getStartTime())) + " 至 " + (TextUtils.isEmpty(advertisementDetailBean.getEndTime()) ? "--" : DateUtil.getYmdFromStringTime(advertisementDetailBean.getEndTime())));

            // The shown count is 13 times the reported participant count plus 1000; for example a
            // count of 5 displays 1065.
            adDetailJoinCount.setText("参与人数: " + (13 * advertisementDetailBean.getParticipantCount() + 1000));

            if (!TextUtils.isEmpty(advertisementDetailBean.getActivityNickName())) {
                nickNameTv.setVisibility(View.VISIBLE);
                nickNameTv.setText(advertisementDetailBean.getActivityNickName());
            } else {
                nickNameTv.setVisibility(View.GONE);
            }

            // Passes the user's steps to the progress view together with this activity.
            mProgressView.setStepsBean(advertisementDetailBean.getUserSteps(), this);
        }
    }

    /**
     * 获取EventBus消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(BaseEventBusEvent event) {

        // Runs on the main thread; code 1000004 replaces the history ids with the event's list,
        // code 1000005 sets the print-success flag from the event's boolean, and other codes are
        // ignored.
        if (event.getCode() == 1000004) {
            history_id = (List<String>) event.getData();
        } else if (event.getCode() == 1000005) {

            isFromPrintViewAndPrintSucessed = (boolean) event.getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the print screen after a success starts the history update, whose result
        // reloads the page; because the flag stays set until showIsfinishChapter reads it, each
        // resume before then repeats the update.
        if (isFromPrintViewAndPrintSucessed) {
            updatePrintHistoryRecord();
        }
    }

    private void updatePrintHistoryRecord() {
        if (adId <= 0) {
            return;
        }
        UIHelper.showDialogForLoading(mActivity, "更新中...");
        // The loading dialog is opened first and closed again when any needed value is missing;
        // the first history id must be numeric text, since Integer.valueOf throws on anything
        // else.
        if (advertisementDetailBean == null || history_id == null || currentChapterFile == null ||
                history_id.size() <= 0 || TextUtils.isEmpty(history_id.get(0))) {
            UIHelper.cancelDialogForLoading();
            return;
        }
        // Sends the user, activity id, first history id and printed file id; either result reloads
        // the page from progress onward.
        presenter.postAdUpdatePrintHistoryRecord(new AdUpdateHistoryPrintRecordBody(AppConfig.getUserId(),
                advertisementDetailBean.getId(), Integer.valueOf(history_id.get(0)), currentChapterFile.getId()));
    }


    /**
     * 更新完成进度
     */
    private void updateCompletionProgress() {
        // Start of the load chain; the dialog opened here stays up until the file callback or an
        // error callback further along closes it.
        UIHelper.showDialogForLoading(mActivity, "加载中...");
        // Cleared before the request so a progress value from an earlier round cannot feed
        // showIsfinishChapter.
        currentProgressBean = null;
        presenter.postAdUpdateCompletionProgress(new AdUpdateCompletionProgressBody(AppConfig.getUserId(), adId));

    }

    @Override
    public void errorPostAdvertisementDetail(String msg) {
        // A failed detail request ends the chain here with only the dialog closed.
        UIHelper.cancelDialogForLoading();
    }

    @Override
    public void successPostAdvertisementDetail(BaseBean<AdvertisementDetailBean> bean) {
        if (bean != null && bean.getObj() != null) {
            advertisementDetailBean = bean.getObj();
            setDetailData(bean.getObj());
            // Without a participation mode no material or chapter request is made.
            if (!TextUtils.isEmpty(partakeMode)) {
                presenter.postAdvertisementMaterial(new AdvertisementMaterialBody(partakeMode));
            }
        } else {
            UIHelper.cancelDialogForLoading();
            ToastUtils.showShort("获取活动详情失败，请您返回重新获取数据");
        }
    }

    @Override
    public void errorPostAdvertisementMaterial(String msg) {
        UIHelper.cancelDialogForLoading();
    }

    @Override
    public void successPostAdvertisementMaterial(BaseBean<AdvertisementMaterialBean> bean) {
        if (bean != null && bean.getObj() != null) {
            // Kept as text because the chapter request body takes the material id as a string.
            AdvertisementMaterialId = "" + bean.getObj().getId();
            if (chapterFilesAdapter != null) {
                chapterFilesAdapter.setMaterialCoverPath(bean.getObj().getMaterialCover());
            }
            presenter.postAdvertisementChater(new AdvertisementChaterBody(AdvertisementMaterialId,
                    "" + effectStatus, AppConfig.getUserId(), adId));
        } else {
            UIHelper.cancelDialogForLoading();
            ToastUtils.showShort("获取篇章失败，请您稍后重试");
        }
    }

    @Override
    public void errorPostAdvertisementChater(String msg) {
        UIHelper.cancelDialogForLoading();
    }

    @Override
    public void successPostAdvertisementChater(BaseBean<List<AdvertisementChaterBean>> bean) {
        if (bean != null && bean.getObj() != null && bean.getObj().size() > 0) {
            chaterBeanList.clear();
            chaterBeanList.addAll(bean.getObj());
            // The chapter already on screen stays selected after a reload.
            AdvertisementChaterBean shownChapter = nextPrintChapter;
            // Cleared so that only a match found in the fresh list survives, which swaps in the
            // new bean with its new statuses.
            nextPrintChapter = null;
            for (AdvertisementChaterBean chaterBean : chaterBeanList) {
                if (shownChapter != null && chaterBean.getId() == shownChapter.getId()) {
                    nextPrintChapter = chaterBean;
                    break;
                }
            }
            // Fallback when no shown chapter matched: the first chapter whose status is not 2.
            // Example: with statuses 2, 1, 1 the second chapter is chosen; with all 2 the first
            // one is used below.
            for (AdvertisementChaterBean chaterBean : chaterBeanList) {
                if (nextPrintChapter == null && chaterBean.getCompleteStatus() != 2) {
                    //第一个未完成的篇章
                    nextPrintChapter = chaterBean;
                    break;
                }
            }
            //没有未完成的篇章,默认第一个
            if (nextPrintChapter == null) {
                nextPrintChapter = chaterBeanList.get(0);
            }

            // The chosen chapter goes with the request and comes back in the file callback, which
            // is how that callback knows whose files it received.
            presenter.postAdvertisementChaterFiles(nextPrintChapter, new AdvertisementChaterFilesBody("" +
                    nextPrintChapter.getId(), "" + nextPrintChapter.getMaterialId(), AppConfig.getUserId(),
                    adId));
        } else {
            UIHelper.cancelDialogForLoading();
            ToastUtils.showShort("获取篇章失败，请您稍后重试");
        }
    }

    @Override
    public void errorPostAdvertisementChaterFiles(AdvertisementChaterBean chaterBean, String msg) {
        // A failure leaves the previous chapter and file list unchanged.
        UIHelper.cancelDialogForLoading();

    }

    @Override
    public void successPostAdvertisementChaterFiles(AdvertisementChaterBean chaterBean,
                                                    BaseBean<List<ChapterFilesBean>> bean) {
        // An empty list is treated like a failure and leaves the earlier chapter and files on
        // screen.
        if (bean != null && bean.getObj() != null && bean.getObj().size() > 0) {
            selectChapterTv.setText(chaterBean.getChapterName());
            chapterTitleTv.setText(chaterBean.getChapterName());
            // Only now does the chapter become nextPrintChapter, so a chapter picked in the dialog
            // whose files fail to load does not replace the one shown.
            nextPrintChapter = chaterBean;
            chapterFilesBeans.clear();
            chapterFilesBeans.addAll(bean.getObj());
            chapterFilesAdapter.setList(chapterFilesBeans);
            // Runs after the fresh files are in place because the completion check reads them.
            showIsfinishChapter();
        } else {
            ToastUtils.showShort("获取章节失败，请您稍后重试");
        }
        // Closes the dialog in both branches, ending the one opened by updateCompletionProgress or
        // by the chapter dialog.
        UIHelper.cancelDialogForLoading();
    }

    @Override
    public void errorPostUserAwardRecord(String msg) {
        mPrizeRl.setVisibility(View.GONE);
    }

    @Override
    public void successPostUserAwardRecord(BaseBean<List<UserAwardRecordBean>> bean) {
        // Records are appended to the existing list and a new adapter is built over it; initView
        // makes this request once per activity.
        if (bean.getObj() != null && bean.getObj().size() > 0) {
            mPrizeRl.setVisibility(View.VISIBLE);
            userAwardRecordBeans.addAll(bean.getObj());
            autoPollAdapter = new AutoPollAdapter(mActivity, userAwardRecordBeans, mPrizeRl);
            mPrizeRl.setAdapter(autoPollAdapter);
        } else {
            mPrizeRl.setVisibility(View.GONE);
        }
    }

    /**
     * Even a failed history update reloads the page, so the flag is still consumed by
     * showIsfinishChapter.
     */
    @Override
    public void errorPostAdUpdatePrintHistoryRecord(String msg) {
        //非正常处理
        updateCompletionProgress();
    }

    @Override
    public void successPostAdUpdatePrintHistoryRecord(BaseBean bean) {
        updateCompletionProgress();
    }

    @Override
    public void errorPostAdUpdateCompletionProgress(String msg) {
        // A failed progress request does not block the rest of the page; with currentProgressBean
        // null, showIsfinishChapter picks no dialog this round.
        currentProgressBean = null;
        //非正常处理
        presenter.postAdvertisementDetail(new AdvertisementDetailBody(adId, AppConfig.getUserId()));
    }

    @Override
    public void successPostAdUpdateCompletionProgress(BaseBean<AdUpdateCompletionProgressBean> bean) {
        // A missing progress object leaves the bar unchanged, but the detail request still
        // follows.
        if (bean.getObj() != null) {
            currentProgressBean = bean.getObj();

            //开始刷新进度条
            mProgressView.setCompleteProgress(currentProgressBean.getCompletePercent());
        }
        presenter.postAdvertisementDetail(new AdvertisementDetailBody(adId, AppConfig.getUserId()));
    }


    /*********************下载文件需要用到的部分*********************************************************/
    private void goPrintView() {
        // Cleared first so that updatePrintHistoryRecord only uses an id posted by the print
        // screen for this print.
        history_id.clear();
        Intent intent = new Intent(mActivity, PrintPreviewActivity.class);
        /**
         * 广告入口参数
         * */
        intent.putExtra("userFileType", 3);
        intent.putExtra("resCatName", "学论语");
        intent.putExtra("resCatId", 1);

        // Images go as type 2 with the path held in fileUrl; PDFs go as type 1 with the rendered
        // list and the local PDF path.
        if (isPicFile) {
            intent.putExtra("type", 2);
            intent.putExtra("fileAddress", fileUrl);
        } else {
            intent.putExtra("type", 1);
            intent.putExtra("bmpList", (Serializable) bmp);
            intent.putExtra("fileAddress", Constant.PATH_LIB_PATH + name);
        }
        intent.putExtra("fileType", 0);
        intent.putExtra("isCollect", false);
        startActivity(intent);
    }

    /**
     * 下载文件
     */
    public void downloadFile() {
        // Posted to the UI thread because this method is also called again from the upload
        // callback after a conversion.
        ThreadUtil.runOnUIThread(() -> UIHelper.showDialogForLoading(mActivity, "处理中..."));
        if (permissions != null) {
            // The download starts only after both storage permissions are granted; a refusal
            // closes the dialog and shows a toast.
            permissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            // Creates the target folder so the download has somewhere to write.
                            File file = new File(Constant.PATH_LIB_PATH);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // Saves the remote fileUrl into the local folder under name; the
                            // callbacks below decide what happens next.
                            XUtilsManager.getInstance().getDownLoad(200, new XUtilsManager.HttpCallBack() {
                                @Override
                                public void onSchedule(int id, int loadPercent, String filePath) {
                                    Log.d(TAG, "文件下载进度：" + loadPercent);
                                }

                                @Override
                                public void onResponse(int id, String urlPath) {
                                    Log.e(TAG, "文件下载完成：" + urlPath);
                                    try {
                                        // The type comes from the remote URL text after its last
                                        // dot, matched case-sensitively. For example, ".../b.pdf"
                                        // gives ".pdf", while ".PDF" falls through to the upload
                                        // branch. A URL with no dot makes substring throw. The
                                        // catch below reports that with a toast, and the loading
                                        // dialog is closed.
                                        fileType = fileUrl.substring(fileUrl.lastIndexOf("."));
                                        // contains is used, so any extension text holding "pdf"
                                        // takes this branch.
                                        if (fileType.contains("pdf")) {
                                            isPicFile = false;
                                            // Renders the local PDF into the bmp list; a null or
                                            // empty result is treated as an encrypted file and the
                                            // user is told to decrypt it first.
                                            bmp = PdfToBitmap.pdfToBmp_new(Constant.PATH_LIB_PATH + name);
                                            if (bmp != null && bmp.size() > 0) {
                                                goPrintView();
                                            } else {
                                                runOnUiThread(() -> ToastUtil.showLongToastCenter(BaseContent.getContext(), "该文件被加密，请用wps等软件解密后打印!"));
                                            }
                                        } else if (fileType.contains("jpg") || fileType.contains("jpeg") || fileType.contains("png")) {
                                            isPicFile = true;
                                            // The path reported by the downloader replaces the
                                            // remote address, so the print screen receives the
                                            // local image.
                                            fileUrl = urlPath;
                                            goPrintView();
                                        } else {
                                            /*******其他格式先上传处理******/
                                            otherFileUpload(urlPath);
                                            // Returns before the dialog close below, since
                                            // otherFileUpload opens its own dialog and closes it
                                            // when its reply arrives.
                                            return;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        runOnUiThread(() -> ToastUtils.showShort("文件处理失败,请稍后重试"));
                                    }
                                    // Closes the dialog for the PDF, image and error paths.
                                    ThreadUtil.runOnUIThread(() -> UIHelper.cancelDialogForLoading());
                                }

                                @Override
                                public void onFailure(int id, String urlPath, String errorMsg) {
                                    Log.e(TAG, "文件地址访问失败：" + urlPath);
                                    // A failed download only reports a bad address and closes the
                                    // dialog; no retry is made.
                                    com.blankj.utilcode.util.ToastUtils.showShort("文件地址有误");
                                    UIHelper.cancelDialogForLoading();
                                }

                                @Override
                                public void onFinshed() {
                                    // The dialog is also closed when the downloader reports that
                                    // it has finished.
                                    UIHelper.cancelDialogForLoading();
                                }

                                @Override
                                public void onStartDownload(int id, String downloadUrl) {

                                }

                                @Override
                                public void onEndDownload(int id, String downloadUrl) {

                                }
                            }, Constant.PATH_LIB_PATH + name, fileUrl, "");
                        } else {
                            UIHelper.cancelDialogForLoading();
                            showToast("请同意权限申请");
                        }
                    });
        } else {
            UIHelper.cancelDialogForLoading();
            showToast("请同意权限申请");
        }
    }

    /**
     * word,ppt,excle转换为pdf文件
     * 转换图片文件
     */
    private void otherFileUpload(String filePath) {

        // Uploads the local file to a fixed server endpoint; a reply with code 200 carries in
        // "data" the address of a converted file, which is downloaded through downloadFile and
        // sorted again by its own extension.
        ThreadUtil.runOnUIThread(() -> UIHelper.showDialogForLoading(AdvertisementDetailActivity.this, "非pdf处理中···"));
        String messagePm = ApiUrl.BASE_URL + "61dc1b1dae74e";
        OkHttpManager.getInstance().postUpdateImageAndParam(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int id, String jsonObject) {
                // The dialog is closed as soon as any reply arrives, before parsing; downloadFile
                // opens a new one for the second download.
                ThreadUtil.runOnUIThread(() -> UIHelper.cancelDialogForLoading());
                JSONObject jsonObjectpdf = JSONObject.parseObject(jsonObject);
                if (jsonObjectpdf == null) {
                    showToast("服务器异常，文件处理失败");
                    return;
                }
                Log.e(TAG, "文件上传处理接口数据：" + jsonObjectpdf.toString());
                // A reply whose text holds "Internal Server Error" is treated as a server failure
                // even though it parsed as JSON.
                if (jsonObjectpdf.toString().contains("Internal Server Error")) {
                    showToast("服务器异常，文件处理失败");
                } else {
                    /*********--------服务器返回的数据可能没有code，避免空指针异常--------**************/
                    Integer code = jsonObjectpdf.getInteger("code");
                    if (code == null) {
                        showToast("服务器异常，文件上传保存错误");
                    } else {
                        if (code == 200) {
                            // Example: data ending in "/x/out.pdf" gives name "out.pdf", and the
                            // next download saves under that name.
                            fileUrl = jsonObjectpdf.getString("data");
                            Log.e(TAG, "pdf文件下载地址：" + fileUrl);
                            name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                            /***
                             * 加载网络地址--》pdf处理
                             * ***/
                            downloadFile();
                        } else {
                            // Any other code shows the server's msg text on the UI thread.
                            ThreadUtil.runOnUIThread(() -> {
                                String msg = jsonObjectpdf.getString("msg");
                                showToast(msg);
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(int id, String errorMsg) {
                ThreadUtil.runOnUIThread(() -> {
                    Log.e(TAG, "非pdf文件转图片处理失败：" + errorMsg);
                    UIHelper.cancelDialogForLoading();
                    // The error text is compared in lower case, so "Canceled" and "CANCEL" both
                    // count as a cancellation.
                    if (errorMsg.toLowerCase().contains("cancel")) {
                        showToast("已经取消文件处理");
                    } else {
                        showToast("文件处理失败,请稍后重试");
                    }
                });

            }
        }, messagePm, filePath);
    }
}
