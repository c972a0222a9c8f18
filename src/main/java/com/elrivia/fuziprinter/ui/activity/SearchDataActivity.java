/*
 * Runs a search screen: a query typed into the input box, or picked from the saved history, is
 * sent through the presenter, which calls back successSearchData or errorSearchData. Successful
 * results from five kinds of resource list are flattened into one shared list shown by the result
 * adapter, and tapping a result opens a detail screen by its id. Search history is kept both in
 * memory and as JSON through AppConfig, so every change to it also rewrites the stored string.
 * Views must be bound before initView, initListener and initData run, in that order.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseSearchDataBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourcePageInfoTopicResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseStudyInfoResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SearchDataBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SearchDataEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.courseConfigSourcePageInfoTopicResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.courseDiamondAreaInfosBean;
import com.elrivia.fuziprinter.http.retrofit.bean.courseResourceChildMenuResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSearchDataResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSearchDataResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSearchDataResultView;
import com.elrivia.fuziprinter.ui.adapter.SearchLocalHistoryAdapter;
import com.elrivia.fuziprinter.ui.adapter.SearchResultAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDataActivity extends BaseActivity implements IActivity, PostSearchDataResultView {
    @BindView(R.id.search_show_more_local_history)
    TextView showMoreLocalHistoryTv;
    @BindView(R.id.search_local_history)
    RecyclerView showLocalHistoryRy;
    @BindView(R.id.search_hot_ry)
    RecyclerView showHotRy;
    @BindView(R.id.search_data_result_ry)
    RecyclerView resultRy;
    @BindView(R.id.search_data_load_more_tv)
    TextView loadMoreTv;
    @BindView(R.id.search_before_data_view)
    View searchBeforeView;
    @BindView(R.id.search_bdata_result_view)
    View searchResultView;
    @BindView(R.id.search_data_input)
    EditText searchContentEd;
    private SearchLocalHistoryAdapter localHistoryAdapter;
    private SearchResultAdapter resultAdapter;
    private PostSearchDataResultPresenter presenter;
    /**
     * Toggled by the show-more control; when it becomes false the history adapter is limited to
     * four entries, and when true to the full list size.
     */
    private boolean isShowMoreLocalHistory = false;
    /**
     * Page sent with each request; both search paths reset it to 1 before calling the presenter.
     */
    private int pageNum = 1;
    /**
     * In-memory search history, newest first; the delete, insert and load paths each keep it in
     * step with the adapter and with the JSON stored by AppConfig.
     */
    private List<String> localHistoryBeanList = new ArrayList<>();
    /**
     * Caller label sent with the analytics event; replaced by the FROM_ACTIVITY intent extra when
     * an intent is present.
     */
    private String fromActivity = "首页";
    /**
     * Intent extra key for the caller label, also reused as a key in the analytics map.
     */
    public static final String FROM_ACTIVITY = "fromActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must come first because initView attaches adapters to the bound views;
        // initListener then needs those adapters, and initData fills the history adapter.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            fromActivity = getIntent().getStringExtra(FROM_ACTIVITY);
        }
        // The presenter reports back through this activity, which implements
        // PostSearchDataResultView.
        presenter = new PostSearchDataResultPresenterImpl(this);
        localHistoryAdapter = new SearchLocalHistoryAdapter(R.layout.item_search_local_history);
        showLocalHistoryRy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        showLocalHistoryRy.setAdapter(localHistoryAdapter);
        resultAdapter = new SearchResultAdapter(R.layout.item_search_result);
        resultRy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        resultRy.setAdapter(resultAdapter);
    }

    @Override
    public void initListener() {
        searchContentEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false so
                // default handling continues.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // An empty query shows a toast and breaks out of the switch, so false is
                        // returned and no request is sent.
                        if (TextUtils.isEmpty(searchContentEd.getText().toString())) {
                            ToastUtils.showShort("请输入搜索内容");
                            break;
                        }
                        // Each success callback appends to searchResultBeanList, so it is cleared
                        // and the page reset before a new query; otherwise old results would mix
                        // with the new ones.
                        searchResultBeanList.clear();
                        pageNum = 1;
                        UIHelper.showDialogForLoading(mActivity, "搜索中...");
                        // The query is saved to history before the request, so it stays in history
                        // even if the search fails.
                        insertHistory(searchContentEd.getText().toString());
                        KeyboardUtils.hideSoftInput(searchContentEd);
                        presenter.PostSearchDataResult(searchContentEd.getText().toString(), pageNum);

                        // Returning true marks the search action as consumed.
                        return true;
                }
                return false;
            }
        });
        localHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the delete icon inside a row is handled; the row position indexes
                // localHistoryBeanList directly, which relies on the adapter holding that list in
                // the same order.
                if (view.getId() == R.id.item_search_local_history_dele) {
                    localHistoryBeanList.remove(position);
                    localHistoryAdapter.setList(localHistoryBeanList);
                    // Rewriting the stored JSON makes the deletion last beyond this screen.
                    AppConfig.setSearchHistoryStr(GsonUtils.toJson(localHistoryBeanList));
                }
            }
        });
        localHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tapped history entry fills the input with the cursor at its end and runs the
                // same search as the keyboard action, but without insertHistory, so the history
                // order stays as it was.
                searchContentEd.setText(localHistoryAdapter.getData().get(position));
                searchContentEd.setSelection(searchContentEd.getText().toString().length());
                UIHelper.showDialogForLoading(mActivity, "搜索中...");
                KeyboardUtils.hideSoftInput(searchContentEd);
                searchResultBeanList.clear();
                pageNum = 1;
                presenter.PostSearchDataResult(localHistoryAdapter.getData().get(position), pageNum);
            }
        });
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Results hold five bean types behind BaseSearchDataBean; each branch casts to the
                // matching type to read its id, and a bean of none of these types keeps -1.
                BaseSearchDataBean bean = resultAdapter.getData().get(position);
                int resourceId = -1;
                if (bean instanceof courseDiamondAreaInfosBean) {
                    courseDiamondAreaInfosBean bean2 = (courseDiamondAreaInfosBean) bean;
                    bean2.getFileName();
                    bean2.getFromType();
                    resourceId = bean2.getId();
                } else if (bean instanceof CourseStudyInfoResourcesBean) {
                    CourseStudyInfoResourcesBean bean2 = (CourseStudyInfoResourcesBean) bean;
                    bean2.getFileName();
                    bean2.getFromType();
                    resourceId = bean2.getId();
                } else if (bean instanceof courseConfigSourcePageInfoTopicResourcesBean) {
                    courseConfigSourcePageInfoTopicResourcesBean bean2 = (courseConfigSourcePageInfoTopicResourcesBean) bean;
                    bean2.getFileName();
                    bean2.getFromType();
                    resourceId = bean2.getId();
                } else if (bean instanceof courseResourceChildMenuResourcesBean) {
                    courseResourceChildMenuResourcesBean bean2 = (courseResourceChildMenuResourcesBean) bean;
                    bean2.getFileName();
                    bean2.getFromType();
                    resourceId = bean2.getId();
                } else if (bean instanceof CourseResourcePageInfoTopicResourcesBean) {
                    CourseResourcePageInfoTopicResourcesBean bean2 = (CourseResourcePageInfoTopicResourcesBean) bean;
                    bean2.getFileName();
                    bean2.getFromType();
                    resourceId = bean2.getId();
                }
                // Only a positive id opens the detail screen, passed as the int extra resourceId;
                // an id of 0 or less shows an error toast instead.
                if (resourceId > 0) {
                    Intent intent = new Intent(mActivity, SubjectDetailPreviewActivity.class);
                    intent.putExtra("resourceId", resourceId);
                    ActivityUtils.startActivity(intent);
                } else {
                    ToastUtils.showShort("数据有误，请联系客服");
                }
            }
        });
    }

    /**
     * Stores a query as the newest history entry without duplicates, refreshes the adapter and the
     * show-more control, and persists the list as JSON.
     */
    private void insertHistory(String content) {
        // Move the entry to the top, dropping earlier duplicates
        for (int i = localHistoryBeanList.size() - 1; i >= 0; i--) {
            // Walking backwards keeps each removal from shifting entries still to be checked: for
            // [a, b, a] and content a it removes index 2, then index 0, leaving [b], and the add
            // below gives [a, b].
            if (localHistoryBeanList.get(i).equals(content)) {
                localHistoryBeanList.remove(i);
            }
        }
        localHistoryBeanList.add(0, content);
        localHistoryAdapter.setList(localHistoryBeanList);
        // The control appears only with more than four entries, so five entries show it and four
        // keep it hidden.
        showMoreLocalHistoryTv.setVisibility(localHistoryBeanList.size() > 4 ? View.VISIBLE : View.GONE);
        AppConfig.setSearchHistoryStr(GsonUtils.toJson(localHistoryBeanList));
    }

    @Override
    public void initData() {
        // Records an analytics event with the user's phone and the caller label each time the
        // screen's data is initialised.
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", AppConfig.getMobile());
        map.put(FROM_ACTIVITY, fromActivity);
        MobclickAgent.onEventObject(this, "search_action", map);

        // Stored history is parsed from JSON as a list of strings and appended to the in-memory
        // list; an empty stored string leaves the list as it is.
        if (!TextUtils.isEmpty(AppConfig.getSearchHistoryStr())) {
            localHistoryBeanList.addAll(GsonUtils.fromJson(AppConfig.getSearchHistoryStr(), GsonUtils.getListType(String.class)));
            localHistoryAdapter.setList(localHistoryBeanList);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_search_data;
    }

    /**
     * Handles the four controls wired in SearchDataActivity_ViewBinding, each reaching here
     * through a debounced click listener.
     */
    @OnClick({R.id.search_show_more_local_history, R.id.search_data_cancle, R.id.search_data_load_more_tv,
            R.id.search_data_clear_input})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_data_cancle:
                finish();
                break;
            case R.id.search_data_clear_input: {
                searchContentEd.setText("");
            }
            break;
            case R.id.search_data_load_more_tv: {
                // Load more hands the current input text to SearchDataMoreActivity under the
                // searchContent extra; an empty input shows a toast and opens nothing.
                if (TextUtils.isEmpty(searchContentEd.getText().toString())) {
                    ToastUtils.showShort("请确认搜索内容");
                    break;
                }
                Intent intent = new Intent(mActivity, SearchDataMoreActivity.class);
                intent.putExtra("searchContent", searchContentEd.getText().toString());
                startActivity(intent);
            }
            break;
            case R.id.search_show_more_local_history:
                // Each tap flips between showing every history entry, with the close text and up
                // arrow, and limiting the adapter to four entries, with the open text and down
                // arrow.
                isShowMoreLocalHistory = !isShowMoreLocalHistory;
                if (isShowMoreLocalHistory) {
                    localHistoryAdapter.setShowCount(localHistoryBeanList.size());
                    showMoreLocalHistoryTv.setText(getString(R.string.search_tip_close));
                    showMoreLocalHistoryTv.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.icon_gray_up), null, null, null);
                } else {
                    localHistoryAdapter.setShowCount(4);
                    showMoreLocalHistoryTv.setText(getString(R.string.search_tip_open));
                    showMoreLocalHistoryTv.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.icon_gray_down), null, null, null);


                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void errorSearchData(String strTip) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(strTip);
        if (searchResultBeanList.size() > 0) {
        } else {
            resultAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, getString(R.string.empty_search_no_data)));
        }
    }

    /**
     * Results gathered by every success callback since the last clear; both search listeners clear
     * it before sending a new query.
     */
    private List<BaseSearchDataBean> searchResultBeanList = new ArrayList<>();

    @Override
    public void successSearchData(SearchDataEntity entity) {
        UIHelper.cancelDialogForLoading();
        // Any successful response, even one with no results, switches from the history view to the
        // result view.
        searchResultView.setVisibility(View.VISIBLE);
        searchBeforeView.setVisibility(View.GONE);
        if (entity.getData() != null) {
            // Each SearchDataBean can carry up to five resource lists; non-empty ones are appended
            // in this fixed order, so within a bean study resources come first and page-info topic
            // resources last.
            for (SearchDataBean bean : entity.getData()) {
                if (bean.getCourseStudyInfoResources() != null && bean.getCourseStudyInfoResources().size() > 0) {
                    searchResultBeanList.addAll(bean.getCourseStudyInfoResources());
                }
                if (bean.getCourseDiamondAreaInfos() != null && bean.getCourseDiamondAreaInfos().size() > 0) {
                    searchResultBeanList.addAll(bean.getCourseDiamondAreaInfos());
                }
                if (bean.getCourseConfigSourcePageInfoTopicResources() != null && bean.getCourseConfigSourcePageInfoTopicResources().size() > 0) {
                    searchResultBeanList.addAll(bean.getCourseConfigSourcePageInfoTopicResources());
                }
                if (bean.getCourseResourceChildMenuResources() != null && bean.getCourseResourceChildMenuResources().size() > 0) {
                    searchResultBeanList.addAll(bean.getCourseResourceChildMenuResources());
                }
                if (bean.getCourseResourcePageInfoTopicResources() != null && bean.getCourseResourcePageInfoTopicResources().size() > 0) {
                    searchResultBeanList.addAll(bean.getCourseResourcePageInfoTopicResources());
                }
            }
            // The adapter gets the whole accumulated list, not only this response's items.
            resultAdapter.setList(searchResultBeanList);
            if (searchResultBeanList.size() > 0) {
            } else {
                ToastUtils.showShort("暂未获取到数据,请稍后重试");
                resultAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, getString(R.string.empty_search_no_data)));
            }
            // The load-more link shows only with at least ten results: 9 hides it and 10 shows it.
            loadMoreTv.setVisibility(searchResultBeanList.size() < 10 ? View.GONE : View.VISIBLE);
        } else {
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            resultAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, getString(R.string.empty_search_no_data)));
        }
    }
}
