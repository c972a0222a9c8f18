/*
 * Manages a screen for opening web pages to print, and for keeping a server-side list of saved
 * addresses. A page can be opened from a typed address, from a fixed recommended entry, or from a
 * saved entry in a four-column grid. All network work goes through four presenters built in
 * initView. Each presenter reports back through one of this activity's success or error methods.
 * The saved list lives in collectListData, which always ends with a blank placeholder that acts as
 * the add tile. The add and edit dialogs store the address, name, aid and grid position in fields
 * before sending a request, and the matching success callback reads them back to update the list
 * and close the dialog. After the first pause, the activity listens for NoticWebCollectEvent and
 * reloads the whole list when one arrives.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.WebAddAdapter;
import com.elrivia.fuziprinter.adaptrer.WebRecommendAdapter;
import com.elrivia.fuziprinter.event.CollectListDataBeanEvent;
import com.elrivia.fuziprinter.event.NoticWebCollectEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.AddCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CancelCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CollectListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.EditWebBean;
import com.elrivia.fuziprinter.http.retrofit.data.CollectListData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCollectListResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCollectListResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostEditWebResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostEditWebResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAddCollectResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostCancelCollectResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostCollectListResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostEditWebResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.EditTextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the four result-view interfaces, so the presenter created with this activity calls
 * the matching success or error method here when its request finishes.
 */
public class WebPrinterActivity extends BaseActivity implements View.OnClickListener, PostAddCollectResultView, PostCancelCollectResultView, PostEditWebResultView, PostCollectListResultView {

    private ImageView mIvWebPrinteBack;
    private EditText mEtWebPrinterSearch;
    private ImageView mIvWebPrinterSearch;
    private ImageView mIvWebPrinteEdit;
    private RecyclerView mRecycleWebPrinterRecommend;
    private RecyclerView mRecycleWebPrinterAdd;
    /**
     * Holds the add or edit dialog that is currently shown; each closing path dismisses it and
     * sets it back to null, and clearDialog runs before a new one is built, so at most one is held
     * at a time.
     */
    private AlertDialog alertDialog = null;
    /**
     * Filled once in setRecommendAdapter with a single hard-coded address.
     */
    private ArrayList<String> webRecommendList = new ArrayList<>();
    private WebRecommendAdapter webRecommendAdapter;
    private WebAddAdapter webAddAdapter;
    /**
     * Written by the add dialog's confirm button before the request is sent; successAddCollect
     * takes only the aid from the response and builds the new grid entry from these two fields.
     */
    private String addWebAddress;
    private String addWebName;
    /**
     * Written by the edit dialog's confirm button and read back by successEditWeb to build the
     * replacement entry.
     */
    private String editWebAddress;
    private String editWebName;
    private TextView mBtnEditFinish;
    private static String TAG = WebPrinterActivity.class.getSimpleName();
    private PostAddCollectResultPresenter postAddCollectResultPresenter;
    private PostCancelCollectResultPresenter postCancelCollectResultPresenter;
    private PostEditWebResultPresenter postEditWebResultPresenter;
    private PostCollectListResultPresenter postCollectListResultPresenter;
    /**
     * Server id of the entry whose edit dialog was last opened; successEditWeb puts it into the
     * replacement entry.
     */
    private int aid;
    /**
     * Grid position of the entry under edit; successCancelCollect removes at this index and
     * successEditWeb replaces at it.
     */
    private int editPosition;
    /**
     * Null until the first successful list response, then the server's entries plus one blank
     * CollectListData at the end that serves as the add tile; for example, two saved addresses
     * give size 3 with the add tile at index 2.
     */
    private List<CollectListData> collectListData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_printer);
        initView();
    }


    /**
     * The presenters are created first because the last step sends the list request through one of
     * them; the saved-address grid is built later, in successCollectList, while the recommended
     * row is set up right away.
     */
    private void initView() {
        postCollectListResultPresenter = new PostCollectListResultPresenterImpl(this);
        postAddCollectResultPresenter = new PostAddCollectResultPresenterImpl(this);
        postCancelCollectResultPresenter = new PostCancelCollectResultPresenterImpl(this);
        postEditWebResultPresenter = new PostEditWebResultPresenterImpl(this);
        mIvWebPrinteBack = (ImageView) findViewById(R.id.iv_web_printe_back);
        mEtWebPrinterSearch = (EditText) findViewById(R.id.et_web_printer_search);
        mIvWebPrinterSearch = (ImageView) findViewById(R.id.iv_web_printer_search);
        mIvWebPrinterSearch.setOnClickListener(this);
        mIvWebPrinteEdit = (ImageView) findViewById(R.id.iv_web_printe_edit);
        mIvWebPrinteBack.setOnClickListener(this);
        mEtWebPrinterSearch.setOnClickListener(this);
        mIvWebPrinteEdit.setOnClickListener(this);
        mRecycleWebPrinterRecommend = (RecyclerView) findViewById(R.id.recycle_web_printer_recommend);
        mRecycleWebPrinterAdd = (RecyclerView) findViewById(R.id.recycle_web_printer_add);
        mBtnEditFinish = (TextView) findViewById(R.id.btn_edit_finish);
        mBtnEditFinish.setOnClickListener(this);
        setRecommendAdapter();
        // The list request carries only "type" set to 2 plus the current token; webCollect sends
        // the same request.
        HashMap<String, Object> collectList = new HashMap<>();
        collectList.put("type", 2);
        postCollectListResultPresenter.postCollectListResule(AppConfig.getToken(), collectList);

    }

    /**
     * EventBus registration happens on the first pause rather than in onCreate, so a
     * NoticWebCollectEvent posted before this activity has paused once is not delivered here; the
     * isRegistered check matters because EventBus throws when an already registered subscriber
     * registers again.
     */
    @Override
    protected void onPause() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_web_printe_back:
                finish();
                break;
            case R.id.iv_web_printer_search:
                String webAddress = mEtWebPrinterSearch.getText().toString().trim();
                if (TextUtils.isEmpty(webAddress)) {
                    Toast.makeText(this, "请输入网址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (webAddress.startsWith("http://www.")) {
                    Intent intent = new Intent(this, PrinterWebViewActivity.class);
                    intent.putExtra("webAddress", webAddress);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "请输入正确网址", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.iv_web_printe_edit:
                // The null check also waits for the grid adapter, since webAddAdapter and
                // collectListData are first set by the same list response; every index, the add
                // tile included, is notified with the edit icon's id as payload after editWeb is
                // set to 1.
                if (collectListData != null && collectListData.size() > 0) {
                    webAddAdapter.editWeb = 1;
                    for (int i = 0; i < collectListData.size(); i++) {
                        webAddAdapter.notifyItemChanged(i, R.id.iv_add_web_edit);
                    }
                    // INVISIBLE rather than GONE keeps the space of both controls, so swapping the
                    // edit icon and the finish button does not shift the header.
                    mIvWebPrinteEdit.setVisibility(View.INVISIBLE);
                    mBtnEditFinish.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_edit_finish:
                // Mirrors edit mode: editWeb goes back to 0, every cell is renotified, and the
                // edit icon returns in place of the finish button.
                if (collectListData != null && collectListData.size() > 0) {
                    webAddAdapter.editWeb = 0;
                    for (int i = 0; i < collectListData.size(); i++) {
                        webAddAdapter.notifyItemChanged(i, R.id.iv_add_web_edit);
                    }
                    mIvWebPrinteEdit.setVisibility(View.VISIBLE);
                    mBtnEditFinish.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Delivered on the main thread; it reloads the full list, and the non-null branch of
     * successCollectList then swaps in the new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void webCollect(NoticWebCollectEvent collectEvent) {
        HashMap<String, Object> collectList = new HashMap<>();
        collectList.put("type", 2);
        postCollectListResultPresenter.postCollectListResule(AppConfig.getToken(), collectList);
    }

    /**
     * Builds the horizontal recommended row from the one fixed address; it is meant to run once,
     * because a second call would add the same address again.
     */
    private void setRecommendAdapter() {
        webRecommendList.add("https://www.baidu.com");
        mRecycleWebPrinterRecommend.setHasFixedSize(true);
        // Turning off change animations lets the notifyItemChanged calls rebind cells in place
        // without the default cross-fade.
        RecyclerView.ItemAnimator animator = mRecycleWebPrinterRecommend.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        webRecommendAdapter = new WebRecommendAdapter(WebPrinterActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleWebPrinterRecommend.setLayoutManager(linearLayoutManager);
        mRecycleWebPrinterRecommend.setAdapter(webRecommendAdapter);
        webRecommendAdapter.setWebRecommendList(webRecommendList);
        webRecommendAdapter.setOnItemClickListener(new WebRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String webAddress) {
                Intent intent = new Intent(WebPrinterActivity.this, PrinterWebViewActivity.class);
                intent.putExtra("webAddress", webAddress);
                startActivity(intent);
            }
        });

    }

    /**
     * Runs once, from the first successful list response; the blank entry appended first becomes
     * the add tile at the last position.
     */
    private void setAddAdapter() {
        CollectListData collectListData1 = new CollectListData();
        collectListData.add(collectListData1);
        mRecycleWebPrinterAdd.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = mRecycleWebPrinterAdd.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        webAddAdapter = new WebAddAdapter(WebPrinterActivity.this);
        // Four columns laid out vertically, so five saved entries plus the add tile fill one row
        // of four and a second row of two.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycleWebPrinterAdd.setLayoutManager(linearLayoutManager);
        mRecycleWebPrinterAdd.setAdapter(webAddAdapter);
        webAddAdapter.setWebAddList(collectListData);
        webAddAdapter.setOnItemClickListener(new WebAddAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String webAddress, int aid, String collectTitle) {
                switch (view.getId()) {
                    case R.id.iv_add_web_photo:
                        // The last position is always the placeholder, so tapping its image opens
                        // the add dialog instead of a page.
                        if (position == collectListData.size() - 1) {
                            addWebDialog();
                        } else {
                            // The whole list is posted as a sticky event before the web view
                            // starts, so it stays available to a subscriber that registers after
                            // this post.
                            EventBus.getDefault().postSticky(new CollectListDataBeanEvent(collectListData));
                            Intent intent = new Intent(WebPrinterActivity.this, PrinterWebViewActivity.class);
                            intent.putExtra("webAddress", webAddress);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_add_web_edit:
                        // The tapped entry's position, aid, address and title prefill the edit
                        // dialog.
                        editWebDialog(position, aid, webAddress, collectTitle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Closes any held dialog, then dims the window to alpha 0.3 with FLAG_DIM_BEHIND; the exit
     * icon and the success path of successAddCollect each restore alpha 1 and clear the flag.
     */
    private void addWebDialog() {
        clearDialog();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_add_web, null);
        // Being non-cancelable, the dialog ignores back presses and outside taps, so it closes
        // only through paths that also undo the dimming.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog).setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();
        final EditText mEtAddWebAddress = (EditText) view.findViewById(R.id.et_add_web_address);
        mEtAddWebAddress.setText("http://www.");
        mEtAddWebAddress.setSelection(11);
        final EditText mEtAddWebName = (EditText) view.findViewById(R.id.et_add_web_name);
        alertDialog.show();
        // The keyboard is requested only after the dialog window has been shown.
        mEtAddWebAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftInputFromWindow(WebPrinterActivity.this, mEtAddWebAddress);
            }
        }, 500); //延迟毫秒执行
        view.findViewById(R.id.iv_add_web_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.closeKeybord(WebPrinterActivity.this);
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        view.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWebAddress = mEtAddWebAddress.getText().toString().trim() + "/";
                addWebName = mEtAddWebName.getText().toString().trim();
                if ("/".equals(addWebAddress)) {
                    Toast.makeText(WebPrinterActivity.this, "请输入网址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(addWebName)) {
                    Toast.makeText(WebPrinterActivity.this, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                EditTextUtil.closeKeybord(WebPrinterActivity.this);
                HashMap<String, Object> addCollectMap = new HashMap<>();
                addCollectMap.put("type", 2);
                addCollectMap.put("collect_title", addWebName);
                addCollectMap.put("collect_url", addWebAddress);
                // The dialog stays open here; successAddCollect closes it on code "1", and after
                // an error the user's input is still in it.
                postAddCollectResultPresenter.postAddCollectResule(AppConfig.getToken(), addCollectMap);


            }
        });
    }


    /**
     * The aid and position are saved in fields before the dialog is built because the edit and
     * delete responses are handled elsewhere; inside the listeners, aid refers to the parameter,
     * which holds the same value.
     */
    private void editWebDialog(int position, int aid, String webAddress, String collectTitle) {
        this.aid = aid;
        editPosition = position;
        clearDialog();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_edit_web, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog).setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();
        final EditText mEtEditWebAddress = (EditText) view.findViewById(R.id.et_edit_web_address);
        mEtEditWebAddress.setText(webAddress);
        // Puts the cursor at the end of the existing address.
        mEtEditWebAddress.setSelection(webAddress.length());
        final EditText mEtEditWebName = (EditText) view.findViewById(R.id.et_edit_web_name);
        mEtEditWebName.setText(collectTitle);
        alertDialog.show();
        // The keyboard is requested twice, by the delayed runnable and by a show listener that is
        // attached after show() has already been called.
        mEtEditWebAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftInputFromWindow(WebPrinterActivity.this, mEtEditWebAddress);
            }
        }, 500); //延迟毫秒执行
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                EditTextUtil.showSoftInputFromWindow(WebPrinterActivity.this, mEtEditWebAddress);
            }
        });
        view.findViewById(R.id.iv_edit_web_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.closeKeybord(WebPrinterActivity.this);
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        view.findViewById(R.id.btn_edit_web_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as the add dialog: the trimmed address gets a trailing "/", and a bare
                // "/" means the field was empty.
                editWebAddress = mEtEditWebAddress.getText().toString().trim() + "/";
                editWebName = mEtEditWebName.getText().toString().trim();
                if ("/".equals(editWebAddress)) {
                    Toast.makeText(WebPrinterActivity.this, "请输入网址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(editWebName)) {
                    Toast.makeText(WebPrinterActivity.this, "请输入名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                EditTextUtil.closeKeybord(WebPrinterActivity.this);
                HashMap<String, Object> editWebMap = new HashMap<>();
                editWebMap.put("aid", aid);
                editWebMap.put("collect_title", editWebName);
                editWebMap.put("collect_url", editWebAddress);
                // On code "1", successEditWeb swaps in a new entry at editPosition and closes this
                // dialog.
                postEditWebResultPresenter.postEditWebResule(AppConfig.getToken(), editWebMap);

            }
        });
        // Deletes by aid with type 2; the entry leaves the grid and the dialog closes only in
        // successCancelCollect.
        view.findViewById(R.id.btn_edit_web_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextUtil.closeKeybord(WebPrinterActivity.this);
                HashMap<String, Object> deleteteWebMap = new HashMap<>();
                Log.e(TAG, "删除收藏发网址的id:" + aid);
                deleteteWebMap.put("aid", aid);
                deleteteWebMap.put("type", 2);
                postCancelCollectResultPresenter.postCancelCollectResule(AppConfig.getToken(), deleteteWebMap);
            }
        });
    }

    /**
     * Does nothing when no dialog is held; otherwise dismisses, cancels and releases it. It does
     * not undo the window dimming.
     */
    private void clearDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    @Override
    public void errorAddCollect(String msg) {
        Log.e(TAG, "添加收藏失败：" + msg);
        Toast.makeText(WebPrinterActivity.this, "添加收藏失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Code "1" means the entry was saved; other codes are handled as a lost login or as a server
     * message.
     */
    @Override
    public void successAddCollect(BaseBean baseBean) {
        AddCollectBean addCollectBean = (AddCollectBean) baseBean;
        if (addCollectBean.getCode().equals("1")) {
            Toast.makeText(WebPrinterActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            // alertDialog is the add dialog here, unless its exit icon or an earlier success has
            // already closed it.
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog.cancel();
                alertDialog = null;
            }
            // The dimming applied by addWebDialog is undone here, whether or not a dialog was
            // still held.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            CollectListData collectListData1 = new CollectListData();
            collectListData1.setAid(addCollectBean.getData().getAid());
            collectListData1.setCollect_url(addWebAddress);
            collectListData1.setCollect_title(addWebName);
            // The new entry goes in just before the add tile. With [A, B, add] of size 3, it is
            // inserted at index 2, giving [A, B, new, add] of size 4, and the notified position is
            // 4 - 2 = 2.
            collectListData.add(collectListData.size() - 1, collectListData1);
            webAddAdapter.notifyItemInserted(collectListData.size() - 2);
        } else if (addCollectBean.getCode().equals("-201")
                || addCollectBean.getCode().equals("-202") || addCollectBean.getCode().equals("-203")
                || addCollectBean.getCode().equals("-230")) {
            // These four codes clear the stored token to an empty string and start LoginActivity;
            // this activity is not finished here.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(WebPrinterActivity.this, LoginActivity.class));

        } else {
            // Any other code shows the server's message, and the add dialog stays open.
            String msg = addCollectBean.getMsg();
            Log.e(TAG, "添加收藏失败：" + msg);
            Toast.makeText(WebPrinterActivity.this, msg, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void errorCancelCollect(String msg) {
        Log.e(TAG, "取消收藏失败：" + msg);
        Toast.makeText(WebPrinterActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * On code "1", the entry at editPosition leaves both the list and the grid before the dialog
     * closes. For example, [A, B, C, add] with editPosition 1 becomes [A, C, add] and position 1
     * is notified as removed.
     */
    @Override
    public void successCancelCollect(BaseBean baseBean) {
        CancelCollectBean cancelCollectBean = (CancelCollectBean) baseBean;
        if (cancelCollectBean.getCode().equals("1")) {
            collectListData.remove(editPosition);
            webAddAdapter.notifyItemRemoved(editPosition);
            // Expects alertDialog to still hold the edit dialog that sent the delete.
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            Toast.makeText(WebPrinterActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
        } else if (cancelCollectBean.getCode().equals("-201")
                || cancelCollectBean.getCode().equals("-202") || cancelCollectBean.getCode().equals("-203")
                || cancelCollectBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(WebPrinterActivity.this, LoginActivity.class));

        } else {
            String msg = cancelCollectBean.getMsg();
            Log.e(TAG, "取消收藏失败：" + msg);
            Toast.makeText(WebPrinterActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorEditWeb(String msg) {
        Log.e(TAG, "编辑网址失败：" + msg);
        Toast.makeText(WebPrinterActivity.this, "编辑网址收藏失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * On code "1", a new entry built from the edited title, the edited address and the saved aid
     * replaces the one at editPosition, and the whole grid is rebound.
     */
    @Override
    public void successEditWeb(BaseBean baseBean) {
        EditWebBean editWebBean = (EditWebBean) baseBean;
        if (editWebBean.getCode().equals("1")) {
            Toast.makeText(WebPrinterActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            CollectListData collectListData1 = new CollectListData();
            collectListData1.setCollect_title(editWebName);
            collectListData1.setCollect_url(editWebAddress);
            collectListData1.setAid(aid);
            collectListData.set(editPosition, collectListData1);
            webAddAdapter.notifyDataSetChanged();
        } else if (editWebBean.getCode().equals("-201")
                || editWebBean.getCode().equals("-202") || editWebBean.getCode().equals("-203")
                || editWebBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(WebPrinterActivity.this, LoginActivity.class));

        } else {
            String msg = editWebBean.getMsg();
            Log.e(TAG, "编辑网址失败：" + msg);
            Toast.makeText(WebPrinterActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Unregisters only if the first pause has registered, releases each presenter, and closes any
     * held dialog before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        postAddCollectResultPresenter.onDestory();
        postCancelCollectResultPresenter.onDestory();
        postEditWebResultPresenter.onDestory();
        postCollectListResultPresenter.onDestory();
        clearDialog();
        super.onDestroy();
    }

    @Override
    public void errorCollectList(String msg) {
        Log.e(TAG, "获取收藏网址列表失败：" + msg);
        Toast.makeText(WebPrinterActivity.this, "获取收藏网址列表失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * On the first response, the server list is taken and setAddAdapter appends the add tile and
     * builds the grid. On later responses, sent by webCollect, the list is replaced, the add tile
     * is appended here, and the new list is handed to the existing adapter. Either way, the list
     * ends with exactly one placeholder.
     */
    @Override
    public void successCollectList(BaseBean baseBean) {
        CollectListBean collectListBean = (CollectListBean) baseBean;
        if (collectListBean.getCode().equals("1")) {
            Log.d(TAG, "获取网址收藏成功");
            if (collectListData == null) {
                collectListData = collectListBean.getData().getData();
                setAddAdapter();
            } else {
                collectListData = collectListBean.getData().getData();
                CollectListData collectListData1 = new CollectListData();
                collectListData.add(collectListData1);
                webAddAdapter.setWebAddList(collectListData);
            }
        } else if (collectListBean.getCode().equals("-201")
                || collectListBean.getCode().equals("-202") || collectListBean.getCode().equals("-203")
                || collectListBean.getCode().equals("-230")) {
            // Same lost-login handling as the other success callbacks: the token is cleared and
            // LoginActivity is started.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(WebPrinterActivity.this, LoginActivity.class));

        } else {
            String msg = collectListBean.getMsg();
            Log.e(TAG, "获取收藏网址列表失败：" + msg);
            Toast.makeText(WebPrinterActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
