/*
 * Runs the home screen of a printer app, covering the default printer, the study material lists,
 * the image and document print entry points, and the Bluetooth Low Energy pairing of a newly
 * scanned printer. getMainFragmentData sends a batch of presenter requests, and each reply returns
 * through one of the error/success callbacks, which fill adapters or AppConfig. Two grade
 * selections stored in AppConfig drive two parallel sets of state: the main* fields for the test
 * paper lists and the select* fields for the exercise book lists. Printer pairing runs in a fixed
 * order: scan QR code, query printer status, check Bluetooth, scan, connect, discover services,
 * then write. Authorization results go out through EventBus.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wandersnail.ble.Connection;
import cn.wandersnail.ble.ConnectionConfiguration;
import cn.wandersnail.ble.Device;
import cn.wandersnail.ble.EasyBLE;
import cn.wandersnail.ble.EventObserver;
import cn.wandersnail.ble.Request;
import cn.wandersnail.ble.RequestBuilderFactory;
import cn.wandersnail.ble.RequestType;
import cn.wandersnail.ble.WriteCharacteristicBuilder;
import cn.wandersnail.ble.WriteOptions;
import cn.wandersnail.ble.callback.ScanListener;
import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.poster.RunOn;
import cn.wandersnail.commons.poster.Tag;
import cn.wandersnail.commons.util.StringUtils;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.MainFragmentSubjectDetailBody;
import com.elrivia.fuziprinter.apiBody.TestPaperSubjectDetailBody;
import com.elrivia.fuziprinter.apiBody.UserVipInfoBody;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.base.IFragment;
import com.elrivia.fuziprinter.event.AuthSuccessEvent;
import com.elrivia.fuziprinter.event.RefreshDefaultDeviceEvent;
import com.elrivia.fuziprinter.event.WriteDataEvent;
import com.elrivia.fuziprinter.event.WriteDataSuccessEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BannerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.GlobalBean;
import com.elrivia.fuziprinter.http.retrofit.bean.HideParametersBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MainGradeItemBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSelectSchoolBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSubjectDetailBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSubjectListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.OpenOtherAppFileBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrinterStatusBean;
import com.elrivia.fuziprinter.http.retrofit.bean.QuestionBankBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailChidBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeUpBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectSubjectVersionBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserChangePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserVipInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.handWrittenEraseBean;
import com.elrivia.fuziprinter.http.retrofit.data.BannerData;
import com.elrivia.fuziprinter.http.retrofit.data.QuestionBankData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostHandWrittenEraseResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostHandWrittenEraseResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostHideParametersResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostHideParametersResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLicenseActivateResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLicenseActivateResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostMainFragmentDataPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostMainFragmentDataPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostQuestionBankResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostQuestionBankResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostTestPaperResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostTestPaperResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserVipInfoPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserVipInfoPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostBannerResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostHandWrittenEraseResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostHideParametersResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostLicenseActivateResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostMainFragmentDataResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterStatusResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostQuestionBankResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostTestPaperResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserChangePrinterResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserVipInfoResultView;
import com.elrivia.fuziprinter.ui.activity.AddDeviceActivity;
import com.elrivia.fuziprinter.ui.activity.CertificatesPrintActivity;
import com.elrivia.fuziprinter.ui.activity.CourseResourcePageinfoActivity;
import com.elrivia.fuziprinter.ui.activity.DeviceListActivity;
import com.elrivia.fuziprinter.ui.activity.FilePrintActivity;
import com.elrivia.fuziprinter.ui.activity.HelpActivity;
import com.elrivia.fuziprinter.ui.activity.LibReclassifyActivity;
import com.elrivia.fuziprinter.ui.activity.MainActivity;
import com.elrivia.fuziprinter.ui.activity.PrintPreviewActivity;
import com.elrivia.fuziprinter.ui.activity.ScanActivity;
import com.elrivia.fuziprinter.ui.activity.SearchDataActivity;
import com.elrivia.fuziprinter.ui.activity.SelectGradeSubjectByXBActivity;
import com.elrivia.fuziprinter.ui.activity.ServiceActivity;
import com.elrivia.fuziprinter.ui.activity.ShopWebViewActivity;
import com.elrivia.fuziprinter.ui.activity.SubjectByXBActivity;
import com.elrivia.fuziprinter.ui.activity.SubjectDetailActivity;
import com.elrivia.fuziprinter.ui.activity.VipOrderActivity;
import com.elrivia.fuziprinter.ui.adapter.ImageAdapter;
import com.elrivia.fuziprinter.ui.adapter.MainClassMiddleAdapter;
import com.elrivia.fuziprinter.ui.adapter.MainClassTypeSelectAdapter;
import com.elrivia.fuziprinter.ui.adapter.MainGradeItemAdapter;
import com.elrivia.fuziprinter.ui.adapter.SubjectLeftAdapter;
import com.elrivia.fuziprinter.ui.adapter.SubjectRightAdapter;
import com.elrivia.fuziprinter.ui.adapter.TestPagerRightAdapter;
import com.elrivia.fuziprinter.ui.adapter.TestPaperClassTypeSelectAdapter;
import com.elrivia.fuziprinter.ui.dialog.BlueToothFailDialog;
import com.elrivia.fuziprinter.ui.dialog.BlueToothSuccessDialog;
import com.elrivia.fuziprinter.ui.dialog.ComfirmScanPaperDialog;
import com.elrivia.fuziprinter.ui.dialog.OpenFilePathView;
import com.elrivia.fuziprinter.ui.dialog.PaperCertFailDialog;
import com.elrivia.fuziprinter.ui.dialog.PaperCertNotDeviceDialog;
import com.elrivia.fuziprinter.ui.dialog.PaperCertRepeatDialog;
import com.elrivia.fuziprinter.ui.dialog.PaperCertSuccessDialog;
import com.elrivia.fuziprinter.ui.dialog.PaperNotCertDialog;
import com.elrivia.fuziprinter.ui.dialog.QrErrorDialog;
import com.elrivia.fuziprinter.ui.dialog.TestPaperRedoDialog;
import com.elrivia.fuziprinter.ui.dialog.VIPHintDialog;
import com.elrivia.fuziprinter.utils.ActivityIsShowUtil;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.BitmapUtil;
import com.elrivia.fuziprinter.utils.BleData;
import com.elrivia.fuziprinter.utils.ByteUtil;
import com.elrivia.fuziprinter.utils.GlideEngine;
import com.elrivia.fuziprinter.utils.NavigationUtils;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;
import com.elrivia.fuziprinter.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainFragment extends BaseFragment implements PostQuestionBankResultView, IFragment, PostUserChangePrinterResultView
        , EventObserver, PostMainFragmentDataResultView, PostHandWrittenEraseResultView, PostBannerResultView, PostHideParametersResultView
        , PostUserVipInfoResultView, PaperCertFailDialog.DataCallBack, PostTestPaperResultView, PostLicenseActivateResultView,
        PostPrinterStatusResultView {


    /**
     * Grade label for the exercise book selection. setSelectSchoolData writes it, and it falls
     * back to the "年级" placeholder when nothing is stored.
     */
    @BindView(R.id.main_fragment_grade_tv)
    TextView mSelectGradeNameTv;

    //主页面底层适配器
    @BindView(R.id.main_fragment_left_ry)
    RecyclerView mLeftRy;
    /**
     * Item list of the test paper area, shown in two columns and filled by
     * successTestPaperSubjectDetailData from rightBeanList.
     */
    @BindView(R.id.main_fragment_right_ry)
    RecyclerView mRightRy;
    //习本横向选择列表
    @BindView(R.id.subject_by_xb_c_clss_type_ry)
    RecyclerView mClassTypeXbSelectRy;
    //习本中间列表
    @BindView(R.id.subject_by_xb_c_middle_ry)
    RecyclerView classtyprMiddleXbRy;
    /**
     * Subject column of the exercise book area. Clicking a row calls setGradeSubjectData with that
     * row's position.
     */
    @BindView(R.id.subject_by_xb_a_left_ry)
    RecyclerView subjectLeftRy;
    /**
     * Two-column sectioned list of the selected subject's version contents, built from
     * subjectDetailBeans.
     */
    @BindView(R.id.subject_by_xb_a_right_ry)
    RecyclerView subjectRightRy;
    /**
     * Pull-to-refresh wrapper. Load-more is turned off in initView. The refresh spinner stops only
     * in the default-printer callbacks, successUserChangePrinter and errorUserChangePrinter.
     */
    @BindView(R.id.main_fragment_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    //主打印机ID
    private int printerId;
    //用户默认打印机序列号
    private String printerSerialNum;
    /**
     * Left column of the test paper area. Its items come from classTypeBeans, and a click loads
     * that subject's papers through postTestPaperResultPresenter.
     */
    private TestPaperClassTypeSelectAdapter mainClassTypeSelectAdapter;
    /**
     * Test paper items for the subject selected in mainClassTypeSelectAdapter. A click opens
     * SubjectDetailActivity.
     */
    private TestPagerRightAdapter testPagerRightAdapter;
    //习本横向选择适配器
    private MainClassTypeSelectAdapter classTypeSelectXbAdapter;
    //习本中间列表适配器
    private MainClassMiddleAdapter classMiddleXbAdapter;
    /**
     * Single-select subject list for the exercise book area. Its data is subjectBeans, so a click
     * position indexes subjectBeans directly.
     */
    private SubjectLeftAdapter subjectLeftAdapter;
    /**
     * Sectioned adapter whose entries are a mix of parent header beans and child beans. Only child
     * entries respond to clicks.
     */
    private SubjectRightAdapter subjectRightAdapter;
    /**
     * Shared RxPermissions instance, built on mActivity. Every camera, storage and location
     * request in this class goes through it.
     */
    private RxPermissions permissions;
    private PostQuestionBankResultPresenter postQuestionBankResultPresenter;
    private PostUserChangePrinterResultPresenter postUserChangePrinterResultPresenter;
    private PostPrinterStatusResultPresenter postPrinterStatusResultPresenter;
    private PostMainFragmentDataPresenter postMainFragmentDataPresenter;
    private PostLicenseActivateResultPresenter postLicenseActivateResultPresenter;
    private MainActivity mainActivity;
    /**
     * Grade label for the test paper selection. setMainSelectSchoolData writes it, and it shows
     * "请选择" when no grade is stored.
     */
    @BindView(R.id.main_fragment_grade_tv_main)
    TextView mSelectMainGradeNameTv;
    private PostTestPaperResultPresenter postTestPaperResultPresenter;
    private PostUserVipInfoPresenter userVipInfoPresenter;
    //横向选择年级第一列表当前选择的数据
    private SelectGradeBean mainSelectGradeBean;
    //横向选择年级第二级列表当前选择的数据
    private SelectGradeUpBean mainSelectGradeUpBean;
    /**
     * Backing list for testPagerRightAdapter. It is cleared at the start of every test paper
     * response, so only the latest reply is shown.
     */
    private List<SelectGradeSubjectDetailParentBean> rightBeanList = new ArrayList<>();
    //当前横向选择科目列表当前选择的数据
    private SelectGradeSubjectBean mainSelectSubjectBean;
    //当前横向年级选择的数据
    private MainSelectSchoolBean mainSelectSchoolBean;
    /**
     * Subjects of the selected term in the test paper area, handed to mainClassTypeSelectAdapter.
     * When it is empty, the area switches to the "choose a grade" empty view.
     */
    private List<SelectGradeSubjectBean> classTypeBeans = new ArrayList<>();
    /**
     * Deep-cloned, filtered copy of the selected term's subjects for the exercise book subject
     * column. It is kept separate from classTypeXbBeans so that selected flags on one list do not
     * leak into the other.
     */
    private List<SelectGradeSubjectBean> subjectBeans = new ArrayList<>();
    /**
     * Flattened section list of parent headers, each followed by its children, rebuilt by
     * setGradeSubjectData for subjectRightAdapter.
     */
    private List<JSectionEntity> subjectDetailBeans = new ArrayList<>();
    /**
     * Backing list for the exercise book middle list. It is replaced on every successful subject
     * detail response.
     */
    private List<MainSubjectDetailBean> midlleXbBeans = new ArrayList<>();
    //习本横向选择分科数据
    private List<SelectGradeSubjectBean> classTypeXbBeans = new ArrayList<>();
    private PostHideParametersResultPresenter postHideParametersResultPresenter;
    /**
     * Last successful default-printer response. The add-device button passes it as an extra to
     * DeviceListActivity.
     */
    private UserChangePrinterBean userChangePrinterBean;

    //扫码请求码
    public static final int ADD_DEVICE_CODE = 2;
    /**
     * Only the DEVICE_CODE branch of onActivityResult handles this code, and it only logs the scan
     * result.
     */
    private static final int DEVICE_CODE = 3;

    /**
     * Request code for the system Bluetooth-enable prompt. In onActivityResult, a RESULT_OK with
     * this code continues to connectDevice.
     */
    private static final int REQUEST_BLUE = 4;

    //banner数据
    private PostBannerResultPresenter postBannerResultPresenter;

    /**
     * Third field of a scanned device QR code. It is sent as bluetooth_ip in the printer status
     * query.
     */
    private String bluetoothip;//热点ip
    private String wifiPassword;//wifi密码
    /**
     * Copied from the last WriteDataEvent and echoed back in every WriteDataSuccessEvent, so the
     * subscriber can tell which connection type the result is for.
     */
    private int connectType;
    /**
     * Picker request codes. REQUEST_TAKE_PHOTO goes to image printing, and
     * REQUEST_SHIJUAN_TAKE_PHOTO goes to the handwriting-erase upload.
     */
    private static final int REQUEST_TAKE_PHOTO = 100001;
    private static final int REQUEST_SHIJUAN_TAKE_PHOTO = 100002;

    private PostHandWrittenEraseResultPresenter postHandWrittenEraseResultPresenter;

    @BindView(R.id.main_fragment_grade_search_ll)
    View searchView;

    //设备名称
    @BindView(R.id.main_fragment_add_devices_name_tv)
    TextView mDeviceNameTv;
    //设备图标
    @BindView(R.id.main_fragment_add_devices_ig)
    ImageView mDeviceNameIg;
    //设备切换图标
    @BindView(R.id.main_fragment_add_devices_right)
    ImageView mDeviceNameRightIg;
    //设备状态
    private int status;
    @BindView(R.id.main_fragment_banner)
    Banner mPrivateBanner;//广告条
    private View rootView;
    //视观蓝牙Uuid
    private UUID serUuid;
    /**
     * Service and characteristic UUIDs for writes. They are set only when SERVICE_DISCOVERED is
     * handled, so writeData and setNotification must not run before a successful discovery.
     */
    private UUID charUuid;
    //视观设备序列号
    private String serialNum;
    //视观屏幕打印提示蓝牙提示确认dialog
    private BlueToothSuccessDialog blueToothSuccessDialog;
    private BlueToothFailDialog blueToothFailDialog;
    /**
     * Bluetooth address from the first field of a scanned device QR code. connectDevice matches
     * scan results against it, and checkBlueOpen and the REQUEST_BLUE result connect only when it
     * is non-null.
     */
    private String deviceAddress;
    /**
     * Connection returned by EasyBLE.connect in onScanResult. writeData, setNotification and the
     * service-discovery handler all dereference it.
     */
    private Connection connection;
    /**
     * Scan listener currently registered with EasyBLE. connectDevice replaces it, and
     * onDestroyView removes it and sets it to null.
     */
    private ScanListener scanListener;
    /**
     * Printer type from the status response. It is passed on to AddDeviceActivity when the success
     * dialog's countdown ends.
     */
    private int devicesType;
    /**
     * Set to 1 when a WriteDataEvent arrives.
     */
    private int bleType;
    @BindView(R.id.main_fragment_top_ig)
    ImageView topIgView;
    @BindView(R.id.open_file_path_view)
    OpenFilePathView filePathView;

    //单科年级
    @BindView(R.id.main_fragment_gradle_recycler)
    RecyclerView mGradeItemRecyclerView;
    /**
     * Six-column grid adapter over gradeItemBeans. Its click handler reads names from
     * gradeItemNames by the same position.
     */
    private MainGradeItemAdapter gradeItemAdapter;
    private SelectSubjectVersionBean mainSelectSubjectVersionBean;
    /**
     * Exercise book selection state parsed from getUserSaveradeStrByXB. The click handlers read it
     * for activity extras and fall back to "未知" when a level is null.
     */
    private MainSelectSchoolBean selectSchoolBean;
    private SelectGradeBean selectGradeBean;
    private SelectGradeUpBean selectGradeUpBean;
    private SelectGradeSubjectBean selectSubjectBean;
    private SelectSubjectVersionBean selectSubjectVersionBean;

    /**
     * Parallel to gradeItempPics. Entry i's name and icon form grade item i, so both lists must
     * keep the same length and order.
     */
    private List<String> gradeItemNames = Arrays.asList("口算练习", "默单词", "默汉字", "字帖练习", "涂鸦乐园", "试卷重做");
    private List<Integer> gradeItempPics = Arrays.asList(R.mipmap.icon_main_kousuan, R.mipmap.icon_main_mdc, R.mipmap.icon_main_mhz, R.mipmap.icon_main_zt, R.mipmap.icon_main_ty, R.mipmap.icon_main_shijuan);

    /**
     * Built once by setGradeItemData before the adapter is created. The adapter is given this list
     * instance.
     */
    private List<MainGradeItemBean> gradeItemBeans = new ArrayList<>();
    /**
     * Deferred refresh flags. EventBus events with codes 10000011 and 1000001 set them, and
     * onResume consumes them so a reload happens only once the fragment is visible again.
     */
    private Boolean needRefreshXbSubject = false;
    private Boolean needRefreshSubject = false;

    // 注意：Handler可能会导致内存泄露，因此建议使用静态内部类，并持有Activity的弱引用
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message what 0 closes the loading dialog; goShopMini posts it with a delay.
            switch (msg.what) {
                case 0:
                    UIHelper.cancelDialogForLoading();
                    break;
                case 1:
                    // For what 1, msg.obj must be an Integer subject id, because it is cast before
                    // the exercise book detail request is sent.
                    postMainFragmentDataPresenter.postMainFragmentSubjectDetailData(new MainFragmentSubjectDetailBody((Integer) msg.obj));
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in rootView. The view is created unattached because the
        // fragment framework adds it to the container.
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // The isRegistered guard matters because this runs on every view creation, while
        // unregistering waits until onDestroy. EventBus throws if an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding must come before initView, which uses the bound RecyclerViews and text views
        // right away.
        ButterKnife.bind(this, rootView);
        // initView also starts the first data load, so the presenters and adapters are ready
        // before initListener attaches click handlers.
        initView(rootView);
        initData();
        initListener();
        // Runs last because it may make filePathView visible and set its handlers.
        checkOtherAppFile();
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // Registers this fragment for EasyBLE callbacks such as connection state and
        // characteristic changes. onDestroyView unregisters it.
        EasyBLE.getInstance().registerObserver(this);
        mainActivity = (MainActivity) getActivity();
        // Static registration. The paper certification failure dialog reports its contact-service
        // button back through onContactServiceCallBack.
        PaperCertFailDialog.setDataCallBack(this);
        // Load-more is off. The listener in initListener still finishes any load-more with no more
        // data.
        mSmartRefreshLayout.setEnableLoadMore(false);

        //权限
        permissions = new RxPermissions(mActivity);
        //初始化接口、视图
        postTestPaperResultPresenter = new PostTestPaperResultPresenterImpl(this);
        userVipInfoPresenter = new PostUserVipInfoPresenterImpl(this);
        postHandWrittenEraseResultPresenter = new PostHandWrittenEraseResultPresenterImpl(this);
        postMainFragmentDataPresenter = new PostMainFragmentDataPresenterImpl(this);
        postLicenseActivateResultPresenter = new PostLicenseActivateResultPresenterImpl(this);
        postPrinterStatusResultPresenter = new PostPrinterStatusResultPresenterImpl(this);
        postUserChangePrinterResultPresenter = new PostUserChangePrinterResultPresenterImpl(this);
        postBannerResultPresenter = new PostBannerResultPresenterImpl(this);
        postHideParametersResultPresenter = new PostHideParametersResultPresenterImpl(this);
        //题库
        postQuestionBankResultPresenter = new PostQuestionBankResultPresenterImpl(this);
        // Must run before the adapter below is built, because the adapter receives gradeItemBeans.
        setGradeItemData();
        //单科年级
        GridLayoutManager gradeManager = new GridLayoutManager(mActivity, 6);
        // The six spans match the six grade items, so they fit in a single row.
        mGradeItemRecyclerView.setLayoutManager(gradeManager);
        gradeItemAdapter = new MainGradeItemAdapter(mActivity, gradeItemBeans);
        mGradeItemRecyclerView.setAdapter(gradeItemAdapter);

        //习题卷适配器
        mainClassTypeSelectAdapter = new TestPaperClassTypeSelectAdapter(R.layout.item_learn_zong_left);
        mLeftRy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mLeftRy.setAdapter(mainClassTypeSelectAdapter);
        // A zero add duration and no change animations let notifyDataSetChanged, called on every
        // selection click, redraw without a fade.
        mLeftRy.getItemAnimator().setAddDuration(0);//解决刷新闪烁问题
        ((SimpleItemAnimator) mLeftRy.getItemAnimator()).setSupportsChangeAnimations(false);//关闭Item变更动画

        testPagerRightAdapter = new TestPagerRightAdapter(R.layout.item_test_pager_right);
        // Test paper items are laid out two per row.
        mRightRy.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRightRy.setAdapter(testPagerRightAdapter);
        //习本横向选择
        classTypeSelectXbAdapter = new MainClassTypeSelectAdapter(R.layout.item_main_classtype_select_view);
        mClassTypeXbSelectRy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mClassTypeXbSelectRy.setAdapter(classTypeSelectXbAdapter);
        // The animator setup is wrapped in a try because getItemAnimator may return null or a type
        // that is not a SimpleItemAnimator. A failure is only printed.
        try {
            mClassTypeXbSelectRy.getItemAnimator().setAddDuration(0);
            ((SimpleItemAnimator) mClassTypeXbSelectRy.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //习本中间列表
        classMiddleXbAdapter = new MainClassMiddleAdapter(R.layout.item_main_class_middle);
        classtyprMiddleXbRy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        classtyprMiddleXbRy.setAdapter(classMiddleXbAdapter);
        // The header is added once here. Later setList calls replace only the data rows below it.
        classMiddleXbAdapter.addHeaderView(getSubjectDetailHeadView());

        //科目适配器
        subjectLeftAdapter = new SubjectLeftAdapter(R.layout.item_home_subject_left);
        subjectLeftRy.setLayoutManager(new LinearLayoutManager(mActivity));
        subjectLeftRy.setAdapter(subjectLeftAdapter);
        //科目详情适配器
        subjectRightAdapter = new SubjectRightAdapter(R.layout.item_home_subject_right_content, R.layout.item_home_subject_right_head);
        // Parent and child section entries share this two-column grid.
        subjectRightRy.setLayoutManager(new GridLayoutManager(mActivity, 2));
        subjectRightRy.setAdapter(subjectRightAdapter);


        // The first load comes from here, and pull-to-refresh repeats it. Every presenter it uses
        // has been built above.
        getMainFragmentData();
    }

    /**
     * Clears and rebuilds gradeItemBeans by index from the two parallel lists. For example, index
     * 0 pairs the first name with icon_main_kousuan.
     */
    private void setGradeItemData() {
        gradeItemBeans.clear();
        for (int i = 0; i < gradeItemNames.size(); i++) {
            MainGradeItemBean itemBean = new MainGradeItemBean();
            itemBean.setName(gradeItemNames.get(i));
            itemBean.setPicId(gradeItempPics.get(i));

            gradeItemBeans.add(itemBean);
        }

    }


    @Override
    public void initListener() {
        // A pull-to-refresh reloads everything through getMainFragmentData.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is disabled, but if it is ever triggered it ends at once in the
                // no-more-data state.
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner keeps running until a default-printer callback calls finishRefresh.
                getMainFragmentData();
            }
        });

        // Dispatches on the clicked item's name, not its position. Items that open fixed targets
        // return early; the rest need both an exercise book grade and a term.
        gradeItemAdapter.setOnItemClickListener(new MainGradeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                int pageType;
                int courseCatId;
                String gradeStr = "";
                // The name comes from gradeItemNames by position, which works only because
                // gradeItemBeans was built from that list in the same order.
                String gradeName = gradeItemNames.get(position);
                // Analytics payload holding the user's phone, shared by the Umeng events sent
                // below.
                Map<String, Object> map = new HashMap<>();
                map.put("userPhone", AppConfig.getMobile());
                // This item opens a fixed library screen with hard-coded libId and category, and
                // needs no grade selection.
                if (gradeName.equals("涂鸦乐园")) {
                    Intent intent = new Intent(getActivity(), LibReclassifyActivity.class);
                    intent.putExtra("libId", "345");
                    intent.putExtra("libName", "涂鸦乐园");
                    intent.putExtra("resCatId", 8);
                    intent.putExtra("resCatName", "涂鸦乐园");
                    startActivity(intent);
                    return;
                }
                // Asks for confirmation first. After confirmation, one image is picked in
                // single-select mode (1), and the result comes back under
                // REQUEST_SHIJUAN_TAKE_PHOTO.
                if (gradeName.equals("试卷重做")) {
                    TestPaperRedoDialog dialog = new TestPaperRedoDialog();
                    dialog.setOutCancel(false);
                    dialog.setClickListener(new TestPaperRedoDialog.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            MobclickAgent.onEventObject(getActivity(), "home_shijuanchongzuo", map);

                            // Because mode 1 is not the multi-select value, the 9 and 1 limits are
                            // not applied, and onActivityResult handles only a one-image result
                            // for this code.
                            selectImage(1, REQUEST_SHIJUAN_TAKE_PHOTO, 9, 1);
                        }
                    });
                    dialog.show(getChildFragmentManager());
                    return;
                }

                if (gradeName.equals("教辅试卷")) {
                    if (mainActivity != null) {
                        mainActivity.checkTab(1);
                        MobclickAgent.onEventObject(getActivity(), "home_jiaofushijuan_click", map);
                    }
                    return;
                }
                // The grade checks run only after the fixed-target items have returned, so those
                // items work without a stored selection.
                if (selectSchoolBean == null) {
                    ToastUtils.showShort("请您先选择年级");
                    return;
                }
                if (selectGradeUpBean == null) {
                    ToastUtils.showShort("请您选择学期");
                    return;
                }
                // Maps the name to the pageType and courseCatId pair sent to the learning zone.
                // For example, the word dictation item gives pageType 4 and courseCatId 2.
                switch (gradeName) {
                    case "默汉字":
                        pageType = 5;
                        courseCatId = 3;
                        MobclickAgent.onEventObject(getActivity(), "home_mohanzi", map);
                        break;
                    case "字帖练习":
                        pageType = 6;
                        courseCatId = 4;
                        MobclickAgent.onEventObject(getActivity(), "home_zitielianxi", map);
                        break;
                    case "涂鸦乐园":
                        pageType = 8;
                        courseCatId = 6;
                        MobclickAgent.onEventObject(getActivity(), "home_tuyaleyuan", map);
                        break;
                    case "默单词":
                        pageType = 4;
                        courseCatId = 2;
                        MobclickAgent.onEventObject(getActivity(), "home_modanci", map);
                        break;
                    case "口算练习":
                        pageType = 3;
                        courseCatId = 1;
                        gradeStr = "口算练习";
                        MobclickAgent.onEventObject(getActivity(), "home_kousuan", map);
                        break;
                    default:
                        pageType = 1;
                        courseCatId = 1;
                        break;
                }
                // The first argument is 1 only for the mental arithmetic item, because only that
                // case sets gradeStr. The title joins grade and term names with a middle dot, for
                // example "grade·term".
                NavigationUtils.NavigationToLearningZoneActivity(gradeStr.equals("口算练习") ? 1 : 0, pageType, courseCatId, selectGradeUpBean.getId(), gradeName, selectGradeBean.getCourseName() + "·" + selectGradeUpBean.getCourseName());

            }
        });

        // Test paper subject tabs work as single select. A click on the tab that is already
        // selected only updates mainSelectSubjectBean and sends no request.
        mainClassTypeSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Saved before the selection check, so the title built in testPagerRightAdapter's
                // click always uses the last tapped tab.
                mainSelectSubjectBean = mainClassTypeSelectAdapter.getData().get(position);
                // Clears every other tab's flag and marks the tapped one, then redraws the whole
                // list.
                if (!mainClassTypeSelectAdapter.getData().get(position).isSelected()) {
                    for (int i = 0; i < mainClassTypeSelectAdapter.getData().size(); i++) {
                        if (i == position) {
                            mainClassTypeSelectAdapter.getData().get(i).setSelected(true);
                        } else {
                            mainClassTypeSelectAdapter.getData().get(i).setSelected(false);
                        }

                    }
                    mainClassTypeSelectAdapter.notifyDataSetChanged();
                    UIHelper.showDialogForLoading(mActivity, "加载中...");
                    // The detail id is preferred when it is positive. For example, a tab with
                    // detail id 0 and version id 12 sends a request for 12.
                    if (mainClassTypeSelectAdapter.getData().get(position).getSubjectVersionDetailId() > 0) {
                        postTestPaperResultPresenter.postTestPaperSubjectDetailData(new TestPaperSubjectDetailBody(mainClassTypeSelectAdapter.getData().get(position).getSubjectVersionDetailId()));

                    } else {
                        postTestPaperResultPresenter.postTestPaperSubjectDetailData(new TestPaperSubjectDetailBody(mainClassTypeSelectAdapter.getData().get(position).getSubjectVersionId()));

                    }
                }
            }
        });


        // Builds a display path for SubjectDetailActivity. Each level of the grade path may be
        // null and then becomes an empty segment.
        testPagerRightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                String subjectName;
                // Appends "-detailName" only when the detail name is non-empty. For example,
                // version "A" with detail "B" gives "A-B", and with no detail gives "A".
                if (mainSelectSubjectBean != null) {
                    subjectName = mainSelectSubjectBean.getSubjectVersionName() + (TextUtils.isEmpty(mainSelectSubjectBean.getSubjectVersionDetailName()) ? "" : "-" + mainSelectSubjectBean.getSubjectVersionDetailName());
                } else {
                    subjectName = "未知";
                }
                Intent intent = new Intent(mActivity, SubjectDetailActivity.class);
                intent.putExtra("coureName", testPagerRightAdapter.getData().get(position).getCourseName());
                intent.putExtra("items", GsonUtils.toJson(testPagerRightAdapter.getData().get(position)));
                // Produces "grade | term | subject (A-B) ". Empty segments stay in place, so a
                // missing term gives "grade |  | subject (...)".
                intent.putExtra("grade", (mainSelectGradeBean != null ? mainSelectGradeBean.getCourseName() : "") + " | " +
                        (mainSelectGradeUpBean != null ? mainSelectGradeUpBean.getCourseName() : "") + " | " +
                        (mainSelectSubjectBean != null ? mainSelectSubjectBean.getCourseName() : "") + " (" + subjectName + ") ");
                intent.putExtra("picUrl", testPagerRightAdapter.getData().get(position).getFilePath());
                ActivityUtils.startActivity(intent);
            }
        });

        // The flags are reset for every row so that exactly one row stays selected, even when the
        // row tapped was already selected.
        subjectLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                for (int i = 0; i < subjectLeftAdapter.getData().size(); i++) {
                    if (i == position) {
                        subjectLeftAdapter.getData().get(i).setSelected(true);
                    } else {
                        subjectLeftAdapter.getData().get(i).setSelected(false);
                    }

                }
                subjectLeftAdapter.notifyDataSetChanged();
                // Positions match subjectBeans because that list was given to this adapter in
                // setSelectSchoolData.
                setGradeSubjectData(position);
            }
        });


        // Only child entries open a detail page. Parent header entries of the section list are
        // ignored.
        subjectRightAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSectionEntity sectionEntity = subjectRightAdapter.getData().get(position);
                // Child entries go to SubjectDetailActivity with from=1 and a grade path that uses
                // "未知" for any missing level.
                if (sectionEntity instanceof SelectGradeSubjectDetailChidBean) {
                    SelectGradeSubjectDetailChidBean chidBean = (SelectGradeSubjectDetailChidBean) sectionEntity;
                    Intent intent = new Intent(mActivity, SubjectDetailActivity.class);
                    intent.putExtra("coureName", chidBean.getCourseName());
                    intent.putExtra("from", 1);
                    intent.putExtra("items", GsonUtils.toJson(chidBean));
                    intent.putExtra("grade", (selectGradeBean != null ? selectGradeBean.getCourseName() : "未知") + " | " +
                            (selectGradeUpBean != null ? selectGradeUpBean.getCourseName() : "未知") + " | " +
                            (selectSubjectBean != null ? selectSubjectBean.getCourseName() : "未知") + "(" + (selectSubjectVersionBean != null ? selectSubjectVersionBean.getCourseName() : "未知") + ")");
                    intent.putExtra("picUrl", chidBean.getFilePath());
                    ActivityUtils.startActivity(intent);
                }
            }
        });


        // The middle list is grouped. groupPosition picks a subject block, and childPosition picks
        // one of its pageInfos, whose path, name and id are passed on.
        classMiddleXbAdapter.setChildItemClickListener(new MainClassMiddleAdapter.onChildItemClickListener() {
            @Override
            public void onChildItemClick(int groupPosition, int childPosition) {
                Intent intent2 = new Intent(mActivity, CourseResourcePageinfoActivity.class);
                intent2.putExtra("fromType", 0);
                intent2.putExtra("grade", (selectSchoolBean != null ? selectSchoolBean.getCourseName() : "未知") + " | " +
                        (selectGradeBean != null ? selectGradeBean.getCourseName() : "未知"));
                // No header offset is applied, so the adapter must report group positions as
                // indexes into getData(), excluding the header view.
                intent2.putExtra("picUrl", classMiddleXbAdapter.getData().get(groupPosition).getPageInfos().get(childPosition).getFileOriginPath());
                intent2.putExtra("fileName", classMiddleXbAdapter.getData().get(groupPosition).getPageInfos().get(childPosition).getFileName());
                intent2.putExtra("courseResourceId", classMiddleXbAdapter.getData().get(groupPosition).getPageInfos().get(childPosition).getId());
                mActivity.startActivity(intent2);
            }
        });

        // Exercise book subject tabs use the same single-select pattern as the test paper tabs,
        // and a repeat click on the selected tab does nothing.
        classTypeSelectXbAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!classTypeSelectXbAdapter.getData().get(position).isSelected()) {
                    for (int i = 0; i < classTypeSelectXbAdapter.getData().size(); i++) {
                        if (i == position) {
                            classTypeSelectXbAdapter.getData().get(i).setSelected(true);
                        } else {
                            classTypeSelectXbAdapter.getData().get(i).setSelected(false);
                        }

                    }
                    classTypeSelectXbAdapter.notifyDataSetChanged();
                    UIHelper.showDialogForLoading(mActivity, "加载中...");
                    // The reply fills midlleXbBeans through successMainFragmentSubjectDetailData,
                    // which also closes the loading dialog shown just above.
                    postMainFragmentDataPresenter.postMainFragmentSubjectDetailData(new MainFragmentSubjectDetailBody(classTypeSelectXbAdapter.getData().get(position).getId()));
                }
            }
        });

    }

    /**
     * Shows a loading dialog, hands off to NavigationUtils, and posts a what-0 message 3000 ms
     * later to close the dialog, because no callback reports the jump's outcome.
     */
    private void goShopMini(String appId, String path) {
        UIHelper.showDialogForLoading(mActivity, "跳转中...");
        NavigationUtils.goWXMiniProgra(appId, path);
        Message message = new Message();
        message.what = 0;
        // The delay is measured from the call, so the dialog closes after three seconds whether or
        // not the jump succeeded.
        mHandler.sendMessageDelayed(message, 3000);
    }


    /**
     * 检测当前用户绑定的默认设备状态
     */
    private void checkUsrPrintStatus() {
        UIHelper.showDialogForLoading(mActivity, "加载中···");
        HashMap<String, Object> map = new HashMap<>();
        // Sends printer_id 0. The reply comes back in successUserChangePrinter or
        // errorUserChangePrinter, and both close the dialog shown above.
        map.put("printer_id", 0);
        postUserChangePrinterResultPresenter.postUserChangePrinterResult(map);
    }

    /**
     * 检测是否有其他app跳转
     */
    private void checkOtherAppFile() {
        // AppConfig holds a JSON description of a file handed over by another app. An empty value
        // means there is nothing to show.
        String otherAppFile = AppConfig.getOtherAppFile();
        if (TextUtils.isEmpty(otherAppFile)) {
            return;
        }
        // If parsing throws, the stored string is left in place and is tried again the next time
        // the view is created.
        try {
            OpenOtherAppFileBean fileBean = (OpenOtherAppFileBean) GsonUtils.fromJson(otherAppFile
                    , OpenOtherAppFileBean.class);
            // A null parse result also leaves the stored value untouched.
            if (fileBean == null) {
                return;
            }
            //防止重复显示
            AppConfig.setOtherAppFile("");
            // The stored value is cleared before the view is shown, so a crash inside
            // setFileViewData cannot show the same file twice.
            setFileViewData(fileBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Type 2 shows the file path as a toast and stops there. Any other type shows the file panel
     * and waits for its finish callback.
     */
    private void setFileViewData(OpenOtherAppFileBean fileBean) {
        // Type 2 never makes filePathView visible.
        if (fileBean.getType() == 2) {
            ToastUtil.showShortToast(mActivity, fileBean.getFilePath());
            return;
        }
        filePathView.setVisibility(View.VISIBLE);
        filePathView.setFileBean(fileBean);
        filePathView.setHandleFinishClick(new OpenFilePathView.onFileHandleFinishClick() {
            @Override
            public void onHandleFinish(int pageNum) {
                //文件还在处理中
                if (pageNum > 0) {
                    ToastUtil.showShortToast(mActivity, "文件正在处理中，请稍后...");
                    return;
                }
                //文件已经处理完毕
                Log.e(TAG, "跳转路径：" + fileBean.getFilePath());

                // Opening a preview needs a stored printer id. When it is empty, a toast is shown
                // instead, and the panel is hidden in both cases.
                if (TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    ToastUtil.showShortToast(mActivity, "当前用户无打印机");
                } else {
                    Intent intent = new Intent(mActivity, PrintPreviewActivity.class);
                    intent.putExtra("userFileType", 0);
                    intent.putExtra("resCatName", "未知");
                    intent.putExtra("resCatId", 0);
                    intent.putExtra("type", 1);
                    intent.putExtra("fileAddress", fileBean.getFilePath());
                    intent.putExtra("isCollect", false);
                    startActivity(intent);
                }
                // Reached only when pageNum is 0 or less. While processing is still going on, the
                // panel stays visible.
                filePathView.setVisibility(View.GONE);
            }
        });

    }


    /**
     * 获取主页面数据
     */
    private void getMainFragmentData() {
        //检测当前用户设备状态
        checkUsrPrintStatus();
        // Both selection loads read only AppConfig, so they fill their lists at once, while their
        // detail requests run alongside the network calls below.
        setSelectSchoolData();
        setMainSelectSchoolData();
        HashMap<String, Object> map = new HashMap<>();
        map.put("printer_id", 0);
        // The reply is stored with AppConfig.setParameters, and it is 0 when the request fails.
        postHideParametersResultPresenter.postHideParametersResult(map);
        //获取banner页面信息
        postBannerResultPresenter.postBannerResule("2", "3", "3");
        HashMap<String, Object> map1 = new HashMap<>();
        // Asks for the first page of 10 question bank entries. The reply is stored as JSON in
        // AppConfig and is not shown here.
        map1.put("page", 1);
        map1.put("list_rows", 10);
        postQuestionBankResultPresenter.postQuestionBankResult(map1);

        // VIP info is requested only for a non-negative user id. A non-VIP result may then show
        // the guide and the VIP hint.
        if (AppConfig.getUserId() >= 0) {
            userVipInfoPresenter.PostUserVipInfoResult(new UserVipInfoBody(AppConfig.getUserId()));
        }

    }

    /**
     * 设置横向选择左部数据列表数据
     */
    private void setSelectSchoolData() {
        // With no stored exercise book selection, only the label is reset. The lists keep whatever
        // they held before.
        if (TextUtils.isEmpty(AppConfig.getUserSaveradeStrByXB())) {
            mSelectGradeNameTv.setText("年级");
            return;
        }
        // Walks the stored tree from school to the selected grade, then to the selected term, and
        // takes the subjects of the first selected term.
        MainSelectSchoolBean leftData = GsonUtils.fromJson(AppConfig.getUserSaveradeStrByXB(), MainSelectSchoolBean.class);
        selectSchoolBean = leftData;
        if (leftData != null) {
            // Only the first grade flagged as selected is used. If none is flagged, the label and
            // lists stay unchanged.
            for (SelectGradeBean bean : leftData.getChildren()) {
                if (bean.isSelected()) {
                    //设置选择索引
                    selectGradeBean = bean;
                    mSelectGradeNameTv.setText(bean.getCourseName());
                    classTypeXbBeans.clear();
                    subjectBeans.clear();
                    // Both lists are cleared before this search, so if no term is flagged the two
                    // lists end up empty while the adapters keep their old rows.
                    for (SelectGradeUpBean childBean : bean.getChildren()) {
                        if (childBean.isSelected()) {
                            selectGradeUpBean = childBean;
                            // Deep clones give the two lists separate objects, so selecting a
                            // subject in one area does not set the flag on the matching object in
                            // the other.
                            classTypeXbBeans.addAll(CloneUtils.deepClone(childBean.getChildren(), GsonUtils.getListType(SelectGradeSubjectBean.class)));
                            subjectBeans.addAll(CloneUtils.deepClone(childBean.getChildren(), GsonUtils.getListType(SelectGradeSubjectBean.class)));
                            // Walks backwards so that removing index j does not shift items that
                            // have not been checked yet. "推荐" items stay in this list only if
                            // displayArea contains "2".
                            for (int j = subjectBeans.size() - 1; j >= 0; j--) {
                                if (subjectBeans.get(j).getCourseName().contains("推荐") && !subjectBeans.get(j).getDisplayArea().contains("2")) {
                                    subjectBeans.remove(j);
                                }
                            }
                            subjectLeftAdapter.setList(subjectBeans);
                            if (subjectBeans.size() > 0) {
                                subjectBeans.get(0).setSelected(true);
                                setGradeSubjectData(0);
                            }

                            // Same backwards filter for the exercise book tabs, where a "推荐" item
                            // is kept only if displayArea contains "1".
                            for (int j = classTypeXbBeans.size() - 1; j >= 0; j--) {
                                if (classTypeXbBeans.get(j).getCourseName().contains("推荐") && !classTypeXbBeans.get(j).getDisplayArea().contains("1")) {
                                    classTypeXbBeans.remove(j);
                                }
                            }
                            classTypeSelectXbAdapter.setList(classTypeXbBeans);
                            // Loads the first tab's detail without marking it as selected, so the
                            // tab bar can show no highlight while the middle list shows its
                            // content.
                            if (classTypeXbBeans.size() > 0) {
                                postMainFragmentDataPresenter.postMainFragmentSubjectDetailData(new MainFragmentSubjectDetailBody(classTypeXbBeans.get(0).getId()));
                            }
                            // Stops after the first selected term, and the outer break stops after
                            // the first selected grade.
                            break;
                        }
                    }
                    break;
                }
            }

        } else {
            mSelectGradeNameTv.setText("年级");
        }

    }

    /**
     * 设置学期科目数据
     */
    private void setMainSelectSchoolData() {
        // With no stored test paper selection, the label shows "请选择" and both test paper lists
        // switch to the empty view.
        if (TextUtils.isEmpty(AppConfig.getUserSaveradeStr())) {
            mSelectMainGradeNameTv.setText("请选择");
            setMainClassTypeEmpty();
            return;
        }
        // classTypeBeans is cleared on every call, so any path that finds no subjects ends in the
        // empty view check at the bottom.
        mainSelectSchoolBean = GsonUtils.fromJson(AppConfig.getUserSaveradeStr(), MainSelectSchoolBean.class);
        classTypeBeans.clear();
        // Every level is null-checked, unlike setSelectSchoolData, so a partly stored tree only
        // leads to the empty state.
        if (mainSelectSchoolBean != null && mainSelectSchoolBean.getChildren() != null && mainSelectSchoolBean.getChildren().size() > 0) {
            for (SelectGradeBean bean : mainSelectSchoolBean.getChildren()) {
                if (bean.isSelected()) {
                    mainSelectGradeBean = bean;
                    mSelectMainGradeNameTv.setText(bean.getCourseName());
                    if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                        for (SelectGradeUpBean childBean : bean.getChildren()) {
                            if (childBean.isSelected()) {
                                mainSelectGradeUpBean = childBean;
                                if (childBean.getChildren() != null && childBean.getChildren().size() > 0) {
                                    // Always selects the first subject of the term. The object is
                                    // shared with classTypeBeans, so the flag set here shows in
                                    // the left list.
                                    mainSelectSubjectBean = childBean.getChildren().get(0);
                                    mainSelectSubjectBean.setSelected(true);
                                    UIHelper.showDialogForLoading(mActivity, "加载中...");
                                    // Same id choice as a tab click: the detail id when it is
                                    // positive, otherwise the version id.
                                    if (mainSelectSubjectBean.getSubjectVersionDetailId() > 0) {
                                        postTestPaperResultPresenter.postTestPaperSubjectDetailData(new TestPaperSubjectDetailBody(mainSelectSubjectBean.getSubjectVersionDetailId()));

                                    } else {
                                        postTestPaperResultPresenter.postTestPaperSubjectDetailData(new TestPaperSubjectDetailBody(mainSelectSubjectBean.getSubjectVersionId()));

                                    }
                                    // The term's children are added directly rather than cloned,
                                    // so later selection changes alter the objects parsed here.
                                    classTypeBeans.addAll(childBean.getChildren());
                                    mainClassTypeSelectAdapter.setList(classTypeBeans);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }

        } else {
            mSelectMainGradeNameTv.setText("请选择");
        }

        // Covers every path that added nothing: no grade flagged, no term flagged, or a term with
        // no subjects.
        if (classTypeBeans.size() <= 0) {
            setMainClassTypeEmpty();
        }

    }

    /**
     * Clears both test paper lists and sets an empty view whose click goes to grade selection with
     * 2.
     */
    private void setMainClassTypeEmpty() {
        mainClassTypeSelectAdapter.setList(new ArrayList<>());
        testPagerRightAdapter.setList(new ArrayList<>());
        // The empty view is attached to the item list only, so the left column simply shows no
        // rows.
        testPagerRightAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, "请选择年级", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.NavigationToSelectGradeSubjectActivity(2);
            }
        }));
    }


    /**
     * Fills the right column from the version flagged as selected inside subject position.
     * position must be a valid index into subjectBeans.
     */
    private void setGradeSubjectData(int position) {
        // Assigned before the checks, so selectSubjectBean follows the tap even when the method
        // returns early.
        selectSubjectBean = subjectBeans.get(position);
        // Returning early leaves subjectRightAdapter showing the previous subject's content.
        if (selectSubjectBean == null || selectSubjectBean.getChildren() == null || selectSubjectBean.getChildren().size() <= 0) {
            Log.e(TAG, "暂无部编版数据等...");

            return;
        }
        // Reset here so that a subject with no selected version shows an empty right column, and
        // the detail page's grade path shows "未知" for the version.
        selectSubjectVersionBean = null;
        for (SelectSubjectVersionBean versionBean : selectSubjectBean.getChildren()) {
            if (versionBean.isSelected()) {
                selectSubjectVersionBean = versionBean;
                break;
            }
        }
        //设置右部数据
        subjectDetailBeans.clear();

        // Flattens the tree in order, each parent followed by its children. For example, parents
        // with 3 and 2 children give 7 entries: P1,c,c,c,P2,c,c.
        if (selectSubjectVersionBean != null) {
            for (SelectGradeSubjectDetailParentBean parentBean : selectSubjectVersionBean.getChildren()) {
                subjectDetailBeans.add(parentBean);
                for (SelectGradeSubjectDetailChidBean childBean : parentBean.getChildren()) {
                    subjectDetailBeans.add(childBean);
                }
            }

        }
        // Called even when no version was selected, and then the column is cleared.
        subjectRightAdapter.setList(subjectDetailBeans);


    }

    /**
     * One handler for all header and shortcut buttons. The analytics map built first is shared by
     * the print actions that report events.
     */
    @OnClick({R.id.main_fragment_add_devices, R.id.main_fragment_asd_question, R.id.main_fragment_print_card,
            R.id.main_fragment_grade_search_ll, R.id.main_fragment_print_pic, R.id.main_fragment_shop_tv_d, R.id.main_fragment_print_word, R.id.main_fragment_print_paper,
            R.id.main_item_a_ll, R.id.main_fragment_shop_tv_c, R.id.main_item_b_ll, R.id.main_fragment_shop_tv, R.id.main_fragment_xkw_ig, R.id.main_fragment_grade_tv, R.id.main_fragment_grade_tv_main,
            R.id.main_fragment_grade_search_ll_main})
    public void onClick(View view) {
        // The map carries the user's phone number for the Umeng events sent in several cases.
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", AppConfig.getMobile());
        switch (view.getId()) {
            // All three shop entries open the same destination through goShopMini.
            case R.id.main_fragment_shop_tv_d:
            case R.id.main_fragment_shop_tv_c:
            case R.id.main_fragment_shop_tv:
                goShopMini("YOUR_WX_MINI_PROGRAM_ID", "pages/home/dashboard/index");
                break;
            case R.id.main_fragment_grade_search_ll:
            case R.id.main_fragment_grade_search_ll_main:
                Intent intent1 = new Intent(getActivity(), SearchDataActivity.class);
                intent1.putExtra("fromActivity", "首页");
                startActivity(intent1);


                break;
            case R.id.main_fragment_add_devices:
                //判断用户是否添加打印机
                if (TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    // With no stored printer id, the device button scans a device QR code instead
                    // of listing devices. Both device and paper codes come back under
                    // ADD_DEVICE_CODE.
                    permissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                        if (aBoolean) {
                            openQr("扫描设备二维码");
                        } else {
                            showToastMsg("请同意权限申请");
                        }
                    });
                    return;
                }
                //跳转设备列表
                Intent deviceIntent = new Intent(getActivity(), DeviceListActivity.class);
                // printerId comes from the last successful default-printer response. It keeps its
                // previous value after setDefaultDevice, which does not reset it.
                deviceIntent.putExtra("printerId", printerId);
                deviceIntent.putExtra("userChangePrinterBean", userChangePrinterBean);
                startActivity(deviceIntent);
                break;


            case R.id.main_fragment_grade_tv:
                NavigationUtils.NavigationToSelectGradeSubjectByXBActivity(3);

                break;

            case R.id.main_fragment_grade_tv_main:
                NavigationUtils.NavigationToSelectGradeSubjectActivity(2);
                break;

            // Opens grade selection when no exercise book grade is stored, and otherwise goes
            // straight to the subject screen.
            case R.id.main_item_a_ll:
                goSelectGradeByXB(2);
                break;
            case R.id.main_item_b_ll:
                Intent intent2 = new Intent(getActivity(), LibReclassifyActivity.class);
                intent2.putExtra("libId", "283");
                intent2.putExtra("libName", "精品资料");
                intent2.putExtra("resCatId", 7);
                intent2.putExtra("resCatName", "精品资料");
                startActivity(intent2);
                break;
            case R.id.main_fragment_asd_question:
                startActivity(new Intent(getActivity(), HelpActivity.class));

                break;
            //证件打印
            case R.id.main_fragment_print_card:
                MobclickAgent.onEventObject(getActivity(), "certificates_print_action", map);


                startActivity(new Intent(mActivity, CertificatesPrintActivity.class));
                break;

            //扫描纸张授权码
            case R.id.main_fragment_print_paper:
                // The camera permission is requested only after the confirm dialog is accepted.
                // The scan result is handled in the 14-character paper code branch of
                // onActivityResult.
                new ComfirmScanPaperDialog().setConfirmClickListener(new ComfirmScanPaperDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        permissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                            if (aBoolean) {
                                MobclickAgent.onEventObject(getActivity(), "paper_print_action", map);
                                openQr("扫描纸张二维码");
                            } else {
                                showToastMsg("请同意权限申请");
                            }
                        });
                    }
                }).setMargin(60).show(getChildFragmentManager());
                break;
            //打印图片
            case R.id.main_fragment_print_pic:
                // Image and document printing both require a stored printer id before any
                // permission prompt appears.
                if (TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    showToastMsg("当前用户无打印机");
                    return;
                }

                // Multi-select mode 2 with up to 9 and at least 1 image. The result arrives as
                // REQUEST_TAKE_PHOTO.
                permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        MobclickAgent.onEventObject(getActivity(), "pic_print_action", map);

                        selectImage(2, REQUEST_TAKE_PHOTO, 9, 1);
                    } else {
                        showToastMsg("请同意权限申请");
                    }
                });
                break;
            //打印文档
            case R.id.main_fragment_print_word:
                if (TextUtils.isEmpty(AppConfig.getPrinterId())) {
                    showToastMsg("当前用户无打印机");
                    return;
                }
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        MobclickAgent.onEventObject(getActivity(), "doc_print_action", map);

                        startActivity(new Intent(getActivity(), FilePrintActivity.class));

                    } else {
                        showToastMsg("请同意权限申请");
                    }
                });
                break;
            case R.id.main_fragment_xkw_ig:
                Log.d(TAG, "点击了：学科网");
                Intent intent = new Intent(mActivity, ShopWebViewActivity.class);
                intent.putExtra("http", "https://app.vendor.example/videocourse/index.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * fromType is passed to the selection screen only when no exercise book grade is stored.
     */
    private void goSelectGradeByXB(int fromType) {
        if (TextUtils.isEmpty(AppConfig.getUserSaveradeStrByXB())) {
            Intent intent = new Intent(mActivity, SelectGradeSubjectByXBActivity.class);
            intent.putExtra("fromType", fromType);
            startActivity(intent);
        } else {
            startActivity(new Intent(mActivity, SubjectByXBActivity.class));
        }
    }


    /**
     * 图片选择 (视观屏幕打印）
     *
     * @param selectionMode 选图模式 单选or 多选
     * @param requestCode   requestCode 请求方式
     * @param maxSelect     多选时最大选择数
     * @param minSelect     多选时最小选择数
     */
    private void selectImage(int selectionMode, int requestCode, int maxSelect, int minSelect) {
        // The base settings cap selection at 1 to 9 images for every call. For multi-select the
        // caller's limits then override them.
        PictureSelectionModel selection = PictureSelector.create(this)
                .openGallery(1)

                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(selectionMode)
                .isPageStrategy(false)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isZoomAnim(false)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .previewImage(true);
        // Only mode 2 applies maxSelect and minSelect, so REQUEST_SHIJUAN_TAKE_PHOTO's
        // single-select call ignores its 9 and 1 arguments.
        if (selectionMode == 2) {
            selection.maxSelectNum(maxSelect).minSelectNum(minSelect);
        }
        // The result goes to this fragment's onActivityResult under requestCode.
        selection.forResult(requestCode);
    }


    //扫描二维码
    private void openQr(String title) {
        // Every scan uses ADD_DEVICE_CODE, so onActivityResult tells device codes from paper codes
        // by the content format and not by the request code.
        Intent intent = new Intent(mActivity, ScanActivity.class);
        intent.putExtra("scanTitle", title);
        startActivityForResult(intent, ADD_DEVICE_CODE);

    }

    /**
     * 判断蓝牙状态是否准备打开
     */
    public void checkBlueOpen() {
        //校验是否支持蓝牙设备-若不支持，直接退出
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter stops here, and no permission prompt is shown.
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "--------------- 不支持蓝牙");
            showToastMsg("此设备不支持蓝牙");
            return;
        }
        // Coarse location is requested first because Android requires location permission for BLE
        // scanning on older versions.
        permissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(aBoolean -> {
            if (aBoolean) {
                //校验蓝牙是否开启-如果未开启，弹出对话框
                if (!mBluetoothAdapter.isEnabled()) {
                    //弹出提示窗口：这里申请开启蓝牙 等待onActivityResult
                    Log.d(TAG, "蓝牙没有打开，申请打开蓝牙");
                    // The user's answer comes back as REQUEST_BLUE, and connecting continues from
                    // that branch.
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_BLUE);
                } else if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    // Connecting needs a device address from a scanned QR code. Without one,
                    // nothing happens and no message is shown.
                    if (deviceAddress != null) {
                        Log.d(TAG, "蓝牙已经打开，去连接设备");
                        connectDevice();
                    }
                } else {
                    Log.d(TAG, "蓝牙没有打开");
                    showToastMsg("蓝牙打开失败");
                }
            } else {
                showToastMsg("请同意权限申请");
            }
        });
    }

    //BLE连接视观屏幕
    private void connectDevice() {
        // A listener is added on every call, including reconnect attempts from the failure dialog,
        // and the one from the previous call is removed first.
        if (scanListener != null) {
            EasyBLE.getInstance().removeScanListener(scanListener);
        }
        // Scan callbacks can come off the main thread, so every UI change in this listener is
        // posted through ThreadUtil.runOnUIThread.
        scanListener = new ScanListener() {
            @Override
            public void onScanStart() {
                Log.e(TAG, "开始搜索蓝牙");
            }

            @Override
            public void onScanStop() {
                Log.e(TAG, "停止搜索蓝牙");
                // Any reported scan stop is shown as a search failure with a retry dialog. After a
                // match, scanning is stopped with stopScanQuietly.
                ThreadUtil.runOnUIThread(() -> {
                    UIHelper.cancelBlueDialogForLoading();
                    showBlueToothFailDialog("搜索失败···");
                });
            }

            @Override
            public void onScanResult(Device device, boolean isConnectedDevice) {
                // Only an exact string match with the scanned QR address starts a connection.
                // Other devices found during the scan are ignored.
                if (device.getAddress().equals(deviceAddress)) {
                    Log.e(TAG, "搜索到蓝牙设备，开始连接");
                    ThreadUtil.runOnUIThread(() -> {
                                UIHelper.cancelBlueDialogForLoading();
                                UIHelper.showBlueDialogForLoading(getActivity(), "连接中···");
                            }
                    );
                    //停止扫描
                    EasyBLE.getInstance().stopScanQuietly();
                    //连接设备
                    ConnectionConfiguration configuration = new ConnectionConfiguration();
                    // 30 s to connect, 1 s per request, and no auto reconnect, so a dropped link
                    // ends in onConnectTimeout or a DISCONNECTED state and is not retried.
                    configuration.setConnectTimeoutMillis(30000);
                    configuration.setRequestTimeoutMillis(1000);
                    //不自动重连
                    configuration.setAutoReconnect(false);

                    // The returned connection is kept for later writes and notification setup,
                    // which run after SERVICE_DISCOVERED.
                    connection = EasyBLE.getInstance().connect(deviceAddress, configuration);

                }
            }

            @Override
            public void onScanError(int errorCode, String errorMsg) {
                ThreadUtil.runOnUIThread(() -> {
                    UIHelper.cancelBlueDialogForLoading();
                });
                // Error codes 0, 1 and 2 each show the failure dialog. Any other code only closes
                // the loading dialog.
                switch (errorCode) {
                    case 0://缺少位置权限
                        showBlueToothFailDialog("缺少定位权限···");
                        break;
                    case 1://位置服务未开启
                        showBlueToothFailDialog("位置服务未开启···");
                        break;
                    case 2://搜索失败（开启异常）
                        showBlueToothFailDialog("搜索失败···");
                        break;
                }
            }
        };
        // The listener is added before the scan starts, so early results are not missed.
        EasyBLE.getInstance().addScanListener(scanListener);
        // When a scan is already running, the new listener just joins it and no second scan is
        // started.
        if (!EasyBLE.getInstance().isScanning()) {
            EasyBLE.getInstance().startScan();
        }
        // Shown after the scan starts. onScanResult, onScanStop and onScanError replace or close
        // it.
        ThreadUtil.runOnUIThread(() -> {
            Log.e(TAG, "蓝牙连接弹窗");
            UIHelper.showBlueDialogForLoading(getActivity(), "搜索中···");
        });
    }


    //显示蓝牙连接成功弹窗
    private void showBlueToothSuccessDialog() {
        // Created once and reused. Its countdown callback reads devicesType and serialNum when it
        // fires, so it always uses the latest scan's values.
        if (blueToothSuccessDialog == null) {
            blueToothSuccessDialog = new BlueToothSuccessDialog();
            blueToothSuccessDialog.setMargin(60);
            // When the countdown ends, AddDeviceActivity opens with type 1 plus the printer type
            // and serial from the last scan.
            blueToothSuccessDialog.setCountDownTimerFinishInterface(new BlueToothSuccessDialog.onCountDownTimerFinishInterface() {
                @Override
                public void onCountDownTimerFinish() {
                    Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
                    intent.putExtra("devicesType", devicesType);
                    intent.putExtra("type", 1);
                    intent.putExtra("serialNum", serialNum);
                    startActivity(intent);
                }
            });
        }
        blueToothSuccessDialog.show(getChildFragmentManager());
    }

    private void showBlueToothFailDialog(String hint) {
        // Created only once with the first hint. Later calls change the text through refreshHints
        // before showing it again.
        if (blueToothFailDialog == null) {
            blueToothFailDialog = new BlueToothFailDialog(hint);
            blueToothFailDialog.setMargin(60);
            blueToothFailDialog.setReConnectDeviceInterface(new BlueToothFailDialog.reConnectDeviceInterface() {
                @Override
                public void reConnectDevice() {
                    connectDevice();
                }
            });
        }
        // Updates the hint even for the first creation, which keeps the text consistent with the
        // reused instance.
        blueToothFailDialog.refreshHints(hint);
        blueToothFailDialog.show(getChildFragmentManager());
    }


    //视观屏幕BLE发送指令
    private void writeData(byte[] sendData) {
        // Needs connection, serUuid and charUuid, which are set only after service discovery. A
        // write before that would fail on null values.
        WriteCharacteristicBuilder builder = new RequestBuilderFactory().getWriteCharacteristicBuilder(serUuid, charUuid, sendData);
        // Uses write-without-response when the characteristic supports it, and default
        // acknowledged writes otherwise.
        int writeType = connection.hasProperty(serUuid, charUuid, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) ?
                BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        // Packets are MTU minus 3 bytes for the ATT header. For example, the default MTU of 23
        // gives 20-byte packets, sent 5 ms apart, without waiting for each write's result.
        builder.setWriteOptions(new WriteOptions.Builder()
                .setPackageSize(connection.getMtu() - 3)
                .setPackageWriteDelayMillis(5)
                .setRequestWriteDelayMillis(5)
                .setWaitWriteResult(false)
                .setWriteType(writeType)
                .build());
        builder.build().execute(connection);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDefaultDevice(RefreshDefaultDeviceEvent event) {
        // A value of 1 only logs. Any other value fetches the default printer again, which updates
        // the device header.
        if (event.refreshDefaultDevice == 1) {
            Log.e(TAG, "授权结束断开蓝牙连接");
        } else {
            checkUsrPrintStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void writeData(WriteDataEvent event) {
        // Both values are kept in fields. connectType is echoed in the result events from
        // onCharacteristicChanged.
        connectType = event.connectType;
        String wifiUserName = event.wifiUserName;
        wifiPassword = event.wifiPassword;
        bleType = 1;
        // The Wi-Fi name and password are packed by BleData and written to the characteristic
        // found at discovery.
        byte[] sendByte = BleData.setData(wifiUserName, wifiPassword);
        writeData(sendByte);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMainFragmentData(BaseEventBusEvent event) {
        int code = event.getCode();
        // Each code only sets a flag, and onResume does the actual reload later. The cast expects
        // event data to be a Boolean.
        switch (code) {
            case 1000001:
                needRefreshSubject = (Boolean) event.getData();
                break;
            case 10000011:
                needRefreshXbSubject = (Boolean) event.getData();
                break;

        }
    }


    @Override
    @Observe
    public void onCharacteristicWrite(Request request, byte[] value) {
    }

    /**
     * Dispatches on the hex prefix of each notification. Setup results go out as
     * WriteDataSuccessEvent, authorization codes as a sticky AuthSuccessEvent, and print results
     * as BaseContent flags.
     */
    @Override
    @Observe
    public void onCharacteristicChanged(Device device, UUID serviceUuid,
                                        UUID characteristicUuid, byte[] value) {
        // Spaces are stripped so the prefix checks and substring offsets count two hex characters
        // per byte.
        String valHex = StringUtils.toHex(value).replace(" ", "");
        Log.e(TAG, "=========" + StringUtils.toHex(value, " "));
        // The setup result prefixes differ only in one byte: the first posts status "0", the
        // second status "1".
        if (valHex.startsWith("FA20010000")) {
            Log.d(TAG, "配网成功");
            EventBus.getDefault().post(new WriteDataSuccessEvent(connectType, "0"));
        } else if (valHex.startsWith("FA20020000")) {
            Log.d(TAG, "配网失败");
            EventBus.getDefault().post(new WriteDataSuccessEvent(connectType, "1"));
        } else if (valHex.startsWith("FA1001")) {
            // Drops the first 18 hex characters (9 bytes) and the last 6 (3 bytes). For example, a
            // 30-character hex string keeps characters 18 to 23, which are 3 bytes, before the
            // ASCII conversion.
            String code = valHex.substring(18, valHex.length() - 6);
            String aSCCode = ByteUtil.convertHexToAscll(code);
            Log.d(TAG, "授权码：" + code);
            // Posted sticky so a subscriber that registers after this moment still receives the
            // code together with the scanned serial.
            EventBus.getDefault().postSticky(new AuthSuccessEvent(aSCCode, serialNum));
        } else if (valHex.startsWith("FA130100000000FB")) {
            Log.d(TAG, "打印完成");
            // Print results are passed on only through global BaseContent flags, with no event
            // posted.
            BaseContent.setIsSuccess(true);
        } else if (valHex.startsWith("FA130200000000FB")) {
            Log.d(TAG, "缺纸了");
            BaseContent.setIsFail(true);
        }
    }


    @Override
    @Observe
    @RunOn(cn.wandersnail.commons.poster.ThreadMode.MAIN)
    @Tag(value = "onConnectionStateChanged")
    public void onConnectionStateChanged(Device device) {
        // @RunOn(MAIN) delivers this on the main thread, so dialogs can be changed directly here.
        Log.d(TAG, "主线程：" + (Looper.getMainLooper() == Looper.myLooper()) + ", 连接状态1：" + device.getConnectionState());
        switch (device.getConnectionState()) {
            case CONNECTING:
                Log.e(TAG, "CONNECTING");

                break;
            case SCANNING_FOR_RECONNECTION:
                Log.e(TAG, "正在搜索重连");
                break;
            case SERVICE_DISCOVERED:
                // Service setup happens only while MainActivity is in the foreground. If discovery
                // finishes while another screen is on top, no UUIDs are stored.
                if (ActivityIsShowUtil.isForeground(getActivity(), "MainActivity")) {
                    Log.e(TAG, "已连接，成功发现服务");
                    UIHelper.cancelBlueDialogForLoading();
                    showBlueToothSuccessDialog();
                    //连接成功后，获取write特征值
                    List<BluetoothGattService> bluetoothGattServices = connection.getGatt().getServices();
                    // Takes the third discovered service. The device must expose at least three
                    // services, and this one needs two characteristics, or an
                    // IndexOutOfBoundsException is thrown.
                    BluetoothGattService service = bluetoothGattServices.get(2);
                    // The first characteristic becomes the write target, and the second, set up
                    // just below, becomes the notification source.
                    charUuid = service.getCharacteristics().get(0).getUuid();
                    serUuid = service.getUuid();
                    UUID notUuid = service.getCharacteristics().get(1).getUuid();
                    // Must come after serUuid is assigned, because setNotification builds its
                    // request with serUuid.
                    setNotification(notUuid);
                    Log.e(TAG, ">>>>>>>>>>蓝牙charUUid:" + charUuid + ":>>>>>>serUuid:" + serUuid);
                }
                break;

            case DISCONNECTED:
                Log.e(TAG, "已断开连接");
                break;
        }
    }


    private void setNotification(UUID notUuid) {
        boolean notificationOrIndicationEnabled = connection.isNotificationOrIndicationEnabled(serUuid, notUuid);
        // Requests the opposite of the current state, so a characteristic with notifications off
        // gets them turned on and its data reaches onCharacteristicChanged.
        new RequestBuilderFactory().getSetNotificationBuilder(serUuid, notUuid, !notificationOrIndicationEnabled).build()
                .execute(connection);
    }

    @Override
    @Observe
    public void onNotificationChanged(Request request, boolean success) {
        // SET_NOTIFICATION requests are logged as notifications, and any other request type is
        // logged as an indication.
        if (request.getType() == RequestType.SET_NOTIFICATION) {
            if (success) {
                Log.d("EasyBLE", "通知开启了");
            } else {
                Log.d("EasyBLE", "通知关闭了");
            }
        } else {
            if (success) {
                Log.d("EasyBLE", "Indication开启了");
            } else {
                Log.d("EasyBLE", "Indication关闭了");
            }
        }
    }

    /**
     * Only logs. The failure dialog comes only from onConnectTimeout or the scan callbacks.
     */
    @Override
    @Observe
    public void onConnectFailed(Device device, int errorCode) {
        Log.e(TAG, "连接超时1···");

    }

    /**
     * Replaces the connecting dialog with the retry dialog, whose button calls connectDevice
     * again.
     */
    @Override
    @Observe
    public void onConnectTimeout(Device device, int errorCode) {
        Log.e(TAG, "连接超时2···");
        UIHelper.cancelBlueDialogForLoading();
        showBlueToothFailDialog("连接超时···");
    }


    /**
     * Routes every result by request code. Picker results go to preview or upload, QR results go
     * to device pairing or paper activation, and the Bluetooth prompt result resumes connecting.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "返回数据：" + requestCode + ":" + resultCode);
        // A null data intent, such as after cancelling the picker, is ignored with no message.
        if (requestCode == REQUEST_TAKE_PHOTO)//图片打印选图返回
        {
            if (data != null) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // One image goes as fileType 1 with its path. Several go as fileType 2 with the
                // list, and none shows a toast.
                if (result.size() == 1) {
                    String path = result.get(0).getRealPath();
                    Log.d(TAG, "图片路径：" + path);
                    Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("fileAddress", path);
                    intent.putExtra("fileType", 1);
                    intent.putExtra("isCollect", false);
                    startActivity(intent);

                } else if (result.size() > 1) {
                    //显示多张图片
                    ArrayList<String> picPaths = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        picPaths.add(result.get(i).getRealPath());
                        Log.d(TAG, "图片路径：" + result.get(i).getRealPath());
                    }
                    // fileAddress gets the list's toString, for example "[a, b]". The real paths
                    // go in imgPath.
                    Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("fileType", 2);
                    intent.putExtra("fileAddress", picPaths.toString());
                    intent.putExtra("imgPath", picPaths);
                    intent.putExtra("isCollect", false);
                    startActivity(intent);
                } else {
                    showToastMsg("未选择图片");
                }

            }
        } else if (requestCode == REQUEST_SHIJUAN_TAKE_PHOTO) {
            if (data != null) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // Only a single image is handled. Any other count is ignored with no message.
                if (result.size() == 1) {
                    String path = result.get(0).getRealPath();
                    Log.d(TAG, "图片路径：" + path);

                    //试卷重做：擦除手写笔迹
                    byte[] byteBitmap = BitmapUtil.getByteBitmap(path);
                    if (byteBitmap != null && byteBitmap.length > 0) {
                        UIHelper.showDialogForLoading(mActivity, "处理中...");
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), byteBitmap);
                        postHandWrittenEraseResultPresenter.PosthandWrittenErase(path, "https://api.textin.com/ai/service/v1/handwritten_erase?doc_direction=4", requestBody);
                    } else {
                        Log.i(TAG, "当前地址未获取到图片信息");
                    }

                }
            }
        } else if (requestCode == ADD_DEVICE_CODE) {
            //扫描本地二维码
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            // The scan result is parsed from ScanActivity's reply. A null result only logs.
            if (result != null) {
                if (result.getContents() == null) {
                    Log.e(TAG, "取消扫码：" + result.getContents());
                } else {
                    String contents = result.getContents();
                    Log.e(TAG, "二维码扫描内容：" + contents);
                    // Device codes have the form address&serial&ip. Any extra fields after the
                    // third are ignored.
                    if (contents.contains("&")) {
                        String[] split = contents.split("&");
                        // Fewer than three parts, for example "X&Y", is rejected as invalid.
                        if (split.length < 3) {
                            showToastMsg("二维码无效");
                            return;
                        }
                        deviceAddress = split[0].trim();
                        serialNum = split[1].trim();
                        bluetoothip = split[2].trim();
                        Log.e(TAG, "测试序列号：" + deviceAddress + ":" + serialNum);
                        // checkBluetoothAddress accepts only the upper-case colon-separated
                        // format, so a lower-case address shows the error dialog.
                        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
                            showToastMsg("蓝牙异常地址异常");
                            QrErrorDialog qrErrorDialog = new QrErrorDialog("蓝牙异常地址异常");
                            qrErrorDialog.setMargin(60);
                            qrErrorDialog.show(getChildFragmentManager());
                            return;
                        }
                        Log.e(TAG, "扫描结果：先查询是否已经授权" + serialNum);

                        // The printer status reply decides the next step. Status 2 only refreshes
                        // the default printer, and other values start the Bluetooth flow.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("serial", serialNum);    //打印机序列号
                        map.put("bluetooth_ip", bluetoothip);    //热点ip
                        map.put("mac_ip", deviceAddress);    //设备mac码
                        postPrinterStatusResultPresenter.postPrinterStatusResule(map);
                        UIHelper.showDialogForLoading(getActivity(), "请稍等~");

                    } else if (contents != null && contents.length() == 14 && contents.contains("-")) {
                        // A paper code needs a default printer serial, which
                        // successUserChangePrinter sets. Without one, a dialog offers to scan a
                        // device first.
                        if (TextUtils.isEmpty(printerSerialNum)) {
                            PaperCertNotDeviceDialog dialog = PaperCertNotDeviceDialog.newInstance();
                            dialog.setAddDevicesInterface(new PaperCertNotDeviceDialog.AddDevicesInterface() {
                                @Override
                                public void addOnDevices() {
                                    permissions.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            openQr("扫描设备二维码");
                                        } else {
                                            showToastMsg("请同意权限申请");
                                        }
                                    });
                                }
                            });
                            dialog.setMargin(60)
                                    .show(getChildFragmentManager());
                            return;
                        }
                        // Only printers whose stored name starts with "FZJJ" can activate paper
                        // codes. For other printers, a not-supported dialog is shown.
                        if (AppConfig.getPrinterName().startsWith("FZJJ")) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("printerSerial", printerSerialNum);
                            map.put("paperSerial", contents);
                            postLicenseActivateResultPresenter.postLicenseActivateResult(map);
                            UIHelper.showDialogForLoading(getActivity(), "请稍等···");
                        } else {
                            // Unlike most dialogs here, this one uses the activity's fragment
                            // manager.
                            PaperNotCertDialog.newInstance()
                                    .setMargin(60)
                                    .show(getActivity().getSupportFragmentManager());
                        }

                    } else {
                        // Content without "&" that is not a 14-character code containing "-" is
                        // rejected, for example a plain URL.
                        showToastMsg("二维码无效");
                    }
                }
            } else {
                Log.e(TAG, "扫描到的内容为空");
            }
        } else if (requestCode == DEVICE_CODE) {
            //扫描本地二维码
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            // Results with this code are only logged.
            if (result != null) {
                if (result.getContents() != null) {
                    Log.e(TAG, "扫描结果：" + result.getContents());
                } else {
                    Log.e(TAG, "取消扫码：" + result.getContents());
                }
            } else {
                Log.e(TAG, "扫描到的内容为空");
            }

        } else if (requestCode == REQUEST_BLUE) {
            // After the user turns Bluetooth on, connecting goes ahead only when a scanned address
            // is known.
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "用户已经打开蓝牙");
                if (deviceAddress != null) {
                    connectDevice();
                }
            } else {
                Log.e(TAG, "用户未打开蓝牙");
                showToastMsg("请同意蓝牙权限申请");
                return;
            }
        }


    }


    /**
     * Runs on every return to this screen. Existing BLE connections are dropped, and then deferred
     * selection reloads run.
     */
    @Override
    public void onResume() {
        //蓝牙连接断开
        if (EasyBLE.getInstance().getLastConnection() != null) {
            Log.e(TAG, "有蓝牙连接，取消所有连接");
            EasyBLE.getInstance().disconnectAllConnections();
        } else {
            Log.e(TAG, "沒有蓝牙连接，不做断开处理");
        }
        // Each flag is cleared before its reload, so a reload runs once per event even if onResume
        // runs again.
        if (needRefreshSubject) {
            needRefreshSubject = false;
            setMainSelectSchoolData();
        }
        if (needRefreshXbSubject) {
            needRefreshXbSubject = false;
            setSelectSchoolData();
        }
        super.onResume();
    }

    /**
     * Releases the presenters that have onDestory here, then unregisters from EventBus to match
     * the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        postHideParametersResultPresenter.onDestory();
        postHandWrittenEraseResultPresenter.onDestory();
        postMainFragmentDataPresenter.onDestory();
        postPrinterStatusResultPresenter.onDestory();
        postUserChangePrinterResultPresenter.onDestory();
        postBannerResultPresenter.onDestory();
        postLicenseActivateResultPresenter.onDestory();
        // The guard keeps a second onDestroy path from throwing when unregistering a subscriber
        // that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


        super.onDestroy();

    }

    /**
     * Tears down the BLE resources set up in initView and connectDevice before the views go.
     */
    @Override
    public void onDestroyView() {
        // Released before the observer is unregistered, so state changes caused by the release may
        // still reach this fragment.
        EasyBLE.getInstance().releaseAllConnections();//释放所有连接
        EasyBLE.getInstance().unregisterObserver(this);
        // The field is also set to null, so a later connectDevice call does not try to remove a
        // listener that is already gone.
        if (scanListener != null) {
            EasyBLE.getInstance().removeScanListener(scanListener);
            scanListener = null;
        }


        super.onDestroyView();
    }


    public void errorGlobal(String msg) {

    }

    public void successGlobal(BaseBean<GlobalBean> mainInfoGlobalBean) {

    }


    /**
     * On failure, the stored question bank JSON and the three live-stream values are all cleared
     * so stale data is not read later.
     */
    @Override
    public void errorQuestionBank(String errorMsg) {
        showToastMsg("获取失败");
        AppConfig.setlivestreamPrint("");
        AppConfig.setlivestreamTitle("");
        AppConfig.setlivestreampic("");
        AppConfig.setlivestreamurl("");

    }

    /**
     * Filters, indexes and sorts the entries, then stores them in AppConfig as JSON. Entries with
     * flagged titles are excluded but decide whether the live-stream values are kept.
     */
    @Override
    public void successQuestionBank(com.elrivia.fuziprinter.http.retrofit.bean.BaseBean questionBankBean) {
        QuestionBankBean qu = (QuestionBankBean) questionBankBean;
        // An empty or missing page clears all four stored values, the same as on error.
        if (qu.getData().getData() != null && qu.getData().getData().size() > 0) {
            List<QuestionBankData> data = new ArrayList<>();
            boolean isotherLIveCourseUrl = false;
            for (QuestionBankData bankData : qu.getData().getData()) {
                // Entries with an empty title are skipped and take no part in the live-stream
                // check.
                if (TextUtils.isEmpty(bankData.getTitle())) {
                    continue;
                }
                // A title containing "抖音" or "程序" leaves the entry out of the list and keeps the
                // stored live-stream title, pic and url.
                if (bankData.getTitle().contains("抖音") || bankData.getTitle().contains("程序")) {
                    isotherLIveCourseUrl = true;
                    continue;
                }
                // The index is the text after the last "-". For example, "Unit-2-07" gives "07",
                // and a title without "-" uses the whole title.
                try {
                    String[] split = bankData.getTitle().split("-");
                    String s = split[split.length - 1];
                    bankData.setIndex(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data.add(bankData);
            }
            // When no flagged title was found, the three live-stream values are cleared. The print
            // list is still stored below.
            if (!isotherLIveCourseUrl) {
                AppConfig.setlivestreamTitle("");
                AppConfig.setlivestreampic("");
                AppConfig.setlivestreamurl("");
            }

            // Sorting compares strings, so "10" sorts before "9". Zero-padded indexes such as "09"
            // and "10" sort in numeric order.
            Collections.sort(data, new Comparator<QuestionBankData>() {
                @Override
                public int compare(QuestionBankData o1, QuestionBankData o2) {
                    return o1.getIndex().compareTo(o2.getIndex());
                }
            });

            AppConfig.setlivestreamPrint(GsonUtils.toJson(data));
        } else {
            AppConfig.setlivestreamPrint("");
            AppConfig.setlivestreamTitle("");
            AppConfig.setlivestreampic("");
            AppConfig.setlivestreamurl("");
        }

    }


    /**
     * 扫描打印机后获取打印机授权状态
     */
    @Override
    public void errorPrinterStatus(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "用户扫描打印机拉取打印机授权状态失败：" + errorMsg);
        showToastMsg("获取打印机授权状态失败");

    }

    @Override
    public void successPrinterStatus(com.elrivia.fuziprinter.http.retrofit.bean.BaseBean printerListBean) {
        PrinterStatusBean printerStatusBean = (PrinterStatusBean) printerListBean;
        // Both values are kept. devicesType is used later by the success dialog when it opens
        // AddDeviceActivity.
        status = printerStatusBean.getData().getStatus();
        devicesType = printerStatusBean.getData().getType();
        // Status 2 leaves the loading dialog open. checkUsrPrintStatus shows its own dialog and
        // closes it when the default printer reply arrives.
        if (status == 2) {
            Log.e(TAG, "当前打印机存在管理员，直接做绑定处理");
            showToastMsg("添加成功");
            //直接做管理员添加处理，刷新页面显示
            checkUsrPrintStatus();
        } else {
            // Any status other than 2 closes the dialog and goes to checkBlueOpen, which leads to
            // scanning and connecting to deviceAddress.
            UIHelper.cancelDialogForLoading();
            Log.e(TAG, "当前打印机不存在管理员，做授权处理");
            checkBlueOpen();
        }

    }


    /**
     * 获取用户默认打印机接口回调
     *
     * @param errorMsg 错误提示
     */
    @Override
    public void errorUserChangePrinter(String errorMsg) {
        // Stops the refresh spinner and resets the header to the add-device state, so the screen
        // shows no printer while the fetch failed.
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishRefresh();
        Log.e(TAG, "获取用户绑定默认设备失败");
        setDefaultDevice();
        showToastMsg("获取默认绑定打印机失败，请重试");

    }

    /**
     * Stores the default printer in fields and AppConfig, which later gates printing and paper
     * activation, and shows its name. A null data object resets to the add-device state.
     */
    @Override
    public void successUserChangePrinter(com.elrivia.fuziprinter.http.retrofit.bean.BaseBean userChangePrinterBean) {
        mSmartRefreshLayout.finishRefresh();
        UIHelper.cancelDialogForLoading();
        // Kept for the device list extra. The local bean below is the same object after the cast.
        this.userChangePrinterBean = (UserChangePrinterBean) userChangePrinterBean;
        Log.d(TAG, "获取默认打印机成功:" + this.userChangePrinterBean.getData());
        UserChangePrinterBean bean = (UserChangePrinterBean) userChangePrinterBean;
        if (bean.getData() != null) {
            // Assigning printerSerialNum enables the paper code branch of onActivityResult.
            printerSerialNum = bean.getData().getSerial();
            AppConfig.setPrinterSerial(printerSerialNum);
            printerId = bean.getData().getId();
            //添加管理员成功回调---直接显示
            mDeviceNameIg.setImageResource(R.mipmap.icon_main_device_logo);
            AppConfig.setPrinterStatus(bean.getData().getBusy());
            AppConfig.setPrinterId(String.valueOf(printerId));
            AppConfig.setPrinterMmol(bean.getData().getThickness());
            AppConfig.setPrinterModel(bean.getData().getDefault_mode());
            String printerName = bean.getData().getName();
            AppConfig.setPrinterName(printerName);
            // getMac_ip must be non-null here because trim is called on it directly.
            AppConfig.setPrinterMacId(bean.getData().getMac_ip().trim());
            mDeviceNameRightIg.setVisibility(View.VISIBLE);
            mDeviceNameTv.setText(printerName);
        } else {
            setDefaultDevice();
            Log.e(TAG, "暂无绑定默认打印机设备");
        }


    }

    /**
     * A failed banner request hides the banner and closes the loading dialog.
     */
    @Override
    public void errorBanner(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        mPrivateBanner.setVisibility(View.GONE);
    }

    /**
     * The loading dialog closes here whichever request finishes first.
     */
    @Override
    public void successBanner(com.elrivia.fuziprinter.http.retrofit.bean.BaseBean bannerBean) {
        UIHelper.cancelDialogForLoading();
        BannerBean bannerBeanSecond = (BannerBean) bannerBean;
        setSecondBannerData(bannerBeanSecond.getData());

    }

    /**
     * Clears the printer serial and stored printer data, sets thickness and mode to 0, and
     * restores the add-device icon and label. printerId is left as it was.
     */
    private void setDefaultDevice() {
        printerSerialNum = "";
        AppConfig.clearPrintData();
        AppConfig.setPrinterMmol(0);
        AppConfig.setPrinterModel(0);
        mDeviceNameIg.setImageResource(R.drawable.icon_main_add_devices);
        mDeviceNameTv.setText("添加我的设备");
        mDeviceNameRightIg.setVisibility(View.GONE);
    }


    //设置广告数据适配
    public void setSecondBannerData(List<BannerData> bannerData) {
        // The null check covers replies that arrive after the bound view is gone. An empty list
        // hides the banner.
        if (mPrivateBanner != null) {
            if (bannerData == null || bannerData.size() <= 0) {

                mPrivateBanner.setVisibility(View.GONE);
                return;
            }
            mPrivateBanner.setVisibility(View.VISIBLE);
            // The lifecycle observer and a new ImageAdapter are attached on every successful
            // banner reply.
            mPrivateBanner.addBannerLifecycleObserver(((FragmentActivity) mActivity))//添加生命周期观察者
                    .setAdapter(new ImageAdapter(bannerData));
            mPrivateBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // Only hrefs starting with "http" react to a click. Others are ignored, with
                    // no analytics event.
                    if (!TextUtils.isEmpty(bannerData.get(position).getHref()) && bannerData.get(position).getHref().startsWith("http")) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("userPhone", AppConfig.getMobile());
                        map.put("url", bannerData.get(position).getHref());
                        map.put("name", bannerData.get(position).getName());
                        MobclickAgent.onEventObject(getActivity(), "home_banner_click", map);
                        Log.d(TAG, "点击了：" + bannerData.get(position).getHref());
                        // The banner name picks the target: "外链" opens an external browser through
                        // Utils.openWeb, "跳转会员" opens the VIP order screen at index 0, and
                        // anything else opens the in-app web view.
                        if (!TextUtils.isEmpty(bannerData.get(position).getName()) && bannerData.get(position).getName().contains("外链")) {
                            Utils.openWeb(bannerData.get(position).getHref(), mActivity);
                        } else if (!TextUtils.isEmpty(bannerData.get(position).getName()) && bannerData.get(position).getName().contains("跳转会员")) {
                            Intent intent1 = new Intent(mActivity, VipOrderActivity.class);
                            intent1.putExtra("currentVipIndex", 0);
                            mActivity.startActivity(intent1);
                        } else {
                            Intent intent = new Intent(mActivity, ShopWebViewActivity.class);
                            intent.putExtra("http", bannerData.get(position).getHref());
                            startActivity(intent);
                        }
                    }
                }
            });
        }

    }

    /**
     * Network failures show the generic failure dialog without a server message. Its
     * contact-service button reaches onContactServiceCallBack.
     */
    @Override
    public void errorLicenseActivate(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "激活纸张失败：" + errorMsg);
        showToastMsg("获取纸张信息失败");
        // Shown through the activity's fragment manager, so getActivity must be non-null when the
        // reply arrives.
        PaperCertFailDialog.newInstance()
                .setMargin(60)
                .show(getActivity().getSupportFragmentManager());


    }

    /**
     * The server code selects the dialog: "1" success, "0", "-1" or "-2" failure with the server
     * message, "-3" already activated, and anything else a toast.
     */
    @Override
    public void successLicenseActivate(BaseBean licenseActivateBean) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "获取纸张信息：" + licenseActivateBean.toString());
        // String comparison is used, so a code of "01" would not count as "1".
        if (licenseActivateBean.getCode().equals("1")) {
            PaperCertSuccessDialog.newInstance()
                    .setMargin(60)
                    .show(getActivity().getSupportFragmentManager());
        } else if (licenseActivateBean.getCode().equals("0") || licenseActivateBean.getCode().equals("-1") || licenseActivateBean.getCode().equals("-2")) {
            PaperCertFailDialog.newInstance(licenseActivateBean.getMsg())
                    .setMargin(60)
                    .show(getActivity().getSupportFragmentManager());

        } else if (licenseActivateBean.getCode().equals("-3")) {
            PaperCertRepeatDialog.newInstance()
                    .setMargin(60)
                    .show(getActivity().getSupportFragmentManager());
        } else {
            // Unknown codes show the server message when there is one, and the generic failure
            // text otherwise.
            String msg = licenseActivateBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                showToastMsg(msg);
            } else {
                showToastMsg("获取纸张信息失败");
            }
        }

    }


    //联系客服回调
    @Override
    public void onContactServiceCallBack() {
        // Reached from PaperCertFailDialog through the static callback set in initView, and opens
        // the customer service screen.
        Log.e(TAG, "联系客服");
        startActivity(new Intent(getActivity(), ServiceActivity.class));
    }

    //习本科目列表
    @Override
    public void errorMainFragmentSubjectDetailData(String errorMsg) {
        UIHelper.cancelDialogForLoading();

    }

    @Override
    public void successMainFragmentSubjectDetailData(MainSubjectListBean mainSubjectListBean) {
        UIHelper.cancelDialogForLoading();
        // The list is cleared first, so an empty reply leaves no stale rows, only the empty view.
        midlleXbBeans.clear();
        if (mainSubjectListBean.getData() != null && mainSubjectListBean.getData().size() > 0) {
            midlleXbBeans.addAll(mainSubjectListBean.getData());
            classMiddleXbAdapter.setList(midlleXbBeans);
            // Scrolls back to the top so a new subject does not open at the previous scroll
            // offset.
            classtyprMiddleXbRy.scrollToPosition(0);
        } else {
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            classMiddleXbAdapter.setList(new ArrayList<>());

            classMiddleXbAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, "暂无数据"));
        }


    }

    private View getSubjectDetailHeadView() {
        // Inflated with the RecyclerView as parent so its layout params apply, but not attached,
        // because addHeaderView adds it.
        View headView = getLayoutInflater().inflate(R.layout.fragment_main_head_view, classtyprMiddleXbRy, false);
        return headView;
    }


    @Override
    public void errorTestPaperSubjectDetailData(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, errorMsg);
    }

    @Override
    public void successTestPaperSubjectDetailData(BaseBean<List<SelectGradeSubjectDetailParentBean>> baseBean) {
        // The list is cleared before the dialog closes and before the data check, so a failed or
        // empty reply shows the empty view and not the previous subject's papers.
        rightBeanList.clear();
        UIHelper.cancelDialogForLoading();
        if (baseBean.getObj() != null && baseBean.getObj().size() > 0) {
            rightBeanList.addAll(baseBean.getObj());
            testPagerRightAdapter.setList(rightBeanList);
        } else {
            testPagerRightAdapter.setList(new ArrayList<>());
            Log.e(TAG, "暂未获取到数据,请稍后重试");
            testPagerRightAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, "暂无数据"));
        }
    }

    /**
     * A failed VIP request resets all three VIP values but does not show the guide.
     */
    @Override
    public void errorPostUserVipInfo(String errorMsg) {
        Log.e(TAG, "UserVipInfo = " + errorMsg);
        //防止未获取到数据导致界面异常
        AppConfig.setUserVipEffective(false);
        AppConfig.setUserVipInfoStr("");
        AppConfig.setUserVipEffectiveStr("");

    }

    @Override
    public void successPostUserVipInfo(BaseBean<List<UserVipInfoBean>> postUserVipInfoBean) {
        //防止未获取到数据导致界面异常
        AppConfig.setUserVipEffective(false);
        AppConfig.setUserVipInfoStr("");
        AppConfig.setUserVipEffectiveStr("");
        // After the reset, only a non-empty reply sets VIP values and posts event 10000010 with
        // the list.
        if (postUserVipInfoBean.getObj() != null && postUserVipInfoBean.getObj().size() > 0) {
            AppConfig.setUserVipInfoStr(GsonUtils.toJson(postUserVipInfoBean.getObj()));
            // A flagged entry with vipId 1 wins and stops the loop. Otherwise the last flagged
            // entry wins. For example, [flag id 3, flag id 1] stores id 1, and [flag id 2, flag id
            // 3] stores id 3.
            for (UserVipInfoBean userVipInfoBean : postUserVipInfoBean.getObj()) {
                if (userVipInfoBean.isVipFlag() && userVipInfoBean.getVipId() == 1) {
                    AppConfig.setUserVipEffective(true);
                    AppConfig.setUserVipEffectiveStr(GsonUtils.toJson(userVipInfoBean));
                    break;
                } else if (userVipInfoBean.isVipFlag()) {
                    AppConfig.setUserVipEffective(true);
                    AppConfig.setUserVipEffectiveStr(GsonUtils.toJson(userVipInfoBean));
                }
            }
            EventBus.getDefault().post(new BaseEventBusEvent<List<UserVipInfoBean>>(10000010, postUserVipInfoBean.getObj()));
        }

        // A user with no effective VIP gets the one-time guide, and the VIP hint dialog follows
        // when the guide is removed.
        if (!AppConfig.getUserVipEffective()) {
            showGuideView();
        }

    }


    private void showGuideView() {


        // The "guide1" label with a show count of 1 lets NewbieGuide show this page only once per
        // label.
        NewbieGuide.with(getActivity())
                .setLabel("guide1")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance().setLayoutRes(
                        R.layout.view_guide))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        showVipHintDialog();
                    }
                })
                .show();

    }

    private void showVipHintDialog() {
        VIPHintDialog dialog = VIPHintDialog.newInstance();
        // Cannot be dismissed by tapping outside, and it uses the activity's fragment manager.
        dialog.setOutCancel(false);
        dialog.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void errorHandWrittenEraseResult(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(errorMsg);

    }

    @Override
    public void successHandWrittenEraseResult(BaseBean eraseResultBean) {
        try {
            // The cast, base64 decode and save all run inside the try. Any failure closes the
            // dialog and only logs, with no message to the user.
            handWrittenEraseBean bean = (handWrittenEraseBean) eraseResultBean;
            // The erased image overwrites the original picked file at its old path, which is then
            // opened in preview.
            BitmapUtil.saveBmp(BitmapUtil.base64ToBitmap(bean.getResult().getImage()), bean.getOldFilePath());
            UIHelper.cancelDialogForLoading();
            Intent intent = new Intent(getActivity(), PrintPreviewActivity.class);
            intent.putExtra("userFileType", 2);
            intent.putExtra("resCatName", "试卷重做");
            intent.putExtra("resCatId", 2);
            intent.putExtra("type", 2);
            intent.putExtra("fileAddress", bean.getOldFilePath());
            intent.putExtra("fileType", 1);
            intent.putExtra("isCollect", false);
            startActivity(intent);
        } catch (Exception e) {
            // The dialog is closed on failure too, because the success path closes it only after
            // saving.
            UIHelper.cancelDialogForLoading();
            Log.d(TAG, "图片文字擦除失败;e == " + e.getMessage());
        }
    }

    /**
     * A failed request stores 0 as the parameter value.
     */
    @Override
    public void errorHideParameters(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "界面参数失败：" + errorMsg);
        AppConfig.setParameters(0);
    }

    @Override
    public void successHideParameters(BaseBean successBean) {
        UIHelper.cancelDialogForLoading();
        HideParametersBean bean = (HideParametersBean) successBean;
        // The image_homework value from the reply is stored as is through AppConfig.setParameters.
        Integer image_homework = bean.getData().getImage_homework();
        Log.e(TAG, "界面参数：" + image_homework);
        AppConfig.setParameters(image_homework);
    }


}
