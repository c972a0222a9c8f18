/*
 * Hosts the app's four main tabs in a ViewPager2 driven by a BottomNavigationView, opens documents
 * handed over by other apps, and checks for an app update at start-up. initView creates the
 * permission helper and the update presenter, links navigation and pager so each mirrors the
 * other, and sends the update request. onCreate and onNewIntent both route an ACTION_VIEW intent
 * through a storage-permission request into showDialog. The presenter answers through
 * successAppUpdate or errorAppUpdate. A back press is intercepted so the app closes only on a
 * second press within two seconds.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.AppUpdateBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAppUpdateResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAppUpdateResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAppUpdateResultView;
import com.elrivia.fuziprinter.manager.AppManager;
import com.elrivia.fuziprinter.ui.dialog.CommonDialog;
import com.elrivia.fuziprinter.ui.fragment.DevicesFragment;
import com.elrivia.fuziprinter.ui.fragment.LibFragment;
import com.elrivia.fuziprinter.ui.fragment.MeFragment;
import com.elrivia.fuziprinter.ui.fragment.QuestionBankFragment;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.PathUtils;
import com.elrivia.fuziprinter.utils.SystemUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import listener.Md5CheckResultListener;
import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class MainActivity extends BaseActivity implements PostAppUpdateResultView{
    private static String TAG = MainActivity.class.getSimpleName();
    private BottomNavigationView bottomNavigation;
    private FrameLayout frameLayout;
    private RxPermissions permissions;
    private PostAppUpdateResultPresenter postAppUpdateResultPresenter;
    private int lastfragment = 0; // 设置首页 Fragment

    //底部导航对应的页面(设备、文库、题库、我的)
    private DevicesFragment devicesFragment;
    private LibFragment libFragment;
    private QuestionBankFragment questionBankFragment;
    private MeFragment meFragment;
    /**
     * Holds the four tab fragments in page order. setViewPager fills it, and the pager adapter
     * returns these same instances by index, so this order must match the positions used by the
     * navigation listener and onPageSelected.
     */
    private Fragment[] fragments;
    private ViewPager2 viewPager;


    /**
     * Maps each bottom menu id to its pager position, 0 to 3. Returning true lets the view mark
     * the item selected, while an unknown id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.main_devices:
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.main_lib:
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.question_bank:
                    viewPager.setCurrentItem(2);
                    return true;
                case R.id.main_my:
                    viewPager.setCurrentItem(3);
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run before the intent check because it creates the permissions helper used
        // just below.
        initView();

        // Only a view intent carries a file to open; a normal launch skips straight to the tabs.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())){
            // The permission request is asynchronous: the lambda runs when the user answers, and
            // granted is false if storage read access was refused.
            permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted){
                    Uri uri = getIntent().getData();
                    Log.e(TAG, "测试uri:" + uri);
                    String filePath = null;
                    try {
                        // PathUtils turns the uri into a filesystem path. A null path would throw
                        // at endsWith and be handled by the catch below as a failed file.
                        filePath = PathUtils.getPath(MainActivity.this, uri);
                        Log.e(TAG, "文件路径：" + filePath);
                        // Accepts office and PDF files by suffix. For example, report.docx matches
                        // and opens the confirmation dialog with type 1, while notes.txt matches
                        // none and shows the single-button type 2 error dialog.
                        if (filePath.endsWith(".doc") || filePath.endsWith(".docx") || filePath.endsWith(".pdf") || filePath.endsWith("xlsx")
                                || filePath.endsWith("xls") || filePath.endsWith("ppt") || filePath.endsWith("pptx")) {
                            showDialog(filePath, 1);
                        } else {
                            showDialog("文件类型错误", 2);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "文件处理失败2：" + e.toString());
                        showToast("文件处理失败");
                        e.printStackTrace();
                    }

                }else {
                    showToast("请同意权限申请");
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so the getIntent calls below, including the one
        // inside the asynchronous lambda, read the new file rather than the intent the activity
        // was first started with.
        setIntent(intent);
        //接收第三方应用传递过来的文件
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())){
            // Same permission, path and suffix handling as onCreate, repeated for intents that
            // arrive while the activity already exists.
            permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted){
                    Uri uri = getIntent().getData();
                    Log.e(TAG, "文件url:" + uri);
                    String filePath = null;
                    try {
                        filePath = PathUtils.getPath(MainActivity.this, uri);
                        Log.e(TAG, "文件路径：" + filePath);
                        if (filePath.endsWith(".doc") || filePath.endsWith(".docx") || filePath.endsWith(".pdf") || filePath.endsWith("xlsx")
                                || filePath.endsWith("xls") || filePath.endsWith("ppt") || filePath.endsWith("pptx")) {
                            showDialog(filePath, 1);
                        } else {
                            showDialog("文件类型错误", 2);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "文件处理失败1：" + e.toString());
                        showToast("文件处理失败");
                        e.printStackTrace();
                    }
                }else {
                    showToast("请同意权限申请");
                }
            });
        }

    }

    /**
     * type 1 treats content as a file path and asks whether to open it. Any other type shows
     * content as a message in a single-button dialog, where either button only dismisses it.
     */
    private void showDialog(String content, int type) {
        CommonDialog commonDialog = new CommonDialog(this);
        if (type == 1) {
            String path = content;
            // Only the file name is shown in the question; the full path is kept in path for the
            // preview intent.
            String filename = new File(content).getName();
            commonDialog.setSingle(false).setMessage("是否打开" + filename + "？")
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            Log.e(TAG, "跳转路径：" + path);
                            // Printing needs a stored printer id. Without one, only a toast is
                            // shown and nothing opens, but the dialog is dismissed either way.
                            String printid = AppConfig.getPrinterId();
                            if (TextUtils.isEmpty(printid)) {
                                showToast("当前用户无打印机");
                            } else {
                                // PrintPreviewActivity receives type 1, the local path as
                                // fileAddress and isCollect false.
                                Intent intent = new Intent(MainActivity.this, PrintPreviewActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("fileAddress", path);
                                intent.putExtra("isCollect", false);
                                startActivity(intent);
                            }
                            commonDialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            commonDialog.dismiss();
                        }
                    }).show();
        } else {
            commonDialog.setSingle(true).setMessage(content)
                    .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            commonDialog.dismiss();
                        }

                        @Override
                        public void onNegtiveClick() {
                            commonDialog.dismiss();
                        }
                    }).show();
        }
    }


    /**
     * Creates the collaborators that onCreate and the update callbacks rely on, links navigation
     * and pager, installs the tab adapter, then fires the update request.
     */
    private void initView() {
        //权限申请
        permissions = new RxPermissions(this);
        postAppUpdateResultPresenter = new PostAppUpdateResultPresenterImpl(this);

        bottomNavigation = findViewById(R.id.bottomNavigation);
        frameLayout = findViewById(R.id.frameLayout);
        viewPager = findViewById(R.id.viewPager);
        // Swiping is disabled, so pages change only through setCurrentItem from the navigation
        // listener or checkTab.
        viewPager.setUserInputEnabled(false);
        bottomNavigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);

        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // onPageSelected keeps the bottom bar in step with the pager, so a page changed in code
        // through checkTab also highlights the matching item.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "现在的position:" + position);

                switch (position) {
                    case 0:
                        bottomNavigation.setSelectedItemId(R.id.main_devices);
                        break;
                    case 1:
                        bottomNavigation.setSelectedItemId(R.id.main_lib);
                        break;
                    case 2:
                        bottomNavigation.setSelectedItemId(R.id.question_bank);
                        break;
                    case 3:
                        bottomNavigation.setSelectedItemId(R.id.main_my);
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        setViewPager(viewPager);

        //判断App版本更新
        Map<String, Object> param = new HashMap<>();
        param.put("app_ident", "user");
        param.put("client", 3);
        postAppUpdateResultPresenter.postAppUpdateResule(AppConfig.getToken(), param);
    }

    /**
     * Creates fresh fragment instances on each call and replaces the adapter. The pager builds
     * each page on demand by indexing into fragments, and getItemCount ties the page count to the
     * array length, which is four here.
     */
    public void setViewPager(ViewPager2 viewPager) {
        devicesFragment = new DevicesFragment();
        libFragment = new LibFragment();
        questionBankFragment = new QuestionBankFragment();
        meFragment = new MeFragment();
        fragments = new Fragment[]{devicesFragment, libFragment, questionBankFragment, meFragment};
        viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return fragments.length;
            }
        });

    }

    /**
     * 切换底部导航页面，页面回调会同步选中底部导航项
     */
    public void checkTab(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void successAppUpdate(BaseBean baseBean) {
        // The presenter delivers a BaseBean; this cast assumes it is an AppUpdateBean.
        AppUpdateBean appUpdateBean = (AppUpdateBean) baseBean;
        Log.e(TAG, "更新原始数据：" + appUpdateBean.toString());
        // Code "1" is the success branch, and only there is the version compared. For example, a
        // server version of 12 against an installed 11 shows the update dialog, while 11 against
        // 11 does nothing.
        if (appUpdateBean.getCode().equals("1")) {
            if (appUpdateBean.getData() != null) {
                AppUpdateBean.DataEntity dataEntity = appUpdateBean.getData();
                if (dataEntity.getVersion() > SystemUtil.getVersionCode()) {
                    //此时更新APP
                    //UpdateConfig 配置
                    UpdateConfig updateConfig = new UpdateConfig();
                    updateConfig.setCheckWifi(false);            //是否只在wifi下更新
                    updateConfig.setNeedCheckMd5(false);          //是否需要校验MD5
                    updateConfig.setNotifyImgRes(R.mipmap.logo);   //通知栏图标

                    // An is_force value of 1 makes the update mandatory; any other value,
                    // including 0, leaves it optional.
                    if (dataEntity.getIs_force() == 1) {
                        updateConfig.setForce(true);               //是否强制更新
                    } else {
                        updateConfig.setForce(false);
                    }

                    //UiConfig 配置，使用 PLENTIFUL 样式
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("PLENTIFUL");
                    // Passes the download URL, title, release notes and both configs to
                    // UpdateAppUtils. The MD5 and download listeners are left empty, so progress,
                    // completion and errors are not acted on here.
                    UpdateAppUtils
                            .getInstance()
                            //apk下载地址
                            .apkUrl(dataEntity.getUrl())
                            .updateTitle(getString(R.string.update_title))
                            .updateContent(dataEntity.getReadme())
                            //uiConfig对象
                            .uiConfig(uiConfig)
                            //updateConfig对象
                            .updateConfig(updateConfig)
                            .setMd5CheckResultListener(new Md5CheckResultListener() {
                                @Override
                                public void onResult(boolean result) {
                                }
                            })
                            .setUpdateDownloadListener(new UpdateDownloadListener() {
                                @Override
                                public void onStart() {
                                }


                                @Override
                                public void onDownload(int progress) {
                                }

                                @Override
                                public void onFinish() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            })
                            //展示并下载
                            .update();
                }
            } else {
                // Success code but no data: logs the server message if there is one.
                String msg = appUpdateBean.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    Log.e(TAG, "检查更新失败");
                } else {
                    Log.e(TAG, "检查更新失败，错误原因:" + msg);
                }
            }
        } else if (appUpdateBean.getCode().equals("-201") || appUpdateBean.getCode().equals("-202") || appUpdateBean.getCode().equals("-203")
                || appUpdateBean.getCode().equals("-230")) {
            // These four codes are handled as an expired session: the stored token is cleared and
            // the login screen opened, without finishing this activity.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        } else {
            if (TextUtils.isEmpty(appUpdateBean.getMsg())) {
                Log.e(TAG, "获取更新失败");
            } else {
                String msg = appUpdateBean.getMsg();
                Log.e(TAG, "获取更新失败：" + msg);
            }
        }
    }

    /**
     * A failed update request is ignored, so the app keeps running without an update prompt.
     */
    @Override
    public void errorAppUpdate(String error) {

    }

    /**
     * Swaps tab fragments inside frameLayout by hiding the previous one and showing the target,
     * adding it on first use. It works from the same fragments array the pager uses.
     */
    private void switchFragment(int lastfragment, int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.hide(fragments[lastfragment]);
        // The isAdded check avoids adding a fragment that is already added, which FragmentManager
        // rejects with an exception.
        if (fragments[index].isAdded() == false) {
            transaction.add(R.id.frameLayout, fragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost that the change may be lost on restore.
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 means
     * the first press always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within 2000 ms close the app. Pressing at 10,000 and then at 11,500
            // gives a gap of 1,500 and exits. Pressing at 12,500 instead gives 2,500, shows the
            // hint again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用！", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
            // Consuming the event stops the default back handling from finishing the activity on
            // the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Closes any loading dialog still showing so it does not outlive the activity.
        UIHelper.cancelDialogForLoading();
        Log.d(TAG, "onDestory");
        super.onDestroy();
    }


}
