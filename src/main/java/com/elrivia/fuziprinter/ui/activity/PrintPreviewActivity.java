/*
 * Shows a document or images as printable page bitmaps, lets the user choose pages, copies, the
 * page_id option and crops, then uploads and submits a print job or adds the file to the user's
 * collection. loadBmp routes the intent's file through download, local PDF rendering or server
 * conversion into imgDispose. That step compresses and grays the pages and builds selectBeans, the
 * per-page state that the preview pager, side list, crop, collect and print all share. Upload
 * results arrive through one callback pair, so isCollectStatus decides whether they continue a
 * collect or a print. While printing, a worker thread and ProgressHandler drive a modal progress
 * dialog from two flags.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSONObject;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.tencent.smtt.sdk.TbsReaderView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.FilePreviewAdapter;
import com.elrivia.fuziprinter.adaptrer.PrinterAmountAdapter;
import com.elrivia.fuziprinter.bean.SelectBean;
import com.elrivia.fuziprinter.http.manager.OkHttpManager;
import com.elrivia.fuziprinter.http.retrofit.bean.AddCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.FileUploadBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SubmitPrintBean;
import com.elrivia.fuziprinter.http.retrofit.data.FileUploadData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostFileUploadResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostFileUploadResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubmitPrintResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubmitPrintResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAddCollectResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostFileUploadResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubmitPrintResultView;
import com.elrivia.fuziprinter.manager.XUtilsManager;
import com.elrivia.fuziprinter.ui.view.RoundProgress;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.BitmapUtil;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.FileSizeUtil;
import com.elrivia.fuziprinter.utils.FileUtil;
import com.elrivia.fuziprinter.utils.PdfToBitmap;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 打印预览展示
 */

public class PrintPreviewActivity extends BaseActivity implements View.OnClickListener, PostSubmitPrintResultView,
        PostFileUploadResultView, PostAddCollectResultView {
    private static String TAG = PrintPreviewActivity.class.getSimpleName();
    private QMUITopBarLayout mTopBar;
    private PostSubmitPrintResultPresenter postSubmitPrintResultPresenter;
    private PostFileUploadResultPresenter postFileUploadResultPresenter;
    private TextView mTvShowSize, mTvSubmitHint, mTvProgress, mTvPrinterDeviceState, mZzTypeOne, mZzTypeTwo;
    private TextView mTvPrinterPages, mTvPrinterCopies;
    private PostAddCollectResultPresenter postAddCollectResultPresenter;
    private PostCancelCollectResultPresenter postCancelCollectResultPresenter;
    /**
     * A value of 1 selects the document path in loadBmp, printSettingDialog, the collect click and
     * successAddCollect; any other value takes the image path.
     */
    private int type;
    private EditText mEtShowPrintTime;
    private RelativeLayout mRlCheckAll, mRlCollect, mRlFilterOption, mRlRotateOption;
    private ImageView mIvFilePrevice, mIvAdd, mIvShowCollect, mIvSu, mIvPrintePreviewBack, mIvPrinterDeviceState;
    private Button mBtnSubmitClose;
    private RecyclerView mRecycleBmp, recycle;
    private RadioButton mRadioFilterRedBadge, mRadioFilterPhoto, mRadioFilterImageText,
            mRadioFilterNo, mRadioRotate0, mRadioRotate90, mRadioRotate180, mRadioRotate270, mRadioZzTypeOne, mRadioZzTypeTwo;
    private LinearLayout mLlZzTypeOne, mLlZzTypeTwo;
    private RelativeLayout top_2, bottom;
    private QMUIRoundRelativeLayout mRlFilter, mRlRotate, mRlCut, mRlPrint;
    /**
     * Tracks whether any page is selected, not whether all are: the side-list tap handler sets it
     * true as soon as one page is selected, and the check-all tap uses it to choose between
     * clearing and selecting every page.
     */
    private boolean isCheckAll;
    /**
     * One entry per page, built by imgDispose with every page selected and the first marked
     * current. It stays null until the first batch of pages is ready, which is why several click
     * paths check it first.
     */
    private ArrayList<SelectBean> selectBeans;
    private FilePreviewAdapter bmpAdapter;
    private PrinterAmountAdapter adapter;
    private RoundProgress mRoundProgress;
    /**
     * Starts as the intent's path or URL and is replaced by the local path once a download
     * finishes; imgDispose also names its compression folder after this file.
     */
    private String fileAddress;
    private String printNum = "", printSize = "", printMmol = "", printType = "", printModel = "";
    /**
     * Sum of the selected pages' file sizes, recomputed together with totalNum on each print tap.
     */
    private Double totalSize;
    /**
     * isCollectStatus is 1 while a collect upload is in flight, so the shared upload callbacks
     * take the collect branch; each collect outcome resets it to 0. count holds the last step the
     * progress thread reached.
     */
    private int isCollectStatus, count;
    private TbsReaderView tbsReaderView;
    /**
     * Static, so it is shared across instances; onDestroy cancels and clears it.
     */
    private static CountDownTimer countDownTimer = null;
    /**
     * Created with the activity on the main thread, so messages from the progress worker are
     * handled on the main looper, where the dialog views may be touched.
     */
    private ProgressHandler myHandler = new ProgressHandler();
    /**
     * True from the start of a print upload until successSubmitPrint; while true the progress
     * thread paces its steps, and once false it sends the remaining steps without waiting.
     */
    private boolean progressStatus = false;
    /**
     * True while the print upload or submission is in flight; every print failure path clears it,
     * which makes the progress thread stop sending steps.
     */
    private boolean fileUploadStatus = false;
    /**
     * Index of the page that last settled in the preview; collect, crop and onActivityResult act
     * on this page, and it starts at 0, the page marked current by imgDispose.
     */
    private int scrollPosition, lastScrollPosition, totalNum = 0;
    private ArrayList<String> bmpList;
    /**
     * The modal print progress dialog, null whenever none is shown, so clearDialog can be called
     * at any point.
     */
    private AlertDialog alertDialog = null;


    /**
     * Message codes for ProgressHandler: NEXT carries a progress value in arg1, STOP marks the
     * upload or submission as failed.
     */
    private static final int NEXT = 0x10001;
    /**
     * Request code that onActivityResult matches to take the cropped image back.
     */
    private static final int REQUEST_CROP = 1;
    private static final int STOP = 0x10000;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_preview);
        initView();
    }

    /**
     * Binds the views, creates the three presenters with this activity as their result view, and
     * sets the initial tab, rotation, collect and page_id states around the loadBmp call that
     * starts producing pages.
     */
    private void initView() {
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView qmuiqqFaceView = mTopBar.setTitle("打印预览");
        qmuiqqFaceView.setTextColor(ContextCompat.getColor(this, R.color.black));
        qmuiqqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());
        // Printer status 1 shows the idle label in blue and any other value the busy label in red;
        // the label is set once here and not refreshed while the screen is open.
        if (AppConfig.getPrinterStatus() == 1) {
            mTopBar.addRightTextButton("空闲", R.color.blue).setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            mTopBar.addRightTextButton("繁忙", R.color.app_color_red).setTextColor(ContextCompat.getColor(this, R.color.app_color_red));
        }
        mTopBar.addRightImageButton(R.mipmap.printer_device_state, R.mipmap.printer_device_state);
        // Each presenter reports back through the matching success and error callbacks below;
        // onDestroy releases all three.
        postAddCollectResultPresenter = new PostAddCollectResultPresenterImpl(this);
        postSubmitPrintResultPresenter = new PostSubmitPrintResultPresenterImpl(this);
        postFileUploadResultPresenter = new PostFileUploadResultPresenterImpl(this);
        mTvShowSize = findViewById(R.id.tv_show_size);
        mTvPrinterPages = findViewById(R.id.tv_printer_pages);
        mTvPrinterCopies = findViewById(R.id.tv_printer_copies);
        mRlCheckAll = findViewById(R.id.rl_check_all);
        mRlCheckAll.setOnClickListener(this);
        mRadioFilterRedBadge = findViewById(R.id.radio_filter_red_badge);
        mRadioFilterPhoto = findViewById(R.id.radio_filter_photo);
        mRadioFilterImageText = findViewById(R.id.radio_filter_image_text);
        mIvFilePrevice = findViewById(R.id.iv_file_previce);
        mRecycleBmp = findViewById(R.id.recycle_bmp);
        recycle = findViewById(R.id.recycle);
        mRlFilter = findViewById(R.id.rl_filter);
        mRlFilter.setOnClickListener(this);
        mRlRotate = findViewById(R.id.rl_rotate);
        mRlRotate.setOnClickListener(this);
        mRlCut = findViewById(R.id.rl_cut);
        mRlCut.setOnClickListener(this);
        mIvSu = findViewById(R.id.iv_su);
        mIvSu.setOnClickListener(this);
        mEtShowPrintTime = findViewById(R.id.et_show_print_time);
        mRlCollect = findViewById(R.id.rl_collect);
        mRlCollect.setOnClickListener(this);
        inputWatch();
        mIvAdd = findViewById(R.id.iv_add);
        mIvAdd.setOnClickListener(this);
        mIvShowCollect = findViewById(R.id.iv_show_collect);
        mIvShowCollect.setOnClickListener(this);
        mRlPrint = findViewById(R.id.rl_print);
        mRlPrint.setOnClickListener(this);
        mRlFilterOption = findViewById(R.id.rl_filter_option);
        mRlFilterOption.setOnClickListener(this);
        mRlRotateOption = findViewById(R.id.rl_rotate_option);
        mRlRotateOption.setOnClickListener(this);
        // The filter tab starts highlighted, drawn the same way the rl_filter click draws it.
        updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.parseColor("#FFFFFF"), mRlFilter);
        mRadioFilterNo = findViewById(R.id.radio_filter_no);
        mRadioFilterNo.setOnClickListener(this);
        mRadioFilterNo.setChecked(true);
        mRadioRotate0 = findViewById(R.id.radio_rotate_0);
        mRadioRotate0.setOnClickListener(this);
        mRadioRotate0.setChecked(true);
        mRadioRotate90 = findViewById(R.id.radio_rotate_90);
        mRadioRotate90.setOnClickListener(this);
        mRadioRotate180 = findViewById(R.id.radio_rotate_180);
        mRadioRotate180.setOnClickListener(this);
        mRadioRotate270 = findViewById(R.id.radio_rotate_270);
        mRadioRotate270.setOnClickListener(this);
        mRoundProgress = findViewById(R.id.roundProgress);
        mRoundProgress.setOnClickListener(this);
        bmpAdapter = new FilePreviewAdapter(this, R.layout.lib_preview_item, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecycleBmp.setLayoutManager(layoutManager);
        mRecycleBmp.setAdapter(bmpAdapter);
        //滑动停止后同步当前页的选中与收藏状态
        mRecycleBmp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With the snap helper settling one page at a time, the last fully visible
                    // item is the page now in view; -1 comes back while no item is fully visible
                    // and is ignored.
                    int itemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (itemPosition >= 0) {
                        // Only a real page change moves the current marker: the old entry is
                        // cleared and redrawn, the new one marked and redrawn, so the side list
                        // keeps a single current page.
                        if (itemPosition != scrollPosition) {
                            //当前可见位置
                            Log.e(TAG, "滑动测试页数：" + itemPosition + ":" + scrollPosition);
                            selectBeans.get(scrollPosition).setCurrent(false);
                            adapter.notifyItemChanged(scrollPosition);
                            scrollPosition = itemPosition;
                            selectBeans.get(scrollPosition).setCurrent(true);

                            // The collect controls follow the new page's own flag: a collected
                            // page shows the filled background and disables both collect views, an
                            // uncollected one enables them.
                            if (selectBeans.get(scrollPosition).isCollect()) {
                                mRlCollect.setBackgroundResource(R.drawable.is_collect);
                                mIvShowCollect.setEnabled(false);
                                mRlCollect.setEnabled(false);
                            } else {
                                mRlCollect.setBackgroundResource(R.drawable.is_collect_no);
                                mIvShowCollect.setEnabled(true);
                                mRlCollect.setEnabled(true);
                            }
                            adapter.notifyItemChanged(scrollPosition);
                        }
                    }
                }
            }
        });

        // Snapping to whole pages is what lets the idle scroll state map to one page index in the
        // listener above.
        PagerSnapHelper mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(mRecycleBmp);
        loadBmp();
        // isCollect disables the collect controls for the file as first shown; the scroll listener
        // later sets them from each page's own collect flag.
        if (getIntent().getBooleanExtra("isCollect", false)) {
            mIvShowCollect.setEnabled(false);
            mRlCollect.setEnabled(false);
            mRlCollect.setBackgroundResource(R.drawable.is_collect);
        } else {
            mIvShowCollect.setEnabled(true);
            mRlCollect.setEnabled(true);
            mRlCollect.setBackgroundResource(R.drawable.is_collect_no);
        }
        bottom = findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        top_2 = findViewById(R.id.top);
        top_2.setOnClickListener(this);
        //做页数选择
        mRadioZzTypeOne = findViewById(R.id.radio_zz_type_one);
        mZzTypeOne = findViewById(R.id.zz_type_one);
        mRadioZzTypeTwo = findViewById(R.id.radio_zz_type_two);
        mZzTypeTwo = findViewById(R.id.zz_type_two);
        mLlZzTypeOne = findViewById(R.id.ll_zz_type_one);
        mLlZzTypeTwo = findViewById(R.id.ll_zz_type_two);
        // isPressed separates a user tap from programmatic setChecked calls, such as the restore
        // below, so only taps uncheck the other option and recolor both labels.
        mRadioZzTypeOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e(TAG, "点击了11111");
                if (buttonView.isPressed()) {
                    mRadioZzTypeTwo.setChecked(false);
                    mZzTypeOne.setTextColor(ContextCompat.getColor(PrintPreviewActivity.this, R.color.blue));
                    mZzTypeTwo.setTextColor(ContextCompat.getColor(PrintPreviewActivity.this, R.color.color_494949));
                } else {
                    return;
                }
            }
        });

        // Same handling as the first listener, with the roles of the two options swapped.
        mRadioZzTypeTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e(TAG, "点击了22222");
                if (buttonView.isPressed()) {
                    mRadioZzTypeOne.setChecked(false);
                    mZzTypeOne.setTextColor(ContextCompat.getColor(PrintPreviewActivity.this, R.color.color_494949));
                    mZzTypeTwo.setTextColor(ContextCompat.getColor(PrintPreviewActivity.this, R.color.blue));
                } else {
                    return;
                }
            }
        });
        // getZzType true restores the second option and false the first; onPause stores the choice
        // with the same mapping.
        if (AppConfig.getZzType()) {
            mRadioZzTypeOne.setChecked(false);
            mRadioZzTypeTwo.setChecked(true);
            mZzTypeOne.setTextColor(ContextCompat.getColor(this, R.color.color_494949));
            mZzTypeTwo.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            mRadioZzTypeOne.setChecked(true);
            mRadioZzTypeTwo.setChecked(false);
            mZzTypeOne.setTextColor(ContextCompat.getColor(this, R.color.blue));
            mZzTypeTwo.setTextColor(ContextCompat.getColor(this, R.color.color_494949));
        }


    }

    /**
     * Keeps scroll visible above the soft keyboard by scrolling main whenever a global layout pass
     * shows that part of the window is hidden; a new listener is added on every call.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Log.e(TAG, "高度监听");
                Rect rect = new Rect();
                //获取main在窗体的可视区域
                main.getWindowVisibleDisplayFrame(rect);
                //获取main在窗体的不可视区域高度，在键盘没有弹起时，main.getRootView().getHeight()应该和rect.bottom高度一样
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                Log.e(TAG, "高度监听：" + main.getRootView().getHeight() + "===" + rect.bottom + "===" + mainInvisibleHeight);
                //若不可视区域高度大于100，则键盘显示
                if (mainInvisibleHeight > 100) {
                    //获取Scroll的窗体坐标，算出main需要滚动的高度
                    int[] location = new int[2];
                    // Example: root height 2000 and visible bottom 1200 give 800 hidden pixels,
                    // above the 100 threshold, so the keyboard counts as shown; a scroll view at
                    // window y 1000 with height 400 ends at 1400, so main scrolls up by 1400 -
                    // 1200 = 200.
                    scroll.getLocationInWindow(location);
                    //计算main需要滚动的高度
                    int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    //让界面整体上移键盘的高度
                    main.scrollTo(0, srollHeight);
                } else {
                    //软键盘没有显示，则还原界面
                    main.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Reads fileAddress, type and fileType from the intent and picks how pages are produced; every
     * branch that produces pages ends in imgDispose, directly or after a download or conversion.
     */
    private void loadBmp() {
        fileAddress = getIntent().getStringExtra("fileAddress");
        type = getIntent().getIntExtra("type", 0);
        // Pre-checks a filter radio by type: the red badge option for documents, the image and
        // text option for images.
        if (type == 1) {
            mRadioFilterRedBadge.setChecked(true);
        } else {
            mRadioFilterImageText.setChecked(true);
        }
        // For documents, fileType 1 means a ready list of page images and anything else a document
        // file; for images, 1 means a single image and anything else a list of local images.
        int fileType = getIntent().getIntExtra("fileType", 0);
        Log.d(TAG, "文件路径：" + fileAddress + ":" + fileType);

        if (type == 1) {
            //知识库文件
            if (fileType == 1) {
                Log.e(TAG, "知识库文件传递=====");
                //图片多张,无需网络请求
                mRecycleBmp.setVisibility(View.VISIBLE);
                // bmpList already holds page image paths, so it goes straight to compression
                // without any network call.
                bmpList = (ArrayList<String>) getIntent().getSerializableExtra("bmpList");
                imgDispose(bmpList);
            } else {
                // The cache copy is named by the last path segment, e.g. a/b/report.docx maps to
                // PATH_LIB_PATH + report.docx, so opening the same address again finds the earlier
                // download.
                String fileName = fileAddress.substring(fileAddress.lastIndexOf("/") + 1);
                //本地文件是否存在
                boolean isFileMissing = FileUtil.isFileMissing(Constant.PATH_LIB_PATH + fileName);
                // Remote documents download only when the cache copy is missing; a cached copy
                // replaces fileAddress, so later uploads read the local file.
                if (fileAddress.startsWith("http")) {
                    if (isFileMissing) {
                        Log.e(TAG, "文档类文件不存在，去下载");
                        downloadOtherFile(Constant.PATH_LIB_PATH + fileName);
                    } else {
                        Log.e(TAG, "文档类文件存在，去做处理");
                        fileAddress = Constant.PATH_LIB_PATH + fileName;
                        fileDispose();
                    }
                } else {
                    Log.e(TAG, "本地文档类文件，去做处理");
                    //去处理
                    fileDispose();
                }
            }
        } else {
            //图片
            Log.e(TAG, "图片打印预览：" + fileType);
            if (fileType == 1) {
                //判断是否为网络路径
                if (fileAddress.startsWith("http")) {
                    Log.e(TAG, "网络图片文件");
                    String fileName = fileAddress.substring(fileAddress.lastIndexOf("/") + 1);
                    downloadOtherFile(Constant.PATH_LIB_PATH + fileName);
                } else {
                    Log.e(TAG, "本地图片文件");
                    imgDispose();
                }
            } else {
                // Only local image lists are handled here; the loading dialog opened below is
                // closed by imgDispose's observer.
                if (!fileAddress.startsWith("http")) {
                    UIHelper.showDialogForLoading(this, "处理中···");
                    Log.e(TAG, "本地多张图片上传");
                    mRecycleBmp.setVisibility(View.VISIBLE);
                    // This list arrives under the imgPath extra, unlike the bmpList extra used for
                    // documents.
                    bmpList = (ArrayList<String>) getIntent().getSerializableExtra("imgPath");
                    imgDispose(bmpList);
                }
            }
        }
    }

    /**
     * 文件大小展示
     */
    private void showFileSize(String fileAddress) {
        Log.e(TAG, "文件大小地址：" + fileAddress);
        try {
            // Unit code 3 is the unit this label reports as MB; any exception from the size lookup
            // shows the unknown text instead.
            double size = FileSizeUtil.getFileOrFilesSize(fileAddress, 3);
            mTvShowSize.setText("文件大小:" + size + "MB");
        } catch (Exception e) {
            mTvShowSize.setText("文件大小:未知");
            e.printStackTrace();
        }
    }

    /**
     * Single-image entry point: wraps fileAddress in a one-element list and shows the single
     * preview view before handing the list to the list version.
     */
    private void imgDispose() {
        mIvFilePrevice.setVisibility(View.VISIBLE);
        ArrayList<String> imgPath = new ArrayList<>();
        imgPath.add(fileAddress);
        imgDispose(imgPath);
    }

    /**
     * Turns the document at fileAddress into page images: PDFs are rendered on the device,
     * anything else is first uploaded for conversion to PDF, then downloaded and rendered the same
     * way. The loading dialog opened here is closed by whichever success or failure branch
     * finishes.
     */
    private void fileDispose() {
        // endsWith is case-sensitive, so only a lowercase .pdf suffix is rendered locally; any
        // other suffix goes to the server.
        if (fileAddress.endsWith(".pdf")) {
            Log.e(TAG, "pdf文件，处理后打开");
            UIHelper.showDialogForLoading(this, "处理中···");
            // Rendering runs on a background thread and hops back to the main thread only to touch
            // views; bmpList receives the rendered page image paths.
            ThreadUtil.runOnBackThread(() -> {
                try {
                    bmpList = PdfToBitmap.pdfToBmpAdd(fileAddress);
                    ThreadUtil.runOnUIThread(() -> {
                        mRecycleBmp.setVisibility(View.VISIBLE);
                        UIHelper.cancelDialogForLoading();
                        imgDispose(bmpList);
                    });
                } catch (IOException e) {
                    ThreadUtil.runOnUIThread(() -> {
                        Log.e(TAG, "pdf文件转图片处理失败：" + e.toString());
                        UIHelper.cancelDialogForLoading();
                        showToast("文件处理失败");
                    });
                    e.printStackTrace();
                }
            });
        } else {
            Log.e(TAG, "非pdf文件，上传服务器处理后打开");
            UIHelper.showDialogForLoading(this, "处理中···");
            //发送
            OkHttpManager.getInstance().postUpdateImageAndParam(200, new OkHttpManager.HttpCallBack() {
                @Override
                public void onResponse(int requestCode, String o) {
                    // The reply is parsed as JSON; a body containing the server error text counts
                    // as failure before code is read, and code 200 carries the converted PDF's URL
                    // in data.
                    JSONObject jsonObject = JSONObject.parseObject(o);
                    Log.e(TAG, "文件上传处理接口数据：" + jsonObject.toString());
                    //上传转化为pdf
                    if (jsonObject.toString().contains("Internal Server Error")) {
                        UIHelper.cancelDialogForLoading();
                        showToast("服务器异常，文件处理失败");
                    } else {
                        // Any code other than 200 closes the dialog and shows the server's msg
                        // text.
                        if (jsonObject.getInteger("code") == 200) {
                            String fileAddress = jsonObject.getString("data");
                            Log.e(TAG, "pdf文件下载地址：" + fileAddress);
                            // The PDF URL goes to downloadFile, which renders it and closes the
                            // loading dialog.
                            downloadFile(fileAddress);
                        } else {
                            ThreadUtil.runOnUIThread(() -> {
                                UIHelper.cancelDialogForLoading();
                                String msg = jsonObject.getString("msg");
                                showToast(msg);
                            });
                        }
                    }
                }

                @Override
                public void onFailure(int requestCage, String e) {
                    ThreadUtil.runOnUIThread(() -> {
                        Log.e(TAG, "非pdf文件转图片处理失败：" + e);
                        UIHelper.cancelDialogForLoading();
                        showToast("文件处理失败");
                    });
                }
            }, "https://app.print-service.example/api/v1/61dc1b1dae74e", fileAddress);
        }
    }

    /**
     * Downloads the converted PDF into PATH_LIB_PATH under the URL's last path segment, renders it
     * to page images and passes them to imgDispose. The parameter shadows the field, so the
     * fileAddress field still names the original document, which printing and collecting upload.
     */
    private void downloadFile(String fileAddress) {
        //下载文件

        File file = new File(Constant.PATH_LIB_PATH);
        // The cache folder is created first so the download has somewhere to write.
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = fileAddress.substring(fileAddress.lastIndexOf("/") + 1);

        OkHttpManager.getInstance().downAsynFile(201, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int requestCode, String data) {
                Log.e(TAG, "");
                Log.e(TAG, "接口处理文件下载成功:" + Constant.PATH_LIB_PATH + fileName);
                // Rendering runs on a background thread; only the view updates and the imgDispose
                // call go back to the main thread.
                ThreadUtil.runOnBackThread(() -> {
                    //添加到图片
                    try {
                        bmpList = PdfToBitmap.pdfToBmpAdd(Constant.PATH_LIB_PATH + fileName);
                        ThreadUtil.runOnUIThread(() -> {
                            mRecycleBmp.setVisibility(View.VISIBLE);
                            UIHelper.cancelDialogForLoading();
                            imgDispose(bmpList);
                        });
                    } catch (Exception e) {
                        ThreadUtil.runOnUIThread(() -> {
                            Log.e(TAG, "非pdf下载之后处理失败：" + e);
                            UIHelper.cancelDialogForLoading();
                            showToast("文件处理失败");
                        });
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(int requestCage, String e) {
                ThreadUtil.runOnUIThread(() -> {
                    UIHelper.cancelDialogForLoading();
                    Log.e(TAG, "接口处理文件下载失败");
                    showToast("文件处理失败");
                });
            }
        }, fileAddress, Constant.PATH_LIB_PATH + fileName);
    }

    /**
     * Builds the side page list over selectBeans and wires taps to toggle a page's selection and
     * refresh the page count and check-all state.
     */
    private void setAdapter(ArrayList<SelectBean> selectBeans) {
        // Fixed size tells the list that item changes do not alter its own size, so
        // notifyItemChanged does not trigger a full relayout.
        recycle.setHasFixedSize(true);
        //解决调用 notifyItemChanged 闪烁问题，取消默认动画
        RecyclerView.ItemAnimator animator = recycle.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        //实例化适配器
        adapter = new PrinterAmountAdapter(this);
        //设置适配器方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(adapter);
        adapter.setAddFeedbackPhotoList(selectBeans);
        //设置子项点击事件
        adapter.setOnItemClickListener(new PrinterAmountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, SelectBean deviceListBean) {
                //改变选择状态，取反
                if (deviceListBean.isSele()) {
                    selectBeans.get(position).setSele(false);
                } else {
                    selectBeans.get(position).setSele(true);
                }
                //子线程执行，选中个数，并且刷新界面
                ThreadUtil.runOnBackThread(() -> {
                    //计算选中的个数
                    int size = 0;
                    // Counts selected pages on a worker thread, e.g. 5 pages with pages 2 and 4
                    // deselected give 3.
                    for (int i = 0; i < selectBeans.size(); i++) {
                        if (selectBeans.get(i).isSele()) {
                            size++;
                        }
                    }
                    int finalSize = size;
                    // Zero selected turns the check-all control off; any selection turns it on, so
                    // the next check-all tap clears every page rather than selecting the rest.
                    ThreadUtil.runOnUIThread(() -> {
                        //如果选中个数是0，去界面改全选为未选择，否则是选择，并且在改数据
                        if (finalSize == 0) {
                            mRlCheckAll.setBackgroundResource(R.mipmap.no_select_bg);
                            isCheckAll = false;
                        } else {
                            mRlCheckAll.setBackgroundResource(R.mipmap.select_bg);
                            isCheckAll = true;
                        }
                        updatePrinterPages(finalSize);
                    });
                });
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Rewrites bitmap in place as two colours: pixels exactly equal to color become white, every
     * other pixel black. If all pixels match color it returns null and leaves the bitmap
     * untouched. Example: a 2x1 bitmap holding color then red comes back white then black.
     * setPixels needs a mutable bitmap.
     */
    private Bitmap getSingleColorBitmap(Bitmap bitmap, @ColorInt final int color) {
        // colors is laid out row by row at index j * width + i, the same stride setPixels reads
        // with.
        final int[] colors = new int[bitmap.getWidth() * bitmap.getHeight()];
        boolean needReturnNull = true;
        for (int j = 0; j < bitmap.getHeight(); ++j) {
            for (int i = 0; i < bitmap.getWidth(); ++i) {
                colors[j * bitmap.getWidth() + i] = Color.WHITE;
                if (bitmap.getPixel(i, j) != color) {
                    colors[j * bitmap.getWidth() + i] = Color.BLACK;
                    needReturnNull = false;
                }
            }
        }
        if (needReturnNull) return null;
        bitmap.setPixels(colors, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }

    /**
     * 图片压缩
     *
     * @param imgPath
     */
    private void imgDispose(ArrayList<String> imgPath) {
        //压缩图片
        Observable<ArrayList<Bitmap>> observable = new Observable<ArrayList<Bitmap>>() {
            // Runs once per subscription on the new thread chosen below; it starts one compression
            // per path and emits one list of processed bitmaps, or a single error.
            @Override
            protected void subscribeActual(Observer<? super ArrayList<Bitmap>> observer) {
                // The compression folder is named after fileAddress's file name without extension,
                // e.g. docs/report.pdf gives PATH_LIB_PATH + report/compress; image lists also
                // take this name from fileAddress.
                String fileName = fileAddress.substring(fileAddress.lastIndexOf("/") + 1);
                String dirName = fileName.substring(0, fileName.lastIndexOf("."));
                String path = Constant.PATH_LIB_PATH + dirName + "/compress";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // A one-element array lets the anonymous callbacks change the flag, so only the
                // first compression error reaches the observer.
                final boolean[] failed = {false};
                for (int i = 0; i < imgPath.size(); i++) {
                    Log.e(TAG, "压缩文件地址：" + imgPath.get(i));
                    // finalI captures this path's index so its callback writes the compressed path
                    // back into the same slot.
                    int finalI = i;
                    // Each path gets its own Luban request, with the compressed copy written to
                    // the folder above and its callbacks reporting on that one file.
                    Luban.with(PrintPreviewActivity.this)
                            .load(imgPath.get(i))                     //传入要压缩的图片
                            .ignoreBy(2048)                                  //忽略不压缩图片的大小
                            .setTargetDir(path)                        //设置压缩后文件存储位置
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    Log.e(TAG, "开始压缩==========");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    Log.e(TAG, "压缩成功=======：" + file.getAbsolutePath() + "====" + finalI);
                                    // The source path is replaced by the compressed copy, so crop,
                                    // collect and print all work on the compressed files.
                                    imgPath.set(finalI, file.getAbsolutePath());
                                    // The batch is assembled when the callback for the last index
                                    // arrives, reading every slot of imgPath at that moment; a
                                    // slot holds a compressed path only if its own callback has
                                    // already run.
                                    if (finalI == imgPath.size() - 1) {
                                        ArrayList<Bitmap> bitmaps = new ArrayList<>();
                                        //图片处理
                                        for (int i = 0; i < imgPath.size(); i++) {
                                            Log.e(TAG, "文件路径：" + imgPath.get(i));
                                            // Each page is read from disk, converted to gray and
                                            // passed through BitmapUtil.imgDispose before display.
                                            Bitmap disk = BitmapUtil.getDiskBitmap(imgPath.get(i));
                                            Log.e(TAG, "获取本地文件bit：" + disk);
                                            bitmaps.add(BitmapUtil.imgDispose(BitmapUtil.bitmap2Gray(disk)));
                                        }
                                        //生成选择数据，默认全选，第一页为当前页
                                        selectBeans = new ArrayList<>();
                                        // selectBeans is replaced as a whole, so selections,
                                        // collect flags and crops from an earlier load do not
                                        // carry over.
                                        for (int i = 0; i < imgPath.size(); i++) {
                                            SelectBean selectBean = new SelectBean();
                                            selectBean.setPath(imgPath.get(i));
                                            if (i == 0) {
                                                selectBean.setCurrent(true);
                                            } else {
                                                selectBean.setCurrent(false);
                                            }
                                            selectBean.setSele(true);
                                            selectBeans.add(selectBean);
                                        }
                                        // Only onNext is sent and no onComplete follows, so the
                                        // observer receives the list once.
                                        observer.onNext(bitmaps);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e(TAG, "压缩失败：" + e.toString());
                                    // Later errors are dropped once one has been sent, keeping to
                                    // a single terminal event.
                                    if (!failed[0]) {
                                        failed[0] = true;
                                        observer.onError(e);
                                    }
                                }
                            }).launch();        //启动压缩
                }
            }
        };
        // Compression starts on a new thread and results come back on the main thread; AutoDispose
        // ties the subscription to this activity's lifecycle, so results arriving after it ends
        // are not delivered.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<ArrayList<Bitmap>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<Bitmap> bitmaps) {
                        // Shows the pages and builds the side list from the fresh selectBeans;
                        // every page starts selected, so check-all is on and the count covers all
                        // pages, e.g. 6 for a 6-page file.
                        Log.e(TAG, "测试文件大小：" + bitmaps.size());
                        UIHelper.cancelDialogForLoading();
                        mRecycleBmp.setVisibility(View.VISIBLE);
                        bmpAdapter.refreshAdapter(bitmaps);
                        recycle.setVisibility(View.VISIBLE);
                        setAdapter(selectBeans);
                        isCheckAll = true;
                        updatePrinterPages(selectBeans.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure closes the loading dialog and shows a toast; pages
                        // already on screen stay.
                        UIHelper.cancelDialogForLoading();
                        showToast("文件处理出错，请选择其他文件");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Decodes encoded image bytes with BitmapFactory; an empty array returns null without
     * decoding.
     */
    public Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * Writes the bytes to 1.bmp under PATH_PIC_PATH, creating the folder first and replacing any
     * earlier file of that name; write errors are only printed.
     */
    private void bytesToImageFile(byte[] bytes) {
        try {
            File file = new File(Constant.PATH_PIC_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            File imageFile = new File(Constant.PATH_PIC_PATH + "1.bmp");
            FileOutputStream fos = new FileOutputStream(imageFile);
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        // One handler for every view registered with this listener in initView; the case is picked
        // by view id.
        switch (v.getId()) {
            case R.id.iv_add:
                // Empty input counts as 0. At 99 or more the value stays and a toast gives the
                // range; otherwise it goes up by one, e.g. 5 becomes 6, and the copies label
                // follows.
                String s1 = mEtShowPrintTime.getText().toString().trim();
                Integer add = TextUtils.isEmpty(s1) ? 0 : Integer.valueOf(s1);
                if (add >= 99) {
                    showToast("打印份数范围为1-99之间的整数");
                } else {
                    mEtShowPrintTime.setText(String.valueOf((add + 1)));
                    updatePrinterCopies();
                }
                mIvSu.setBackgroundResource(R.mipmap.subtract_blue);
                mEtShowPrintTime.setSelection(mEtShowPrintTime.getText().toString().trim().length());
                break;
            case R.id.iv_su:
                String s = mEtShowPrintTime.getText().toString().trim();
                Integer su = TextUtils.isEmpty(s) ? 0 : Integer.valueOf(s);
                // Minus acts only on a positive value, and subtract keeps the result at 1 or more:
                // 3 gives 2, while 2 and 1 both give 1.
                if (su > 0) {
                    mEtShowPrintTime.setText(String.valueOf(subtract(mEtShowPrintTime.getText().toString().trim())));
                    mEtShowPrintTime.setSelection(mEtShowPrintTime.getText().toString().trim().length());
                    updatePrinterCopies();
                }
                break;
            case R.id.rl_collect:
            case R.id.iv_show_collect:
                //收藏文件上传，再去收藏
                isCollectStatus = 1;
                // The collect status set above routes the upload reply into the collect branch of
                // successFileUpload and errorFileUpload; each early exit below puts it back to 0.
                if (type == 1) {
                    UIHelper.showDialogForLoading(this, "收藏中···");
                    Map<String, RequestBody> params = new HashMap<>();
                    File file = new File(fileAddress);
                    // extra keeps its leading dot, e.g. .docx; the contains checks pick the MIME
                    // type in order, so docx already matches the doc test.
                    String extra = fileAddress.substring(fileAddress.lastIndexOf("."));
                    Log.d(TAG, "收藏文件后缀：" + extra);
                    RequestBody requestBody = null;
                    if (extra.contains("doc") || extra.contains("docx")) {
                        requestBody = RequestBody.create(file,
                                MediaType.parse("application/msword"));
                    } else if (extra.contains("pdf")) {
                        requestBody = RequestBody.create(file,
                                MediaType.parse("application/pdf"));
                    } else if (extra.contains("xls") || extra.contains("excel")) {
                        requestBody = RequestBody.create(file,
                                MediaType.parse("application/vnd.ms-excel"));
                    } else if (extra.contains("ppt") || extra.contains("pptx")) {
                        requestBody = RequestBody.create(file,
                                MediaType.parse("application/vnd.ms-powerpoint"));
                    } else {
                        isCollectStatus = 0;
                        UIHelper.cancelDialogForLoading();
                        showToast("收藏文件类型有误");
                        return;
                    }
                    try {
                        // The map key puts a quoted filename after the file field name, with the
                        // name URL-encoded in UTF-8; dir carries the extension without its dot,
                        // e.g. docx.
                        params.put("file\"; filename=\"" + URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
                        Map<String, String> dirParams = new HashMap<>();
                        dirParams.put("dir", extra.substring(1));
                        postFileUploadResultPresenter.postFileUpload(AppConfig.getToken(), dirParams, params);
                    } catch (UnsupportedEncodingException e) {
                        isCollectStatus = 0;
                        ThreadUtil.runOnUIThread(() -> {
                            UIHelper.cancelDialogForLoading();
                            showToast("收藏上传文件出错");
                        });
                        e.printStackTrace();
                    }
                } else {
                    //图片类型
                    Map<String, RequestBody> params = new HashMap<>();
                    // For images, the collect acts on the page in view and uploads its compressed
                    // or cropped path rather than fileAddress.
                    File file = new File(selectBeans.get(scrollPosition).getPath());
                    String extra = selectBeans.get(scrollPosition).getPath().substring(selectBeans.get(scrollPosition).getPath().lastIndexOf("."));
                    Log.d(TAG, "图片收藏文件后缀：" + extra);
                    RequestBody requestBody = null;
                    // Only jpg, jpeg and png suffixes are accepted; unlike the document branch, no
                    // loading dialog is opened and no dir field is sent.
                    if (extra.contains("jpg") || extra.contains("jpeg")) {
                        requestBody = RequestBody.create(file,
                                MediaType.parse("image/jpeg"));
                    } else if (extra.contains(".png")) {
                        requestBody = RequestBody.create(file,
                                MediaType.parse("image/png"));
                    } else {
                        isCollectStatus = 0;
                        showToast("收藏文件类型有误");
                        return;
                    }
                    try {
                        params.put("file\"; filename=\"" + URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
                        Map<String, String> dirParams = new HashMap<>();
                        postFileUploadResultPresenter.postFileUpload(AppConfig.getToken(), dirParams, params);
                    } catch (UnsupportedEncodingException e) {
                        isCollectStatus = 0;
                        ThreadUtil.runOnUIThread(() -> {
                            UIHelper.cancelDialogForLoading();
                            showToast("上传图片文件出错");
                        });
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.rl_check_all:
                // isCheckAll true means some page is selected, so the tap clears all pages; false
                // selects all. The flags change on a worker thread, and the label, icon and list
                // refresh on the main thread.
                if (isCheckAll) {
                    //取消全选
                    ThreadUtil.runOnBackThread(() -> {
                        for (int i = 0; i < selectBeans.size(); i++) {
                            selectBeans.get(i).setSele(false);
                        }
                        ThreadUtil.runOnUIThread(() -> {
                            updatePrinterPages(0);
                            mRlCheckAll.setBackgroundResource(R.mipmap.no_select_bg);
                            adapter.setAddFeedbackPhotoList(selectBeans);
                            isCheckAll = false;
                        });
                    });
                } else {
                    //设左边所有图片进行全选
                    if (null != selectBeans) {
                        // selectBeans is null until the first pages load, so select-all does
                        // nothing before then.
                        ThreadUtil.runOnBackThread(() -> {
                            for (int i = 0; i < selectBeans.size(); i++) {
                                selectBeans.get(i).setSele(true);
                            }
                            ThreadUtil.runOnUIThread(() -> {
                                updatePrinterPages(selectBeans.size());
                                mRlCheckAll.setBackgroundResource(R.mipmap.select_bg);
                                adapter.setAddFeedbackPhotoList(selectBeans);
                                isCheckAll = true;
                            });
                        });
                    }
                }
                break;
            // Filter and rotate behave as tabs: the active one is drawn white and the others
            // #F1F1F1, all with the top two corners rounded, and only the matching option panel is
            // shown.
            case R.id.rl_filter:
                //筛选,展示筛选布局
                //渲染
                updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.parseColor("#FFFFFF"), mRlFilter);
                updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.parseColor("#F1F1F1"), mRlRotate);
                updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.parseColor("#F1F1F1"), mRlCut);
                mRlRotateOption.setVisibility(View.INVISIBLE);
                mRlFilterOption.setVisibility(View.VISIBLE);
                break;
            // Each effect tap unchecks the none option by hand; it does not uncheck the other
            // effect options.
            case R.id.radio_filter_red_badge:
                mRadioFilterNo.setChecked(false);
                mRadioFilterRedBadge.setChecked(true);
                break;
            case R.id.radio_filter_photo:
                mRadioFilterNo.setChecked(false);
                mRadioFilterPhoto.setChecked(true);
                break;
            case R.id.radio_filter_image_text:
                mRadioFilterNo.setChecked(false);
                mRadioFilterImageText.setChecked(true);
                break;
            //无图片特效
            case R.id.radio_filter_no:
                mRadioFilterImageText.setChecked(false);
                mRadioFilterRedBadge.setChecked(false);
                mRadioFilterPhoto.setChecked(false);
                break;
            // The rotation radios are kept exclusive by hand: each case checks its own option and
            // clears the other three.
            case R.id.radio_rotate_0:
                mRadioRotate0.setChecked(true);
                mRadioRotate90.setChecked(false);
                mRadioRotate180.setChecked(false);
                mRadioRotate270.setChecked(false);
                break;
            case R.id.radio_rotate_90:
                mRadioRotate90.setChecked(true);
                mRadioRotate0.setChecked(false);
                mRadioRotate180.setChecked(false);
                mRadioRotate270.setChecked(false);
                break;
            case R.id.radio_rotate_180:
                mRadioRotate180.setChecked(true);
                mRadioRotate90.setChecked(false);
                mRadioRotate0.setChecked(false);
                mRadioRotate270.setChecked(false);
                break;
            case R.id.radio_rotate_270:
                mRadioRotate270.setChecked(true);
                mRadioRotate90.setChecked(false);
                mRadioRotate180.setChecked(false);
                mRadioRotate0.setChecked(false);
                break;
            case R.id.rl_rotate:
                updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.parseColor("#FFFFFF"), mRlRotate);
                updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.parseColor("#F1F1F1"), mRlFilter);
                updateStyle(new float[]{20, 20, 20, 20, 0, 0, 0, 0}, Color.parseColor("#F1F1F1"), mRlCut);
                mRlFilterOption.setVisibility(View.INVISIBLE);
                mRlRotateOption.setVisibility(View.VISIBLE);
                break;
            // Crop opens on the current page's path, and the cropped result comes back through
            // onActivityResult under REQUEST_CROP.
            case R.id.rl_cut:
                //去裁剪当前页
                if (selectBeans != null) {
                    startActivityForResult(new Intent(this, CropActivity.class)
                            .putExtra("path", selectBeans.get(scrollPosition).getPath()), REQUEST_CROP);
                }
                break;
            // Printing needs a saved printer id, a copies value and loaded pages; the selected
            // pages are then counted on a worker thread, and the upload starts only if at least
            // one is selected.
            case R.id.rl_print:
                //选择打印
                if (TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    showToast("请添加设备后在进行打印");
                } else if (TextUtils.isEmpty(mEtShowPrintTime.getText().toString().trim())) {
                    showToast("请输入打印份数");
                } else if (null != selectBeans && selectBeans.size() > 0) {
                    totalNum = 0;
                    totalSize = 0.0;
                    ThreadUtil.runOnBackThread(() -> {
                        for (int i = 0; i < selectBeans.size(); i++) {
                            if (selectBeans.get(i).isSele()) {
                                String selePath = selectBeans.get(i).getPath();
                                // Sizes use the same unit code 3 as showFileSize; totalNum and
                                // totalSize are fields, reset just before this loop and read back
                                // on the main thread after it.
                                totalSize += FileSizeUtil.getFileOrFilesSize(selePath, 3);
                                totalNum++;
                            }
                        }
                        ThreadUtil.runOnUIThread(() -> {
                            if (totalNum == 0) {
                                showToast("请选择打印页数");
                            } else {
                                printSettingDialog();
                            }
                        });
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the non-cancelable print progress dialog over a dimmed window and starts a worker
     * thread that feeds ProgressHandler steps 1 to 99; the final 100 comes from
     * successSubmitPrint.
     */
    private void printProgressDialog() {

        count = 0;
        // Window alpha 0.3 plus FLAG_DIM_BEHIND darkens the screen behind the dialog; clearDialog
        // restores alpha 1 and clears the flag.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_print_progress, null);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.MyDialog).setCancelable(false);
        QMUIProgressBar circleProgress = view1.findViewById(R.id.circleProgressBar);
        mTvProgress = view1.findViewById(R.id.tv_progress);
        mTvSubmitHint = view1.findViewById(R.id.tv_submit_hint);
        mTvSubmitHint.setText("（传输中）");
        mBtnSubmitClose = view1.findViewById(R.id.bnt_submit_close);
        mBtnSubmitClose.setVisibility(View.GONE);
        // The close button stays hidden until ProgressHandler reports completion or failure; with
        // setCancelable(false) a back press does not close the dialog.
        mBtnSubmitClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDialog();
            }
        });
        builder1.setView(view1);
        alertDialog = builder1.create();
        alertDialog.show();

        // The handler holds the bar only through a weak reference, and it must be set before any
        // NEXT or STOP message arrives.
        myHandler.setProgressBar(circleProgress);
        circleProgress.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                // Percentage text by integer division, e.g. value 1 of max 3 shows 33%.
                return value * 100 / maxValue + "%";
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Steps run from 1 to 99. During an upload each step waits 200 ms, so reaching 99
                // takes about 99 x 200 ms = 19.8 s. Once a failure clears fileUploadStatus, the
                // remaining steps pass without messages; once progressStatus is false after a
                // successful submit, they are sent without waiting.
                for (int i = 0; i < 99; i++) {
                    try {
                        count = i + 1;
                        if (progressStatus) {
                            if (fileUploadStatus) {
                                //文件上传未结束
                                Thread.currentThread().sleep(200);
                                Message message = new Message();
                                message.what = NEXT;
                                message.arg1 = count;
                                myHandler.sendMessage(message);
                            }
                        } else {
                            //打印任务已提交，直接推进进度
                            Message message = new Message();
                            message.what = NEXT;
                            message.arg1 = count;
                            myHandler.sendMessage(message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 文件上传失败
     *
     * @param response
     */
    @Override
    public void errorFileUpload(@NonNull String response) {
        // isCollectStatus picks the flow: a failed collect upload closes the loading dialog, while
        // a failed print upload clears fileUploadStatus and sends STOP so the dialog shows the
        // failure and its close button.
        if (isCollectStatus == 1) {
            Log.e(TAG, "收藏文件上传失败：" + response);
            showToast("收藏失败");
            isCollectStatus = 0;
            UIHelper.cancelDialogForLoading();
        } else {
            Log.e(TAG, "打印文件上传失败：" + response);
            Toast.makeText(this, "打印失败", Toast.LENGTH_SHORT).show();
            fileUploadStatus = false;
            Message message = new Message();
            message.what = STOP;
            myHandler.sendMessage(message);
        }
    }

    /**
     * 文件上传成功回调(自己提交打印)
     *
     * @param result
     */
    @Override
    public void successFileUpload(BaseBean result) {
        // Codes are strings: 1 is success, -201, -202, -203 and -230 are handled as an expired
        // login, and anything else shows the server message.
        FileUploadBean response = (FileUploadBean) result;
        if (isCollectStatus == 1) {
            // For a collect, the first returned file id goes to the add-collect call with type 1;
            // the loading dialog stays up until successAddCollect or errorAddCollect closes it.
            if (response.getCode().equals("1")) {
                if (null != response.getData() && response.getData().size() > 0) {
                    Log.e(TAG, "收藏文件上传成功");
                    int id = response.getData().get(0).getId();
                    Map<String, Object> collectParams = new HashMap<>();
                    collectParams.put("type", 1);
                    collectParams.put("collect_id", id);
                    postAddCollectResultPresenter.postAddCollectResule(AppConfig.getToken(), collectParams);
                } else {
                    UIHelper.cancelDialogForLoading();
                    isCollectStatus = 0;
                    Log.e(TAG, "收藏文件上传失败");
                    showToast("收藏失败");
                }

            } else if (response.getCode().equals("-201")
                    || response.getCode().equals("-202")
                    || response.getCode().equals("-203")
                    || response.getCode().equals("-230")) {
                // An expired login clears the stored token and opens LoginActivity without
                // finishing this screen.
                showToast("登录失效，请重新登陆");
                AppConfig.setToken("");
                UIHelper.cancelDialogForLoading();
                isCollectStatus = 0;
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                UIHelper.cancelDialogForLoading();
                isCollectStatus = 0;
                String msg = response.getMsg();
                Log.e(TAG, "收藏文件上传失败：" + msg);
                showToast(msg);
            }

        } else {
            if (response.getCode().equals("1")) {
                if (null != response.getData() && response.getData().size() > 0) {
                    Log.e(TAG, "文件上传大小：" + response.getData().size());
                    Map<String, Object> params = new HashMap<>();
                    // A document prints as one uploaded file plus the list of selected page
                    // indices.
                    if (type == 1) {
                        String path = response.getData().get(0).getPath();
                        int id = response.getData().get(0).getId();
                        String printPages = "";
                        // Selected pages are listed zero-based in list order, e.g. pages 0, 2 and
                        // 3 selected give 0,2,3.
                        for (int i = 0; i < selectBeans.size(); i++) {
                            if (selectBeans.get(i).isSele()) {
                                if (TextUtils.isEmpty(printPages)) {
                                    printPages += i;
                                } else {
                                    printPages = printPages + "," + i;
                                }
                            }
                        }
                        params.put("file_print_page", printPages);
                        params.put("file_url", path);
                        params.put("file_id", id);
                    } else {
                        // Images were uploaded as several files, so the returned ids are joined in
                        // reply order, e.g. ids 11 and 12 give 11,12.
                        String printId = "";
                        for (int i = 0; i < response.getData().size(); i++) {
                            String path1 = response.getData().get(i).getPath();
                            int id = response.getData().get(i).getId();
                            if (i == 0) {
                                printId = printId + id;
                            } else {
                                printId = printId + "," + id;
                            }
                        }
                        params.put("thickness", 1);
                        params.put("print_type", 1);
                        params.put("file_id", printId);
                    }
                    // page_id is 1 for the first option and 2 for the second; count is sent as the
                    // trimmed text of the copies field.
                    if (mRadioZzTypeOne.isChecked()) {
                        params.put("page_id", 1);
                    } else {
                        params.put("page_id", 2);
                    }
                    params.put("count", mEtShowPrintTime.getText().toString().trim());
                    params.put("printer_id", AppConfig.getPrinterId());
                    // The result arrives in successSubmitPrint or errorSubmitPrint; until then the
                    // progress thread keeps pacing its steps.
                    postSubmitPrintResultPresenter.postSubmitPrintResule(AppConfig.getToken(), params);
                } else {
                    String msg = response.getMsg();
                    Log.e(TAG, "打印文件上传失败：" + msg);
                    fileUploadStatus = false;
                    Message message = new Message();
                    message.what = STOP;
                    myHandler.sendMessage(message);
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                }

            } else if (response.getCode().equals("-201")
                    || response.getCode().equals("-202")
                    || response.getCode().equals("-203")
                    || response.getCode().equals("-230")) {
                // Unlike the collect branch, an expired login here also closes the progress dialog
                // before opening the login screen.
                showToast("登录失效，请重新登陆");
                AppConfig.setToken("");
                fileUploadStatus = false;
                clearDialog();
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                String msg = response.getMsg();
                Log.e(TAG, "打印文件上传失败：" + msg);
                fileUploadStatus = false;
                Message message = new Message();
                message.what = STOP;
                myHandler.sendMessage(message);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 提交打印任务失败
     *
     * @param response
     */
    @Override
    public void errorSubmitPrint(@NonNull String response) {
        // A failed submit ends like a failed upload: fileUploadStatus goes off and STOP shows the
        // failure in the dialog.
        Log.e(TAG, "提交打印失败：" + response);
        fileUploadStatus = false;
        Message message = new Message();
        message.what = STOP;
        myHandler.sendMessage(message);
        Toast.makeText(this, "提交打印任务失败", Toast.LENGTH_SHORT).show();

    }

    /**
     * 提交打印任务成功回调
     *
     * @param result
     */
    @Override
    public void successSubmitPrint(BaseBean result) {
        // Clearing progressStatus lets the progress thread, if still running, send its remaining
        // steps without waiting; after a 500 ms pause on the calling thread, NEXT with 100 marks
        // the dialog finished.
        SubmitPrintBean response = (SubmitPrintBean) result;
        if (response.getCode().equals("1")) {
            Log.d(TAG, "提交打印任务成功");
            Toast.makeText(this, "提交打印任务成功", Toast.LENGTH_SHORT).show();
            progressStatus = false;
            SystemClock.sleep(500);
            Message message = new Message();
            message.what = NEXT;
            message.arg1 = 100;
            myHandler.sendMessage(message);
        } else if (response.getCode().equals("-201")
                || response.getCode().equals("-202")
                || response.getCode().equals("-203")
                || response.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String msg = response.getMsg();
            Log.e(TAG, "提交打印任务失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            // Any other code is a failure and takes the same STOP path as errorSubmitPrint,
            // showing the server message.
            fileUploadStatus = false;
            Message message = new Message();
            message.what = STOP;
            myHandler.sendMessage(message);
        }
    }

    /**
     * 添加收藏失败回调
     *
     * @param response
     */
    @Override
    public void errorAddCollect(@NonNull String response) {
        // Closes the loading dialog left open by the collect upload and ends the collect flow.
        UIHelper.cancelDialogForLoading();
        isCollectStatus = 0;
        Log.e(TAG, "添加收藏失败：" + response);
        showToast("收藏失败");
    }

    /**
     * 添加收藏成功回调
     *
     * @param result
     */
    @Override
    public void successAddCollect(BaseBean result) {
        // The collect flow ends here whatever the code, so the dialog closes and isCollectStatus
        // returns to 0 before the response is read.
        UIHelper.cancelDialogForLoading();
        isCollectStatus = 0;
        AddCollectBean response = (AddCollectBean) result;
        if (response.getCode().equals("1")) {
            Log.d(TAG, "添加收藏成功：" + response.toString());
            showToast("收藏成功");
            // A document is collected as a whole, so every page is marked collected and the
            // controls stay disabled on any page; for images only the page in view is marked.
            if (type == 1) {
                if (null != selectBeans) {
                    ThreadUtil.runOnBackThread(() -> {
                        for (int i = 0; i < selectBeans.size(); i++) {
                            selectBeans.get(i).setCollect(true);
                        }
                        ThreadUtil.runOnUIThread(() -> {
                            mIvShowCollect.setEnabled(false);
                            mRlCollect.setEnabled(false);
                            mRlCollect.setBackgroundResource(R.drawable.is_collect);
                        });
                    });
                }
            } else {
                selectBeans.get(scrollPosition).setCollect(true);
                mIvShowCollect.setEnabled(false);
                mRlCollect.setEnabled(false);
                mRlCollect.setBackgroundResource(R.drawable.is_collect);
            }
        } else if (response.getCode().equals("-201")
                || response.getCode().equals("-202")
                || response.getCode().equals("-203")
                || response.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String msg = response.getMsg();
            Log.e(TAG, "添加收藏失败：" + msg);
            // When the server reports the item is already collected, the page in view is marked
            // collected anyway, so its collect controls disable.
            if (msg.equals("不可重复收藏")) {
                selectBeans.get(scrollPosition).setCollect(true);
                mIvShowCollect.setEnabled(false);
                mRlCollect.setEnabled(false);
                mRlCollect.setBackgroundResource(R.drawable.is_collect);
            }
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传打印文件并打开打印进度
     */
    private void printSettingDialog() {
        // Documents upload the original file at fileAddress, not the rendered pages, with a MIME
        // type picked by suffix; images upload every selected page in one multipart form.
        if (type == 1) {
            //上传文件
            Map<String, RequestBody> params = new HashMap<>();
            File file = new File(fileAddress);
            String extra = fileAddress.substring(fileAddress.lastIndexOf("."));
            Log.d(TAG, "打印文件后缀：" + extra);
            RequestBody requestBody = null;
            // Suffix checks run in order, so .docx matches doc first; image suffixes are accepted
            // here alongside the office and PDF ones.
            if (extra.contains("doc") || extra.contains("docx")) {
                requestBody = RequestBody.create(file,
                        MediaType.parse("application/msword"));
            } else if (extra.contains("pdf")) {
                requestBody = RequestBody.create(file,
                        MediaType.parse("application/pdf"));
            } else if (extra.contains("xls") || extra.contains("excel")) {
                requestBody = RequestBody.create(file,
                        MediaType.parse("application/vnd.ms-excel"));
            } else if (extra.contains("jpg") || extra.contains("jpeg")) {
                requestBody = RequestBody.create(file,
                        MediaType.parse("image/jpeg"));
            } else if (extra.contains(".png")) {
                requestBody = RequestBody.create(file,
                        MediaType.parse("image/png"));
            } else if (extra.contains(".ppt") || extra.contains("pptx")) {
                requestBody = RequestBody.create(file,
                        MediaType.parse("application/vnd.ms-powerpoint"));
            } else {
                showToast("打印文件类型有误");
                return;
            }
            try {
                params.put("file\"; filename=\"" + URLEncoder.encode(file.getName(), "UTF-8"), requestBody);
                Map<String, String> dirParams = new HashMap<>();
                // dir is sent only for non-image suffixes and carries the extension without its
                // dot, e.g. pdf.
                if (!extra.contains("jpg") && !extra.contains("jpeg") && !extra.contains(".png")) {
                    Log.e(TAG, "文件上传，非图片上传");
                    dirParams.put("dir", extra.substring(1));
                }
                postFileUploadResultPresenter.postFileUpload(AppConfig.getToken(), dirParams, params);
            } catch (UnsupportedEncodingException e) {
                ThreadUtil.runOnUIThread(() -> {
                    showToast("上传文件出错");
                });
                e.printStackTrace();
            }
        } else {
            //选择的图片路径
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < selectBeans.size(); i++) {
                if (selectBeans.get(i).isSele()) {
                    SelectBean selectBean = selectBeans.get(i);
                    File file = new File(selectBean.getPath());
                    String extra = selectBean.getPath().substring(selectBean.getPath().lastIndexOf("."));
                    Log.d(TAG, "图片打印文件地址：" + file.getAbsolutePath() + " + 后缀：" + extra);
                    try {
                        builder.addFormDataPart("file[]", URLEncoder.encode(file.getName(), "UTF-8"), RequestBody.create(MediaType.parse("image/*"), file));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            MultipartBody build = builder.build();
            postFileUploadResultPresenter.postFileUpload(AppConfig.getToken(), build);
        }
        // Any earlier dialog is cleared and both flags are set before the progress thread starts,
        // so its first step already sees an upload in progress and paces itself.
        clearDialog();
        progressStatus = true;
        fileUploadStatus = true;
        printProgressDialog();
    }


    /**
     * 打开office等文件
     */
    private void openOtherFile(String fileName) {
        // Prepares a reader bundle with the file to show and a temp folder on external storage,
        // then opens the file only if tbsReaderView accepts the type taken from fileAddress's
        // extension, not from fileName.
        Bundle bundle = new Bundle();
        bundle.putString("filePath", fileName);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "腾讯文件TBS");
        if (!file.exists()) {
            boolean res = file.mkdirs();
            Log.e(TAG, "创建文件：" + res);
        }
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "腾讯文件TBS");
        boolean result;
        result = tbsReaderView.preOpen(getFileType(fileAddress), false);
        if (result) {
            tbsReaderView.openFile(bundle);
        }
    }

    /**
     * 绘制背景样式
     *
     * @param round
     * @param bgColor
     * @param mView
     */
    private void updateStyle(float[] round, int bgColor, RelativeLayout mView) {
        // round holds eight radii, an x and y pair per corner from top-left going clockwise, so
        // {20,20,20,20,0,0,0,0} rounds only the top two corners; the shape is filled with bgColor
        // and set as the view background.
        RoundRectShape rr = new RoundRectShape(round, null, null);
        ShapeDrawable mDrawable = new ShapeDrawable(rr);
        mDrawable.getPaint().setColor(bgColor);
        mDrawable.getPaint().setStyle(Paint.Style.FILL);
        mView.setBackgroundDrawable(mDrawable);
    }


    /**
     * 根据文件路径获取文件类型
     *
     * @param path
     * @return
     */
    private String getFileType(String path) {
        // Returns the text after the last dot, e.g. report.final.pdf gives pdf; null or empty
        // paths and paths without a dot give an empty string.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int post = path.lastIndexOf('.');
        if (post > -1) {
            return path.substring(post + 1);
        }
        return "";
    }

    //减法
    private int subtract(String value) {
        // Lowers the copies by one but never below 1: above 2 it returns value - 1 and keeps the
        // active minus icon, e.g. 5 gives 4; at 2 or below it returns 1 and switches to the
        // inactive icon.
        int number = Integer.valueOf(value);
        if (number > 2) {
            mIvSu.setBackgroundResource(R.mipmap.subtract_blue);
            return number - 1;
        } else {
            mIvSu.setBackgroundResource(R.mipmap.subtract);
            return 1;
        }
    }

    private void clearDialog() {
        // With no dialog open, only the window alpha and dim flag are reset; nulling alertDialog
        // lets the next print build a fresh dialog.
        if (null != alertDialog) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    //保存位图为单色(1位)位图
    public static void saveBmp(Bitmap b, String strFileName) {
        // Writes b as a 1-bit BMP: a 14-byte file header, a 40-byte info header and an 8-byte
        // two-entry palette add up to the 62-byte pixel offset, followed by rows bottom-up padded
        // to 32 bits. Errors are ignored and the stream is closed in finally.
        DataOutputStream os = null;
        try {
            int w = b.getWidth();
            int h = b.getHeight();
            int[] pixels = new int[w * h];
            b.getPixels(pixels, 0, w, 0, 0, w, h);
            os = new DataOutputStream(new FileOutputStream(strFileName));
            Log.e("", h + ",with:" + w);
            // Row width rounds up to a multiple of 32 bits: w = 100 gives m = 4 and backWide =
            // 128; w = 64 gives m = 32 and backWide = 64, with no padding added.
            int m = w % 32 == 0 ? 32 : w % 32;
            int backWide = w + 32 - m; // 每行宽度按32位对齐
            int[][] backPix = new int[h][backWide]; // 这样输出的位图就是倒向的
            // Pixel data size in bytes at one bit per pixel, e.g. backWide 128 and h 50 give 800,
            // so the file size field holds 862.
            int realBackWide = backWide * h / 8;
            // writeShort is big-endian, so the signature bytes come out in file order; the numeric
            // fields after it use the little-endian writeInt and writeInShort that the BMP format
            // expects.
            writeShort(0x424d, os); // BM
            writeInt(realBackWide + 62, os); // 整个文件大小
            writeShort(0, os);
            writeShort(0, os);
            writeInt(62, os);
            writeInt(40, os); // 信息头大小
            writeInt(w, os); // 图像宽度
            writeInt(h, os); // 图像高度
            writeInShort(1, os); // plane
            writeInShort(1, os); // 位
            writeInt(0, os); // 压缩方式
            writeInt(realBackWide, os); // 图像大小
            // BMP resolution fields are in pixels per metre.
            writeInt(3780, os); // 水平分辨率
            writeInt(3780, os); // 垂直分辨率
            // These three zeros are the colours-used and important-colours fields and the first
            // palette entry, black; the two writeShort calls then write ff ff ff 00, the second
            // entry, white.
            writeInt(0, os);
            writeInt(0, os);
            writeInt(0, os);
            writeShort(0xffff, os);
            writeShort(0xff00, os);
            // First pass maps each pixel to a bit: (pi & 0xff000000) >> 24 is 0 only for alpha 0,
            // which gives 1; past column w - 1, pi is 0, so padding bits are also 1, which selects
            // the second palette entry.
            for (int i = backPix.length - 1; i >= 0; --i) {
                for (int j = 0; j < backPix[i].length; ++j) {
                    int pi = (j > w - 1) ? 0x00000000 : pixels[i * w + j];
                    backPix[i][j] = (pi & 0xff000000) >> 24 == 0 ? 1 : 0;
                }
            }
            String s = "";
            // Second pass writes rows from the last index to the first, bottom-up as BMP stores
            // them, packing bits eight at a time into bytes through a binary string; because
            // backWide is a multiple of 32, every row ends on a byte boundary.
            for (int i = backPix.length - 1; i >= 0; --i) {
                for (int j = 0; j < backPix[i].length; ++j) {
                    s += backPix[i][j];
                    if (s.length() == 8) {
                        os.writeByte(Integer.parseInt(s, 2));
                        s = "";
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void downloadOtherFile(String localPath) {
        // Downloads fileAddress to localPath through XUtilsManager with a loading dialog and the
        // round progress view, then points fileAddress at the downloaded file and continues with
        // fileDispose for documents or imgDispose for a single image.
        UIHelper.showDialogForLoading(this, "处理中···");
        File file = new File(Constant.PATH_LIB_PATH);
        if (!file.exists()) {
            Log.e(TAG, "知识库文件地址不存在，做处理：" + localPath);
            file.mkdirs();
        } else {
            Log.e(TAG, "知识库文件地址存在，做处理：" + localPath);
        }
        XUtilsManager.getInstance().getDownLoad(200, new XUtilsManager.HttpCallBack() {
            @Override
            public void onStartDownload(int requestCode, String data) {
                ThreadUtil.runOnUIThread(() -> {
                    //开启下载进度
                    mRoundProgress.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onSchedule(int requestCode, int progress, String data) {
                Log.d(TAG, "知识库文件下载进度：" + progress);
                ThreadUtil.runOnUIThread(() -> {
                    mRoundProgress.setProgress(progress);
                });
            }

            @Override
            public void onResponse(int requestCode, String data) {
                //处理图片类型数据
                Log.e(TAG, "知识库文件下载完成：" + data);
                //去赋值
                fileAddress = data;
                // From here on fileAddress names the local file, so later uploads and the
                // compression folder use it.
                mRoundProgress.setVisibility(View.GONE);
                if (type == 1) {
                    //做文件展示
                    mRecycleBmp.setVisibility(View.VISIBLE);
                    mRadioFilterRedBadge.setChecked(true);
                    // The loading dialog is closed before fileDispose, which opens its own; in the
                    // image branch it stays open until imgDispose's observer closes it.
                    UIHelper.cancelDialogForLoading();
                    fileDispose();
                } else {
                    //做图片展示
                    mIvFilePrevice.setVisibility(View.VISIBLE);
                    mRadioFilterImageText.setChecked(true);
                    ArrayList<String> imgPath = new ArrayList<>();
                    imgPath.add(fileAddress);
                    imgDispose(imgPath);
                }
            }

            @Override
            public void onFailure(int requestCode, String data, String msg) {
                // A failed download closes the dialog and reports a bad address; no pages are
                // loaded.
                UIHelper.cancelDialogForLoading();
                Log.e(TAG, "知识库文件地址访问失败：" + data);
                showToast("文件地址有误");
            }

            @Override
            public void onEndDownload(int requestCode, String data) {

            }

            @Override
            public void onFinshed() {

            }
        }, localPath, fileAddress, "");
    }

    private static void writeInt(int i, DataOutputStream os) {
        // Writes the low 8 bits of each shift, lowest byte first, e.g. 62 gives 3E 00 00 00; write
        // errors are ignored.
        try {
            os.writeByte(i); // 低位
            os.writeByte(i >> 8);
            os.writeByte(i >> 16);
            os.writeByte(i >> 24); // 高位
        } catch (IOException e) {
        }
    }

    private static void writeShort(int i, DataOutputStream os) {
        // Big-endian two bytes, e.g. 0x424d gives 42 4D; write errors are ignored.
        try {
            os.writeByte(i >> 8); // 高位
            os.writeByte(i);
        } catch (IOException e) {
        }
    }

    private static void writeInShort(int i, DataOutputStream os) {
        // Little-endian two bytes, e.g. 1 gives 01 00; write errors are ignored.
        try {
            os.writeByte(i); // 低位
            os.writeByte(i >> 8);
        } catch (IOException e) {
        }
    }

    /**
     * 输入监听
     */
    @SuppressLint("SetTextI18n")
    public void inputWatch() {
        // Checks the copies field on every edit and keeps the minus icon and copies label in step
        // with it.
        mEtShowPrintTime.addTextChangedListener(new TextWatcher() {
            int num = 0;
            int location = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                num = s.length();
                location = mEtShowPrintTime.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //文本输入监听
                String context = s.toString();
                // Accepts 0 to 99 with no leading zero: 99, 10 to 98 through [1-9]\d, or a single
                // digit. Text such as 100 or 05 fails and is left as typed, with no toast and no
                // label update.
                Pattern patternd1 = Pattern.compile("^(99|[1-9]\\d|\\d)$");
                Matcher matcherd = patternd1.matcher(context);
                if (matcherd.find() || "".equals(context)) {
                    Log.e(TAG, "手动输入的打印份数：" + s.toString());
                    if (!TextUtils.isEmpty(s.toString())) {
                        // 0 is replaced by 1; that setText re-enters this watcher with 1, which
                        // sets the inactive minus icon and updates the label.
                        if (s.toString().equals("0")) {
                            mEtShowPrintTime.setText("1");
                            mIvSu.setBackgroundResource(R.mipmap.subtract);
                            mEtShowPrintTime.setSelection(mEtShowPrintTime.getText().toString().trim().length());
                            showToast("打印份数最低为1");
                        } else {
                            // 1 gets the inactive minus icon because subtract cannot go lower; 2
                            // to 99 get the active one.
                            if (Integer.valueOf(s.toString()) == 1) {
                                mIvSu.setBackgroundResource(R.mipmap.subtract);
                            } else {
                                mIvSu.setBackgroundResource(R.mipmap.subtract_blue);
                            }
                        }
                    } else {
                        // An empty field passes the check but only shows a toast; the copies label
                        // then shows no number, and the print click refuses to start until one is
                        // entered.
                        showToast("请输入范围在1-99之间的整数");
                    }
                    updatePrinterCopies();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Handles NEXT and STOP on the main looper to update the progress dialog; it writes to
     * mTvSubmitHint and mBtnSubmitClose, which printProgressDialog assigns.
     */
    private class ProgressHandler extends Handler {
        private WeakReference<QMUIProgressBar> weakCircleProgressBar;

        void setProgressBar(QMUIProgressBar circleProgressBar) {
            // A weak reference lets the progress bar be collected once its dialog is gone, instead
            // of being held by this long-lived handler.
            weakCircleProgressBar = new WeakReference<>(circleProgressBar);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NEXT:
                    if (!Thread.currentThread().isInterrupted()) {
                        if (null != weakCircleProgressBar.get()) {
                            // Values below 100 only move the bar; exactly 100 also shows the
                            // finished text and the close button; values above 100 are ignored.
                            if (msg.arg1 < 100) {
                                weakCircleProgressBar.get().setProgress(msg.arg1);
                            } else if (msg.arg1 == 100) {
                                weakCircleProgressBar.get().setProgress(msg.arg1);
                                mTvSubmitHint.setText("（已完成）");
                                mBtnSubmitClose.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
                case STOP:
                    // STOP leaves the bar where it stopped and shows the failure text and the
                    // close button.
                    if (null != weakCircleProgressBar.get()) {
                        mTvSubmitHint.setText("（传输失败）");
                        mBtnSubmitClose.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    private void updatePrinterPages(int pages) {
        mTvPrinterPages.setText("打印页数：" + pages);
    }

    @SuppressLint("SetTextI18n")
    private void updatePrinterCopies() {
        // The label shows the trimmed field text as it is, including an empty value.
        mTvPrinterCopies.setText("打印份数：" + mEtShowPrintTime.getText().toString().trim());
    }


    @Override
    protected void onPause() {
        Log.e(TAG, "onPause");
        // Saves the page_id option on each pause: the first option stores false and the second
        // true, which initView reads back the same way.
        if (mRadioZzTypeOne.isChecked()) {
            AppConfig.setZzType(false);
        } else {
            AppConfig.setZzType(true);
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //裁剪后的图片替换当前页，预览与上传都用它
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            // The cropped file replaces the current page's path, so collect and print use it, and
            // its preview is rebuilt with the same gray and processing steps as imgDispose; the
            // page keeps its selection.
            String path = data.getStringExtra("path");
            selectBeans.get(scrollPosition).setPath(path);
            bmpAdapter.setItem(scrollPosition, BitmapUtil.imgDispose(BitmapUtil.bitmap2Gray(BitmapUtil.getDiskBitmap(path))));
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy");
        //停止
        if (countDownTimer != null) {
            // countDownTimer is static, so it is cancelled and cleared here rather than left
            // running past this screen.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Dismisses any open progress dialog and restores the window before the activity goes
        // away.
        clearDialog();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Dropping queued messages keeps a late NEXT or STOP from reaching the dialog views after
        // destroy.
        myHandler.removeCallbacksAndMessages(null);
        // Each presenter is released so no further results are delivered to this activity.
        postSubmitPrintResultPresenter.onDestory();
        postAddCollectResultPresenter.onDestory();
        postFileUploadResultPresenter.onDestory();
        super.onDestroy();
    }
}
