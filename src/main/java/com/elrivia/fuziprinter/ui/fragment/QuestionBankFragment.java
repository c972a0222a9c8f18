/*
 * Shows a banner carousel above a paged list of question bank entries loaded from the server.
 * initView creates the two presenters with this fragment as their view, sizes the banner, sets up
 * the list, and requests the banners and page 1 at once. Further pages load only through
 * load-more, because pull-to-refresh is turned off. Each page is appended to questionBankData in
 * successQuestionBank, which also switches the empty view and ends the load-more state. A failed
 * load rolls currentPage back so the page can be retried. An expired-login code clears the token
 * and opens LoginActivity, and both presenters are released in onDestroy.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.adaptrer.QuestionBankAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.BannerBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.QuestionBankBean;
import com.elrivia.fuziprinter.http.retrofit.data.BannerData;
import com.elrivia.fuziprinter.http.retrofit.data.QuestionBankData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostBannerResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostQuestionBankResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostQuestionBankResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostBannerResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostQuestionBankResultView;
import com.elrivia.fuziprinter.ui.activity.LoginActivity;
import com.elrivia.fuziprinter.ui.activity.ShopWebViewActivity;
import com.elrivia.fuziprinter.ui.view.GridSpaceItemDecoration;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;
import com.elrivia.fuziprinter.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionBankFragment extends BaseFragment implements PostQuestionBankResultView, PostBannerResultView {

    private static String TAG = QuestionBankFragment.class.getSimpleName();

    private QMUITopBarLayout mTopBar;
    private Banner mBanner;
    private RecyclerView mRecycle;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLLNoData;

    private QuestionBankAdapter adapter;

    /**
     * Number of the last requested page, starting at 1. Load-more raises it before each request.
     */
    private int currentPage = 1;
    /**
     * All entries received so far, across every page. The adapter is always given this whole list.
     */
    private List<QuestionBankData> questionBankData = new ArrayList<>();
    private PostQuestionBankResultPresenter postQuestionBankResultPresenter;
    private PostBannerResultPresenter postBannerResultPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_question_bank, container, false);

        initView(rootView);

        return rootView;
    }

    private void initView(View rootView) {
        // Both presenters report back to this fragment through the PostQuestionBankResultView and
        // PostBannerResultView callbacks.
        postQuestionBankResultPresenter = new PostQuestionBankResultPresenterImpl(this);
        postBannerResultPresenter = new PostBannerResultPresenterImpl(this);

        mTopBar = rootView.findViewById(R.id.top_bar);
        mBanner = rootView.findViewById(R.id.banner);
        mRecycle = rootView.findViewById(R.id.recycle);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mLLNoData = rootView.findViewById(R.id.ll_no_data);

        mTopBar.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mTopBar.updateBottomDivider(0, 0, 0, R.color.transparent);

        QMUIQQFaceView qmuiqqFaceView = mTopBar.setTitle("亿万题库");
        qmuiqqFaceView.setTextSize(48);
        qmuiqqFaceView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        qmuiqqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // 按 1126:850 的宽高比设置轮播图高度
        double proportion = Double.valueOf(850) / Double.valueOf(1126);

        // Example: a 1080 px wide screen at density 3 is 360 dp wide. Taking 36 away gives 324 dp,
        // and 324 × 850 / 1126 ≈ 244.6 dp, which is about 734 px of banner height.
        int screenWidthPixels = Utils.getScreenW(getActivity());
        int screenWidth = Utils.px2dip(getActivity(), screenWidthPixels);
        int finalWidth = screenWidth - 36;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = (Utils.dip2px(getActivity(), (float) (finalWidth * proportion)));
        mBanner.setLayoutParams(params);

        adapter = new QuestionBankAdapter(getActivity(), R.layout.question_bank_item, 1);
        mRecycle.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycle.addItemDecoration(new GridSpaceItemDecoration(1,
                Utils.dip2px(getActivity(), 12), Utils.dip2px(getActivity(), 12)));
        mRecycle.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off, so new data arrives only through load-more and the list only
        // grows.
        mRefreshLayout.setEnableRefresh(false);

        postBannerResultPresenter.postBannerResule("10", "1", "10");

        HashMap<String, Object> hashMap = new HashMap<>();
        // The first request always asks for page 1 with 10 rows, using the stored token.
        hashMap.put("page", (int) currentPage);
        hashMap.put("list_rows", 10);
        postQuestionBankResultPresenter.postQuestionBankResult(AppConfig.getToken(), hashMap);

        // The load-more listener is installed after the first request is sent, but any load-more
        // request is triggered later by the user.
        setListData();

        setListeners();
    }

    private void setListeners() {
        // 跳转链接
        adapter.setOnClickItem((position, data) -> {
            String bannerUrl = data.getUrl();
            if (bannerUrl.startsWith("http")) {//以http开头
                Uri uri = Uri.parse(bannerUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                // Other URLs show an error toast instead of starting an activity, which avoids an
                // intent that may have no handler.
                showToastMsg("跳转链接有误");
            }
        });
    }

    /**
     * 上拉加载更多数据
     */
    private void setListData() {
        // Sends the next page with the same 10-row size. The answer is handled by
        // successQuestionBank or errorQuestionBank.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // errorQuestionBank steps currentPage back after a failed load-more, so the next
            // load-more asks for the failed page again.
            currentPage++;

            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("page", (int) currentPage);
            hashMap.put("list_rows", 10);
            postQuestionBankResultPresenter.postQuestionBankResult(AppConfig.getToken(), hashMap);
        });
    }

    /**
     * 设置轮播图
     *
     * @param bannerData 轮播图数据
     */
    private void setBannerData(List<BannerData> bannerData) {
        // Auto-scroll advances every 5000 ms. Images are stretched to fill each slide because of
        // FIT_XY.
        mBanner.setLoopTime(5000);
        mBanner.setAdapter(new BannerImageAdapter<BannerData>(bannerData) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                Glide.with(holder.itemView)
                        .load(data.getThumb()).into(holder.imageView);
                ((ImageView) holder.imageView).setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }).setIndicator(new CircleIndicator(getActivity()));

        mBanner.setOnBannerListener((data, position) -> {
            // 根据广告的连接网址跳转响应界面
            String bannerUrl = bannerData.get(position).getHref();
            Intent intent = new Intent(getActivity(), ShopWebViewActivity.class);
            intent.putExtra("http", bannerUrl);
            startActivity(intent);
        });
    }

    @Override
    public void errorQuestionBank(String msg) {
        showToastMsg("获取题库失败");
        // The check keeps currentPage at 1 or more: a failed first load leaves it at 1, and a
        // failed page 3 drops it back to 2.
        if (currentPage > 1) {
            currentPage--;
        }
        // Passing false marks the load-more as failed, so the footer can be pulled again.
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void successQuestionBank(BaseBean baseBean) {
        QuestionBankBean questionBankBean = (QuestionBankBean) baseBean;
        // Code "1" is success. Codes -201, -202, -203 and -230 are treated as an expired login.
        // Any other code shows the empty view if nothing has loaded yet and logs msg.
        if (questionBankBean.getCode().equals("1")) {
            mLLNoData.setVisibility(View.GONE);

            Log.e(TAG, "亿万题库列表数据：" + questionBankBean.getData().toString());
            if (questionBankBean.getData().getData() != null && questionBankBean.getData().getData().size() > 0) {
                // Entries are appended, never replaced, so page 2 follows page 1 in the list.
                questionBankData.addAll(questionBankBean.getData().getData());
            }
            adapter.refreshAdapter(questionBankData);

            // The empty view depends on the total collected list, not on this page: an empty page
            // 3 after two full pages keeps the list visible.
            if (questionBankData != null && questionBankData.size() <= 0) {
                mLLNoData.setVisibility(View.VISIBLE);
            } else {
                mLLNoData.setVisibility(View.GONE);
            }

            // No-more-data is reported whenever a page comes back empty.
            if (questionBankBean.getData().getData() != null && questionBankBean.getData().getData().size() > 0) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (questionBankBean.getCode().equals("-201")
                || questionBankBean.getCode().equals("-202")
                || questionBankBean.getCode().equals("-203")
                || questionBankBean.getCode().equals("-230")) {
            UIHelper.cancelDialogForLoading();
            mRefreshLayout.finishLoadMore(false);
            showToastMsg("登录失效，请重新登陆");
            // The token is cleared before LoginActivity opens, so later requests do not reuse it.
            AppConfig.setToken("");
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            mRefreshLayout.finishLoadMore(false);
            // A failed answer shows the empty view only when nothing has loaded yet, so earlier
            // pages stay visible.
            if (questionBankData.size() <= 0) {
                mLLNoData.setVisibility(View.VISIBLE);
            }
            String msg = questionBankBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                Log.e(TAG, "获取亿万题库失败1：" + msg);
            } else {
                Log.e(TAG, "获取亿万题库失败2");
            }
        }
    }

    @Override
    public void successBanner(BaseBean baseBean) {
        BannerBean bannerBean = (BannerBean) baseBean;
        // The banner is built only for code "1" with a non-empty list. Any other answer leaves the
        // banner without an adapter.
        if (bannerBean.getCode().equals("1")) {
            List<BannerData> bannerData = bannerBean.getData();

            Log.d(TAG, "亿万题库轮播图数据：" + bannerData);
            if (bannerData != null && bannerData.size() > 0) {
                setBannerData(bannerData);
            }
        } else {
            bannerBean.getMsg();
        }
    }

    @Override
    public void errorBanner(String msg) {

    }

    @Override
    public void onDestroy() {
        // Releases both presenters before the fragment itself is torn down.
        postQuestionBankResultPresenter.onDestory();
        postBannerResultPresenter.onDestory();

        super.onDestroy();
    }
}
